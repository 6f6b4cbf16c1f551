// Stand-in for the phone engine's SipAudioManager (vendor runtime, not available): tracks whether the meeting's audio session is available to the phone.
package com.belrozo.videobox.sip.server

class SipAudioManager private constructor() {
    @Volatile var isMeetingAudioSessionAvailable = false
        private set

    fun onMeetingAudioSessionStatus(available: Boolean) { isMeetingAudioSessionAvailable = available }

    companion object {
        private val INSTANCE = SipAudioManager()
        @JvmStatic fun getInstance(): SipAudioManager = INSTANCE
    }
}
