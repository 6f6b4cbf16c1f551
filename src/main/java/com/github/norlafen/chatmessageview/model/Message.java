package com.github.norlafen.chatmessageview.model;

import com.github.norlafen.chatmessageview.util.IMessageStatusIconFormatter;
import com.github.norlafen.chatmessageview.util.IMessageStatusTextFormatter;

import java.util.Calendar;

/**
 * 一条聊天消息：发送者、左右位置、文字/链接/图片、发送时间与状态；由 Builder 构建
 */
public class Message {

    public enum Type {
        TEXT, LINK, PICTURE
    }

    public interface OnPictureOnClick {
        void onClick(Message message);
    }

    /**
     * 取当前时间
     */
    public static final class Now {
        public Calendar a() {
            return Calendar.getInstance();
        }
    }

    public static final Now y = new Now();

    private IChatUser user;
    private boolean right;
    private String text;
    private String pictureUrl;
    private Type type = Type.TEXT;
    private boolean hideIcon;
    private boolean hideUsername;
    private int status;
    private Calendar sendTime = Calendar.getInstance();
    private IMessageStatusIconFormatter statusIconFormatter;
    private IMessageStatusTextFormatter statusTextFormatter;

    public IChatUser getUser() {
        return user;
    }

    public boolean isRight() {
        return right;
    }

    public String getText() {
        return text;
    }

    /**
     * 图片消息的图片地址
     */
    public String getPictureUrl() {
        return pictureUrl;
    }

    public Type getType() {
        return type;
    }

    public boolean isIconHided() {
        return hideIcon;
    }

    public boolean isUsernameHided() {
        return hideUsername;
    }

    public int getStatus() {
        return status;
    }

    /**
     * 发送时间
     */
    public Calendar g() {
        return sendTime;
    }

    public IMessageStatusIconFormatter getStatusIconFormatter() {
        return statusIconFormatter;
    }

    public IMessageStatusTextFormatter getStatusTextFormatter() {
        return statusTextFormatter;
    }

    public static class Builder {
        private final Message message = new Message();

        public Message build() {
            return message;
        }

        /** 是否隐藏头像 */
        public Builder hideIcon(boolean hideIcon) {
            message.hideIcon = hideIcon;
            return this;
        }

        /** 是否隐藏用户名 */
        public Builder hideUsername(boolean hideUsername) {
            message.hideUsername = hideUsername;
            return this;
        }

        /** 图片地址 */
        public Builder setPictureUrl(String pictureUrl) {
            message.pictureUrl = pictureUrl;
            return this;
        }

        /** 是否显示在右边（自己发的） */
        public Builder setRight(boolean right) {
            message.right = right;
            return this;
        }

        /** 状态 */
        public Builder setStatus(int status) {
            message.status = status;
            return this;
        }

        public Builder setStatusIconFormatter(IMessageStatusIconFormatter formatter) {
            message.statusIconFormatter = formatter;
            return this;
        }

        /** 发送时间 */
        public Builder setSendTime(Calendar sendTime) {
            message.sendTime = sendTime;
            return this;
        }

        public Builder setStatusTextFormatter(IMessageStatusTextFormatter formatter) {
            message.statusTextFormatter = formatter;
            return this;
        }

        /** 文字 */
        public Builder setText(String text) {
            message.text = text;
            return this;
        }

        public Builder setType(Type type) {
            message.type = type;
            return this;
        }

        public Builder setUser(IChatUser user) {
            message.user = user;
            return this;
        }
    }
}
