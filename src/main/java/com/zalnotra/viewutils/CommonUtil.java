package com.zalnotra.viewutils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class CommonUtil {

    private static final long FAST_CLICK_MS = 500;
    private static final Map<String, Long> lastClicks = new HashMap<>();

    /** True when the same tag was clicked less than FAST_CLICK_MS ago. */
    public static synchronized boolean isFastClick(String tag) {
        long now = System.currentTimeMillis();
        Long last = lastClicks.put(tag, now);
        return last != null && now - last < FAST_CLICK_MS;
    }

    /** True when any untagged click came less than FAST_CLICK_MS ago. */
    public static boolean isFastClick() {
        return isFastClick("");
    }

    public static void changeBtimapColor(ImageView imageView, String color) {
        if (imageView == null) return;
        imageView.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
    }
}
