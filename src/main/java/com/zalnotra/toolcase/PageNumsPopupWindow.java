/*
 * Builds a scrollable list of page numbers, 1 up to the file's page count, with the current page
 * in blue, and places it just above the page-number view. Each showPopPen call first closes and
 * replaces any earlier popup, so at most one is held at a time. Tapping a number closes the list
 * and passes that page and the bean to the listener set through SetonNumListener.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talmeno.bean.ShowPageBean;

/** The page bar's list of page numbers: choosing one turns the courseware to that page. */
public class PageNumsPopupWindow {
    /** A page number was chosen for the courseware page shown (bean). */
    public interface OnNumListener {
        void onNum(int page, ShowPageBean bean);
    }

    private final Context context;
    private OnNumListener listener;
    private PopupWindow popupWindow;

    public PageNumsPopupWindow(Context context) {
        this.context = context;
    }

    public void SetonNumListener(OnNumListener listener) {
        this.listener = listener;
    }

    /** Opens the list of the file's pages above the page number (nums), the arrow turned while it is open. */
    public void showPopPen(TextView nums, final ImageView arrow, int barHeight, final ShowPageBean bean) {
        // Without file data nothing is shown, and any popup already open stays as it is.
        if (bean == null || bean.getFiledata() == null) return;
        dismisspop();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int current = bean.getFiledata().getCurrpage();
        // Pages are numbered from 1, so a page count of 0 gives an empty list.
        for (int i = 1; i <= bean.getFiledata().getPagenum(); i++) {
            final int page = i;
            TextView item = new TextView(context);
            item.setText(String.valueOf(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(24, 12, 24, 12);
            item.setTextColor(i == current ? Color.BLUE : Color.BLACK);
            // Each item keeps its own page number. The popup closes before the listener runs.
            item.setOnClickListener(v -> {
                dismisspop();
                if (listener != null) listener.onNum(page, bean);
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        popupWindow = new PopupWindow(scroll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup can close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        if (arrow != null) {
            arrow.setRotation(180);
            // The arrow turns back however the popup is closed, whether by a tap on a page, an
            // outside touch or dismisspop.
            popupWindow.setOnDismissListener(() -> arrow.setRotation(0));
        }
        // The list is measured before it is shown, because its height is needed to place it above
        // the anchor.
        scroll.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The offset lifts the list above the page number. With nums 40 px high, a bar 100 px high
        // and a list 300 px high, the offset is -390, so the list's bottom sits 50 px above the
        // top of nums.
        popupWindow.showAsDropDown(nums, 0, -(nums.getHeight() + barHeight / 2 + scroll.getMeasuredHeight()));
    }

    public void dismisspop() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        // The field is dropped so that a later dismisspop call does nothing.
        popupWindow = null;
    }
}
