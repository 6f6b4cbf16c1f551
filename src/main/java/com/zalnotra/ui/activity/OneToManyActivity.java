package com.zalnotra.ui.activity;

/** The classroom of a one-to-many room (small class); the same screen as the one-to-one room. */
public class OneToManyActivity extends OneToOneActivity {
}
