/*
 * Dialog fragment that shows the group rotation tools layout in a transparent, undimmed window
 * sized to a third of the screen width and 80% of its height. Only the close icon dismisses it,
 * because outside touches are disabled.
 */
package com.zalnotra.toolcase;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnotra.R;
import com.zalnotra.tools.ScreenScale;

public class GroupRotationPopupWindow extends DialogFragment implements View.OnClickListener {
    public View view;
    public ImageView imgCloseGroup;
    public LinearLayout toolsGroupLl;

    private void initView() {
        imgCloseGroup = view.findViewById(R.id.img_close_group);
        toolsGroupLl = view.findViewById(R.id.tools_group_ll);
        initOnClick();
    }

    private void initOnClick() {
        imgCloseGroup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close_group) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tk_layout_tools_group_rotation, container);
        Dialog dialog = getDialog();
        // A fully transparent window background means only the inflated layout's own drawing
        // shows.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        initView();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //去除阴影
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.0f;//透明度
        window.setAttributes(windowParams);
        /*获取dialog*/
        Dialog dialog = getDialog();
        if (dialog != null) {
            /*按屏幕宽高的比例设置 dialog 的宽高*/
            int width = (int) (ScreenScale.getScreenWidth() * 0.33);
            int height = (int) (ScreenScale.getScreenHeight() * 0.8);
            dialog.getWindow().setLayout(width, height);
        }
    }
}
