/*
 * Listener for classroom notifications, ping values and class start.
 */
package core.classroom.callback;

/**
 * 教室里的通知
 */
public interface RoomNotify {
    void onRoomNotify();

    void onPing(int ping);

    void onClassBegin();
}
