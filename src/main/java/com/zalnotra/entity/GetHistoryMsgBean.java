/*
 * The shape the chat-history answer is parsed into. The top level holds a result code and a list
 * of DataBean messages, each with an optional ExtraBean. The classes have only getters, so the
 * parser fills the fields directly. Any field missing from the answer keeps its Java default: null
 * for objects and lists, 0 for numbers.
 */
package com.zalnotra.entity;

import java.util.List;

/** The room server's answer to getChatList: the stored chat messages. */
public class GetHistoryMsgBean {
    /**
     * The result code has no getter in this class.
     */
    private int result;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One stored message. */
    public static class DataBean {
        private String nickname;
        private String fromID;
        private String toID;
        private int role;
        /**
         * ts is kept as a long, as given in the answer.
         */
        private long ts;
        private int type;
        private String msgtype;
        private String msg;
        /**
         * Stays null when a message arrives without an extra object, so callers of getExtra must
         * check before reading it.
         */
        private ExtraBean extra;

        public String getNickname() {
            return nickname;
        }

        public String getFromID() {
            return fromID;
        }

        public String getToID() {
            return toID;
        }

        public int getRole() {
            return role;
        }

        public long getTs() {
            return ts;
        }

        public int getType() {
            return type;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public String getMsg() {
            return msg;
        }

        public ExtraBean getExtra() {
            return extra;
        }
    }

    /** What the sender added to a message. */
    public static class ExtraBean {
        /**
         * Kept apart from DataBean's own nickname; each is stored as the answer gives it.
         */
        private String fromNickname;
        private String trophyTitleId;
        private String redpacket_id;
        private String redpacket_blessing;

        public String getFromNickname() {
            return fromNickname;
        }

        public String getTrophyTitleId() {
            return trophyTitleId;
        }

        public String getRedpacket_id() {
            return redpacket_id;
        }

        public String getRedpacket_blessing() {
            return redpacket_blessing;
        }
    }
}
