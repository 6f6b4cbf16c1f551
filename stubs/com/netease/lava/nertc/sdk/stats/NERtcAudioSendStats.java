// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): local audio stats, with the fields the app reads under their SDK names
// (kbps = bitrate, lossRate in %).
package com.netease.lava.nertc.sdk.stats;

public class NERtcAudioSendStats {
    public int kbps;
    public int lossRate;
    public int numChannels;
    public int sentSampleRate;
}
