// Stand-in for XUI's TitleBar (com.github.xuexiangjys:XUI): a bar with a left back button, a centred title and
// subtitle, and right-hand actions (text or image) that run performAction on click.
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.alpha.XUIAlphaTextView;

public class TitleBar extends FrameLayout {
    private final TextView mLeftText;
    private final TextView mCenterText;
    private final TextView mSubTitleText;
    private final LinearLayout mRightLayout;
    private final LinearLayout mCenterLayout;
    private int mActionTextColor = Color.WHITE;
    private boolean mImmersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes reach only FrameLayout here, so a title, texts or colours set in a layout
     * file are never shown, unlike XUI's TitleBar, which reads its own styled attributes.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = dp(12);
        mLeftText = new XUIAlphaTextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(pad, 0, pad, 0);
        mLeftText.setTextColor(Color.WHITE);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        LinearLayout center = mCenterLayout = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER);
        mCenterText = new TextView(context);
        mCenterText.setTextColor(Color.WHITE);
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mSubTitleText = new TextView(context);
        mSubTitleText.setTextColor(Color.WHITE);
        mSubTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mSubTitleText.setVisibility(GONE);
        center.addView(mCenterText);
        center.addView(mSubTitleText);
        addView(center, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(mRightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        setMinimumHeight(dp(52));
    }

    /** A title too wide to stay centred between the left view and the actions takes the room between them (and is
     * ellipsized there) instead of running over them. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams lp = (LayoutParams) mCenterLayout.getLayoutParams();
        lp.width = LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.leftMargin = 0;
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            measureChild(mLeftText, widthMeasureSpec, heightMeasureSpec);
            measureChild(mRightLayout, widthMeasureSpec, heightMeasureSpec);
            measureChild(mCenterLayout, widthMeasureSpec, heightMeasureSpec);
            int left = mLeftText.getMeasuredWidth(), right = mRightLayout.getMeasuredWidth();
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (mCenterLayout.getMeasuredWidth() > width - 2 * Math.max(left, right)) {
                lp.width = Math.max(0, width - left - right);
                lp.gravity = Gravity.LEFT;
                lp.leftMargin = left;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public TitleBar setTitle(CharSequence title) {
        mCenterText.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mCenterText.getText();
    }

    public TitleBar setTitle(int resId) {
        return setTitle(getResources().getText(resId));
    }

    public TitleBar setSubTitle(CharSequence subTitle) {
        mSubTitleText.setText(subTitle);
        mSubTitleText.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        mCenterText.setTextColor(color);
        return this;
    }

    public TitleBar setSubTitleColor(int color) {
        mSubTitleText.setTextColor(color);
        return this;
    }

    public TitleBar setTitleSize(float size) {
        mCenterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TextView getCenterText() {
        return mCenterText;
    }

    public TitleBar setCenterClickListener(OnClickListener l) {
        mCenterText.setOnClickListener(l);
        return this;
    }

    public TitleBar setLeftText(CharSequence text) {
        mLeftText.setText(text);
        return this;
    }

    public TitleBar setLeftTextColor(int color) {
        mLeftText.setTextColor(color);
        return this;
    }

    public TitleBar setLeftImageDrawable(Drawable drawable) {
        mLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    public TitleBar setLeftImageResource(int resId) {
        return setLeftImageDrawable(resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId));
    }

    public TitleBar setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
        // no listener: the left view takes no taps (a page that clears its way back shows nothing to tap there)
        mLeftText.setClickable(l != null);
        return this;
    }

    public TitleBar setActionTextColor(int color) {
        mActionTextColor = color;
        for (int i = 0; i < mRightLayout.getChildCount(); i++) {
            View v = mRightLayout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(color);
            }
        }
        return this;
    }

    /** Leaves room for the status bar above the bar's content. */
    public TitleBar setImmersive(boolean immersive) {
        if (immersive != mImmersive) {
            mImmersive = immersive;
            int statusBar = 0;
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBar = getResources().getDimensionPixelSize(id);
            }
            setPadding(getPaddingLeft(), immersive ? statusBar : 0, getPaddingRight(), getPaddingBottom());
        }
        return this;
    }

    /** Adds an action at the right end; returns its view (an XUIAlphaTextView or XUIAlphaImageView). */
    public View addAction(Action action) {
        View view;
        if (action.getDrawable() != 0) {
            ImageView image = new XUIAlphaImageView(getContext());
            image.setImageResource(action.getDrawable());
            image.setScaleType(ImageView.ScaleType.CENTER);
            view = image;
        } else {
            TextView text = new XUIAlphaTextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setText(action.getText());
            text.setTextColor(mActionTextColor);
            view = text;
        }
        view.setPadding(action.leftPadding() > 0 ? action.leftPadding() : dp(12), 0,
                action.rightPadding() > 0 ? action.rightPadding() : dp(12), 0);
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    public int getActionCount() {
        return mRightLayout.getChildCount();
    }

    public View getViewByAction(Action action) {
        return findViewWithTag(action);
    }

    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);

        int leftPadding();

        int rightPadding();
    }

    public static abstract class ImageAction implements Action {
        private final int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public String getText() {
            return null;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public int leftPadding() {
            return 0;
        }

        @Override
        public int rightPadding() {
            return 0;
        }
    }

    public static abstract class TextAction implements Action {
        private final String mText;
        private final int mTextId;

        public TextAction(String text) {
            mText = text;
            mTextId = 0;
        }

        public TextAction(int textId) {
            mText = null;
            mTextId = textId;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mTextId != 0 ? XUI.getContext().getString(mTextId) : mText;
        }

        @Override
        public int leftPadding() {
            return 0;
        }

        @Override
        public int rightPadding() {
            return 0;
        }
    }
}
