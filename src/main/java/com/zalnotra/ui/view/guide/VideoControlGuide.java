/*
 * An overlay for the video control guide that anchors its content box to the left or right edge of
 * the screen and shows the matching icon. Both constructors store the side and margins before
 * inflating. initView then moves the box by swapping its RelativeLayout alignment rules. The OK
 * button saves the skip checkbox under courseVideoControlGuide, hides the overlay and calls the
 * visibility listener if one is set.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;

public class VideoControlGuide extends RelativeLayout implements View.OnClickListener {
    private TextView tvOk;
    private CheckBox cbJump;
    private LinearLayout llGuide2;
    public OnVisibleListener onVisibleListener;
    private ImageView tk_iv_icon1, tk_iv_icon_right;
    private RelativeLayout rlyt_content;
    /**
     * Picks the side of the screen and the icon; it is fixed at construction.
     */
    private boolean isRight = false;
    /**
     * marginTop stays 0 with the three-argument constructor and is read only when the box is on
     * the left.
     */
    private int marginWidth = 0, marginTop = 0;

    /**
     * isRight and marginWidth are set before initView because initView reads them to position the
     * box.
     */
    public VideoControlGuide(Context context, boolean isRight, int marginWidth) {
        super(context, null, 0);
        this.isRight = isRight;
        this.marginWidth = marginWidth;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_video_control, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        tvOk = view.findViewById(R.id.tk_tv_ok);
        RelativeLayout rlContent = view.findViewById(R.id.tk_rl_content);
        llGuide2 = view.findViewById(R.id.ll_guide2);
        TextView tv1 = view.findViewById(R.id.tk_tv_1);
        TextView tv2 = view.findViewById(R.id.tk_tv_2);
        cbJump = view.findViewById(R.id.tk_cb_jump);
        tk_iv_icon1 = view.findViewById(R.id.tk_iv_icon1);
        tk_iv_icon_right = view.findViewById(R.id.tk_iv_icon_right);
        rlyt_content = view.findViewById(R.id.rlyt_content);
        tvOk.setOnClickListener(this);

        // On the right side the box aligns to the parent's right edge, offset by marginWidth, with
        // a top margin of one tenth of the screen height (72 on a 720-pixel screen). marginTop
        // plays no part here.
        if (isRight) {
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) rlyt_content.getLayoutParams();
            // The opposite rule is removed first, because a box aligned to both the left and right
            // edges would stretch between them.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = marginWidth;
            layoutParams.topMargin = ScreenScale.getScreenHeight() / 10;
            rlyt_content.setLayoutParams(layoutParams);

            tk_iv_icon1.setVisibility(View.GONE);
            tk_iv_icon_right.setVisibility(View.VISIBLE);
        } else {
            tk_iv_icon1.setVisibility(View.VISIBLE);
            tk_iv_icon_right.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) rlyt_content.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // On the left side the box is offset by marginWidth from the left and by marginTop
            // from the top.
            layoutParams.leftMargin = marginWidth;
            layoutParams.topMargin = marginTop;
            rlyt_content.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_tv_ok) {
            // This key is the same one VideoControlDoubleGuide writes, so both guides share a
            // single stored flag.
            SharePreferencesHelper.put(getContext(), "courseVideoControlGuide", cbJump.isChecked());
            setVisibility(View.GONE);
            if (onVisibleListener != null) {
                onVisibleListener.onVisibleClick();
            }
        }
    }

    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        this.onVisibleListener = onVisibleListener;
    }

    public interface OnVisibleListener {
        /**
         * 取消点击事件
         */
        void onVisibleClick();
    }

    /**
     * Works like the three-argument constructor but also sets marginTop, which only the left-side
     * placement uses.
     */
    public VideoControlGuide(Context context, boolean isRight, int marginWidth, int marginTop) {
        super(context, null, 0);
        this.isRight = isRight;
        this.marginWidth = marginWidth;
        this.marginTop = marginTop;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }
}
