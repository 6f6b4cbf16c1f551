// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): the call's overall stats.
package com.netease.lava.nertc.sdk.stats;

public class NERtcStats {
}
