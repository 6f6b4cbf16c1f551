package com.main.classroom;

import com.pritalio.libclass.activities.XdyClassActivity;

/** The app's screen for the web classroom. */
public class XdyActivity extends XdyClassActivity {
}
