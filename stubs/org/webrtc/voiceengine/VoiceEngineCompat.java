// Stand-in for the meeting SDK's voice engine helper org.webrtc.voiceengine.VoiceEngineCompat (native voice engine
// not available): keeps the in-meeting flag; with no voice engine there is no Bluetooth SCO route.
package org.webrtc.voiceengine;

public final class VoiceEngineCompat {
    private static volatile boolean inMeeting;

    private VoiceEngineCompat() {}

    public static void setIsInMeeting(boolean value) { inMeeting = value; }

    public static boolean isBluetoothScoSupported() { return false; }
}
