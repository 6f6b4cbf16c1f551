/*
 * Holds one time-slot entry for the tag adapter: its displayed time string, which is used as the
 * match key, and a mutable flag deciding whether the slot starts enabled.
 */
package com.torretix.online.fragment.main.lesson;

/**
 * 自定义Item
 */
public class MyReserveFlowTagAdapterItem {

    private String time;
    private boolean activity;

    public MyReserveFlowTagAdapterItem(String time, boolean activity) {
        this.time = time;
        this.activity = activity;
    }

    public String getTime() {
        return time;
    }

    public boolean isActivity() {
        return activity;
    }

    public void setActivity(boolean activity) {
        this.activity = activity;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
