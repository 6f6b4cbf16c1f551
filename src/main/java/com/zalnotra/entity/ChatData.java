/*
 * Holds one chat entry as plain mutable state set through setters. Nothing here checks that the
 * fields agree with each other, so which ones matter depends on msgtype and on stystemMsg. The two
 * setTrans overloads write different fields: the boolean one sets the trans flag, and the String
 * one stores the text that getTransText returns.
 */
package com.zalnotra.entity;

/**
 * One entry of the room's chat list: a user's message (text, picture or red packet) or a system line. type is the
 * signal's type (2 = a group's message), msgtype "txt", "onlyimg" or "redenvelope"; toId/toName name the receiver of a
 * private message.
 */
public class ChatData {
    private ChatUserBean user;
    /**
     * Marks a system line rather than a user's message.
     */
    private boolean stystemMsg;
    /**
     * msgTime holds a numeric timestamp and time a text form; neither is derived from the other
     * here.
     */
    private long msgTime;
    private String time;
    /**
     * toId and toName are set separately and never checked against each other.
     */
    private String toId;
    private String toName;
    private int type;
    private String msgtype;
    private String message;
    private String image;
    /**
     * Only a flag; the translated text itself lives in transText.
     */
    private boolean trans;
    private String trophyTitleId;
    /**
     * The red packet id and blessing are stored exactly as given.
     */
    private String redpacket_id;
    private String redpacket_blessing;
    /** 1 while the chat is allowed again after being closed (the system line says so). */
    private int chatMsgState;

    public ChatUserBean getUser() {
        return user;
    }

    public void setUser(ChatUserBean user) {
        this.user = user;
    }

    public boolean isStystemMsg() {
        return stystemMsg;
    }

    public void setStystemMsg(boolean stystemMsg) {
        this.stystemMsg = stystemMsg;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isTrans() {
        return trans;
    }

    public void setTrans(boolean trans) {
        this.trans = trans;
    }

    /** The message's translation, once it came. */
    private String transText;

    /**
     * The overload is chosen by argument type. Passing a String sets transText and leaves the
     * trans flag unchanged, so a caller wanting both must call each overload.
     */
    public void setTrans(String transText) {
        this.transText = transText;
    }

    public String getTransText() {
        return transText;
    }

    public String getTrophyTitleId() {
        return trophyTitleId;
    }

    public void setTrophyTitleId(String trophyTitleId) {
        this.trophyTitleId = trophyTitleId;
    }

    public String getRedpacket_id() {
        return redpacket_id;
    }

    public void setRedpacket_id(String redpacket_id) {
        this.redpacket_id = redpacket_id;
    }

    public String getRedpacket_blessing() {
        return redpacket_blessing;
    }

    public void setRedpacket_blessing(String redpacket_blessing) {
        this.redpacket_blessing = redpacket_blessing;
    }

    public int getChatMsgState() {
        return chatMsgState;
    }

    public void setChatMsgState(int chatMsgState) {
        this.chatMsgState = chatMsgState;
    }
}
