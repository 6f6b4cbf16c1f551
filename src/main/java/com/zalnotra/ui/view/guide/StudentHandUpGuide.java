/*
 * A single-step overlay that shows the student the hand-up control. It inflates its layout, pads
 * the content from the top and right, and restyles the hand-up sample for room type 8. Its one
 * button saves the remember checkbox, hides the overlay and notifies the dismiss listener.
 * setMarginRight lets the host move the content sideways after construction.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.utils.SharePreferencesHelper;

public class StudentHandUpGuide extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private TextView next_step_five;
    public int right;
    private RelativeLayout rlContent;
    private LinearLayout rl_hand_up;
    private CheckBox cb_guide_remember;
    public OnDissmissListener onDissmissListener;
    private int topMargin = 0;

    /**
     * right and topMargin are assigned before initView, which reads both for the first padding.
     */
    public StudentHandUpGuide(Context context, int right, int topMargin) {
        super(context, null, 0);
        this.right = right;
        this.context = context;
        this.topMargin = topMargin;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_guide_student_hand_up, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");

        rlContent = view.findViewById(R.id.tk_rl_content);
        rl_hand_up = view.findViewById(R.id.rl_hand_up);
        next_step_five = view.findViewById(R.id.next_step_five);
        cb_guide_remember = view.findViewById(R.id.cb_guide_remember);

        next_step_five.setOnClickListener(this);

        ScreenScale.getScreenWidth();
        ScreenScale.getScreenHeight();

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rl_hand_up.getLayoutParams();
        rl_hand_up.setLayoutParams(linearParams);

        rlContent.setPadding(0, topMargin, right, 0);

        // Room type 8 gives the hand-up sample a different background drawable and white text;
        // other room types keep the inflated look.
        if (RoomInfo.getInstance().getRoomType() == 8) {
            RelativeLayout rl_hand = view.findViewById(R.id.rl_hand);
            rl_hand.setBackgroundResource(R.drawable.tk_shape_live_handup_bg);
            TextView txt_hand_up = view.findViewById(R.id.txt_hand_up);
            txt_hand_up.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        int getId = v.getId();
        if (getId == R.id.next_step_five) {
            // The checkbox state is saved under handUpGuide before the overlay hides and the
            // listener runs.
            SharePreferencesHelper.put(getContext(), "handUpGuide", cb_guide_remember.isChecked());
            setVisibility(View.GONE);
            if (onDissmissListener != null) {
                onDissmissListener.onDismissClick();
            }
        }
    }

    /**
     * Keeps the top padding from construction and replaces only the right one; the null check
     * skips the call if the content view was not found.
     */
    public void setMarginRight(int marginRight) {
        if (rlContent != null) {
            rlContent.setPadding(0, topMargin, marginRight, 0);
        }
    }

    public void setOnDissmissListener(OnDissmissListener onDissmissListener) {
        this.onDissmissListener = onDissmissListener;
    }

    public interface OnDissmissListener {
        /**
         * 取消点击事件
         */
        void onDismissClick();
    }
}
