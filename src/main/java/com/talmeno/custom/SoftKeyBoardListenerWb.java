package com.talmeno.custom;

import com.zalnotra.tools.SoftKeyBoardListener;

/** The whiteboard side's name for SoftKeyBoardListener: whether the soft keyboard is up over a screen. */
public class SoftKeyBoardListenerWb extends SoftKeyBoardListener {
}
