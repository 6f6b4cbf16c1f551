package com.velmeren.signaling;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

/** A connection that carries the room's signals between the participants. */
public abstract class SignalConnection<P extends SignalingParams> {
    /** Ids of the messages already delivered, so that one delivered twice is dropped. */
    public static ConcurrentHashMap<String, String> cacheMap = new ConcurrentHashMap<>();

    public abstract void init(Context context, P params, RoomListener listener);

    public abstract String getConnectionType();

    public abstract boolean connected();

    public abstract void connect();

    public abstract void disconnect();

    /** Sends event with args[0], a JSONObject, as its payload. */
    public abstract void sendMessageToConnection(String event, Object data, Object... args);

    public abstract void close();
}
