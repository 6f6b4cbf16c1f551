package com.zalnotra.toolcase.toolsmenu;

import com.zalnotra.room.RoomSession;

/**
 * The classroom's tools menu. Keeps what its items must show: the grouping tools are off while the
 * user may not use the tools, and the screen-share tool is off while a screen is shared.
 */
public class ToolsPopupWindow {

    private static volatile ToolsPopupWindow instance = null;

    public boolean groupingDisabled;
    public boolean screenShareDisabled;
    /** The small tools open now; a tool's item shows it open until the tool sets it back. */
    public final java.util.Set<SmallToolsType> openSmallTools = java.util.EnumSet.noneOf(SmallToolsType.class);

    private ToolsPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static ToolsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (ToolsPopupWindow.class) {
                if (instance == null) {
                    instance = new ToolsPopupWindow();
                }
            }
        }
        return instance;
    }

    public void updateForGrouping(boolean disabled) {
        groupingDisabled = disabled;
    }

    public void screenShare() {
        screenShareDisabled = RoomSession.isShareScreen;
    }

    /** A small tool closed: its item is no longer shown open. */
    public void setSmallToolReset(SmallToolsType type) {
        openSmallTools.remove(type);
    }
}
