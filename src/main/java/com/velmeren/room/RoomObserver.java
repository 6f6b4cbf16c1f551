package com.velmeren.room;

import com.velmeren.room.entity.RoomUser;

import org.json.JSONObject;

import java.util.Map;

/** What happens in the room, told on the main thread to the one observer given to TKRoomManager.registerRoomObserver. */
public interface RoomObserver {
    void onRoomJoin();

    void onRoomLeave();

    void onConnectionLost();

    void onError(int code, String msg);

    void onInfo(int infoType, String infoMsg);

    void onUserJoined(RoomUser user, boolean inList);

    void onUserLeft(RoomUser user);

    void onUserPropertyChanged(RoomUser user, Map<String, Object> changed, String fromId);

    void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID);

    void onRemoteDelMsg(String id, String name, boolean inList, long ts, String fromID);

    /** A deleted signal with the data its deleter sent along; observers that need no data take the form above. */
    default void onRemoteDelMsg(String id, String name, Object data, boolean inList, long ts, String fromID) {
        onRemoteDelMsg(id, name, inList, ts, fromID);
    }

    void onMessageReceived(RoomUser from, JSONObject message);

    /** A media file shared in the room (state 1; again when it is paused or played on) or no longer shared (0), with its attributes. */
    default void onShareMediaState(String peerId, int state, Map<String, Object> attrs) {
    }

    void onKickedOut(int reason);

    /** A user's shared screen started (state 1) or stopped (0); one's own share is told too. */
    default void onShareScreenState(String peerId, int state) {
    }
}
