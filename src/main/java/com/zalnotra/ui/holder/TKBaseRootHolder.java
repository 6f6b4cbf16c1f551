package com.zalnotra.ui.holder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnotra.ui.view.ClassRoomTitleBarView;
import com.zalnotra.ui.view.Mp3ControlView;
import com.zalnotra.ui.view.PagesViewTemp;
import com.zalnotra.ui.view.RemarkView;
import com.zalnotra.ui.view.ToolsView;
import com.zalnotra.ui.view.TouchEventRelativeLayout;

/**
 * The views of a classroom screen that every classroom layout has: the screen finds them once it has inflated its
 * layout and hands the holder to BaseClassRoomActivity.setTkBaseRootHolder.
 */
public class TKBaseRootHolder {
    /** The "group discussing" label and its row shown while a recorded class plays back groups. */
    public static TextView play_back_tv_group_discussing;
    public static LinearLayout play_back_ll_group_discussing;

    public ImageView iv_root_bg;
    public RelativeLayout re_loading;
    public ClassRoomTitleBarView rel_tool_bar;
    /** The courseware area that takes the touches (zoom, scroll, drawing) and the area that is zoomed. */
    public TouchEventRelativeLayout rl_course_touch;
    public RelativeLayout rl_course_screenshots;
    public FrameLayout wb_container;
    public FrameLayout wb_proto_genesis;
    public FrameLayout fl_share_screen;
    public ToolsView tools_include;
    public PagesViewTemp tk_page_view;
    public RemarkView tk_remark;
    public RemarkView ppt_remark;
    public Mp3ControlView mp3ControlView;
}
