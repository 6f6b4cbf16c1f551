// Stand-in for the meeting SDK's native callback interface MeetingUIObserver: the native runtime calls these;
// each method does nothing unless an observer overrides it.
package us.zoom.proguard

interface MeetingUIObserver {
    fun DownloadResourceFileDone(confInstType: Int, roomID: Int, success: Boolean, requestID: String, savedPath: String) {}
    fun DownloadResourceFileProgress(confInstType: Int, roomID: Int, requestID: String, complete: Double, total: Double) {}
    fun NotifyCallTimeout(confInstType: Int, roomID: Int) {}
    fun NotifyChatMessageReceived(confInstType: Int, roomID: Int, isSelfSend: Boolean, msgID: String, sender: Long, senderDisplayName: String, receiver: Long, receiverDisplayName: String, content: String, time: Long) {}
    fun NotifyClosedCaptionMessageReceived(confInstType: Int, roomID: Int, msgId: String, content: String, time: Long) {}
    fun NotifyLiveTranscriptionClosedCaptionMessageReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray, type: Int) {}
    fun NotifyRealtimeClosedCaptionMessageReceived(confInstType: Int, roomID: Int, content: String) {}
    fun NotifyWaitingRoomVideoDownloadProgress(confInstType: Int, roomID: Int, percentage: Int) {}
    fun OnActivateCTAItemListChanged(confInstType: Int, roomID: Int, newActiveItemsBytes: ByteArray, newDeactiveItemsBytes: ByteArray) {}
    fun OnActivateDocumentItemListChanged(confInstType: Int, roomID: Int, activeItemsBytes: ByteArray) {}
    fun OnActivateSpeakerItemListChanged(confInstType: Int, roomID: Int, activeItemsBytes: ByteArray) {}
    fun OnAnnotationDrawStart(confInstType: Int, roomID: Int) {}
    fun OnAnnotationPageChanged(confInstType: Int, roomID: Int, curPageIndex: Int, totalPageNum: Int, pageOp: Int, pageID: Int) {}
    fun OnAnnotationShutDown(confInstType: Int, roomID: Int, renderInfo: Long) {}
    fun OnAnnotationStartedUp(confInstType: Int, roomID: Int, isMyselfAnnotation: Boolean, renderInfo: Long) {}
    fun OnBacksplashDownloadResult(confInstType: Int, roomID: Int, success: Boolean) {}
    fun OnBatchUserStatusChanged(confInstType: Int, roomID: Int, userCMD: Int, userIDArray: LongArray, uniqueUserIDArray: LongArray, userActionArray: IntArray, isMyselfArray: BooleanArray) {}
    fun OnCMARegionStatusChanged(confInstType: Int, roomID: Int, region: String, status: Int) {}
    fun OnChangeWebinarRoleReceive(confInstType: Int, roomID: Int, isPromote: Boolean) {}
    fun OnChatMessageDeleted(confInstType: Int, roomID: Int, msgID: String, deleteBy: Int) {}
    fun OnCheckCMRPrivilege(confInstType: Int, roomID: Int, result: Int, hasCMREdit: Boolean, detailLink: String, isOverUsed: Boolean, latestOverusedDate: Long, gracePeriodDate: Long) {}
    fun OnCheckIfMeBelongsToSession(confInstType: Int, roomID: Int, isBelongTo: Boolean, sessionID: String, isNewSession: Boolean) {}
    fun OnCommonDiclaimerReceived(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}
    fun OnCommonNoticeDeleted(confInstType: Int, roomID: Int, contentBytes: ByteArray) {}
    fun OnConfStatusChanged(confInstType: Int, roomID: Int, eStatus: Int) {}
    fun OnConfStatusChanged(confInstType: Int, roomID: Int, cmd: Int, ret: Long) {}
    fun OnConfirmMultiVanityURLs(confInstType: Int, roomID: Int) {}
    fun OnConfirmUnreliableVanityURL(confInstType: Int, roomID: Int) {}
    fun OnConnectingMMR(confInstType: Int, roomID: Int) {}
    fun OnCustom3DAvatarAllElementsInAvatarDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int) {}
    fun OnCustom3DAvatarAllElementsInDefaultComponentDownloaded(confInstType: Int, roomID: Int, result: Boolean) {}
    fun OnCustom3DAvatarDataUpdated(confInstType: Int, roomID: Int) {}
    fun OnCustom3DAvatarElementDataUpdated(confInstType: Int, roomID: Int) {}
    fun OnCustom3DAvatarElementDownloaded(confInstType: Int, roomID: Int, result: Boolean, type: Int, index: Int, category: Int) {}
    fun OnCustom3DAvatarElementThumbDownloaded(confInstType: Int, roomID: Int, type: Int, index: Int, category: Int) {}
    fun OnDeviceStatusChanged(confInstType: Int, roomID: Int, cmd: Int, ret: Int) {}
    fun OnMsgAppInit(confInstType: Int, roomID: Int) {}
    fun OnMyRosterCompleted(confInstType: Int, roomID: Int) {}
    fun OnMyVideoDeviceRunStarted(confInstType: Int, roomID: Int, renderInfo: Long, eRunType: Int, deviceID: String) {}
    fun OnNeedPromptBiometricDisclaimer(confInstType: Int, roomID: Int) {}
    fun OnPTAskToLeave(confInstType: Int, roomID: Int, reason: Int) {}
    fun OnPTInvitationSent(confInstType: Int, roomID: Int, name: String) {}
    fun OnPTInviteRoomSystemResult(confInstType: Int, roomID: Int, result: Boolean, name: String, ip: String, e164num: String, type: Int, encryptedType: Int) {}
    fun OnPbxCompliantMeetingCallStatusChanged(confInstType: Int, roomID: Int, status: Int) {}
    fun OnProctoringModeContextChanged(confInstType: Int, roomID: Int, contextBytes: ByteArray) {}
    fun OnPromoteConfirmReceive(confInstType: Int, roomID: Int, agree: Boolean, userID: Long) {}
    fun OnReceiveLiveURL(confInstType: Int, roomID: Int, liveURL: String) {}
    fun OnReceiveRequestToStartSummaryMsg(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}
    fun OnReceiveStartSummaryRspMsg(confInstType: Int, roomID: Int, isTimeout: Boolean, isDecline: Boolean) {}
    fun OnReceiveSwitchAICRequestMsg(confInstType: Int, roomID: Int, requestID: String, senderID: Long, aicOption: Long, switchAction: Int) {}
    fun OnReceiveSwitchAICResponseMsg(confInstType: Int, roomID: Int, isTimeout: Boolean, isAgree: Boolean, switchAction: Int) {}
    fun OnRecvCTAUpdateMessage(confInstType: Int, roomID: Int, ctaID: String, updateAction: Int) {}
    fun OnRecvDocumentUpdateMessage(confInstType: Int, roomID: Int, docID: String, updateAction: Int) {}
    fun OnRecvMoveGRConfirm(confInstType: Int, roomID: Int, action: Int, isOK: Boolean) {}
    fun OnRecvMoveGRIndication(confInstType: Int, roomID: Int, sponsorUserID: Long, action: Int) {}
    fun OnRecvSpeakerUpdateMessage(confInstType: Int, roomID: Int, speakerID: String, updateAction: Int) {}
    fun OnRequestCTAUrlResult(confInstType: Int, roomID: Int, success: Boolean, destURL: String) {}
    fun OnRequestLocalLiveStreamPrivilegeReceived(confInstType: Int, roomID: Int, paramBytes: ByteArray?) {}
    fun OnRequestPassword(confInstType: Int, roomID: Int) {}
    fun OnRequestRealNameAuthSMS(confInstType: Int, roomID: Int, requestID: String, result: Int) {}
    fun OnRequestResourceUrlResult(confInstType: Int, roomID: Int, success: Boolean, destURL: String) {}
    fun OnRequestUserConfirm(confInstType: Int, roomID: Int) {}
    fun OnRequestWaitingForHost(confInstType: Int, roomID: Int) {}
    fun OnSessionBrandingAppearanceInfoResult(confInstType: Int, roomID: Int, success: Boolean) {}
    fun OnSetSessionBrandingAppearanceResult(confInstType: Int, roomID: Int, success: Boolean) {}
    fun OnSettingStatusChanged(confInstType: Int, roomID: Int, settingOption: Int) {}
    fun OnShareMeetingChatInfoChanged(confInstType: Int, roomID: Int) {}
    fun OnShareMeetingChatStart(confInstType: Int, roomID: Int) {}
    fun OnShareMeetingChatStop(confInstType: Int, roomID: Int) {}
    fun OnShareRenderEvent(confInstType: Int, roomID: Int, type: Int, userID: Long) {}
    fun OnSimuliveMasterVideoPlayerChanged(confInstType: Int, roomID: Int, oriJoinIndex: Int, nowJoinIndex: Int) {}
    fun OnSimuliveWebinarAutoReplyStatusChanged(confInstType: Int, roomID: Int, isAutoReply: Boolean, replyText: String) {}
    fun OnStartCMRRequestReceived(confInstType: Int, roomID: Int, requestID: String, senderID: Long) {}
    fun OnWaitingRoomPresetAudioStatusChanged(confInstType: Int, roomId: Int) {}
    fun OnWaitingRoomPresetVideoStatusChanged(confInstType: Int, roomId: Int) {}
    fun OnWebinarLiteRegRequired(confInstType: Int, roomId: Int) {}
    fun OnWebinarNeedInputScreenName(confInstType: Int, roomId: Int) {}
    fun OnWebinarNeedRegister(confInstType: Int, roomId: Int, needApproval: Boolean) {}
    fun OnZoomStreamingServiceSwitchChanged(confInstType: Int, roomId: Int, isNewSwitch: Boolean) {}
}
