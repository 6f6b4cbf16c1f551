/*
 * Shows a full-screen themed dialog that loads the room's help address into an embedded web view
 * and closes on the tk_close button. initView binds the web view, sizes the card and binds the
 * close button. initData then loads the URL, so it needs webView to be set first.
 */
package com.zalnotra.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zalnotra.R;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.tools.Tools;
import com.zalnotra.viewutils.WebViewUtil;
import com.velmeren.tkwebview.TKWebView;

public class TKWebViewDialog extends BaseFragmentDialog {
    private TKWebView webView;
    
    @Override
    public int getLayoutResId() {
        return R.layout.tk_dialog_webview;
    }

    @Override
    public void initData() {
        // With no attached activity, nothing is loaded and the web view stays blank.
        if(getActivity()!=null) {
            WebViewUtil.loadUrl(getActivity(), webView, RoomInfo.getInstance().getHelpaddress());
        }
    }

    @Override
    public void initView(View view) {
        webView=view.findViewById(R.id.tk_webview);
        ConstraintLayout cl_parent=view.findViewById(R.id.cl_parent);
        ConstraintSet    set=new ConstraintSet();
        set.clone(cl_parent);
        // The card's height is 65% of the parent on tablets and 90% on phones; unlike
        // TKCommonDialog, orientation is not considered.
        if (Tools.isPad(mContext)) {
            set.constrainPercentHeight(R.id.cl_web, 0.65f);
        } else {
            set.constrainPercentHeight(R.id.cl_web, 0.90f);
        }
        set.applyTo(cl_parent);
        bindViewClickListener(R.id.tk_close);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tk_close) {
            dismiss();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenTheme);
    }
    
    @Override
    public void resolveBundle(Bundle bundle) {
    
    }
}
