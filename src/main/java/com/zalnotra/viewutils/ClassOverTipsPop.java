package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnotra.R;

/**
 * The notice under the title bar that the class's time is up: tells the teacher that the class ends by itself after
 * the room's delay (in minutes) unless it is ended before.
 */
public class ClassOverTipsPop {
    private final Activity activity;
    private PopupWindow popWindow;
    private TextView tip;

    public ClassOverTipsPop(Activity activity) {
        this.activity = activity;
    }

    /** Shows the notice under the anchor; isTeacher picks the teacher's text, delayMinutes the minutes left. */
    public void showDownPopwindow(View anchor, boolean isTeacher, String delayMinutes) {
        if (popWindow == null) {
            View content = LayoutInflater.from(activity).inflate(R.layout.class_finsh_pop, null);
            tip = content.findViewById(R.id.class_finsh_tip);
            popWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popWindow.setBackgroundDrawable(new ColorDrawable());
            popWindow.setOutsideTouchable(false);
        }
        tip.setText(isTeacher ? activity.getString(R.string.tk_class_over_tips_teacher, delayMinutes)
                : activity.getString(R.string.end_class_time));
        if (!popWindow.isShowing() && !activity.isFinishing()) {
            popWindow.showAsDropDown(anchor);
        }
    }

    public void dismissDownPopwindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
    }
}
