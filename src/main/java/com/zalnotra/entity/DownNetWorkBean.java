/*
 * An immutable snapshot of one peer's downstream figures. The values are set once in the
 * constructor and only read afterwards.
 */
package com.zalnotra.entity;

/** One user's downstream network state: delay (ms), bits per second, lost and total packets. */
public class DownNetWorkBean {
    private String peerId;
    private long currentDelay;
    private long bitsPerSecond;
    /**
     * Keeping both lost and total packets lets a loss share be derived: 5 lost of 200 is 2.5
     * percent. Nothing here checks that the lost count stays within the total.
     */
    private long packetsLost;
    private long totalPackets;

    public DownNetWorkBean(String peerId, long currentDelay, long bitsPerSecond, long packetsLost, long totalPackets) {
        this.peerId = peerId;
        this.currentDelay = currentDelay;
        this.bitsPerSecond = bitsPerSecond;
        this.packetsLost = packetsLost;
        this.totalPackets = totalPackets;
    }

    public String getPeerId() {
        return peerId;
    }

    public long getCurrentDelay() {
        return currentDelay;
    }

    public long getBitsPerSecond() {
        return bitsPerSecond;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public long getTotalPackets() {
        return totalPackets;
    }
}
