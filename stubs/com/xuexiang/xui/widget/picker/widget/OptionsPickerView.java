// Stand-in for XUI's OptionsPickerView (com.github.xuexiangjys:XUI): a dialog with one wheel of options and cancel/confirm buttons.
package com.xuexiang.xui.widget.picker.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final CharSequence mCancelText, mSubmitText, mTitle;
    private int mSelected;
    private String[] mLabels = new String[0];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, CharSequence cancelText,
                             CharSequence submitText, CharSequence title, int selected) {
        mContext = context;
        mListener = listener;
        mCancelText = cancelText;
        mSubmitText = submitText;
        mTitle = title;
        mSelected = selected;
    }

    /** Sets the options. */
    public void setPicker(List<T> options) {
        mLabels = new String[options.size()];
        for (int i = 0; i < mLabels.length; i++) {
            mLabels[i] = String.valueOf(options.get(i));
        }
    }

    public void setPicker(T[] options) {
        setPicker(Arrays.asList(options));
    }

    /** Shows the picker. */
    public void show() {
        // The picker here is a platform NumberPicker inside an AlertDialog and shows only one
        // wheel, so options2 and options3 always come back as 0. XUI's picker uses its own wheel
        // views and can link up to three wheels.
        NumberPicker wheel = new NumberPicker(mContext);
        if (mLabels.length > 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(mLabels.length - 1);
            wheel.setDisplayedValues(mLabels);
            wheel.setValue(Math.max(0, Math.min(mSelected, mLabels.length - 1)));
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle == null || mTitle.length() == 0 ? null : mTitle)
                .setView(wheel)
                .setNegativeButton(mCancelText != null ? mCancelText : mContext.getText(android.R.string.cancel), null)
                .setPositiveButton(mSubmitText != null ? mSubmitText : mContext.getText(android.R.string.ok), null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            mSelected = wheel.getValue();
            if (mLabels.length == 0 || mListener == null || !mListener.onOptionsSelect(wheel, mSelected, 0, 0)) {
                dialog.dismiss();
            }
        }));
        dialog.show();
    }
}
