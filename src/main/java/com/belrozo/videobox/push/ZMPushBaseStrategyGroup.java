/*
 * Subclasses fill both lists in init and route a push to a strategy in handlePush. Index i of the
 * tag list belongs to index i of the strategy list, so the two must grow together.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.google.firebase.messaging.RemoteMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A group of push strategies with their server tags, kept in parallel lists.
 */
public abstract class ZMPushBaseStrategyGroup implements Serializable {
    protected final List<String> serverPushTagList = new ArrayList<>();
    protected final List<ZMPushBaseStrategy> strategyList = new ArrayList<>();

    public abstract void init();

    public abstract void handlePush(@NonNull Context context, @NonNull Map<String, String> dataMap,
                                    @NonNull RemoteMessage remoteMessage);

    @NonNull
    public List<ZMPushBaseStrategy> getStrategyList() {
        // Returns the live list, not a copy, so a caller's changes alter the group.
        return strategyList;
    }
}
