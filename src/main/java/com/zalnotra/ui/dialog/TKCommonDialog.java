/*
 * Shows a confirm dialog built from string resource ids and an optional literal message, and
 * reports the cancel or confirm tap to an optional listener. Each static factory packs its ids
 * into the fragment's argument bundle under fixed keys, and resolveBundle reads them back, using 0
 * for any key that is absent. initView binds the text views and sizes the card, then initData
 * fills in the texts. initData needs both the fields and the views, so it must run after
 * resolveBundle and initView. Either button notifies the listener if one is set, then dismisses
 * the dialog.
 */
package com.zalnotra.ui.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.zalnotra.R;
import com.zalnotra.tools.Tools;

public class TKCommonDialog extends BaseFragmentDialog {
    
    private TextView          tvTitle;
    private TextView          tvContent;
    private TextView          tvCancle;
    private TextView          tvEnsure;
    private OnClickListener   listener;
    
    /**
     * The -1 starting values are overwritten by resolveBundle, which stores 0 for missing keys; a
     * value is used as a string id only when it is above 0.
     */
    private int               title        = -1;
    private int               content      = -1;
    private int               cancle       = -1;
    private int               ensure       = -1;
    /**
     * Literal message that, when non-empty, replaces any content id text in initData.
     */
    private String            stringContent;
    
    /**
     * Without a title or cancel id, both read back as 0, so the title is hidden and the cancel
     * button keeps the text from the layout.
     */
    public static TKCommonDialog newInstance(@StringRes int content, @StringRes int ensure) {
        Bundle bundle=new Bundle();
        bundle.putInt("content", content);
        bundle.putInt("ensure", ensure);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    public static TKCommonDialog newInstance(@StringRes int content, @StringRes int cancle, @StringRes int ensure) {
        Bundle bundle=new Bundle();
        bundle.putInt("content", content);
        bundle.putInt("ensure", ensure);
        bundle.putInt("cancle", cancle);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    public static TKCommonDialog newInstance(@StringRes int title, @StringRes int content, @StringRes int cancle,
                                             @StringRes int ensure) {
        Bundle bundle=new Bundle();
        bundle.putInt("title", title);
        bundle.putInt("content", content);
        bundle.putInt("ensure", ensure);
        bundle.putInt("cancle", cancle);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    /**
     * Here ensure and cancel are left out, so both buttons keep their layout text.
     */
    public static TKCommonDialog newInstance(@StringRes int title, String content) {
        Bundle bundle=new Bundle();
        bundle.putInt("title", title);
        bundle.putString("stringContent", content);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    public static TKCommonDialog newInstance(@StringRes int title, String content, @StringRes int ensure) {
        Bundle bundle=new Bundle();
        bundle.putInt("title", title);
        bundle.putString("stringContent", content);
        bundle.putInt("ensure", ensure);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    public static TKCommonDialog newInstance(@StringRes int title, String content, @StringRes int cancle,
                                             @StringRes int ensure) {
        Bundle bundle=new Bundle();
        bundle.putInt("title", title);
        bundle.putString("stringContent", content);
        bundle.putInt("ensure", ensure);
        bundle.putInt("cancle", cancle);
        TKCommonDialog dialog=new TKCommonDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tk_common;
    }
    
    @Override
    public void initData() {
        // setCancelable blocks the back key, but an outside touch is turned off separately on the
        // Dialog, which can still be null at this point.
        setCancelable(false);
        if (getDialog()!=null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        // For example, a factory without a title stores no "title" key, resolveBundle reads 0, and
        // the title view is removed from the layout.
        if (this.title>0) {
            tvTitle.setText(getString(title));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (this.content>0) {
            tvContent.setText(getString(content));
        }
        // This check runs after the content id, so the literal wins when both are given;
        // newInstance(title, "Disk full") shows "Disk full".
        if (!TextUtils.isEmpty(stringContent)) {
            tvContent.setText(stringContent);
        }
        if (this.cancle>0) {
            tvCancle.setText(getString(cancle));
        }
        if (this.ensure>0) {
            tvEnsure.setText(getString(ensure));
        }
    }
    
    @Override
    public void initView(View view) {
        tvTitle=view.findViewById(R.id.tk_tv_title);
        tvContent=view.findViewById(R.id.tk_tv_content);
        tvCancle=view.findViewById(R.id.tk_tv_cancle);
        tvEnsure=view.findViewById(R.id.tk_tv_ensure);
        // Both button taps are routed to onClick below.
        bindViewClickListener(R.id.tk_tv_cancle);
        bindViewClickListener(R.id.tk_tv_ensure);
        ConstraintLayout cl_parent=view.findViewById(R.id.cl_parent);
        ConstraintSet    set=new ConstraintSet();
        int              orientation=getResources().getConfiguration().orientation;
        set.clone(cl_parent);
        // Tablets and landscape screens get a card 40% of the parent width, while portrait phones
        // get 80%; the orientation is read once, when the view is built.
        if (Tools.isPad(mContext)||orientation==Configuration.ORIENTATION_LANDSCAPE) {
            set.constrainPercentWidth(R.id.cl_content, 0.4f);
        } else {
            set.constrainPercentWidth(R.id.cl_content, 0.8f);
        }
        set.applyTo(cl_parent);
    }
    
    @Override
    public void onClick(View v) {
        // The listener is optional, and the dialog closes whether or not one is set.
        if (v.getId()==R.id.tk_tv_cancle) {
            if (listener!=null) {
                listener.onCancle();
            }
            dismiss();
        } else if (v.getId()==R.id.tk_tv_ensure) {
            if (listener!=null) {
                listener.onEnsure();
            }
            dismiss();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialog);
    }
    
    @Override
    public void resolveBundle(Bundle bundle) {
        // An absent "stringContent" reads as "", which the isEmpty check in initData treats as no
        // override.
        this.title=bundle.getInt("title", 0);
        this.content=bundle.getInt("content", 0);
        this.ensure=bundle.getInt("ensure", 0);
        this.cancle=bundle.getInt("cancle", 0);
        this.stringContent=bundle.getString("stringContent", "");
    }
    
    public void setListener(OnClickListener listener) {
        this.listener=listener;
    }
    
    /**
     * onCancle has an empty default, so callers only have to implement onEnsure.
     */
    public interface OnClickListener {
        
        void onEnsure();
        
        default void onCancle() {
        };
    }
}
