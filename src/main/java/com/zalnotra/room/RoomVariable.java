package com.zalnotra.room;

/** The room being joined, as given to RoomClient.joinRoom. */
public class RoomVariable {
    public static String host = "";
    public static int port = 443;
    public static String serial = "";
    public static String path = "";
    public static String userid = "";
    public static String nickname = "";
    public static String password = "";
    public static int userrole = 2;
}
