/*
 * Shows a group rotation dialog as a DialogFragment that only its close button dismisses; it has
 * no dim and is sized from the screen dimensions each time it starts.
 */
package com.zalnotra.toolcase.groups;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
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

public class GroupRotationPopupWindow extends DialogFragment implements View.OnClickListener{
    private View view;
    private ImageView imgCloseGroup;
    private LinearLayout toolsGroupLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view =  inflater.inflate(R.layout.tk_layout_tools_group_rotation,container);
        // Outside touches do not close the dialog, which leaves the close icon as the way out.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initView();
        return view;
    }

    // 取消背景变暗，并设置弹窗大小
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0;
        window.setAttributes(attributes);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Example: a 1920 by 1080 screen gives a 633 by 864 pixel dialog, since the cast drops
            // the fraction of 633.6.
            dialog.getWindow().setLayout((int) (ScreenScale.getScreenWidth() * 0.33), (int) (ScreenScale.getScreenHeight() * 0.80));
        }
    }

    private void initView() {
        imgCloseGroup = (ImageView) view.findViewById(R.id.img_close_group);
        toolsGroupLl = (LinearLayout) view.findViewById(R.id.tools_group_ll);
        initOnClick();
    }

    private void initOnClick(){
        imgCloseGroup.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The close icon is the only view given this listener.
        if(v.getId() == R.id.img_close_group){
            dismiss();
        }
    }
}
