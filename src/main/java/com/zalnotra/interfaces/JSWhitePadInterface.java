package com.zalnotra.interfaces;

/** The "JSWhitePadInterface" object that the classroom's web pages (help, forms) are given. */
public class JSWhitePadInterface {
    private static final JSWhitePadInterface INSTANCE = new JSWhitePadInterface();

    public static JSWhitePadInterface getInstance() {
        return INSTANCE;
    }
}
