// Stand-in for Firebase Cloud Messaging's RemoteMessage (vendor push SDK, not available): a push as the app's
// push handlers receive it; the start or a test builds one with Builder to deliver a push.
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final int PRIORITY_UNKNOWN = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int PRIORITY_NORMAL = 2;

    private final String messageId;
    private final int priority;
    private final int originalPriority;
    private final Map<String, String> data;

    private RemoteMessage(String messageId, int priority, int originalPriority, Map<String, String> data) {
        this.messageId = messageId;
        this.priority = priority;
        this.originalPriority = originalPriority;
        this.data = data;
    }

    public String getMessageId() { return messageId; }

    public int getPriority() { return priority; }

    public int getOriginalPriority() { return originalPriority; }

    public Map<String, String> getData() { return data; }

    public static final class Builder {
        private String messageId;
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {}

        public Builder setMessageId(String id) { messageId = id; return this; }

        public Builder addData(String key, String value) { data.put(key, value); return this; }

        public RemoteMessage build() { return new RemoteMessage(messageId, PRIORITY_NORMAL, PRIORITY_NORMAL, new HashMap<>(data)); }
    }
}
