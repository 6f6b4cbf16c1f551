package com.zalnotra.ui.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

/** The views of the one-to-many classroom layout beyond the common ones, which TKVideoGroup lays out. */
public class OneToManyRootHolder extends TKBaseRootHolder {
    public RelativeLayout tk_rel_parent;
    public RelativeLayout rel_parent;
    public RelativeLayout rel_wb_container;
    public RelativeLayout rel_wb;
    /** The students' video tiles. */
    public RelativeLayout rel_students;
    /** The teacher's place above the students, shown while the teacher is off stage. */
    public RelativeLayout speak_rl_zw;
    public ImageView tk_iv_zhanwei;
    public RelativeLayout rel_control_layout;
    public LinearLayout lin_bottom_chat;
    public RelativeLayout rlyt_chat_bg;
    public RelativeLayout rl_message;
    /** The pages of video tiles and their page dots. */
    public ViewPager vpVideolist;
    public LinearLayout rl_banner_dian;
}
