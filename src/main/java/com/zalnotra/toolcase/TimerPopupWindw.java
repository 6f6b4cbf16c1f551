package com.zalnotra.toolcase;

/** The timer tool's popup; the reading timer shares its lock when making its one instance. */
public class TimerPopupWindw {
}
