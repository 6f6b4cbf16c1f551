package com.velmeren.signaling;

/** What a signalling connection reports to the room. type is the connection's getConnectionType(). */
public interface RoomListener {
    void onRoomNotification(String event, Object[] args, String type);

    void onRoomResponse(String event, Object result, Object error, Object extra, String type);

    void onRoomDisconnected(String reason, String type);

    void onRoomLeave(String type);
}
