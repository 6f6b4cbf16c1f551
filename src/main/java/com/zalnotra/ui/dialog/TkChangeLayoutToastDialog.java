/*
 * Shows a tip just below the toolbar at the top right, with a "remember" checkbox. The OK button
 * writes the checkbox state to shared preferences under SpKey and closes the tip. resolveBundle
 * takes the horizontal offset from the "key_x" argument.
 */
package com.zalnotra.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalnotra.R;
import com.zalnotra.ui.activity.TKBaseActivity;
import com.zalnotra.utils.SharePreferenceUtil;

/**
 *
 * 变更布局的提示
 *
 */
public class TkChangeLayoutToastDialog extends BaseFragmentDialog {
    private TextView  tvOk;
    private CheckBox  cbRemember;
    /**
     * Name of the boolean preference that holds the checkbox state written on OK.
     */
    public  final static String SpKey = "tkChangeLayoutToast";

    @Override
    public int getLayoutResId() {
        return R.layout.tk_dialog_change_layout_toast;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        cbRemember=view.findViewById(R.id.cbRemember);
        tvOk=view.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(v->{
            // The preference is written only from this OK tap, and the unchecked state is stored
            // as false rather than skipped.
            SharePreferenceUtil.putBoolean(mContext,SpKey,cbRemember.isChecked());
            dismiss();
        });
    }
    
    @Override
    public void resolveBundle(Bundle bundle) {
        // A missing "key_x" gives an offset of 0. Using the toolbar height as the vertical offset
        // places the tip directly below the toolbar.
        showX=bundle.getInt("key_x",0);
        showY=TKBaseActivity.toolBarHeight;
        gravity=Gravity.TOP|Gravity.RIGHT;
    }
}
