package com.zalnotra.toolcase.minimize;

/** The tools that can be folded into the minimized tools tray. */
public enum ToolsMinimizeType {
    group_random, group_manual, small_white_board, wei_qi, answer, synchronous_edit
}
