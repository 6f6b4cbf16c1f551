package com.zalnotra.ui.live.model;

import java.util.List;
import java.util.Objects;

/**
 * A question of the live class's Q&A with its replies; type 2 means the content is a picture's file name. Two
 * models of the same question (same id) are equal, so a question pushed twice is listed once.
 */
public class TKQADataModel {
    private String id;
    private String content;
    private String userName;
    private int userRoleId;
    private int type;
    private long createTime;
    private List<TKLiveAnswerModel> replyList;

    /** The question one asked oneself, as the server answered it. */
    public static TKQADataModel clone(TKMyQuestionModel.MyQuestionData data) {
        TKQADataModel model = new TKQADataModel();
        model.id = data.getId();
        model.content = data.getContent();
        model.userName = data.getUserName();
        model.userRoleId = toInt(data.getUserRoleId());
        model.type = toInt(data.getType());
        model.createTime = data.getCreateTime();
        return model;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    private static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public int getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<TKLiveAnswerModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<TKLiveAnswerModel> replyList) {
        this.replyList = replyList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TKQADataModel && Objects.equals(id, ((TKQADataModel) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
