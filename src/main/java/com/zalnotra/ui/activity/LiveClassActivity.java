package com.zalnotra.ui.activity;

/** The classroom of a live class; the same screen as the one-to-one room. */
public class LiveClassActivity extends OneToOneActivity {
}
