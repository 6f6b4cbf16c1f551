// Stand-in for the meeting SDK's native callback interface MeetingUISinkObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface MeetingUISinkObserver {
    fun OnDownLoadTempVBStatus(confInstType: Int, roomID: Int, status: Int) {}
    fun OnEmojiReactionReceived(confInstType: Int, roomID: Int, senderID: Long, emojiContent: String) {}
    fun OnEmojiReactionReceivedInWebinar(confInstType: Int, roomID: Int, emojis: Array<String>, counts: IntArray) {}
    fun OnFaceMakeupDataDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int, category: Int) {}
    fun OnGalleryPlusTransparencyChanged(confInstType: Int, roomID: Int, senderId: Long, transparency: Int) {}
    fun OnGalleryPlusWallpaperChanged(confInstType: Int, roomID: Int, senderId: Long, wallPaperId: String) {}
    fun OnGetPtUserZappStatus(confInstType: Int, roomID: Int, state: Int) {}
    fun OnHostBindTelNotification(confInstType: Int, roomID: Int, operatorUserID: Long, boundUserID: Long, isBound: Boolean) {}
    fun OnIdpVerifyResult(confInstType: Int, roomID: Int, userID: Long, verifyError: Int) {}
    fun OnIndicatorAppStatusUpdated(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}
    fun OnIndicatorTabDeleted(confInstType: Int, roomID: Int, tabID: String) {}
    fun OnIndicatorTabReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}
    fun OnJumpToExternalURL(confInstType: Int, roomID: Int, externalURL: String) {}
    fun OnLaunchConfParamReady(confInstType: Int, roomID: Int) {}
    fun OnLeaveCompanionModeReqReceived(confInstType: Int, roomID: Int, senderID: Long) {}
    fun OnLeaveCompanionModeRspReceived(confInstType: Int, roomID: Int, isAgree: Boolean, senderID: Long) {}
    fun OnLeavingSilentModeStatusChanged(confInstType: Int, roomID: Int, userID: Long, isLeavingSilentMode: Boolean) {}
    fun OnLocalRecordPermissionReqReceived(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}
    fun OnLoginSuccess(confInstType: Int, roomID: Int, type: Int) {}
}
