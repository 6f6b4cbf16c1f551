// Stand-in for the Huawei HRTC SDK 2.x: the call summary given on leaving.
package com.huawei.rtc.models;

public class HRTCStatsInfo {
    public int totalDuration;
}
