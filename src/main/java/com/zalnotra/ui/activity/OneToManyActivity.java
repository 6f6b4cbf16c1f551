package com.zalnotra.ui.activity;

import android.os.Bundle;

import com.zalnotra.room.RoomSession;

/** The classroom of a one-to-many room (small class); the same screen as the one-to-one room. */
public class OneToManyActivity extends OneToOneActivity {
    /** Whether the room is a big class (many students, no grouping or discussions). */
    public static boolean isBigClass;
    /** Whether students hear and see only the teacher (audio isolation is on). */
    public boolean isAudioIsolation;
    /** Whether a video tile was just double-clicked to full size (the free layout puts it back). */
    public boolean isDoubleClick;
    /** The status bar's height, which a notched screen's layouts leave free. */
    public int heightStatusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isBigClass = RoomSession._bigroom;
        heightStatusBar = com.zalnotra.tools.ScreenScale.getStatusBarHeight();
        super.onCreate(savedInstanceState);
    }
}
