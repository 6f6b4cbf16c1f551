// Stand-in for the NetEase NERtc SDK 4.x (com.netease.lava.nertc.sdk), called by its one-letter member names as the app has them: one remote user's video stats, a = uid, b = one entry per layer.
package com.netease.lava.nertc.sdk.stats;

import java.util.ArrayList;
import java.util.List;

public class NERtcVideoRecvStats {
    public long a;
    public List<NERtcVideoLayerRecvStats> b = new ArrayList<>();
}
