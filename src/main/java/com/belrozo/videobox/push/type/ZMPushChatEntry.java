/*
 * Binds the CHAT push kind to one strategy instance, built once and reused for every chat push.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.strategy.ZMPushChatStrategy;

public enum ZMPushChatEntry {
    CHAT(new ZMPushChatStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushChatEntry(ZMPushBaseStrategy strategy) {
        executeStrategy = strategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
