// Stand-in for the meeting runtime's app-property helper (com.belrozo.videobox.util.ZMAppPropDataHelper, not
// available): only its ready flag.
package com.belrozo.videobox.util;

public final class ZMAppPropDataHelper {
    private static final ZMAppPropDataHelper INSTANCE = new ZMAppPropDataHelper();
    private volatile boolean ready;

    public static ZMAppPropDataHelper getInstance() { return INSTANCE; }

    public void setReady(boolean value) { ready = value; }
    public boolean isReady() { return ready; }
}
