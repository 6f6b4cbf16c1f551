/*
 * Answers questions about the local user by asking TKRoomManager's singleton for the current
 * RoomUser on every call, so each result reflects the room at that moment and nothing is cached.
 * The role checks compare getRole() with fixed codes, and mySelf_isTotalAuthority combines two of
 * them.
 */
package com.zalnotra.utils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

/** The local user and its role: 0 teacher, 1 assistant, 2 student, 3 auditor, 4 patrol, 98 spectator, -1 playback. */
public class TKUserUtil {
    public static RoomUser mySelf() {
        return TKRoomManager.getInstance().getMySelf();
    }

    public static int mySelf_role() {
        return mySelf().getRole();
    }

    public static String mySelf_peerId() {
        return mySelf().getPeerId();
    }

    public static boolean mySelf_isTeacher() {
        // Each role check goes through mySelf_role, which fetches mySelf again, so these are fresh
        // reads rather than stored flags.
        return mySelf_role() == 0;
    }

    public static boolean mySelf_isAssistant() {
        return mySelf_role() == 1;
    }

    public static boolean mySelf_isStudent() {
        return mySelf_role() == 2;
    }

    public static boolean mySelf_isAuditors() {
        return mySelf_role() == 3;
    }

    public static boolean mySelf_isPatrol() {
        return mySelf_role() == 4;
    }

    public static boolean mySelf_isSpectator() {
        return mySelf_role() == 98;
    }

    public static boolean mySelf_isPlayback() {
        return mySelf_role() == -1;
    }

    /** The teacher and the assistant may do everything in the room. */
    public static boolean mySelf_isTotalAuthority() {
        return mySelf_isTeacher() || mySelf_isAssistant();
    }

    public static boolean mySelf_isCanDraw() {
        return mySelf().isCanDraw();
    }

    public static boolean isMyself(String peerId) {
        // The argument is null-checked and used as the receiver of equals, so a null peerId gives
        // false instead of throwing.
        return peerId != null && peerId.equals(mySelf_peerId());
    }

    public static RoomUser getRoomUser(String peerId) {
        return TKRoomManager.getInstance().getUser(peerId);
    }

    /** How many trophies (the "giftnumber" property) the user has. */
    public static int getGifNumber(RoomUser user) {
        // A missing user, a missing property or a non-numeric value all give 0. A number such as
        // 2.0 from parsed JSON is truncated by intValue to 2.
        Object n = user == null ? null : user.getProperties().get("giftnumber");
        return n instanceof Number ? ((Number) n).intValue() : 0;
    }
}
