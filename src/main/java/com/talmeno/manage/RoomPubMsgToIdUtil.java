package com.talmeno.manage;

/** Whom a room signal is for. */
public class RoomPubMsgToIdUtil {
    private static final RoomPubMsgToIdUtil INSTANCE = new RoomPubMsgToIdUtil();

    public static RoomPubMsgToIdUtil getInstance() {
        return INSTANCE;
    }

    /** Everyone, the sender too. */
    public String getToAll() {
        return "__all";
    }

    /** Everyone but the sender. */
    public String getToExsender() {
        return "__allExceptSender";
    }

    /** Everyone but the patrols (auditors). */
    public String getToExauditor() {
        return "__allExceptAuditor";
    }

    /** Everyone but the patrols and the sender. */
    public String getToExauditorAddSender() {
        return "__allExceptAuditorAndSender";
    }
}
