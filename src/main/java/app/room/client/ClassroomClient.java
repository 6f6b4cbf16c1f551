/*
 * One shared instance that joins a room through the core client and forwards the join result to
 * the registered RoomJoinListener.
 */
package app.room.client;

import android.app.Activity;

import app.room.callback.RoomEventListener;
import app.room.callback.RoomJoinListener;

import java.util.Map;

/**
 * 进拓课教室：交给 core.classroom.client.ClassroomClient，进教室的结果转给 RoomJoinListener
 */
public class ClassroomClient {

    private static final ClassroomClient instance = new ClassroomClient();
    private RoomJoinListener joinListener;

    public static ClassroomClient getInstance() {
        return instance;
    }

    public void registerListeners(RoomJoinListener join, RoomEventListener event) {
        joinListener = join;
    }

    public void joinClassroom(Activity activity, Map params) {
        core.classroom.client.ClassroomClient client = core.classroom.client.ClassroomClient.getInstance();
        // Registered before joinRoom so the callback is in place when the join starts;
        // joinListener is read only when the result arrives, and with none set the result is
        // dropped.
        client.register(null, result -> {
            if (joinListener != null) joinListener.onJoinResult(result);
        });
        client.joinRoom(activity, params);
    }
}
