package com.zalnotra.ui.activity;

/** The classroom of a large class; the same screen as the one-to-one room. */
public class LargeClassRoomActivity extends OneToOneActivity {
    /** Whether the screen is being built again (the video tiles are laid out anew rather than moved). */
    public static boolean isRefresh;
}
