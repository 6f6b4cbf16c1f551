// Stand-in for the meeting SDK's native callback interface ZmMeetingUISinkObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface ZmMeetingUISinkObserver {
    fun OnStartCMRRequestResponseReceived(confInstType: Int, roomID: Int, isTimeout: Boolean, isDecline: Boolean) {}
    fun OnStartLiveTranscriptRequestReceived(confInstType: Int, roomID: Int, fromUserID: Long, isAnonymous: Boolean) {}
    fun OnSuspendMeetingReceived(confInstType: Int, roomID: Int, senderID: Long, suspendFeatures: Long) {}
    fun OnToastStatusUpdated(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}
    fun OnToggleZappFeature(confInstType: Int, roomID: Int, state: Int) {}
    fun OnUpgradeThisFreeMeeting(confInstType: Int, roomID: Int, result: Int) {}
    fun OnUserConfirmStartArchive(confInstType: Int, roomID: Int, title: String, description: String) {}
    fun OnUserConfirmTosPrivacy(confInstType: Int, roomID: Int, title: String, description: String) {}
    fun OnUserStatusChanged(confInstType: Int, roomID: Int, cmd: Int, userID: Long, userAction: Int, isMyself: Boolean) {}
    fun OnVerifyMeetingInfo(confInstType: Int, roomID: Int, type: Int) {}
    fun OnVerifyMeetingInfoResult(confInstType: Int, roomID: Int, type: Int, result: Int) {}
    fun OnVerifyMyGuestRoleResult(confInstType: Int, roomID: Int, isSuccess: Boolean, isGuest: Boolean) {}
    fun OnVerifyPasswordResult(confInstType: Int, roomID: Int, success: Boolean) {}
    fun OnVideoFECCCmd(confInstType: Int, roomID: Int, command: Int, commander: Long, executive: Long, receiver: Long, cameraIndex: Long, reason: Int, userInfo: Long) {}
    fun OnVideoFECCGroupChanged(confInstType: Int, roomID: Int, isControlled: Boolean, isAdded: Boolean, userID: Long, isSuccess: Boolean, error: Int) {}
    fun OnVideoFaceAttributeStatusChanged(confInstType: Int, roomID: Int, status: Int) {}
    fun OnVideoLayoutDownload(confInstType: Int, roomID: Int, layoutID: String, xmlPath: String, retCode: Int, progress: Int) {}
    fun OnVideoRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {}
}
