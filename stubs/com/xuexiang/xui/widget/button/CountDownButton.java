// Stand-in for XUI's CountDownButton (com.github.xuexiangjys:XUI): after a click it is disabled and counts down
// (60 s) in its text, then returns to its text; counting can be switched off or cancelled.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * In this stub the countdown is fixed at 60 s, with one-second ticks shown as "Ns"; a click starts
 * it only while no timer runs, and detaching cancels the timer without restoring the text or
 * enabling the button.
 */
public class CountDownButton extends AppCompatButton {
    private static final long TOTAL_MILLIS = 60_000;
    private boolean mEnableCountDown = true;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableCountDown(boolean enable) {
        mEnableCountDown = enable;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (mEnableCountDown && mTimer == null) {
            startCountDown();
        }
        return handled;
    }

    private void startCountDown() {
        mText = getText();
        setEnabled(false);
        mTimer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        }.start();
    }

    public boolean isCountDownNow() {
        return mTimer != null;
    }

    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
