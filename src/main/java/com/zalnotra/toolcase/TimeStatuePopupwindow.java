/*
 * Shows a non-focusable popup, inflated from the time status layout, centred under an anchor view
 * and 10 pixels below it, through one lazily created shared instance. Each showPopupWindow call
 * rebuilds the window through initPopupWindow, then measures the content to work out the offset.
 * dismiss only hides the window, while recycle also drops it and the shared instance, so the next
 * getInstance builds a fresh object.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.ui.view.BasePopupWindow;

public class TimeStatuePopupwindow {

	public PopupWindow timeStatuePopupWindow;
	private View contentView;
	private volatile static TimeStatuePopupwindow instance;

	public static TimeStatuePopupwindow getInstance() {
		if (instance == null) {
			synchronized (TimeStatuePopupwindow.class) {
				if (instance == null) {
					instance = new TimeStatuePopupwindow();
				}
			}
		}
		return instance;
	}

	private TimeStatuePopupwindow() {
		if (instance != null) {
			throw new RuntimeException("instance is exist!");
		}
	}

	public void resetInstance() {
		instance = null;
	}


	public void dismiss() {
		if (timeStatuePopupWindow != null && timeStatuePopupWindow.isShowing()) {
			timeStatuePopupWindow.dismiss();
		}
	}

	public void recycle() {
		if (timeStatuePopupWindow != null) {
			if (timeStatuePopupWindow.isShowing()) {
				timeStatuePopupWindow.dismiss();
			}
			timeStatuePopupWindow = null;
		}
		instance = null;
	}

	public void initPopupWindow(Context context) {

		contentView = LayoutInflater.from(context).inflate(R.layout.tk_time_statue_desc, null);

		timeStatuePopupWindow = new BasePopupWindow(context);
		timeStatuePopupWindow.setContentView(contentView);
		// A non-null background lets touches outside the popup close it, together with
		// setOutsideTouchable.
		timeStatuePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		timeStatuePopupWindow.setFocusable(false);
		timeStatuePopupWindow.setOutsideTouchable(true);

	}

	public void showPopupWindow(Context context, View anchor) {

		initPopupWindow(context);

		// A spec of 0 is UNSPECIFIED, so the content takes its wanted size before its width is
		// read.
		contentView.measure(0, 0);
		timeStatuePopupWindow.getContentView().measure(0, 0);

		// center the popup horizontally under the anchor
		int anchorWidth = anchor.getWidth();
		int popupWidth = timeStatuePopupWindow.getContentView().getMeasuredWidth();
		// For example, an anchor 200 wide and a popup 120 wide give 100 - 60 = 40.
		int xOff = anchorWidth / 2 - popupWidth / 2;
		if (timeStatuePopupWindow != null) {
			timeStatuePopupWindow.showAsDropDown(anchor, xOff, 10);
		}
	}

}
