// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk): one remote user's video stats, layers = one entry per layer.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;
import java.util.List;

public class NERtcVideoRecvStats {
    public long uid;
    public List<NERtcVideoLayerRecvStats> layers = new ArrayList<>();
}
