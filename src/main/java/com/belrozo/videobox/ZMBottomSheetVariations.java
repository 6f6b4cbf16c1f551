package com.belrozo.videobox;

/**
 * Build variations of the app; this build is the full app, not the meeting SDK.
 */
public final class ZMBottomSheetVariations {
    private ZMBottomSheetVariations() {}

    public static boolean isSDKMode() {
        return false;
    }
}
