// Stands in for the Tencent IM SDK (com.tencent.imsdk.v2): a relay of groups, members, messages and group
// attributes among the participants of a room, kept by stubserver.RoomServer in this process; callbacks come on the main thread.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }

    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
