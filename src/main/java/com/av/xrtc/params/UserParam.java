package com.av.xrtc.params;

/**
 * A user of the channel. Engines with numeric ids use the uid, those with text ids the userid;
 * both forms are kept, and a text id that is not a number has uid -1.
 */
public class UserParam {
    private static final UUID LOCAL = new UUID(0, "0");

    private final UUID user;

    public UserParam(int uid) {
        user = create(uid);
    }

    public UUID getUser() {
        return user;
    }

    public static UUID create(int uid) {
        return new UUID(uid, String.valueOf(uid));
    }

    public static UUID create(String userid) {
        int uid;
        try {
            uid = Integer.parseInt(userid);
        } catch (NumberFormatException e) {
            uid = -1;
        }
        return new UUID(uid, userid);
    }

    /**
     * The local user, whose userid an engine records when it joins.
     */
    public static UUID getLocal() {
        return LOCAL;
    }

    public static class UUID {
        private final int uid;
        private String userid;

        UUID(int uid, String userid) {
            this.uid = uid;
            this.userid = userid;
        }

        public int getUid() {
            return uid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
