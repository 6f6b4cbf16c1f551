// Stand-in for org.greenrobot:eventbus (ThreadMode); the app calls the bus under one-letter names, so the real jar can't serve it.
package org.greenrobot.eventbus;

public enum ThreadMode {
    /** On the thread that posts. */
    POSTING,
    /** On the main thread: at once if posted there, else queued to it. */
    MAIN
}
