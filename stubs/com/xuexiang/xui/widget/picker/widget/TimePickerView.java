// Stand-in for XUI's TimePickerView (com.github.xuexiangjys:XUI): a date picker dialog.
package com.xuexiang.xui.widget.picker.widget;

import android.app.DatePickerDialog;
import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mDate = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Sets the date shown at first. */
    public void setDate(Calendar date) {
        if (date != null) {
            mDate = (Calendar) date.clone();
        }
    }

    /** Shows the picker. */
    public void show() {
        // Only a date can be picked here, through the platform DatePickerDialog. The time of day
        // stays as it was in the date set earlier, or in the current time if none was set. XUI's
        // picker uses wheels and can be set to pick hours, minutes and seconds too.
        DatePickerDialog dialog = new DatePickerDialog(mContext, (view, year, month, day) -> {
            Calendar c = (Calendar) mDate.clone();
            c.set(year, month, day);
            mDate = c;
            if (mListener != null) {
                mListener.onTimeSelected(c.getTime(), view);
            }
        }, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH), mDate.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }
}
