// Stand-in for XUI's OptionsPickerBuilder (com.github.xuexiangjys:XUI), under XUI's names, with b(text) under the
// one-letter name the project calls: button texts, title and first selection of an OptionsPickerView.
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private CharSequence mCancelText, mSubmitText, mTitle;
    private int mSelected;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder setCancelText(CharSequence text) {
        mCancelText = text;
        return this;
    }

    /** Sets the cancel button text too, as setCancelText does. */
    public OptionsPickerBuilder b(CharSequence text) {
        return setCancelText(text);
    }

    /** Confirm button text. */
    public OptionsPickerBuilder setSubmitText(CharSequence text) {
        mSubmitText = text;
        return this;
    }

    /** Title. */
    public OptionsPickerBuilder setTitleText(CharSequence text) {
        mTitle = text;
        return this;
    }

    /** The option selected at first. */
    public OptionsPickerBuilder setSelectOptions(int index) {
        mSelected = index;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mContext, mListener, mCancelText, mSubmitText, mTitle, mSelected);
    }
}
