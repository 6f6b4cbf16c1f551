// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not on Maven Central): the engine that hands out page sessions.
package com.tencent.sonic.sdk;

public class SonicEngine {
    private static SonicEngine instance;
    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    /**
     * The runtime and config are ignored here, while the real engine keeps both.
     */
    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) instance = new SonicEngine();
        return instance;
    }

    public static synchronized SonicEngine getInstance() {
        if (instance == null) throw new IllegalStateException("SonicEngine::createInstance() needs to be called first");
        return instance;
    }

    public boolean isSonicAvailable() {
        return true;
    }

    public SonicSession createSession(String url, SonicSessionConfig config) {
        return new SonicSession(url);
    }
}
