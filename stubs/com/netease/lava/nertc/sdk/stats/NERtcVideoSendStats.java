// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): local video stats, videoLayers = one entry per sent layer.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;
import java.util.List;

public class NERtcVideoSendStats {
    public List<NERtcVideoLayerSendStats> videoLayers = new ArrayList<>();
}
