/*
 * Holds the data of a call that a push announces. The sid is the key the manager uses for waiting,
 * shown and cancelled calls, and the trace id maps to it. In the notification the title uses
 * fromName, falling back to from when fromName is null or empty, and the text is always from.
 * RedirectInfo groups two hops of a redirected call, each with a type, number and name.
 */
package com.belrozo.videobox.sip.server;

/**
 * An incoming call announced by a push (before the phone engine has the call).
 */
public class NosSIPCallItem {
    /**
     * Key in the manager's maps; a push with a sid that is already cancelled is dropped.
     */
    private String sid;
    private String traceId;
    private String fromName;
    private String fromExtName;
    private String from;
    private long timestamp;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public String getTraceId() { return traceId; }
    public void setTraceId(String traceId) { this.traceId = traceId; }
    public String getFromName() { return fromName; }
    public void setFromName(String fromName) { this.fromName = fromName; }
    public String getFromExtName() { return fromExtName; }
    public void setFromExtName(String fromExtName) { this.fromExtName = fromExtName; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    /** Where an incoming call was redirected from (last) and to (end). */
    public static class RedirectInfo {
        /**
         * The last hop's type, number and name.
         */
        private int lastType;
        private String lastNumber;
        private String lastName;
        /**
         * The final hop; only this hop also carries an extension id.
         */
        private int endType;
        private String endNumber;
        private String endName;
        private String endExtId;

        public int getLastType() { return lastType; }
        public String getLastNumber() { return lastNumber; }
        public String getLastName() { return lastName; }
        public int getEndType() { return endType; }
        public String getEndNumber() { return endNumber; }
        public String getEndName() { return endName; }
        public String getEndExtId() { return endExtId; }
    }
}
