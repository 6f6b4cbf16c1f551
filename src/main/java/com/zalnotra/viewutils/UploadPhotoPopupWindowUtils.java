/*
 * A lazily created singleton builds a fresh menu popup on each showPopupWindow call, after first
 * dismissing any previous one through setDismiss, so this instance holds at most one menu. Each
 * item dismisses the popup before running its action. The dismiss listener unchecks the anchor
 * when it is a CompoundButton.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.interfaces.UploadPhotoPopupWindowClick;

/**
 * The title bar's upload-picture menu: take a photo or choose a picture (for the courseware, type 102); closing it
 * unchecks the button that opened it.
 */
public class UploadPhotoPopupWindowUtils {
    private static UploadPhotoPopupWindowUtils instance;
    private PopupWindow popupWindow;

    public static synchronized UploadPhotoPopupWindowUtils getInstance() {
        if (instance == null) instance = new UploadPhotoPopupWindowUtils();
        return instance;
    }

    public void showPopupWindow(Activity activity, View anchor, UploadPhotoPopupWindowClick click) {
        // Dismissing first also runs the previous popup's dismiss listener, which unchecks that
        // popup's anchor, before the new menu is built.
        setDismiss();
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        item(activity, menu, R.string.tk_upload_take_photo, click::cameraClickListener);
        item(activity, menu, R.string.tk_upload_choose_photo, () -> click.photoClickListener(102));
        // A focusable popup with a background drawable and outside touches enabled closes on a tap
        // outside it or on the back key.
        popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (anchor instanceof CompoundButton) ((CompoundButton) anchor).setChecked(false);
        });
        popupWindow.showAsDropDown(anchor);
    }

    private void item(Activity activity, LinearLayout menu, int text, Runnable action) {
        TextView item = new TextView(activity);
        // This converts 12dp to pixels, so a density of 2 gives 24 px of padding on each side.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(Color.BLACK);
        item.setText(text);
        item.setOnClickListener(v -> {
            // Dismissing before the action means the menu is gone and the anchor unchecked by the
            // time the camera or picker starts.
            setDismiss();
            action.run();
        });
        menu.addView(item);
    }

    public void setDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        // Clearing the field means repeated calls after a dismiss do nothing.
        popupWindow = null;
    }
}
