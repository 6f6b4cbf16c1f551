package com.zalnotra.room;

import android.content.Context;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

/** Settings of a user in the room that the room itself hands out. */
public class SetRoomInfor {
    /** The pen colours given out in turn, so that each one's strokes on the whiteboard can be told apart. */
    private static final String[] PEN_COLORS = {"#FF0000", "#2F80ED", "#27AE60", "#F2994A", "#9B51E0", "#EB5757", "#219653", "#F2C94C"};
    private static final SetRoomInfor INSTANCE = new SetRoomInfor();

    public static SetRoomInfor getInstance() {
        return INSTANCE;
    }

    /**
     * A user without a pen colour ("primaryColor") gets the first colour no one else in the room has; each user's own
     * client gives it to that user, and the room is told.
     */
    public void setUserPenColor(Context context, RoomUser user) {
        TKRoomManager room = TKRoomManager.getInstance();
        if (user == null || !user.getPeerId().equals(room.getMySelf().getPeerId()) || user.getProperties().containsKey("primaryColor")) {
            return;
        }
        java.util.Set<Object> used = new java.util.HashSet<>();
        for (RoomUser u : room.getUsers().values()) {
            used.add(u.getProperties().get("primaryColor"));
        }
        String color = PEN_COLORS[0];
        for (String c : PEN_COLORS) {
            if (!used.contains(c)) {
                color = c;
                break;
            }
        }
        user.getProperties().put("primaryColor", color);
        room.changeUserProperty(user.getPeerId(), "__all", "primaryColor", color);
    }
}
