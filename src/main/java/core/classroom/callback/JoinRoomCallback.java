/*
 * Callback through which a room join reports one integer result.
 */
package core.classroom.callback;

/**
 * 进教室的结果：0 成功，其余为错误码
 */
public interface JoinRoomCallback {
    void onJoinResult(int result);
}
