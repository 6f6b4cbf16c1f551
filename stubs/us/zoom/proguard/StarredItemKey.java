// Stand-in for the messenger runtime's us.zoom.proguard.StarredItemKey (not available): a starred message's key,
// its session and server time.
package us.zoom.proguard;

import java.util.Objects;

public final class StarredItemKey {
    private final String sessionId;
    private final long messageTime;

    public StarredItemKey(String sessionId, long messageTime) {
        this.sessionId = sessionId;
        this.messageTime = messageTime;
    }

    public String getSessionId() { return sessionId; }

    public long getMessageTime() { return messageTime; }

    @Override
    public boolean equals(Object o) {
        return o instanceof StarredItemKey && ((StarredItemKey) o).messageTime == messageTime
                && Objects.equals(((StarredItemKey) o).sessionId, sessionId);
    }

    @Override
    public int hashCode() { return Objects.hash(sessionId, messageTime); }
}
