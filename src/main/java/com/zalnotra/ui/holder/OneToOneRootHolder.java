package com.zalnotra.ui.holder;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** The views of the one-to-one classroom layout beyond the common ones. */
public class OneToOneRootHolder extends TKBaseRootHolder {
    public RelativeLayout tk_rel_parent;
    public RelativeLayout rel_wb_container;
    public LinearLayout lin_menu;
}
