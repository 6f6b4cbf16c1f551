// Stand-in for the meeting SDK's native callback interface MultiConfEventObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface MultiConfEventObserver {
    fun OnBeginJoinSub(confInstType: Int, roomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnBeginLeaveSub(confInstType: Int, roomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnBeginSwitchSub(confInstType: Int, newRoomID: Int, oldRoomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnJoinSub(confInstType: Int, roomID: Int, errorCode: Int) {}
    fun OnLeaveSub(confInstType: Int, roomID: Int, errorCode: Int) {}
    fun OnLocalStateChanged(confInstType: Int, hasOldState: Boolean, oldState: Int, newState: Int) {}
    fun OnPrepareSubConfMaterial(confInstType: Int, roomID: Int) {}
    fun OnSignDisclaimer(confInstType: Int, roomID: Int, reason: Int, sponsorJoinIndex: Int) {}
    fun OnSubConfCreated(confInstType: Int, roomID: Int, isOK: Boolean, subInstHandle: Long) {}
    fun OnSubConfDestroying(confInstType: Int, roomID: Int, subInstHandle: Long) {}
    fun OnSwitchSub(confInstType: Int, roomID: Int, errorCode: Int) {}
}
