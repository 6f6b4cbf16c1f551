package com.main.classroom;

import com.pritalio.libclass.XdyClassEngine;

/** The app's web classroom engine (the lesson pages of the web classroom open in XdyActivity). */
public class MyXdyClassEngine extends XdyClassEngine {
}
