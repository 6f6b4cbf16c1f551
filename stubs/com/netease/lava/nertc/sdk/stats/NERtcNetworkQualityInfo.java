// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): one user's network quality.
package com.netease.lava.nertc.sdk.stats;

public class NERtcNetworkQualityInfo {
}
