// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not on Maven Central): the engine's settings (the defaults).
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
