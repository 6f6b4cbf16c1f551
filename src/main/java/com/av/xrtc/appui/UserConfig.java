/*
 * Holds process-wide static settings: a screenshot-ban flag that XrtcActivity reads in onCreate,
 * and the screen's longer and shorter sides, which it writes there and reads back to size its log
 * view.
 */
package com.av.xrtc.appui;

public class UserConfig {
    /**
     * 是否禁止截屏
     */
    private static boolean mIsBanScreenShot = false;


    /**
     * Both sides stay 0 until they are set.
     */
    private static int maxScreenWidth;
    private static int maxScreenHeight;

    public static int getMaxScreenWidth() {
        return maxScreenWidth;
    }

    public static void setMaxScreenWidth(int maxScreenWidth) {
        UserConfig.maxScreenWidth = maxScreenWidth;
    }

    public static int getMaxScreenHeight() {
        return maxScreenHeight;
    }

    public static void setMaxScreenHeight(int maxScreenHeight) {
        UserConfig.maxScreenHeight = maxScreenHeight;
    }

    public static boolean isBanScreenShot() {
        return mIsBanScreenShot;
    }

    public static void setBanScreenShot(boolean mIsBanScreenShot) {
        UserConfig.mIsBanScreenShot = mIsBanScreenShot;
    }
}
