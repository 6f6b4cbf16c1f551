package com.zalnotra.utils;

import android.graphics.Color;

import java.util.Locale;

/** Colours between the int the views use and the "#RRGGBB" text the room's pen colour is sent as. */
public class ColorConversionUtil {
    public static String colorTo16(int color) {
        return rgbToHex(Color.red(color), Color.green(color), Color.blue(color));
    }

    /** The red, green and blue parts of a colour (its alpha left out). */
    public static int[] colorToRGBA(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    public static String rgbToHex(int r, int g, int b) {
        return String.format(Locale.ROOT, "#%02X%02X%02X", r & 0xff, g & 0xff, b & 0xff);
    }
}
