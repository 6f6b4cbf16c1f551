// Stand-in for the meeting SDK's native callback interface ISignInterpretationSink: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface ISignInterpretationSink {
    fun OnBatchSignLanguageInterpreterAllowedToTalkStatusChanged(confInstType: Int, roomID: Int, userIDArray: LongArray, isAllowTalkArray: BooleanArray) {}
    fun OnBatchSignLanguageInterpreterUserStatusChanged(confInstType: Int, roomID: Int, userIDArray: LongArray, optionsArray: LongArray) {}
    fun OnSignLanguageInterpretationStatusChange(confInstType: Int, roomID: Int, oldStatus: Int, newStatus: Int) {}
}
