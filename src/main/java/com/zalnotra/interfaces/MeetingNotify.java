package com.zalnotra.interfaces;

/** What the room tells the screen that started it. */
public interface MeetingNotify {
    void onClassBegin();

    void onClassDismiss();

    void onCameraDidOpenError();

    void onEnterRoomFailed(int error, String msg);

    void onKickOut(int code, String msg);

    void onLeftRoomComplete();

    void onOpenEyeProtection(boolean isOpen);

    void onWarning(int nWanringID);
}
