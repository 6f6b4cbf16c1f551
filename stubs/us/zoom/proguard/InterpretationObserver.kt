// Stand-in for the meeting SDK's native callback interface InterpretationObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface InterpretationObserver {
    fun OnInterpretationStart(confInstType: Int, roomID: Int) {}
    fun OnInterpretationStop(confInstType: Int, roomID: Int) {}
    fun OnInterpreterInfoChanged(confInstType: Int, roomID: Int, userID: Long, changeType: Int) {}
    fun OnInterpreterListChanged(confInstType: Int, roomID: Int) {}
    fun OnInterpreterListenLanChanged(confInstType: Int, roomID: Int, listenLanguage: Int) {}
    fun OnParticipantActiveLanChanged(confInstType: Int, roomID: Int, userID: Long) {}
    fun OnParticipantActiveLanInvalid(confInstType: Int, roomID: Int) {}
}
