/*
 * The two audio scenarios, music or chatroom, passed to setAudioProfileScenario.
 */
package com.av.xrtc.type;

public enum AudioScenarioType {
    AUDIO_SCENARIO_MUSIC, AUDIO_SCENARIO_CHATROOM
}
