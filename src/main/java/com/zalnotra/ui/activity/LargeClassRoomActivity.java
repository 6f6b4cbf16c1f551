package com.zalnotra.ui.activity;

/** The classroom of a large class: the one-to-many screen, with more students shown by the page. */
public class LargeClassRoomActivity extends OneToManyActivity {
    /** Whether the screen is being built again (the video tiles are laid out anew rather than moved). */
    public static boolean isRefresh;
}
