// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import stubserver.RoomServer;

/**
 * Keeps one participant's login and joined groups and passes group traffic to
 * stubserver.RoomServer, posting every callback to the main thread.
 */
public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    String user;
    final Set<String> groups = new HashSet<>();
    private V2TIMSDKListener sdkListener;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        sdkListener = listener;
        return true;
    }

    /**
     * The userSig is not checked here, while the real SDK refuses a login whose signature the
     * server does not accept.
     */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(6017, "invalid user"));
            return;
        }
        user = userID;
        post(() -> {
            if (sdkListener != null) sdkListener.onConnectSuccess();
            callback.onSuccess();
        });
    }

    public void logout(V2TIMCallback callback) {
        for (String g : groups) RoomServer.hub().leave(g, user);
        groups.clear();
        user = null;
        post(callback::onSuccess);
    }

    public int getLoginStatus() {
        return user != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (user == null) {
            post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        groups.add(groupID);
        RoomServer.hub().join(groupID, user, MESSAGES::deliver);
        post(callback::onSuccess);
    }

    /** Lets the start or a test drop this participant's connection (true) and bring it back (false). */
    public void simulateConnectionLost(boolean lost) {
        post(() -> {
            if (sdkListener == null) return;
            if (lost) sdkListener.onConnectFailed(6002, "network lost");
            else sdkListener.onConnectSuccess();
        });
    }
}
