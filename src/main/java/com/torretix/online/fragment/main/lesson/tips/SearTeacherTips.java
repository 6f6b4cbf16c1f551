/*
 * Shows a black tooltip below an anchor view with the tip about changing the search time. Shared
 * preferences record under one key that the tip was seen. initNormalPopupIfNeed shows it only
 * until that key holds "true", while showNormalPopupIfNeed shows it every time.
 */
package com.torretix.online.fragment.main.lesson.tips;

import android.content.Context;
import android.view.View;

import com.torretix.online.R;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.xuexiang.xui.widget.popupwindow.ViewTooltip;

public class SearTeacherTips {

    /**
     * Both methods set this key to "true" when the tooltip is displayed and again when it is
     * hidden.
     */
    static String key ="searTeacher_change_time";
    public static void initNormalPopupIfNeed(Context context, View anchor) {

        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(context);
        String sp = instance.getSP(key);
        // Putting the constant first means a missing (null) value counts as not yet shown.
        if ("true".equals(sp)) {
            return;
        }

        ViewTooltip
                .on(anchor)
                .color(0xFF000000)
                .position(ViewTooltip.Position.BOTTOM)
                .text(context.getString(R.string.searTeacher_change_time_tips))
                .textSize(2, 18)
                .onDisplay(view -> instance.putSP(key, "true"))
                .onHide(view -> instance.putSP(key,"true"))
                .show();
    }
    /**
     * 普通提示
     */
    public static void showNormalPopupIfNeed(Context context, View anchor) {

        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(context);

        ViewTooltip
                .on(anchor)
                .color(0xFF000000)
                .position(ViewTooltip.Position.BOTTOM)
                .text(context.getString(R.string.searTeacher_change_time_tips))
                .textSize(2, 18)
                .onDisplay(view -> instance.putSP(key, "true"))
                .onHide(view -> instance.putSP(key,"true"))
                .show();
    }
}
