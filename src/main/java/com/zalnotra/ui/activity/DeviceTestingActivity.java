package com.zalnotra.ui.activity;

import android.app.Activity;

/** The device check screen (camera, microphone, speaker) shown before a class; nothing opens it in this build. */
public class DeviceTestingActivity extends Activity {
}
