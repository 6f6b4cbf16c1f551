/*
 * A simple overlay for the double video control guide: it inflates its layout, and its OK button
 * saves the skip checkbox under courseVideoControlGuide and hides the view.
 */
package com.zalnotra.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.utils.SharePreferencesHelper;

public class VideoControlDoubleGuide extends RelativeLayout implements View.OnClickListener {
    private TextView tvOk;
    private CheckBox cbJump;
    public OnVisibleListener onVisibleListener;

    /**
     * Unlike the other guides it sets no layout params itself, so its size comes from whatever the
     * parent assigns when the view is added.
     */
    public VideoControlDoubleGuide(Context context) {
        super(context, null, 0);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.tk_layout_video_double_control, this);
        ScreenScale.scaleView(view, "courseFunctionGuide");
        tvOk = view.findViewById(R.id.tk_tv_ok);
        cbJump = view.findViewById(R.id.tk_cb_jump);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tk_tv_ok) {
            // The key is shared with VideoControlGuide, so ticking the box in either guide writes
            // the same flag. The click only hides the view; onVisibleListener is not called from
            // here.
            SharePreferencesHelper.put(getContext(), "courseVideoControlGuide", cbJump.isChecked());
            setVisibility(View.GONE);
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
}
