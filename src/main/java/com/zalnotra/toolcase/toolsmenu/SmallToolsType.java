package com.zalnotra.toolcase.toolsmenu;

/** The tools of the tools menu; the small ones (answer, timer) show open until the tool sets its item back. */
public enum SmallToolsType {
    answer, timer, grouping, lottery, coopEditor, screenShare, weiqi
}
