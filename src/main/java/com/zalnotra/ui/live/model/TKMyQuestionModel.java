package com.zalnotra.ui.live.model;

/** The answer to asking a question in the live class's Q&A: the question as the server keeps it. */
public class TKMyQuestionModel {
    private MyQuestionData data;

    public MyQuestionData getData() {
        return data;
    }

    public static class MyQuestionData {
        private String id;
        private String content;
        private String userName;
        private String userRoleId;
        private String type;
        private long createTime;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserRoleId() {
            return userRoleId;
        }

        public String getType() {
            return type;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
