package com.talmeno;

/** Settings of the classroom build. */
public class Constant {
    /** Whether this is a customer's customised build (it is not). */
    public static boolean IS_CUSTOMZIED = false;
    /** Height of the classroom's tool bar, in pixels, set when the classroom lays itself out. */
    public static int toolBarHeight;
}
