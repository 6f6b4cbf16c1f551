package core.classroom.client;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import core.classroom.callback.JoinRoomCallback;
import core.classroom.callback.RoomNotify;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 进拓课教室：参数交给 App 的教室页面（com.main.classroom.TkyActivity）
 */
public class ClassroomClient {

    private static final ClassroomClient instance = new ClassroomClient();
    private JoinRoomCallback joinRoomCallback;

    public static ClassroomClient getInstance() {
        return instance;
    }

    public void register(RoomNotify notify, JoinRoomCallback callback) {
        joinRoomCallback = callback;
    }

    /**
     * 没有教室号时回调 3001（教室不存在）
     */
    public void joinRoom(Activity activity, Map params) {
        Object serial = params.get("serial");
        if (serial == null || TextUtils.isEmpty(serial.toString())) {
            if (joinRoomCallback != null) joinRoomCallback.onJoinResult(3001);
            return;
        }
        // the older app's own path sets up the classroom it opens (the new app does so after its consent)
        com.main.classroom.UtilClassroomInit.application = activity.getApplication();
        Intent intent = new Intent().setClassName(activity, "com.main.classroom.TkyActivity");
        com.main.classroom.TkyActivity.map = new HashMap<>(params); // the classroom page joins the room that this map names, as UtilClassroom sets it
        intent.putExtra("map", (Serializable) com.main.classroom.TkyActivity.map);
        activity.startActivity(intent);
        if (joinRoomCallback != null) joinRoomCallback.onJoinResult(0);
    }

    /**
     * 参数串 a=1&b=2
     */
    public void joinByParams(Activity activity, String parameters) {
        Map<String, Object> params = new HashMap<>();
        for (String item : parameters.split("&")) {
            int eq = item.indexOf('=');
            if (eq > 0) params.put(item.substring(0, eq), item.substring(eq + 1));
        }
        joinRoom(activity, params);
    }
}
