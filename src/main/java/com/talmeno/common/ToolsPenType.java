package com.talmeno.common;

/** The kind of stroke the pen draws. */
public enum ToolsPenType {
    fountainPen, nitePen, line, arrows
}
