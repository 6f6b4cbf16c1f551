package com.zalnotra.tools;

import com.talmeno.custom.SoftKeyBoardListenerWb;

/** The classroom UI's name for SoftKeyBoardListenerWb: whether the soft keyboard is up over a screen. */
public class SoftKeyBoardListener extends SoftKeyBoardListenerWb {
}
