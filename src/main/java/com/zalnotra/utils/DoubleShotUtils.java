package com.zalnotra.utils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets a user's publish state (0 off stage, 1 audio, 2 video, 3 both, 4 neither) on the room: for all its cameras
 * ("publishstate" and each "publishstate:&lt;camera&gt;"), or for its main camera only.
 */
public class DoubleShotUtils {
    private static final DoubleShotUtils INSTANCE = new DoubleShotUtils();

    public static DoubleShotUtils getInstance() {
        return INSTANCE;
    }

    public void pushNewState(RoomUser user, String toId, int state) {
        Map<String, Object> props = new HashMap<>();
        props.put("publishstate", state);
        for (String key : user.getProperties().keySet()) {
            if (key.startsWith("publishstate:")) props.put(key, state);
        }
        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toId, props);
    }

    public void pushNewStateMain(RoomUser user, String toId, int state) {
        TKRoomManager.getInstance().changeUserProperty(user.getPeerId(), toId, "publishstate", state);
    }
}
