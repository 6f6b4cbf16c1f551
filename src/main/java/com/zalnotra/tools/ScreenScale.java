package com.zalnotra.tools;

/** The classroom UI's name for the whiteboard SDK's screen sizes. */
public class ScreenScale extends com.talmeno.tools.ScreenScale {
}
