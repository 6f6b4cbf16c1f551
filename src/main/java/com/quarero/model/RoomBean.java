package com.quarero.model;

/** The room's data as the chat view holds it. */
public class RoomBean {
    /** One chat message of the room. */
    public static class TkImBean {
    }
}
