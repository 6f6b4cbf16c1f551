/*
 * Finds a message in a messenger session and turns it into an MMMessageItem. It returns null when
 * any step fails: no messenger, no session, no message, a message the condition rejects, or a link
 * that cannot be resolved. Forwarded messages are built with initWithZoomMessage from positional
 * arguments. All other messages go through initWithBuilder with the same values set on a Builder.
 */
package us.zoom.zmsg.fragment.comm

import android.content.Context
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMMessageItem

open class MMMessageListData(
    val sessionId: String,
    val msgId: String,
    val data: MMMessageItem
) {

    companion object {

        private const val TAG = "MMMentionItem"

        @JvmStatic
        fun from(context: Context, inst: MessengerInstance, navContext: NavContext, sessionId: String, msgId: String, condition: (ZoomMessage) -> Boolean = { true }): MMMessageItem? {
            val zmsg = inst.zoomMessenger ?: return null
            val zmsgSession = zmsg.getSessionById(sessionId) ?: return null
            val zmsgMessage = zmsgSession.getMessageById(msgId)
                ?.takeIf { condition(it) }
            if (zmsgMessage == null) {
                Logger2.log(TAG, "can not get message item: $msgId")
                return null
            }
            // Type 16 points to another message; resolve it through its linked XMPP guid
            val squashedMsg = if (zmsgMessage.messageType == 16) {
                // An unresolved link returns null without logging, unlike a missing message.
                zmsgSession.getMessageByXMPPGuid(zmsgMessage.linkMsgID) ?: return null
            } else {
                zmsgMessage
            }
            // The branch depends on the resolved message, so a link to a forwarded message takes
            // the forwarded path. Both paths use the requested sessionId and the permission
            // computed for the resolved message.
            val item = if (squashedMsg.isForwardedMessage) {
                MMMessageItem.initWithZoomMessage(
                    inst,
                    navContext,
                    squashedMsg,
                    sessionId,
                    zmsg,
                    zmsgSession.isGroup,
                    inst.getMessagePermissionHelper().getPermission(squashedMsg),
                    context,
                    ZmBuddyMetaInfo.fromZoomBuddy(zmsgSession.sessionBuddy, inst),
                    inst.getOption(),
                    true
                )
            } else {
                MMMessageItem.initWithBuilder(
                    inst,
                    navContext,
                    context,
                    zmsg,
                    squashedMsg,
                    MMMessageItem.Builder()
                        .setSessionId(sessionId)
                        .setGroup(zmsgSession.isGroup)
                        .setPermission(inst.getMessagePermissionHelper().getPermission(squashedMsg))
                        .setBuddyMetaInfo(ZmBuddyMetaInfo.fromZoomBuddy(zmsgSession.sessionBuddy, inst))
                        .setOption(inst.getOption())
                        .setFlag(true)
                )
            }
            return item
        }
    }
}
