package com.talmeno.common;

/** The drawing tool settings in force for the whole classroom screen (tool, colours, sizes, pen and shape kind). */
public class GlobalToolsType {
    public static ToolsType global_type = ToolsType.defaule;
    public static ToolsPenType global_pentype = ToolsPenType.fountainPen;
    public static ToolsFormType global_formtype = ToolsFormType.hollow_rectangle;
    public static int global_pencolor;
    public static int global_fontcolor;
    public static int global_formcolor;
    public static int global_pensize;
    public static int global_fontsize;
    public static int global_formsize;
    public static int global_erasersize;
}
