package com.zalnotra.utils;

import com.zalnotra.room.RoomInfo;

/** The class's end time as the room gives it, against the server's clock. */
public class ClassEndUtil {
    /**
     * Seconds from the server time (seconds) to the room's end time: positive while time is left, 0 at the end,
     * negative after it.
     */
    public static long distanceClassEndTime(long serviceTime) {
        return RoomInfo.getInstance().getEndtime() - serviceTime;
    }
}
