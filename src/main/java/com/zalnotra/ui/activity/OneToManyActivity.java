package com.zalnotra.ui.activity;

import android.os.Bundle;

import com.zalnotra.room.RoomSession;

/** The classroom of a one-to-many room (small class); the same screen as the one-to-one room. */
public class OneToManyActivity extends OneToOneActivity {
    /** Whether the room is a big class (many students, no grouping or discussions). */
    public static boolean isBigClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isBigClass = RoomSession._bigroom;
        super.onCreate(savedInstanceState);
    }
}
