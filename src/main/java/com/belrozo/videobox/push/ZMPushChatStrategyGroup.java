/*
 * Sends a push data map to the strategies of the chat entries, ending at the first matching one
 * that does not ask for the next, and otherwise runs the CHAT entry's strategy. init rebuilds the
 * tag and strategy lists, inherited and shared with the base group, from the enum entries in
 * order. Matching is by key presence in the map. Every path that handles the push also schedules
 * login recovery through the strategy that handled it.
 */
package com.belrozo.videobox.push;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.push.strategy.ZMPushBaseNeedNextHandleStrategy;
import com.belrozo.videobox.push.strategy.ZMPushBaseStrategy;
import com.belrozo.videobox.push.type.ZMPushChatEntry;

import java.util.Map;

import us.zoom.proguard.Logger2;

public class ZMPushChatStrategyGroup extends ZMPushBaseStrategyGroup {

    private static final long serialVersionUID = 1L;
    
    private static final String TAG = "ZMPushChatStrategyGroup";
   
    @Override
    public void init() {
        Logger2.info(TAG, "init: ", new Object[0]);
        ZMPushChatEntry[] liItems = ZMPushChatEntry.values();
        // Clearing keeps repeated init calls from duplicating entries; both lists grow together so
        // their indexes line up.
        serverPushTagList.clear();
        strategyList.clear();
        for (ZMPushChatEntry entry : liItems) {
            ZMPushBaseStrategy curStrategy = entry.getExecuteStrategy();
            serverPushTagList.add(curStrategy.getServerPushTag());
            strategyList.add(curStrategy);
        }
    }

    @Override
    public void handlePush(
            @NonNull Context context, 
            @NonNull Map<String, String> dataMap,
            @NonNull RemoteMessage remoteMessage) {
        Logger2.info(TAG, "handlePush: ", new Object[0]);
        boolean hasHandle = false;
        for (ZMPushBaseStrategy curStrategy : getStrategyList()) {
            if (!dataMap.containsKey(curStrategy.getServerPushTag())) {
                continue;
            }
            curStrategy.execute(context, dataMap, remoteMessage);
            // A strategy that wants the next handler has still executed, so more than one strategy
            // can act on one push.
            if (curStrategy instanceof ZMPushBaseNeedNextHandleStrategy) {
                ZMPushBaseNeedNextHandleStrategy needNextHandleStrategy = (ZMPushBaseNeedNextHandleStrategy) curStrategy;
                if(needNextHandleStrategy.isNeedNextStrategyHandle()) {
                    Logger2.info(TAG, "handlePush: %s strategy NeedNextStrategyHandle",
                                  curStrategy.getServerPushTag());
                    continue;
                }
            }
            // Only a matching strategy that does not pass the push on sets this, which keeps the
            // CHAT fallback from running.
            hasHandle = true;
            curStrategy.checkIsNeedRecoveryToAutoLogin();
            break;
        }
        if (!hasHandle) {
            handleChatDefaultPush(context, dataMap, remoteMessage);
        }
    }

    public void handleChatDefaultPush(@NonNull Context context, 
                                       @NonNull Map<String, String> dataMap,
                                       @NonNull RemoteMessage remoteMessage) {
        Logger2.info(TAG, "handleChatDefaultPush: ", new Object[0]);
        // The default is always the CHAT entry's strategy, even when the map has none of the
        // group's tags.
        ZMPushBaseStrategy curDefaultStrategy = ZMPushChatEntry.CHAT.getExecuteStrategy();
        curDefaultStrategy.execute(context, dataMap, remoteMessage);
        curDefaultStrategy.checkIsNeedRecoveryToAutoLogin();
    }

}
