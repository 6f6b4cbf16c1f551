package com.zalnotra.tools;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/** Moves a view up out of the keyboard's way and back again. */
public class AnimationUtil {
    private static AnimationUtil instance;
    private final Context context;

    private AnimationUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AnimationUtil getInstance(Context context) {
        if (instance == null) instance = new AnimationUtil(context);
        return instance;
    }

    /** Moves the view up by dp density-independent pixels. */
    public void rolemoveUpView(View view, int dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        view.animate().translationY(-px).setDuration(200).start();
    }

    /** Puts the view back where it was. */
    public void roleBackView(View view) {
        view.animate().translationY(0).setDuration(200).start();
    }
}
