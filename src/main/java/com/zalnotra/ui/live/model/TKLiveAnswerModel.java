package com.zalnotra.ui.live.model;

/** A reply to a question of the live class's Q&A; type 2 means the content is a picture's file name. */
public class TKLiveAnswerModel {
    private String id;
    private String questionId;
    private String content;
    private String userName;
    private int type;
    private long createTime;

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }
}
