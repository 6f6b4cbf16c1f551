// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.RoomServer;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener l) {
        listeners.remove(l);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, text.getBytes(StandardCharsets.UTF_8));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, data);
    }

    /** Sends to a group the sender has joined; the other members get it, the sender does not. */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo pushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        if (m.user == null || groupID == null || !m.groups.contains(groupID)) {
            V2TIMManager.post(() -> callback.onError(10007, "not a member of the group"));
            return null;
        }
        RoomServer.hub().send(groupID, m.user, msg.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, msg.data);
        V2TIMManager.post(() -> callback.onSuccess(msg));
        return UUID.randomUUID().toString();
    }

    void deliver(boolean text, byte[] data) {
        V2TIMMessage msg = new V2TIMMessage(text ? V2TIMMessage.V2TIM_ELEM_TYPE_TEXT : V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, data);
        V2TIMManager.post(() -> {
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(msg);
        });
    }
}
