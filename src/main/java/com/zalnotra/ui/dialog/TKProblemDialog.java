/*
 * Shows a message panel at the top of the screen with a close button, and closes it on its own
 * after three seconds. initView reads the message only once, so setData must be called before the
 * view is created. onActivityCreated places the window using the base dialog's showY and gravity
 * fields and dims what lies behind it to half strength.
 */
package com.zalnotra.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;

public class TKProblemDialog extends BaseFragmentDialog {
    private TextView tk_tv_content;
    private String   message;

    @Override
    public int getLayoutResId() {
        return R.layout.tk_layout_problem_toast_view;
    }

    @Override
    public void initData() {
        // The auto-close timer is only scheduled if the dialog is already showing when initData
        // runs; otherwise the panel stays until closed.
        if (getDialog().isShowing()) {
            // 3 秒后自动关闭
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By the time the timer fires, the user may have closed the panel or the
                    // activity may be finishing. dismissAllowingStateLoss still works after the
                    // state has been saved.
                    if (isVisible() && getDialog().getContext()!=null && getActivity()!=null && !getActivity().isDestroyed()
                            && !getActivity().isFinishing()) {
                        if (getDialog().isShowing()) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void initView(View view) {
        ScreenScale.scaleView(view, "CourseDialog"+view.getId());
        tk_tv_content=view.findViewById(R.id.tk_tv_content);
        if (!TextUtils.isEmpty(message)) {
            tk_tv_content.setText(message);
        }
        View tk_iv_close=view.findViewById(R.id.tk_iv_close);
        tk_iv_close.setOnClickListener(v ->{
                dismiss();
        }
        );
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel is offset 48 units from the top, scaled to the screen width.
        showY=com.talmeno.tools.ScreenScale.getScaleValueByWidth(48);
        gravity=Gravity.TOP;
        Window           dialogWindow=getDialog().getWindow();
        WindowManager.LayoutParams layoutParams=dialogWindow.getAttributes();
        layoutParams.dimAmount=0.50f;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void resolveBundle(Bundle bundle) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 外部调用添加数据
     */
    public void setData(String message) {
        // A null or empty message is ignored, so any earlier message stays in place.
        if (!TextUtils.isEmpty(message)) {
            this.message=message;
        }
    }
}
