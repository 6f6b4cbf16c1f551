// Stand-in for the Huawei HRTC SDK 2.x (com.huawei.rtc, a vendor AAR not served on Maven Central): its enums, with the values the app uses.
package com.huawei.rtc.utils;

public class HRTCEnums {
    public enum HRTCOrientationMode { HRTC_ORIENTATION_MODE_LANDSCAPE, HRTC_ORIENTATION_MODE_PORTRAIT }

    public enum HRTCVideoDisplayMode {
        HRTC_VIDEO_DISPLAY_MODE_HIDDEN, HRTC_VIDEO_DISPLAY_MODE_FIT, HRTC_VIDEO_DISPLAY_MODE_FILL, HRTC_VIDEO_DISPLAY_MODE_ADAPT
    }

    public enum HRTCMediaType { HRTC_MEDIA_TYPE_AUDIO, HRTC_MEDIA_TYPE_VIDEO }

    public enum HRTCSpeakerModel { HRTC_SPEAKER_MODE_EARPIECE, HRTC_SPEAKER_MODE_SPEAKER }

    public enum HRTCStreamType { HRTC_STREAM_TYPE_SD, HRTC_STREAM_TYPE_HD, HRTC_STREAM_TYPE_FHD }

    public enum HRTCLeaveReason { HRTC_LEAVE_REASON_USER_LEAVE_ROOM }

    public enum HRTCConnStateTypes { HRTC_CONN_DISCONNECTED, HRTC_CONN_CONNECTING, HRTC_CONN_CONNECTED, HRTC_CONN_FAILED }

    public enum HRTCConnChangeReason { HRTC_CONNECTION_CHANGED_JOIN_SUCCESS, HRTC_CONNECTION_CHANGED_LEAVE_ROOM }

    public enum HRTCRemoteVideoStreamState { HRTC_REMOTE_VIDEO_STATE_STOPPED }

    public enum HRTCRemoteVideoStreamStateReason { }

    public enum HRTCRemoteAudioStreamState { HRTC_REMOTE_AUDIO_STATE_STOPPED }

    public enum HRTCRemoteAudioStreamStateReason { }
}
