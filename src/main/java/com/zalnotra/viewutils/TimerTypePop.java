/*
 * Small popup that lets the user pick one of two timer types, reporting 0 for the class-time row
 * and 1 for the student-time row through the OnclickTime callback. The constructor inflates the
 * layout, wires both rows and marks type 0. setTimerType moves the check icon, and ShowTipPop
 * places the popup centred below a visible view.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnotra.R;
import com.zalnotra.ui.activity.TKBaseActivity;

public class TimerTypePop extends PopupWindow{
    private View view;
    private LinearLayout class_time_ll;
    private LinearLayout student_time_ll;
    private ImageView iv_class_time;
    private ImageView iv_student_time;
    /**
     * Selected type: 0 means class time, and any other value is shown as student time.
     */
    private int timeType = 0;

    private Context mContext;
    private OnclickTime onclickTime;
    public TimerTypePop(Context context,OnclickTime callback) {
        view = LayoutInflater.from(context).inflate(R.layout.timer_type_pop, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(view);
        this.mContext = context;
        this.onclickTime = callback;

        class_time_ll = (LinearLayout) view.findViewById(R.id.class_time_ll);
        student_time_ll = (LinearLayout) view.findViewById(R.id.student_time_ll);
        iv_student_time = (ImageView) view.findViewById(R.id.iv_student_time);
        iv_class_time = (ImageView) view.findViewById(R.id.iv_class_time);


        // With no callback the click does nothing and the popup stays open; otherwise the type is
        // reported before the popup closes.
        class_time_ll.setOnClickListener(view -> {
            if(onclickTime!=null){
                onclickTime.clickType(0);
                dismiss();
            }
        });
        student_time_ll.setOnClickListener(view -> {
            if(onclickTime!=null){
                onclickTime.clickType(1);
                dismiss();
            }
        });
        // Marks type 0 at construction; callers use setTimerType afterwards to show a different
        // current type.
        setTimerType(timeType);
    }

    /**
     * Nothing is shown for a null view or for one that is not VISIBLE.
     */
    public void ShowTipPop(View v) {
        if (v==null){
            return;
        }
        if (v.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];

            v.getLocationOnScreen(location);
            int offset = 0;
            boolean isLand = TKBaseActivity.isHaiping;
            if (isLand) {
                offset = TKBaseActivity.CHAT_SELECT_IMAGE;
            }
            int xOff = 0;
            int yOff = -10;

            this.getContentView().measure(0,0);
            int wx = v.getWidth();
            int wpop = this.getContentView().getMeasuredWidth();

            // 气泡相对控件水平居中
            xOff = wx/2-wpop/2;
            // E.g. a 100 px wide view and a 240 px wide popup give xOff 50 - 120 = -70, and yOff
            // -10 lifts the popup 10 px so it overlaps the view's bottom.
            this.showAsDropDown(v, xOff, yOff);
        }
        this.setOutsideTouchable(true);
    }

    public void closeTipPop() {
        if (this.isShowing()) {
            this.dismiss();
        }
    }

    public void setTimerType(int timeType){
        this.timeType = timeType;
        // Exactly one icon is visible: the class icon for 0 and the student icon for anything
        // else. INVISIBLE rather than GONE keeps each row's layout unchanged.
        if (iv_class_time!=null){
            iv_class_time.setVisibility(timeType==0?View.VISIBLE:View.INVISIBLE);
        }
        if (iv_student_time!=null){
            iv_student_time.setVisibility(timeType==0?View.INVISIBLE:View.VISIBLE);
        }
    }

    public interface OnclickTime{
        void clickType(int type);
    };
}
