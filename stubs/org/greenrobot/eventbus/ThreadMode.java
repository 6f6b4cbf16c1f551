// Stand-in for org.greenrobot:eventbus (ThreadMode).
package org.greenrobot.eventbus;

public enum ThreadMode {
    /** On the thread that posts. */
    POSTING,
    /** On the main thread: at once if posted there, else queued to it. */
    MAIN
}
