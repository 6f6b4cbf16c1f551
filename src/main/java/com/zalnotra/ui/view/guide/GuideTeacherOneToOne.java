/*
 * A full-screen overlay that walks a teacher through numbered steps. Each step is a LinearLayout
 * block with its own next button. The constructor stores the layout inputs and inflates the
 * layout. initView sets every step row to the toolbar height, swaps three step titles for layout
 * states 2 and 3, and pads the content from the right. Each click hides the current step, shows
 * the step with the next lower number, and recomputes the right padding from button positions in
 * the host activity's title bar. The step-two button ends the guide: it saves the checkbox, hides
 * the overlay and notifies the dismiss listener.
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

import com.talmeno.Constant;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.ui.activity.OneToOneActivity;
import com.zalnotra.utils.SharePreferencesHelper;

/**
 * 1V1教师端引导页
 */
public class GuideTeacherOneToOne extends RelativeLayout implements View.OnClickListener {

    /**
     * Used as a OneToOneActivity in onClick to reach the title bar, so building the overlay with
     * any other Context makes those step changes throw ClassCastException.
     */
    private Context context;
    private TextView next_step_one, next_step_two, next_step_three, next_step_four, next_step_five;
    private TextView tv_step_one, tv_step_two, tv_step_three, tv_step_four, tv_step_five;
    /**
     * The starting right padding of the content, used only until the first step change replaces it
     * with rightNew.
     */
    public int right;
    public LinearLayout llyt_one, llyt_two, llyt_three, llyt_four, llyt_five;
    private RelativeLayout rlContent, rlyt_one, rlyt_two, rlyt_three, rlyt_four, rlyt_five;

    private LinearLayout llyt_time, llyt_time_content;
    private CheckBox cb_guide_remember;
    public OnDissmissListener onDissmissListener;
    /**
     * When true, heightStatusBar is added on top of every right padding computed in onClick.
     */
    private Boolean isHaiping = false;
    private int rightNew = 0;
    private int llyt_width = 0;
    int heightStatusBar = 0;
    private int topMargin = 0;
    /**
     * Layout states 2 and 3 change the step titles and make step five lead straight to step three.
     */
    private int mLayoutState = 0;

    public GuideTeacherOneToOne(Context context, int right, boolean isHaiping, int llyt_width, int topMargin, int mLayoutState, int heightStatusBar) {
        super(context, null, 0);
        this.right = right;
        this.context = context;
        this.isHaiping = isHaiping;
        this.llyt_width = llyt_width;
        this.mLayoutState = mLayoutState;
        this.heightStatusBar = heightStatusBar;
        // Asks to fill the parent so the overlay covers the whole area it is added to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout to the overlay and returns the
        // overlay itself, so view and this hold the same children.
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_guide_teacher_one_to_one, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");

        llyt_time = view.findViewById(R.id.llyt_time);
        llyt_time_content = view.findViewById(R.id.llyt_time_content);

        rlContent = view.findViewById(R.id.tk_rl_content);
        llyt_one = view.findViewById(R.id.llyt_one);
        llyt_two = view.findViewById(R.id.llyt_two);
        llyt_three = view.findViewById(R.id.llyt_three);
        llyt_four = view.findViewById(R.id.llyt_four);
        llyt_five = view.findViewById(R.id.llyt_five);

        rlyt_one = view.findViewById(R.id.rlyt_one);
        rlyt_two = view.findViewById(R.id.rlyt_two);
        rlyt_three = view.findViewById(R.id.rlyt_three);
        rlyt_four = view.findViewById(R.id.rlyt_four);
        rlyt_five = view.findViewById(R.id.rlyt_five);

        next_step_one = view.findViewById(R.id.next_step_one);
        next_step_two = view.findViewById(R.id.next_step_two);
        next_step_three = view.findViewById(R.id.next_step_three);
        next_step_four = view.findViewById(R.id.next_step_four);
        next_step_five = view.findViewById(R.id.next_step_five);
        tv_step_one = view.findViewById(R.id.tv_step_one);
        tv_step_two = view.findViewById(R.id.tv_step_two);
        tv_step_three = view.findViewById(R.id.tv_step_three);
        tv_step_four = view.findViewById(R.id.tv_step_four);
        tv_step_five = view.findViewById(R.id.tv_step_five);
        cb_guide_remember = view.findViewById(R.id.cb_guide_remember);

        next_step_one.setOnClickListener(this);
        next_step_two.setOnClickListener(this);
        next_step_three.setOnClickListener(this);
        next_step_four.setOnClickListener(this);
        next_step_five.setOnClickListener(this);

        ScreenScale.getScreenWidth();
        ScreenScale.getScreenHeight();
        // All five step rows share this height.
        int height = Constant.toolBarHeight;

        LinearLayout.LayoutParams linearParams;
        // The cast assumes each step row sits inside a LinearLayout; any other parent type makes
        // getLayoutParams return a different class and the cast throws.
        linearParams = (LinearLayout.LayoutParams) rlyt_one.getLayoutParams();
        linearParams.height = height;
        rlyt_one.setLayoutParams(linearParams);

        linearParams = (LinearLayout.LayoutParams) rlyt_two.getLayoutParams();
        linearParams.height = height;
        rlyt_two.setLayoutParams(linearParams);

        linearParams = (LinearLayout.LayoutParams) rlyt_three.getLayoutParams();
        linearParams.height = height;
        rlyt_three.setLayoutParams(linearParams);

        linearParams = (LinearLayout.LayoutParams) rlyt_four.getLayoutParams();
        linearParams.height = height;
        rlyt_four.setLayoutParams(linearParams);

        linearParams = (LinearLayout.LayoutParams) rlyt_five.getLayoutParams();
        linearParams.height = height;
        rlyt_five.setLayoutParams(linearParams);

        // 布局状态为 2 或 3 时替换步骤标题
        if (mLayoutState == 2 || mLayoutState == 3) {
            // These titles match the shorter path in onClick, where step five leads straight to
            // step three and step four is never shown.
            tv_step_five.setText(getContext().getString(R.string.room_function_title_1_3));
            tv_step_three.setText(getContext().getString(R.string.room_function_title_2_3));
            tv_step_two.setText(getContext().getString(R.string.room_function_title_3_3));
        }

        // Only the right padding varies between steps; it moves the content leftwards from the
        // right edge by the caller's right value.
        rlContent.setPadding(0, topMargin, right, 0);
    }

    @Override
    public void onClick(View v) {
        int getId = v.getId();
        if (getId == R.id.next_step_two) {
            // The checkbox state is stored under isNewGuide before hiding, so the dismiss listener
            // already sees the saved value.
            SharePreferencesHelper.put(getContext(), "isNewGuide", cb_guide_remember.isChecked());
            setVisibility(View.GONE);
            if (onDissmissListener != null) {
                onDissmissListener.onDismissClick();
            }
        } else if (getId == R.id.next_step_three) {
            llyt_three.setVisibility(View.GONE);
            llyt_two.setVisibility(View.VISIBLE);

            if (isHaiping) {
                // The padding is the width of re_top_right minus the right edge of the target
                // button, both read in their parent's coordinates. For example, re_top_right
                // spanning 600 to 1000 with txt_class_begin ending at 250 gives 400 - 250 = 150,
                // or 190 when isHaiping adds a heightStatusBar of 40.
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.txt_class_begin.getRight() + heightStatusBar;
            } else {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.txt_class_begin.getRight();
            }
            // Only the right padding changes here; the top padding is set again from topMargin.
            rlContent.setPadding(0, topMargin, rightNew, 0);

        } else if (getId == R.id.next_step_four) {
            llyt_four.setVisibility(View.GONE);
            llyt_three.setVisibility(View.VISIBLE);

            if (isHaiping) {
                // Same formula as the step-three case, measured against cb_tool_case instead of
                // txt_class_begin.
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_tool_case.getRight() + heightStatusBar;
            } else {
                rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_tool_case.getRight();
            }
            rlContent.setPadding(0, topMargin, rightNew, 0);

        } else if (getId == R.id.next_step_five) {
            llyt_five.setVisibility(View.GONE);

            if (mLayoutState == 2 || mLayoutState == 3) {
                // States 2 and 3 skip step four and use cb_tool_case, the same target the
                // step-four button measures against.
                llyt_three.setVisibility(View.VISIBLE);
                if (isHaiping) {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_tool_case.getRight() + heightStatusBar;
                } else {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_tool_case.getRight();
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);

            } else {
                // Other states go through step four and measure against cb_file_person_media_list.
                llyt_four.setVisibility(View.VISIBLE);
                if (isHaiping) {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_file_person_media_list.getRight() + heightStatusBar;
                } else {
                    rightNew = ((OneToOneActivity) context).titleBarView.re_top_right.getRight() - ((OneToOneActivity) context).titleBarView.re_top_right.getLeft() - ((OneToOneActivity) context).titleBarView.cb_file_person_media_list.getRight();
                }
                rlContent.setPadding(0, topMargin, rightNew, 0);
            }

        }
    }

    /**
     * Holds a single listener, and a later call replaces it; null is accepted because onClick
     * checks for it.
     */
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
