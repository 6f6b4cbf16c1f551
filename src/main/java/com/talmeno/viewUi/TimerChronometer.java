package com.talmeno.viewUi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

/** The answer tool's clock: a chronometer counting from its base while started. */
public class TimerChronometer extends Chronometer {
    public TimerChronometer(Context context) {
        super(context);
    }

    public TimerChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
