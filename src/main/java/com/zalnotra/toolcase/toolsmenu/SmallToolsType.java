package com.zalnotra.toolcase.toolsmenu;

/** The small tools of the tools menu whose item is set back when the tool closes. */
public enum SmallToolsType {
    answer, timer
}
