package com.zalnotra.utils;

/** The teacher's raise-hand button: how far below it the raise-hand list opens (pixels). */
public class TeacherRaseHandUtil {
    public static int width1;
}
