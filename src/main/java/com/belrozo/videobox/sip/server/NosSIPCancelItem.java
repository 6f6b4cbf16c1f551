/*
 * Carries the cancel for a pushed call. The manager matches its sid against waiting and shown
 * calls and blocks that sid. The trace id appears only in the log.
 */
package com.belrozo.videobox.sip.server;

/**
 * A call cancel announced by a push.
 */
public class NosSIPCancelItem {
    private String sid;
    private String traceId;
    private long timestamp;
    private int reason;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getReason() { return reason; }
}
