package com.zalnotra.utils;

import com.velmeren.room.entity.RoomUser;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomSession;

/** Whether the stage is full: as many members publish as the room has video seats. */
public class MaxVideoUtil {
    public static boolean isAchieveMaxVideo(RoomUser user) {
        int onStage = 0;
        for (RoomUser u : RoomSession.memberList) {
            if (u.getPublishState() > RoomUser.PUBLISH_STATE_NONE && (user == null || !u.getPeerId().equals(user.getPeerId()))) onStage++;
        }
        return onStage >= RoomInfo.getInstance().getMaxVideo();
    }
}
