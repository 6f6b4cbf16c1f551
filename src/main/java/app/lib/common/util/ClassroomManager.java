/*
 * One shared instance for the classroom: init starts XdyClassEngine with the application context,
 * setClassroomUrl stores an address in the AppConfig preferences, and enterClassroom opens
 * BrowserActivity with the address, title and mode as extras. init and setClassroomUrl go through
 * InitUtil.getContext, so InitUtil.init must run first.
 */
package app.lib.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.main.online.view.base.webview.BrowserActivity;
import com.pritalio.libclass.XdyClassEngine;

/**
 * 外部链接带来的教室地址：保存在 AppConfig 的 classroom_url，由 BrowserActivity 取出进教室
 */
public class ClassroomManager {

    private static final ClassroomManager instance = new ClassroomManager();

    public static ClassroomManager getInstance() {
        return instance;
    }

    public void init() {
        XdyClassEngine.getInstance().init(InitUtil.getContext());
    }

    public void setClassroomUrl(String url) {
        InitUtil.getContext().getSharedPreferences("AppConfig", Context.MODE_PRIVATE).edit().putString("classroom_url", url).apply();
    }

    public void enterClassroom(Activity activity, String url, String title, int mode) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("param_url", url);
        intent.putExtra("param_title", title);
        intent.putExtra("param_mode", mode);
        activity.startActivity(intent);
    }
}
