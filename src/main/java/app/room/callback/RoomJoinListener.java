/*
 * A single callback that receives the error code of a classroom join attempt.
 */
package app.room.callback;

/**
 * 进教室的结果：0 成功，其余为错误码
 */
public interface RoomJoinListener {
    void onJoinResult(int error);
}
