package com.zalnotra.entity;

/** Who opened a red packet and how much they got. */
public class RedpacketRecordBean {
    private final String nickname;
    private final String packetNum;

    public RedpacketRecordBean(String nickname, String packetNum) {
        this.nickname = nickname;
        this.packetNum = packetNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPacketNum() {
        return packetNum;
    }
}
