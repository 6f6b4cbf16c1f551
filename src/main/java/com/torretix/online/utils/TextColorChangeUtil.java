/*
 * Classifies a bitmap as light or dark from its average luma, and maps that flag to black or white
 * title text.
 */
package com.torretix.online.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class TextColorChangeUtil {

    public static boolean getBitmapPixColor(Bitmap bm) {
        boolean isDark = false;
        if (bm == null) {
            return isDark;
        }

        int height = bm.getHeight();
        int width = bm.getWidth();

        long r = 0, g = 0, b = 0;
        // Every pixel is visited and r, g and b are summed, so the average over the whole
        // image decides the result.
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int pixColor = bm.getPixel(j, i);
                r += Color.red(pixColor);
                g += Color.green(pixColor);
                b += Color.blue(pixColor);
            }
        }
        // The summed channels use the 0.299/0.587/0.114 luma weights, and width*height is widened
        // to double before multiplying. Example: a 2x1 bitmap with one white and one black pixel
        // gives 255/2 = 127, so false; an all-white one gives 255, so true.
        int max = (int) ((0.299 * r + 0.587 * g + 0.114 * b) / ((double) width * height));
        if(max > 192){
            isDark = true;
        }else{
            isDark = false;
        }
        return isDark;
    }

    public int setTitleTextColor(Boolean isDark){
        if(isDark){
            return Color.parseColor("#000000");
        }else{
            return Color.parseColor("#FFFFFF");
        }
    }
}
