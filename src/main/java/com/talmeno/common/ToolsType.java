package com.talmeno.common;

/** The whiteboard tool in hand: the mouse (no drawing), the finger, pen, text, shape or eraser. */
public enum ToolsType {
    defaule, finger, pen, font, form, eraser
}
