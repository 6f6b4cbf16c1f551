package com.torretix.online.fragment.main.lesson.tips;

import android.content.Context;
import android.view.View;

import com.torretix.online.R;
import com.torretix.online.utils.SharedPreferencesUtil;
import com.xuexiang.xui.widget.popupwindow.ViewTooltip;

/**
 * Tooltip below an anchor view explaining the teacher search time change.
 */
public class SearTeacherTips {

    /**
     * Preference key whose stored value "true" marks the tip as already handled.
     */
    static String key ="searTeacher_change_time";
    /**
     * Does nothing once the key holds "true". Both tooltip callbacks store "true", so after either
     * one fires the tip is not shown again by this method.
     */
    public static void initNormalPopupIfNeed(Context context, View anchor) {

        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(context);
        String sp = instance.getSP(key);
        if ("true".equals(sp)) {
            return;
        }

        ViewTooltip
                .e(anchor)
                .c(0xFF000000)
                .h(ViewTooltip.Position.BOTTOM)
                .j(context.getString(R.string.searTeacher_change_time_tips))
                .k(2, 18)
                .f(view -> instance.putSP(key, "true"))
                .g(view -> instance.putSP(key,"true"))
                .i();
    }
    /**
     * 普通提示
     */
    public static void showNormalPopupIfNeed(Context context, View anchor) {

        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance(context);

        ViewTooltip
                .e(anchor)
                .c(0xFF000000)
                .h(ViewTooltip.Position.BOTTOM)
                .j(context.getString(R.string.searTeacher_change_time_tips))
                .k(2, 18)
                .f(view -> instance.putSP(key, "true"))
                .g(view -> instance.putSP(key,"true"))
                .i();
    }
}
