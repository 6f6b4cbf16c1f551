/*
 * Shows a notice at the top of the screen with a single OK button that dismisses it. The window
 * setup matches the problem panel: a 48-unit offset scaled to width, top gravity and a 50% dim. It
 * takes no arguments, and the OK button has its own listener, so initData, onClick and
 * resolveBundle do nothing.
 */
package com.zalnotra.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;

/**
 * 
 * VPN提示
 *
 */
public class TKVPNDialog extends BaseFragmentDialog {
    private TextView         tvOk;

    @Override
    public int getLayoutResId() {
        return R.layout.tk_vpn_toast;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        tvOk=view.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v -> dismiss());
        getDialog().setOnDismissListener((dialog)->{
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offset is scaled from 48 by the screen width and measured from the top edge set by
        // gravity.
        showY=ScreenScale.getScaleValueByWidth(48);
        gravity=Gravity.TOP;
        Window           dialogWindow=getDialog().getWindow();
        WindowManager.LayoutParams layoutParams=dialogWindow.getAttributes();
        // A value of 0.5 dims the content behind the window to half strength.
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
}
