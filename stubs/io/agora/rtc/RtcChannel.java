// Stand-in for the Agora RTC SDK 3.x: a second channel joined beside the main one (loopback, no other users, no events).
package io.agora.rtc;

import io.agora.rtc.models.ChannelMediaOptions;

public class RtcChannel {
    private IRtcChannelEventHandler mHandler;
    private boolean mJoined;

    public int setRtcChannelEventHandler(IRtcChannelEventHandler handler) {
        mHandler = handler;
        return 0;
    }

    public int joinChannel(String token, String optionalInfo, int optionalUid, ChannelMediaOptions options) {
        if (mJoined) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        mJoined = true;
        return 0;
    }

    public int destroy() {
        mJoined = false;
        mHandler = null;
        return 0;
    }
}
