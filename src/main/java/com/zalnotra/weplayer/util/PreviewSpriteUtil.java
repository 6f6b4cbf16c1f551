package com.zalnotra.weplayer.util;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The preview pictures of a video while its progress is dragged. Each sprite sheet's name says what it holds:
 * "preview_W_H_COLS_ROWS_START_END.jpg" (a frame's size, the grid and the seconds it covers).
 */
public class PreviewSpriteUtil {
    private static final Pattern NAME = Pattern.compile("preview_(\\d+)_(\\d+)_(\\d+)_(\\d+)_(\\d+)_(\\d+)\\.");
    private final List<String> urls;

    public PreviewSpriteUtil(List<String> urls) {
        this.urls = urls;
    }

    /** Whether any sheet is named in the form above. */
    public boolean hasPreviewPicUrl() {
        return sheetFor(-1) != null;
    }

    /**
     * Shows the placeholder in the view; the sheet that covers the position (milliseconds) is the one to load (no
     * picture loading is done in this build).
     */
    public void showPreViewPic(Context context, ImageView view, int positionMs, int placeholder) {
        view.setImageResource(placeholder);
        view.setTag(sheetFor(positionMs / 1000));
    }

    private String sheetFor(int second) {
        if (urls == null) return null;
        for (String url : urls) {
            Matcher m = NAME.matcher(url);
            if (m.find() && (second < 0 || (second >= Integer.parseInt(m.group(5)) && second <= Integer.parseInt(m.group(6))))) {
                return url;
            }
        }
        return null;
    }
}
