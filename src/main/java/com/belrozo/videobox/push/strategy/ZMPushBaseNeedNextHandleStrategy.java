package com.belrozo.videobox.push.strategy;

/**
 * A strategy that may ask its group to let the next matching strategy handle the same push.
 */
public abstract class ZMPushBaseNeedNextHandleStrategy extends ZMPushBaseStrategy {
    protected boolean needNextStrategyHandle;

    public boolean isNeedNextStrategyHandle() {
        return needNextStrategyHandle;
    }
}
