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

    private android.widget.PopupWindow popupWindow;
    private android.widget.PopupWindow.OnDismissListener onDismissListener;

    /**
     * Opens the menu under the title bar's tool-case button (the tiles' layout, layoutState, does not change the
     * items): one item a small tool, checked while that tool is open.
     */
    public void showPopupWindow(android.widget.CompoundButton button, android.view.View parent, int layoutState) {
        dismiss();
        android.content.Context context = button.getContext();
        android.widget.LinearLayout menu = new android.widget.LinearLayout(context);
        menu.setOrientation(android.widget.LinearLayout.VERTICAL);
        menu.setBackgroundColor(android.graphics.Color.WHITE);
        for (SmallToolsType type : SmallToolsType.values()) {
            android.widget.CheckBox item = new android.widget.CheckBox(context);
            item.setText(type.name());
            item.setChecked(openSmallTools.contains(type));
            item.setEnabled((type != SmallToolsType.grouping || !groupingDisabled) && (type != SmallToolsType.screenShare || !screenShareDisabled));
            item.setOnClickListener(v -> {
                dismiss();
                com.zalnotra.toolcase.ToolCaseMgr.getInstance().openTool((android.app.Activity) context, type, parent != null ? parent : button);
            });
            menu.addView(item);
        }
        popupWindow = new android.widget.PopupWindow(menu, android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(() -> {
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        popupWindow.showAsDropDown(parent != null ? parent : button);
    }

    public void setOnDismissListener(android.widget.PopupWindow.OnDismissListener listener) {
        onDismissListener = listener;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();
        popupWindow = null;
    }

    /** A small tool closed: its item is no longer shown open. */
    public void setSmallToolReset(SmallToolsType type) {
        openSmallTools.remove(type);
    }
}
