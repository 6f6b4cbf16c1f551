package com.belrozo.videobox.mainboard;

import androidx.annotation.Nullable;

/**
 * Holds the main board once the engine has created it; null until then.
 */
public final class ZmMainBoardMgr {
    @Nullable
    private static Mainboard mainboard;

    private ZmMainBoardMgr() {}

    @Nullable
    public static Mainboard getMainboard() {
        return mainboard;
    }

    public static void setMainboard(@Nullable Mainboard board) {
        mainboard = board;
    }
}
