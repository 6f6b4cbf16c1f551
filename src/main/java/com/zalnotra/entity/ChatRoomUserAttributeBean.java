/*
 * Mutable holder for a chat room user's nickname, peer id and integer role, with plain getters and
 * setters and a toString that lists all three.
 */
package com.zalnotra.entity;

public class ChatRoomUserAttributeBean {
    public String nickName ;
    public String peerId  ;
    public int role;

    public ChatRoomUserAttributeBean(String nickName, String peerId, int role) {
        this.nickName = nickName;
        this.peerId = peerId;
        this.role = role;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPeerId() {
        return peerId;
    }

    public int getRole() {
        return role;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    @Override
    public String toString() {
        // role is an int but is printed in single quotes like the string fields, so role 2 prints
        // as role='2'.
        return "ChatRoomUserAttributeBean{" +
                "nickName='" + nickName + '\'' +
                ", peerId='" + peerId + '\'' +
                ", role='" + role + '\'' +
                '}';
    }
}
