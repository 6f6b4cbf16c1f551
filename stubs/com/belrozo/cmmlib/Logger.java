// Stand-in for the meeting SDK's native log (com.belrozo.cmmlib.Logger, native library not available): keeps its
// settings; nothing is written natively.
package com.belrozo.cmmlib;

public final class Logger {
    private static final Logger INSTANCE = new Logger();
    private String processTypeName;
    private boolean enabled;
    private int level;

    public static Logger getInstance() { return INSTANCE; }

    public void setProcessTypeName(String name) { processTypeName = name; }
    public void setEnabled(boolean on) { enabled = on; }
    public void setLevel(int value) { level = value; }
    public void startNativeLog(boolean start) {}
}
