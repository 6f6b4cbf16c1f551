/*
 * Adds touch helpers, file-type checks and dialog builders to the whiteboard SDK's Tools. The
 * dialog methods build an AlertDialog and show it at once, and only OK, or cancel in one variant,
 * is reported to the caller.
 */
package com.zalnotra.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.zalnotra.R;

/** Small helpers of the classroom screens (with the whiteboard SDK's own). */
public class Tools extends com.talmeno.utils.Tools {
    /**
     * Callback for the OK button only; cancel just closes the dialog.
     */
    public interface OnDialogClick {
        void dialog_ok(Dialog dialog);
    }

    public interface OnDialogClickListener {
        void dialog_ok(Dialog dialog);

        /**
         * Called from the cancel button only; leaving with back or a tap outside reaches neither
         * method.
         */
        void dialog_cancle(Dialog dialog);
    }

    /** Whether the touch is inside the view on the screen. */
    public static boolean isInView(MotionEvent event, View view) {
        if (view == null) return false;
        Rect r = new Rect();
        // A view that is not on screen at all has no visible rect and reports false; otherwise
        // only its visible part counts.
        if (!view.getGlobalVisibleRect(r)) return false;
        // Raw coordinates are screen coordinates, which match the global rect.
        return r.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /** The distance between the first two fingers. */
    public static float spacing(MotionEvent event) {
        // With fewer than two fingers down the spacing is 0. For fingers 3 px apart across and 4
        // px down, the result is 5.
        if (event.getPointerCount() < 2) return 0;
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static boolean isMp4(String fileType) {
        // Case-insensitive; webm counts as video too, and null is not video.
        return fileType != null && (fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("webm"));
    }

    public static boolean isMp3(String fileType) {
        // Case-insensitive; wav and ogg count as audio too, and null is not audio.
        return fileType != null && (fileType.equalsIgnoreCase("mp3") || fileType.equalsIgnoreCase("wav") || fileType.equalsIgnoreCase("ogg"));
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display metrics in pixels, so it changes when the screen turns.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void showDialog(Context context, int title, String message, OnDialogClick click) {
        // Uses the app's own cancel and OK strings as the button labels.
        showDialog(context, title, message, context.getString(R.string.cancel), context.getString(R.string.OK), click);
    }

    public static void showDialog(Context context, int title, String message, String cancel, String ok, OnDialogClick click) {
        // The one-element array lets the button lambdas refer to the dialog, which is only
        // assigned after they are made. AlertDialog buttons close the dialog themselves after the
        // callback.
        AlertDialog[] d = new AlertDialog[1];
        d[0] = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(ok, (dialog, which) -> click.dialog_ok(d[0]))
                .create();
        d[0].show();
    }

    public static void showDialog(Context context, int title, String message, String cancel, String ok, Drawable icon, OnDialogClickListener click) {
        AlertDialog[] d = new AlertDialog[1];
        // The icon is shown next to the title, and each button calls its own callback with the
        // dialog.
        d[0] = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon)
                .setNegativeButton(cancel, (dialog, which) -> click.dialog_cancle(d[0]))
                .setPositiveButton(ok, (dialog, which) -> click.dialog_ok(d[0]))
                .create();
        d[0].show();
    }

    public static void showDialogOneButton(Context context, int title, String message, String ok, OnDialogClick click) {
        AlertDialog[] d = new AlertDialog[1];
        // Not cancelable, so back cannot close it and OK is the only way out.
        d[0] = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(ok, (dialog, which) -> click.dialog_ok(d[0]))
                .create();
        d[0].show();
    }

    /** Explains why a permission is needed; OK goes on to ask for it. */
    public static void showPermissionDialog(Context context, String message, OnDialogClick click) {
        // Titled with the remind string and using the default cancel and OK labels; click runs
        // only on OK.
        showDialog(context, R.string.remind, message, click);
    }
}
