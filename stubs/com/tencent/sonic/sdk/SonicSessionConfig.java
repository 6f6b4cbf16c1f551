// Stand-in for Tencent VasSonic (com.tencent.sonic:sdk, not on Maven Central): a session's settings (the defaults).
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
