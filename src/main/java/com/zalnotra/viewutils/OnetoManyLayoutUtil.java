package com.zalnotra.viewutils;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zalnotra.ui.holder.VideoItemToMany;

/** Layout helpers of the one-to-many classroom's video tiles. */
public class OnetoManyLayoutUtil {

    /** Drops every rule (alignment, position) of the params, so only the margins place the view. */
    public static void removeRules(RelativeLayout.LayoutParams params) {
        if (params == null) return;
        int[] rules = params.getRules();
        for (int verb = 0; verb < rules.length; verb++) {
            params.removeRule(verb);
        }
    }

    /** Sizes a video tile, its video and its placeholder image to width x height. */
    public static void videoLayout(VideoItemToMany item, int width, int height) {
        size(item.parent, width, height);
        size(item.rlVideoRoot, width, height);
        size(item.sf_video, width, height);
        size(item.img_video_back, width, height);
    }

    private static void size(android.view.View view, int width, int height) {
        if (view == null || view.getLayoutParams() == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }
}
