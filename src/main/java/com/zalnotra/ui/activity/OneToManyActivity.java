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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isBigClass = RoomSession._bigroom;
        super.onCreate(savedInstanceState);
    }
}
