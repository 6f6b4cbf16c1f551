/*
 * Holds one user's network figures for the popup. The constructor fills every field, the setters
 * let a row be refreshed in place, and a static helper looks up a display name in the live room by
 * peer id. Upstream figures stay as strings while downstream ones are longs, so whoever reads a
 * row must treat the two sides differently.
 */
package com.zalnotra.entity;

import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

/**
 * One user's row in the network state popup: upstream state as the stream statistics give it (text) and
 * downstream state (numbers).
 */
public class UpAndDownNetWorkBean {
    private String peerId;
    private String nickName;
    private String upBitsPerSecond;
    private String upPacketsLost;
    private String upTotalPackets;
    private String upTurrentDelay;
    /**
     * The downstream counts are kept separately, so any loss ratio is left to the reader; for
     * example, 5 lost of 200 total is 2.5 percent.
     */
    private long downCurrentDelay;
    private long downBitsPerSecond;
    private long downPacketsLost;
    private long downTotalPackets;

    /**
     * Stores the values as given, without checks, so null strings and negative counts pass
     * through. The nickname is not looked up here; callers can pass getNickNameToPeerId(peerId)
     * for it.
     */
    public UpAndDownNetWorkBean(String peerId, String nickName, String upBitsPerSecond, String upPacketsLost, String upTotalPackets,
                                String upTurrentDelay, long downCurrentDelay, long downBitsPerSecond, long downPacketsLost, long downTotalPackets) {
        this.peerId = peerId;
        this.nickName = nickName;
        this.upBitsPerSecond = upBitsPerSecond;
        this.upPacketsLost = upPacketsLost;
        this.upTotalPackets = upTotalPackets;
        this.upTurrentDelay = upTurrentDelay;
        this.downCurrentDelay = downCurrentDelay;
        this.downBitsPerSecond = downBitsPerSecond;
        this.downPacketsLost = downPacketsLost;
        this.downTotalPackets = downTotalPackets;
    }

    /** The nickname of the user in the room with this peer id, or "" when none is. */
    public static String getNickNameToPeerId(String peerId) {
        // Asks the room singleton at call time, so the name reflects who is in the room now, and a
        // peer who has left yields no user.
        RoomUser user = TKRoomManager.getInstance().getUser(peerId);
        // Mapping a missing user to an empty string lets callers use the result directly as text.
        return user == null ? "" : user.getNickName();
    }

    public String getPeerId() {
        return peerId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUpBitsPerSecond() {
        return upBitsPerSecond;
    }

    /**
     * The setters replace one figure at a time, so a row kept in a list can be updated without
     * being rebuilt. peerId and nickName have no setters, so a row's identity is fixed when it is
     * built.
     */
    public void setUpBitsPerSecond(String upBitsPerSecond) {
        this.upBitsPerSecond = upBitsPerSecond;
    }

    public String getUpPacketsLost() {
        return upPacketsLost;
    }

    public void setUpPacketsLost(String upPacketsLost) {
        this.upPacketsLost = upPacketsLost;
    }

    public String getUpTotalPackets() {
        return upTotalPackets;
    }

    public void setUpTotalPackets(String upTotalPackets) {
        this.upTotalPackets = upTotalPackets;
    }

    public String getUpTurrentDelay() {
        return upTurrentDelay;
    }

    public void setUpTurrentDelay(String upTurrentDelay) {
        this.upTurrentDelay = upTurrentDelay;
    }

    public long getDownCurrentDelay() {
        return downCurrentDelay;
    }

    public void setDownCurrentDelay(long downCurrentDelay) {
        this.downCurrentDelay = downCurrentDelay;
    }

    public long getDownBitsPerSecond() {
        return downBitsPerSecond;
    }

    public void setDownBitsPerSecond(long downBitsPerSecond) {
        this.downBitsPerSecond = downBitsPerSecond;
    }

    public long getDownPacketsLost() {
        return downPacketsLost;
    }

    public void setDownPacketsLost(long downPacketsLost) {
        this.downPacketsLost = downPacketsLost;
    }

    public long getDownTotalPackets() {
        return downTotalPackets;
    }

    public void setDownTotalPackets(long downTotalPackets) {
        this.downTotalPackets = downTotalPackets;
    }
}
