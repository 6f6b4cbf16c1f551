package com.zalnotra.toolcase.minimize;

import com.zalnotra.R;

/** A tool folded into the tools tray: which tool, its name, a line of state (or null) and whether it may be closed from the tray. */
public class MinimizeToolsBean {
    public ToolsMinimizeType type;
    public int toolsTitle;
    public String toolsContent;
    public boolean isEnableClose;

    public static MinimizeToolsBean createBeanWithType(ToolsMinimizeType type, String content, boolean isShowClose) {
        MinimizeToolsBean bean = new MinimizeToolsBean();
        bean.type = type;
        bean.toolsContent = content;
        bean.isEnableClose = isShowClose;
        switch (type) {
            case group_random:
                bean.toolsTitle = R.string.tk_min_group_random;
                break;
            case group_manual:
                bean.toolsTitle = R.string.tk_min_group_manual;
                break;
            case small_white_board:
                bean.toolsTitle = R.string.tk_min_small_white_board;
                break;
            case wei_qi:
                bean.toolsTitle = R.string.tk_min_wei_qi;
                break;
            case answer:
                bean.toolsTitle = R.string.tk_min_answer;
                break;
            default:
                bean.toolsTitle = R.string.tk_min_synchronous_edit;
                break;
        }
        return bean;
    }
}
