/*
 * Binds the CALL push kind to one strategy instance, built when the enum loads and shared by every
 * push of that kind.
 */
package com.belrozo.videobox.push.type;

import com.belrozo.videobox.push.strategy.ZMPushAvayaCallStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;

public enum ZMPushAvayaEntry {
    CALL(new ZMPushAvayaCallStrategy());

    private final ZMPushBaseStrategy executeStrategy;

    ZMPushAvayaEntry(ZMPushBaseStrategy strategy) {
        executeStrategy = strategy;
    }

    public ZMPushBaseStrategy getExecuteStrategy() {
        return executeStrategy;
    }
}
