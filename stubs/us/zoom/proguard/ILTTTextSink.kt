// Stand-in for the meeting SDK's native callback interface ILTTTextSink: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface ILTTTextSink {
    fun OnEventSpeakingLanguageIncorrect(confInstType: Int, roomID: Int, configuredLanguage: Int, potentialLanguage: Int) {}
    fun OnLTTTextMessageReceived(confInstType: Int, roomID: Int, contentArray: ByteArray, op: Int) {}
    fun OnMeetingSpeakingLanguageUpdated(confInstType: Int, roomID: Int, newLanguage: Int, oldLanguage: Int) {}
    fun OnMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, roomID: Int, newLanguage: Int) {}
    fun OnStartLTTRequestApproved(confInstType: Int, roomID: Int) {}
    fun OnStartLTTRequestReceived(confInstType: Int, roomID: Int, userFrom: Long, enableTranslation: Boolean) {}
    fun OnStatusUpdated(confInstType: Int, roomID: Int, status: Int) {}
    fun SinkSub(confInstType: Int, roomID: Int, language: Int, source: Int, success: Boolean) {}
}
