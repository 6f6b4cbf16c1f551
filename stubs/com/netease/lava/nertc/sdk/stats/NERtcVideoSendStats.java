// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: local video stats, a = one entry per sent layer.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;
import java.util.List;

public class NERtcVideoSendStats {
    public List<NERtcVideoLayerSendStats> a = new ArrayList<>();
}
