/*
 * Callbacks for class start, class end and room state progress.
 */
package app.room.callback;

/**
 * 教室里的事件
 */
public interface RoomEventListener {
    void onClassBegin();

    void onClassEnd();

    void onRoomStateChanged(int progress);
}
