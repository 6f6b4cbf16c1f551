/*
 * Keeps one layout chooser for the app. Each showPopupWindow call builds a new three-entry popup
 * with the current layoutState marked as selected. A tap stores the chosen layout, publishes it to
 * the room only when oneself is the teacher, and closes the popup.
 */
package com.zalnotra.toolcase;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The title bar's layout chooser: videos on top of the whiteboard (1), the speaker's video large (2) or videos only
 * (3). The teacher's choice is published to the room as "switchLayout"; the tools read layoutState to hide
 * themselves where the whiteboard is not shown.
 */
public class LayoutPopupWindow {
    /**
     * This is volatile and is set through the double-checked lock in getInstance, so other threads
     * see the instance only once it is fully built.
     */
    private static volatile LayoutPopupWindow instance;
    private static final int[] NAMES = {R.string.tk_layout_video_top, R.string.tk_layout_speaker, R.string.tk_layout_video_only};

    /**
     * The layout starts at 1 (videos on top). It only ever holds 1 to 3, because each entry sets
     * it to its index plus one.
     */
    public int layoutState = 1;
    private PopupWindow popupWindow;

    public static LayoutPopupWindow getInstance() {
        if (instance == null) {
            synchronized (LayoutPopupWindow.class) {
                if (instance == null) {
                    instance = new LayoutPopupWindow();
                }
            }
        }
        return instance;
    }

    public PopupWindow getLayoutPopupWindow() {
        return popupWindow;
    }

    public void showPopupWindow(View anchor) {
        Context context = anchor.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.drawable.bg_ffffff_10);
        for (int i = 0; i < NAMES.length; i++) {
            // The entry at index i stands for layout i + 1. For example, the third entry (i = 2)
            // chooses layout 3, videos only.
            final int state = i + 1;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setPadding(32, 20, 32, 20);
            item.setSelected(state == layoutState);
            item.setOnClickListener(v -> choose(state));
            list.addView(item);
        }
        // The popup is built with focusable set to true, so together with setOutsideTouchable a
        // touch outside it closes it.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    private void choose(int state) {
        layoutState = state;
        // A student's choice changes only its own layoutState. Only the teacher's choice reaches
        // the room as the "switchLayout" signal, carrying {"nowLayout": state}.
        if (TKUserUtil.mySelf_isTeacher()) {
            try {
                TKRoomManager.getInstance().pubMsg("switchLayout", "switchLayout", RoomPubMsgToIdUtil.getInstance().getToAll(),
                        new JSONObject().put("nowLayout", state).toString(), true, null, null);
            } catch (JSONException ignored) {
            }
        }
        // The popup closes after every choice, whatever the role.
        dismiss();
    }

    public void dismiss() {
        // Nothing happens if the popup was never shown or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
