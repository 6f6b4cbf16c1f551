/*
 * Search field whose right drawable shows a clear icon while focused and non-empty, and a search
 * icon otherwise; lifting a finger inside that drawable's area empties the field. Focus changes go
 * to an optional OnFocusListener, and each settled text value goes to an optional
 * TextChangeListener. onTextChanged keeps cursor bookkeeping for four-character groups, while
 * afterTextChanged reports the text as it stands, without regrouping.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnotra.R;

/**
 * desc ：显示EditText的删除按钮
 */
public class SearchFormDataEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * The clear icon is the right drawable from XML when one is set, else icon_clear.
     */
    private Drawable mClearDrawable, mSearchDrawable;
    /**
     * Mirrors focus; onTextChanged toggles the icon only while focused.
     */
    private boolean hasFoucs;
    private OnFocusListener onFocusListener;
    /**
     * Text from the last non-empty afterTextChanged; onTextChanged compares against it to spot the
     * deletion of a space.
     */
    private String lastString;
    private int selectPosition;
    private TextChangeListener listener;

    public SearchFormDataEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public SearchFormDataEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public SearchFormDataEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Index 2 is the right slot in left, top, right, bottom order. Bounds are set because
        // setCompoundDrawables draws with each drawable's own bounds.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.drawable.icon_clear);
        }

        mSearchDrawable = getResources().getDrawable(R.drawable.tk_format_icon_search);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        mSearchDrawable.setBounds(0, 0, mSearchDrawable.getIntrinsicWidth(), mSearchDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面的内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 去掉空格后每四个字符插入一个空格
     */
    public String addSpaceByCredit(String phoneNums) {
        // For example, "1234567890" becomes "1234 5678 90", and "12345678" becomes "1234 5678"
        // with no trailing space, since i then equals the length. Null, empty or all-space input
        // gives "".
        if (TextUtils.isEmpty(phoneNums))
            return "";

        phoneNums = phoneNums.replaceAll(" ", "");
        if (TextUtils.isEmpty(phoneNums))
            return "";

        StringBuilder builder = new StringBuilder();
        for (int i = 1; i <= phoneNums.length(); i++) {
            if (i % 4 == 0 && i != phoneNums.length()) {
                builder.append(phoneNums.charAt(i - 1) + " ");
            } else {
                builder.append(phoneNums.charAt(i - 1));
            }
        }
        return builder.toString();
    }


    /**
     * 焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        if (hasFocus) {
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

    public void setOnFocusListener(OnFocusListener listener) {
        onFocusListener = listener;
    }


    public interface OnFocusListener {
        /**
         * 焦点变化时调用
         */
        void onFocus(boolean hasFocus);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {

        // Per TextWatcher, the third argument, named count here, is how many characters were
        // replaced, and after is how many were inserted.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
        // Multi-character replacements that start at 0 while the cursor is at 0 skip the
        // bookkeeping.
        if (start == 0 && after > 1 && getSelectionStart() == 0) {
            return;
        }
        String nginx = getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(nginx)) {
            return;
        }

        // Deletion case: if the text minus spaces equals lastString minus spaces, a space was
        // removed, so the character before it goes too. For example, lastString "1234 5" with the
        // space deleted at start 4 is rebuilt as "123 5", and selectPosition becomes 3.
        if (count > 0 && after == 0) {
            selectPosition = start;
            if (TextUtils.isEmpty(lastString)) {
                return;
            }
            if (nginx.equals(lastString.replaceAll(" ", ""))) {
                StringBuilder builder = new StringBuilder(lastString);
                builder.deleteCharAt(start - 1);
                selectPosition = start - 1;
                setText(builder.toString());
            }
        } else {
            // Insertion case: the target is the end of the inserted text, plus one when that lands
            // on a multiple of 5. For example, one character at start 4 gives 5, so the target is
            // 6.
            int insetPos = start + after;
            if (insetPos % 5 == 0) {
                selectPosition = insetPos + 1;
            } else {
                selectPosition = insetPos;
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text reports "" and leaves lastString unchanged.
        String nginx = getText().toString();
        if (TextUtils.isEmpty(nginx)) {
            if (listener != null) {
                listener.textChange("");
            }
            return;
        }
        lastString = nginx;
        if (!lastString.equals(nginx)) {
            boolean b = selectPosition > lastString.length();
            setText(nginx);
            setSelection(b ? lastString.length() : selectPosition);
        }

        // The listener receives the field's current text as it stands.
        if (listener != null) {
            listener.textChange(nginx);
        }

    }


    /**
     * 设置右侧图标：显示清除图标或搜索图标，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        // Swaps only the right drawable and keeps the other three.
        Drawable right = visible ? mClearDrawable : mSearchDrawable;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }


    /**
     * 当手指抬起的位置在clean的图标的区域
     * 我们将此视为进行清除操作
     * getWidth():得到控件的宽度
     * event.getX():抬起时的坐标(该坐标是相对于控件本身而言的)
     * getTotalPaddingRight():clean的图标左边缘至控件右边缘的距离
     * getPaddingRight():clean的图标右边缘至控件右边缘的距离
     * 于是:
     * 当 getWidth() - getTotalPaddingRight() < event.getX() < getWidth() - getPaddingRight()
     * 这个范围内
     * 都视为点击的clean的图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clearing runs before super handles UP. setText("") goes through this watcher, so the
        // listener receives "".
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setTextChangeListener(TextChangeListener textChangeListener) {
        listener = textChangeListener;
    }

    public interface TextChangeListener {
        void textChange(String text);
    }
}
