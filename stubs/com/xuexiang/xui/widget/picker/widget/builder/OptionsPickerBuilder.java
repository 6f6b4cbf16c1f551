// Stand-in for XUI's OptionsPickerBuilder (com.github.xuexiangjys:XUI), under the one-letter names the project calls:
// button texts, title and first selection of an OptionsPickerView.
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
    public OptionsPickerBuilder b(CharSequence text) {
        mCancelText = text;
        return this;
    }

    public OptionsPickerBuilder a(CharSequence text) {
        return b(text);
    }

    /** Confirm button text. */
    public OptionsPickerBuilder d(CharSequence text) {
        mSubmitText = text;
        return this;
    }

    /** Title. */
    public OptionsPickerBuilder e(CharSequence text) {
        mTitle = text;
        return this;
    }

    public OptionsPickerBuilder c(CharSequence text) {
        return e(text);
    }

    /** The option selected at first. */
    public OptionsPickerBuilder c(int index) {
        mSelected = index;
        return this;
    }

    public OptionsPickerBuilder a(int index) {
        return c(index);
    }

    public <T> OptionsPickerView<T> a() {
        return new OptionsPickerView<>(mContext, mListener, mCancelText, mSubmitText, mTitle, mSelected);
    }
}
