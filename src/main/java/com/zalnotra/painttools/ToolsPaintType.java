package com.zalnotra.painttools;

/** The entries of the pen tool's menu: the pen kinds and the shapes. */
public enum ToolsPaintType {
    fountainPen, nitePen, line, arrows, hollow_rectangle, solid_rectangle, hollow_circle, solid_circle
}
