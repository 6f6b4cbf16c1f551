/*
 * Adds a clear button to a text field: a right-side icon that is shown only while the field has
 * focus and holds text, and that empties the field when tapped. The view registers itself as its
 * own focus listener and text watcher, so focus changes and edits both recompute the icon through
 * setClearIconVisible. The focus state is cached in hasFoucs so text changes can tell whether the
 * icon may appear. Outside code learns of focus changes through OnFocusListener.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnotra.R;

public class EditTextWithDelView extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Icon used for clearing; it keeps the bounds set in init because setCompoundDrawables draws a
     * drawable at whatever bounds it already has.
     */
    private Drawable mClearDrawable;
    private boolean hasFoucs;
    private OnFocusListener onFocusListener;

    public EditTextWithDelView(Context context) {
        this(context, null);
    }

    public EditTextWithDelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public EditTextWithDelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Compound drawables come in left, top, right, bottom order, so index 2 is the right one;
        // a right drawable set in XML is reused, otherwise the bundled clear icon is loaded.
        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_clear);
        } else {
            mClearDrawable = rightDrawable;
        }
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());

        // The icon starts hidden. The view installs itself as its own focus listener, and Android
        // keeps only one, so calling setOnFocusChangeListener elsewhere would stop the icon
        // toggling; setOnFocusListener is the hook for outside code.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        if (hasFocus) {
            // On gaining focus the icon reflects the current text, so a field that already holds
            // text shows it at once.
            setClearIconVisible(getText().length() > 0);
            if (onFocusListener != null) {
                onFocusListener.onFocus(true);
            }
        } else {
            setClearIconVisible(false);
            if (onFocusListener != null) {
                onFocusListener.onFocus(false);
            }
        }
    }

    /**
     * Rebuilds the drawable set while keeping the left, top and bottom drawables, so only the
     * right slot changes.
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Edits made while unfocused, such as setText from code, leave the icon hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only when the icon is shown: the hit zone lies between the right edge of the text
            // area and the right padding. For example, with width 600, paddingRight 20 and a
            // 40-pixel icon, totalPaddingRight is 60, so x must lie between 540 and 580.
            if (getCompoundDrawables()[2] != null) {
                // a tap on the clear icon area clears the text
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // Clearing fires onTextChanged, which hides the icon while the field is
                    // focused.
                    this.setText("");
                }
            }
        }
		// The event still goes to the base class, so cursor placement and focus handling keep
		// working after a clear.
		return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public void setOnFocusListener(OnFocusListener onClearIconListener) {
        this.onFocusListener = onClearIconListener;
    }

    public interface OnFocusListener {
        void onFocus(boolean foucs);
    }

}
