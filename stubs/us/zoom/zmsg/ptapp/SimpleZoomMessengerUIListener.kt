// Stand-in for the messenger runtime's us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener (callbacks raised by the
// native messenger, not available): every callback the chat lists take, doing nothing unless overridden.
package us.zoom.zmsg.ptapp

import android.os.Bundle
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.MessengerInstance
import us.zoom.zmsg.model.GroupAction

@Suppress("FunctionName")
open class SimpleZoomMessengerUIListener {
    open fun Indicate_RevokeMessageResult(requestId: String?, sessionId: String?, messageId: String?, revokeGuid: String?,
        serverTime: Long, timestamp: Long, success: Boolean, revokedIds: List<String>?, extras: Bundle?,
        messengerInst: MessengerInstance) {}
    open fun Indicate_EditMessageResultIml(requestId: String?, sessionId: String?, messageId: String?, result: Long,
        longVal: Long, success: Boolean, messengerInst: MessengerInstance) {}
    open fun indicate_BuddyBlockedByIB(requesters: List<String>?) {}
    open fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {}
    open fun On_NotifyGroupDestroyV2(ret: IMProtos.GroupCallBackInfo?) {}
    open fun onGroupAction(resultCode: Int, groupAction: GroupAction?, groupName: String?, messengerInst: MessengerInstance) {}
    open fun onIndicateInfoUpdatedWithJID(jid: String?) {}
    open fun onIndicateMessageReceived(sessionId: String?, senderId: String?, messageGuid: String?): Boolean = false
    open fun onConfirmPreviewPicFileDownloaded(pathId: String?, sessionId: String?, responseId: Long, result: Int) {}
    open fun Indicate_DownloadGIFFromGiphyResultIml(result: Int, requestId: String?, giphyId: String?, filePath: String?,
        sessionId: String?, messageId: String?) {}
    open fun Notify_FetchHistoryMessagesByIDExpress(requestId: String?, sessionId: String?, messageIds: List<String>?) {}
    open fun E2E_MessageStateUpdate(sessionID: String?, msgGuid: String?, e2eSessionState: Int) {}
    open fun Indicate_BuddyPresenceChanged(buddyJid: String?) {}
    open fun Indicate_FileActionStatus(action: Int, fileId: String?, callBackId: String?, status: String?, param1: String?,
        param2: String?) {}
    open fun Indicate_FileMessageDeleted(channelId: String?, msgId: String?, zoomMessenger: MessengerInstance) {}
    open fun Indicate_GetContactsPresence(present: List<String>?, absent: List<String>?) {}
    open fun Indicate_OnlineBuddies(buddyJids: List<String>?) {}
    open fun Indicate_RemovePinMessage(event: IMProtos.PinMessageCallBackInfo?, param: String?) {}
    open fun Indicate_SyncTopPinMessages(param: String?, handle: Int, sessionInfos: Map<String, IMProtos.PinMessageInfo>?) {}
    open fun Indicate_TopPinMessage(event: IMProtos.PinMessageCallBackInfo?, param: String?) {}
    open fun Indicate_UnTopPinMessage(event: IMProtos.PinMessageCallBackInfo?, param: String?) {}
    open fun notify_StarMessageDataUpdate() {}
    open fun notify_StarMessagesData(s: String?, ret: Int, data: ByteArray?) {}
    open fun onNotify_ChatSessionUpdate(sessionId: String?) {}
    open fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, outdatedType: Int) {}
}
