// Stand-in for XUI's GuideCaseView (com.github.xuexiangjys:XUI), builder under XUI's names but P(), the one-letter
// name the project calls: a dimmed overlay over the activity with a clear (rounded) rectangle or circle at the focus
// and a title; a tap removes it.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

public class GuideCaseView extends FrameLayout {
    private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Activity mActivity;
    private final RectF mFocus = new RectF();
    private FocusShape mShape = FocusShape.ROUNDED_RECTANGLE;
    private float mRadius;
    private Animation mEnter, mExit;
    private boolean mCloseOnTouch = true;

    public GuideCaseView(Context context) {
        this(context, null);
    }

    public GuideCaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(v -> {
            if (mCloseOnTouch) {
                removeView();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xB3000000);
        if (mShape == FocusShape.CIRCLE) {
            canvas.drawCircle(mFocus.centerX(), mFocus.centerY(), Math.max(mFocus.width(), mFocus.height()) / 2, mClear);
        } else {
            canvas.drawRoundRect(mFocus, mRadius, mRadius, mClear);
        }
    }

    public void show() {
        ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mEnter != null) {
            startAnimation(mEnter);
        }
    }

    public void removeView() {
        if (!(getParent() instanceof ViewGroup)) {
            return;
        }
        if (mExit != null && !mExit.hasStarted()) {
            startAnimation(mExit);
            postDelayed(this::detach, mExit.getDuration());
        } else {
            detach();
        }
    }

    private void detach() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final GuideCaseView mView;

        public Builder(Activity activity) {
            mView = new GuideCaseView(activity);
            mView.mActivity = activity;
        }

        /** Focus rectangle: centre x, centre y, width and height in px. */
        public Builder focusRectAtPosition(int x, int y, int width, int height) {
            mView.mFocus.set(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f);
            return this;
        }

        public Builder title(String title) {
            TextView text = new TextView(mView.getContext());
            text.setText(title);
            text.setTextColor(Color.WHITE);
            text.setGravity(Gravity.CENTER);
            mView.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            mView.mShape = shape;
            return this;
        }

        public Builder enterAnimation(Animation enter) {
            mView.mEnter = enter;
            return this;
        }

        public Builder exitAnimation(Animation exit) {
            mView.mExit = exit;
            return this;
        }

        /** Corner radius of a rounded-rectangle focus, in px. */
        public Builder roundRectRadius(int radius) {
            mView.mRadius = radius;
            return this;
        }

        /** A tap anywhere closes the guide. */
        public Builder P() {
            mView.mCloseOnTouch = true;
            return this;
        }

        public GuideCaseView build() {
            return mView;
        }
    }
}
