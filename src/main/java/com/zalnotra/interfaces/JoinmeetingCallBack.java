package com.zalnotra.interfaces;

/** Told how joining a room went: callBack(0) when the room was checked, an error code otherwise. */
public interface JoinmeetingCallBack {
    void callBack(int error);

    void joinRoomComplete();
}
