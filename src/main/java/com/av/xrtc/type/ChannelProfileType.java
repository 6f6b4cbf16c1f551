/*
 * The two channel profiles, communication or live broadcasting, for XrtcEngine.setChannelProfile.
 */
package com.av.xrtc.type;

public enum ChannelProfileType {
    CHANNEL_PROFILE_COMMUNICATION, CHANNEL_PROFILE_LIVE_BROADCASTING
}
