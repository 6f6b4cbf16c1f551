/*
 * Turns design-pixel sizes into pixels for this screen, using the system display metrics. Width
 * and height are taken as the long and short sides whatever way the device is held, so the scales
 * do not swap on rotation. scaleView walks a view tree depth first. It multiplies layout sizes,
 * margins, padding and text size by the width scale, and it marks each view so a second pass
 * leaves it as it is.
 */
package com.talmeno.tools;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizes for the classroom, which is laid out for a landscape screen 1334 by 750 pixels: a design value is scaled by
 * the real screen's width (or height) over that.
 */
public class ScreenScale {
    private static final float DESIGN_WIDTH = 1334f;
    private static final float DESIGN_HEIGHT = 750f;

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** The long side of the screen, in pixels. */
    public static int getScreenWidth() {
        // Long side, so a device held in portrait still gives the landscape width; metrics of 750
        // by 1334 give 1334.
        return Math.max(metrics().widthPixels, metrics().heightPixels);
    }

    /** The short side of the screen, in pixels. */
    public static int getScreenHeight() {
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }

    public static float getWidthScale() {
        // For example, a long side of 2560 pixels gives 2560 / 1334 ≈ 1.919.
        return getScreenWidth() / DESIGN_WIDTH;
    }

    public static float getHeightScale() {
        return getScreenHeight() / DESIGN_HEIGHT;
    }

    public static int getScaleValueByWidth(float value) {
        // Rounded to the nearest pixel: 100 design pixels at scale 1.919 give 191.9, which rounds
        // to 192.
        return Math.round(value * getWidthScale());
    }

    public static int getScaleValueByHeight(float value) {
        return Math.round(value * getHeightScale());
    }

    public static float getAndroiodDensity() {
        return metrics().density;
    }

    public static int getdptopx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int getStatusBarHeight() {
        Resources r = Resources.getSystem();
        int id = r.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such dimension, and then 24 dp in pixels
        // is used instead.
        return id > 0 ? r.getDimensionPixelSize(id) : getdptopx(24);
    }

    /** Scales a view laid out in design pixels (sizes, margins, paddings, text) to this screen, once. */
    public static void scaleView(View view) {
        scaleView(view, null);
    }

    public static void scaleView(View view, String tag) {
        // The mark makes the call run once per view; scaling a view again would multiply its sizes
        // a second time.
        if (view == null || Boolean.TRUE.equals(view.getTag(com.talmeno.R.id.tk_scaled_view))) {
            return;
        }
        view.setTag(com.talmeno.R.id.tk_scaled_view, Boolean.TRUE);
        // Heights use the width scale too, so every view keeps the proportions of the design.
        float s = getWidthScale();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            // Only positive sizes are scaled, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) keep
            // their meaning.
            if (lp.width > 0) lp.width = Math.round(lp.width * s);
            if (lp.height > 0) lp.height = Math.round(lp.height * s);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) lp;
                m.setMargins(Math.round(m.leftMargin * s), Math.round(m.topMargin * s), Math.round(m.rightMargin * s), Math.round(m.bottomMargin * s));
            }
            // Setting the params again makes the view lay itself out with the new sizes.
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * s), Math.round(view.getPaddingTop() * s),
                Math.round(view.getPaddingRight() * s), Math.round(view.getPaddingBottom() * s));
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // getTextSize is already in pixels, so the result is set in pixels and not in sp,
            // which would apply the font scale twice.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, t.getTextSize() * s);
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            // Each child is checked against its own mark, so children scaled earlier are skipped.
            for (int i = 0; i < g.getChildCount(); i++) scaleView(g.getChildAt(i), tag);
        }
    }
}
