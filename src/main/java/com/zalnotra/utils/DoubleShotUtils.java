package com.zalnotra.utils;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.ui.holder.VideoItemToMany;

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

    /**
     * A video tile's id is the user's peer id, or "peerId:cameraId" for a user's other camera: the user's part (user
     * true) or the camera's part ("" for the main camera).
     */
    public String getUserId(VideoItemToMany item, boolean user) {
        String id = item.peerid == null ? "" : item.peerid;
        int at = id.indexOf(':');
        if (at < 0) return user ? id : "";
        return user ? id.substring(0, at) : id.substring(at + 1);
    }
}
