/*
 * An overlay that places the student video guide next to the student's video and shows one of two
 * icons, depending on whether the content goes above or below it. The constructor takes the
 * video's left edge and a vertical offset, and initView applies them as padding on the content.
 * The OK button saves the skip checkbox, hides the overlay and calls the visibility listener if
 * one is set. setLeftMarg later replaces that padding with values derived from the screen width.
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
import com.zalnotra.ui.holder.OneToManyRootHolder;
import com.zalnotra.utils.SharePreferencesHelper;

public class StudentVideoGuide extends RelativeLayout implements View.OnClickListener {
    private TextView tvOk;
    private CheckBox cbJump;
    private RelativeLayout rlContent;
    private LinearLayout llGuide2;
    public OnVisibleListener onVisibleListener;
    /**
     * Chooses which icon is shown and whether studentVideoButtom pads the content from the top or
     * from the bottom.
     */
    private boolean istop;


    private ImageView tk_iv_icon1;
    private ImageView tk_iv_icon2;
    private int leftMarg = 0;
    private OneToManyRootHolder mRootHolder;
    private int studentVideoLeft;
    private int studentVideoButtom;

    /**
     * The position values and istop are stored before initView, because initView reads them to
     * place the content.
     */
    public StudentVideoGuide(Context context, OneToManyRootHolder mRootHolder, int studentVideoLeft, int studentVideoButtom, boolean istop) {
        super(context, null, 0);
        this.mRootHolder = mRootHolder;
        this.istop = istop;
        this.studentVideoLeft = studentVideoLeft;
        this.studentVideoButtom = studentVideoButtom;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_student_guide, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        tvOk = view.findViewById(R.id.tk_tv_ok);
        rlContent = view.findViewById(R.id.tk_rl_content);
        llGuide2 = view.findViewById(R.id.ll_guide2);
        TextView tv1 = view.findViewById(R.id.tk_tv_1);
        TextView tv2 = view.findViewById(R.id.tk_tv_2);
        cbJump = view.findViewById(R.id.tk_cb_jump);
        tk_iv_icon1 = view.findViewById(R.id.tk_iv_icon1);
        tk_iv_icon2 = view.findViewById(R.id.tk_iv_icon2);
        tvOk.setOnClickListener(this);
        // With istop, the content is pushed down by studentVideoButtom and icon2 shows. Otherwise
        // it is pushed up from the bottom by the same amount and icon1 shows. The left padding is
        // studentVideoLeft in both cases.
        if (istop) {
            tk_iv_icon1.setVisibility(View.GONE);
            tk_iv_icon2.setVisibility(View.VISIBLE);
            rlContent.setPadding(studentVideoLeft, studentVideoButtom, 0, 0);
        } else {
            tk_iv_icon2.setVisibility(View.GONE);
            tk_iv_icon1.setVisibility(View.VISIBLE);
            rlContent.setPadding(studentVideoLeft, 0, 0, studentVideoButtom);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_tv_ok) {
            // Saved under courseVideoControlGuideStudent, which is separate from the
            // courseVideoControlGuide key used by the other video guides.
            SharePreferencesHelper.put(getContext(), "courseVideoControlGuideStudent", cbJump.isChecked());
            setVisibility(View.GONE);
            if (onVisibleListener != null) {
                onVisibleListener.onVisibleClick();
            }
        }
    }

    /**
     * The new padding depends only on the screen width and replaces what initView set. A width of
     * 1000 gives a left of 200 and a top of 3000 / 5 = 600, because the multiply runs before the
     * divide. The argument is only stored in leftMarg.
     */
    public void setLeftMarg(int leftMarg) {
        this.leftMarg = leftMarg;
        if (rlContent != null) {
            rlContent.setPadding(ScreenScale.getScreenWidth() / 5, ScreenScale.getScreenWidth() * 3 / 5, 0, 0);
        }
    }

    public void setOnVisibleListener(OnVisibleListener onVisibleListener) {
        this.onVisibleListener = onVisibleListener;
    }

    public interface OnVisibleListener {
        /**
         * 点击事件
         */
        void onVisibleClick();
    }
}
