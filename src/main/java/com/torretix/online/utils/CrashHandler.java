/*
 * Process-wide uncaught-exception hook that chains to the default handler installed before init.
 * init must be called to register the singleton. Each crash then passes through handleException
 * and reaches the previous handler.
 */
package com.torretix.online.utils;

public class CrashHandler implements Thread.UncaughtExceptionHandler
{

    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return CrashHandler.CrashHandlerHolder.INSTANCE;
    }

    public void init() {
        this.mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        this.handleException(ex);
        // When no default handler existed at init time, the exception goes no further than this
        // method.
        if (this.mDefaultUncaughtExceptionHandler != null) {
            this.mDefaultUncaughtExceptionHandler.uncaughtException(thread, ex);
        }

    }

    private boolean handleException(Throwable ex) {
        return ex != null;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, and class
     * initialization runs only once.
     */
    public static class CrashHandlerHolder {
        static final CrashHandler INSTANCE = new CrashHandler();

        private CrashHandlerHolder() {
        }
    }
}
