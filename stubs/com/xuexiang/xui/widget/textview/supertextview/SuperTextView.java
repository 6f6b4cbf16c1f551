// Stand-in for XUI's SuperTextView (com.github.xuexiangjys:XUI): a settings row with a left icon, left text (with
// optional top and bottom lines), centre text or edit field, right text and icon, and an optional switch.
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends RelativeLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private final ImageView mLeftIcon, mRightIcon;
    private final TextView mLeftTop, mLeft, mLeftBottom, mCenter, mRight;
    private final EditText mCenterEdit;
    private final SwitchCompat mSwitch;
    private CompoundButton.OnCheckedChangeListener mSwitchListener;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        mLeftIcon = new ImageView(context);
        mLeftIcon.setVisibility(GONE);
        row.addView(mLeftIcon);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        left.setPadding(pad / 2, 0, pad / 2, 0);
        mLeftTop = line(context, left);
        mLeft = line(context, left);
        mLeft.setVisibility(VISIBLE);
        mLeftBottom = line(context, left);
        row.addView(left);
        mCenter = new TextView(context);
        mCenter.setGravity(Gravity.CENTER);
        mCenterEdit = new EditText(context);
        mCenterEdit.setVisibility(GONE);
        row.addView(mCenter, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(mCenterEdit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRight = new TextView(context);
        mRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        row.addView(mRight);
        mRightIcon = new ImageView(context);
        mRightIcon.setVisibility(GONE);
        row.addView(mRightIcon);
        mSwitch = new SwitchCompat(context);
        mSwitch.setVisibility(GONE);
        row.addView(mSwitch);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Only these five texts are read from XML here; XUI's view also takes icons, colours, text
        // sizes and the right-side switch from its attributes, which this stub ignores.
        if (attrs != null) {
            setLeftString(text(attrs, "sLeftTextString"));
            setLeftTopString(text(attrs, "sLeftTopTextString"));
            setLeftBottomString(text(attrs, "sLeftBottomTextString"));
            mCenter.setText(text(attrs, "sCenterTextString"));
            setRightString(text(attrs, "sRightTextString"));
        }
    }

    private static TextView line(Context context, LinearLayout parent) {
        TextView view = new TextView(context);
        view.setVisibility(GONE);
        parent.addView(view);
        return view;
    }

    private CharSequence text(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getResources().getText(res) : attrs.getAttributeValue(NS, name);
    }

    private static void set(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public interface OnSuperTextViewClickListener {
        void onClick(SuperTextView superTextView);
    }

    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClick(this));
        return this;
    }

    public String getLeftString() {
        return mLeft.getText().toString();
    }

    public SuperTextView setLeftString(CharSequence text) {
        mLeft.setText(text);
        return this;
    }

    public SuperTextView setLeftTopString(CharSequence text) {
        set(mLeftTop, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        set(mLeftBottom, text);
        return this;
    }

    public TextView getLeftBottomTextView() {
        mLeftBottom.setVisibility(VISIBLE);
        return mLeftBottom;
    }

    public String getRightString() {
        return mRight.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        mRight.setText(text);
        return this;
    }

    public EditText getCenterEditText() {
        mCenter.setVisibility(GONE);
        mCenterEdit.setVisibility(VISIBLE);
        return mCenterEdit;
    }

    public ImageView getLeftIconIV() {
        return mLeftIcon;
    }

    public ImageView getRightIconIV() {
        return mRightIcon;
    }

    public SuperTextView setLeftIcon(Drawable icon) {
        mLeftIcon.setImageDrawable(icon);
        mLeftIcon.setVisibility(icon == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(Drawable icon) {
        mRightIcon.setImageDrawable(icon);
        mRightIcon.setVisibility(icon == null ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        return setRightIcon(androidx.core.content.ContextCompat.getDrawable(getContext(), resId));
    }

    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        mRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        mSwitch.setVisibility(VISIBLE);
        mSwitch.setChecked(checked);
        return this;
    }

    /** Sets the switch; notify false leaves the change listener out. */
    public SuperTextView setSwitchIsChecked(boolean checked, boolean notify) {
        if (notify) {
            return setSwitchIsChecked(checked);
        }
        mSwitch.setOnCheckedChangeListener(null);
        setSwitchIsChecked(checked);
        mSwitch.setOnCheckedChangeListener(mSwitchListener);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return mSwitch.isChecked();
    }

    public SuperTextView setSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setVisibility(VISIBLE);
        mSwitchListener = listener;
        mSwitch.setOnCheckedChangeListener(listener);
        return this;
    }
}
