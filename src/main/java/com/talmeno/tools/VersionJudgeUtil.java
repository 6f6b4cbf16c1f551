package com.talmeno.tools;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;
import com.zalnotra.room.RoomSession;

/**
 * Whether other users' clients are new enough for a feature. A client tells its feature level in its user property
 * "version" (a whole number); a user without it is taken as up to date.
 */
public class VersionJudgeUtil {

    private static int version(RoomUser user) {
        if (user == null || user.getProperties() == null) return Integer.MAX_VALUE;
        Object v = user.getProperties().get("version");
        if (v == null) return Integer.MAX_VALUE;
        try {
            return (int) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /** Whether the user's client is at least at level minVersion. */
    public static boolean isNewVersion(RoomUser user, String minVersion) {
        return version(user) >= Integer.parseInt(minVersion);
    }

    public static boolean isNewVersion(String peerId, String minVersion) {
        return isNewVersion(TKRoomManager.getInstance().getUser(peerId), minVersion);
    }

    /** The same as isNewVersion; the caller shows the "update your client" tip when it is false. */
    public static boolean versionTip(RoomUser user, String minVersion) {
        return isNewVersion(user, minVersion);
    }

    /** Whether every student in the room is at least at level minVersion. */
    public static boolean allStudentUpdateNewVersion(int minVersion) {
        return isAllStudentUpdateNewVersion(minVersion).isEmpty();
    }

    /** The names of the students below level minVersion, each followed by a comma ("" when there are none). */
    public static String isAllStudentUpdateNewVersion(int minVersion) {
        StringBuilder names = new StringBuilder();
        for (RoomUser user : RoomSession.memberList) {
            if (user.getRole() == 2 && version(user) < minVersion) {
                names.append(user.getNickName()).append(',');
            }
        }
        return names.toString();
    }

    /** Whether the user takes part from a phone's web browser (no screen sharing or file upload there). */
    public static boolean isMobileBrowser(RoomUser user) {
        if (user == null) return false;
        String device = user.getDeviceType() == null ? "" : user.getDeviceType();
        return "webpageApp".equals(user.getAppType()) && (device.contains("Phone") || device.contains("Pad") || device.contains("Mobile"));
    }
}
