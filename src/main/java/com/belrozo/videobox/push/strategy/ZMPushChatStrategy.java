package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ZMFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Handles a chat message push: logs its sender and message id; the messenger picks the message up on its next sync.
 */
public class ZMPushChatStrategy extends ZMPushBaseStrategy {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "ZMPushChatStrategy";

    @NonNull
    @Override
    public String getServerPushTag() {
        return "chatPush";
    }

    @Override
    public void execute(@NonNull Context context, @NonNull Map<String, String> dataMap, @NonNull RemoteMessage remoteMessage) {
        ZMFirebaseMessagingService.PushLogger.info(TAG, "execute chat push " + remoteMessage.getMessageId()
                + " from " + dataMap.get("sender"));
    }
}
