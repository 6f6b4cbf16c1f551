package com.zalnotra.ui.activity;

/** The classroom of a large class; the same screen as the one-to-one room. */
public class LargeClassRoomActivity extends OneToOneActivity {
}
