/*
 * Chooses a push strategy group for each incoming message and holds the time set for login
 * recovery. A new group is built for every message, so nothing carries over from an earlier push,
 * and it is initialized before it handles the data. PushLogger sends push logs through the app's
 * logger.
 */
package com.belrozo.videobox;

import androidx.annotation.NonNull;

import com.belrozo.videobox.push.ZMPushAvayaStrategyGroup;
import com.belrozo.videobox.push.ZMPushBaseStrategyGroup;
import com.belrozo.videobox.push.ZMPushChatStrategyGroup;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import us.zoom.proguard.Logger2;

/**
 * Receives pushes and hands each to the Avaya group when it carries "avayaPush", else to the chat group.
 */
public class ZMFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * -1 means no recovery is scheduled; volatile makes a write from one thread visible to readers
     * on other threads.
     */
    private static volatile long loginRecoveryTime = -1;

    public static void scheduleLoginRecovery(long time) {
        loginRecoveryTime = time;
        PushLogger.info("ZMFirebaseMessagingService", "scheduleLoginRecovery " + time);
    }

    public static long getLoginRecoveryTime() {
        return loginRecoveryTime;
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        ZMPushBaseStrategyGroup group = remoteMessage.getData().containsKey("avayaPush")
                ? new ZMPushAvayaStrategyGroup() : new ZMPushChatStrategyGroup();
        // init must run before handlePush, since a new group starts with empty lists.
        group.init();
        group.handlePush(this, remoteMessage.getData(), remoteMessage);
    }

    public static class PushLogger {
        public static void info(String tag, String msg) {
            Logger2.info(tag, msg);
        }

        public static void error(String tag, String msg) {
            Logger2.error(tag, msg);
        }

        public static void error(String tag, Throwable t, String msg) {
            Logger2.error(tag, t, msg);
        }
    }
}
