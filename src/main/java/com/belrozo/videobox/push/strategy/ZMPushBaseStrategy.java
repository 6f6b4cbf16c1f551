/*
 * Base for push strategies: a subclass gives the data-map key it answers to and the handling for
 * it. After handling, checkIsNeedRecoveryToAutoLogin schedules login recovery through the
 * messaging service.
 */
package com.belrozo.videobox.push.strategy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.belrozo.videobox.ZMFirebaseMessagingService;

import java.io.Serializable;
import java.util.Map;

public abstract class ZMPushBaseStrategy implements Serializable {
    @NonNull
    public abstract String getServerPushTag();

    public abstract void execute(@NonNull Context context, 
                                 @NonNull Map<String, String> dataMap,
                                 @NonNull RemoteMessage remoteMessage);

    public boolean isNeedRecoveryToAutoLogin() {
        return false;
    }

    public void checkIsNeedRecoveryToAutoLogin() {
        // Passes 0 when the subclass asks for recovery and the current time otherwise.
        long curTime = isNeedRecoveryToAutoLogin() ? 0 : System.currentTimeMillis();
        ZMFirebaseMessagingService.scheduleLoginRecovery(curTime);
    }
}
