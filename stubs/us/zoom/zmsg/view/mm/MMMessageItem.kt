// Stand-in for the messenger runtime's us.zoom.zmsg.view.mm.MMMessageItem (not available): one row of a chat
// message list, built from a messenger message.
package us.zoom.zmsg.view.mm

import android.content.Context
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger

class MMMessageItem(val sessionId: String?, val messageId: String?) {
    var messageXMPPGuid: String? = messageId
    var message: CharSequence? = null
    var senderJid: String? = null
    var isSelfMessage = false
    var isGroup = false
    var messageType = 0
    var serverSideTime = 0L
    var messageTime = 0L
    var isStarred = false
    var canStar = true
    var needsUpdate = false
    var isDownloaded = true
    var downloadInfo: String? = null
    var downloadExtra: String? = null
    var messageFlags = 0L
    var messageExtras: String? = null
    var buddyMetaInfo: ZmBuddyMetaInfo? = null
    val subMessages: MutableList<MMMessageItem> = ArrayList()
    var cardInteractModels: CardInteractModels? = null

    fun isGroupMessage(): Boolean = isGroup

    fun getItemType(): Int = messageType

    fun updateSenderInfo(info: ZmBuddyMetaInfo?) { buddyMetaInfo = info }

    /** The interactive fields of a card message, by field id. */
    class CardInteractModels(private val fields: Map<String, CardField>) {
        fun findDatePicker(id: String?): CardField? = fields[id]
        fun findTimePicker(id: String?): CardField? = fields[id]
        fun findRadioButton(id: String?): CardField? = fields[id]
    }

    class CardField {
        var isFailed = false
            private set
        fun setFailed(value: Boolean) { isFailed = value }
    }

    class Builder {
        var sessionId: String? = null
        var group = false
        var permission = 0
        var buddyMetaInfo: ZmBuddyMetaInfo? = null
        var option: Any? = null
        var flag = false

        fun setSessionId(id: String?) = apply { sessionId = id }
        fun setGroup(value: Boolean) = apply { group = value }
        fun setPermission(value: Int) = apply { permission = value }
        fun setBuddyMetaInfo(info: ZmBuddyMetaInfo?) = apply { buddyMetaInfo = info }
        fun setOption(value: Any?) = apply { option = value }
        fun setFlag(value: Boolean) = apply { flag = value }
    }

    companion object {
        @JvmStatic
        fun initWithZoomMessage(
            inst: MessengerInstance, navContext: NavContext, msg: ZoomMessage, sessionId: String?, messenger: ZoomMessenger,
            isGroup: Boolean, permission: Int, context: Context, buddy: ZmBuddyMetaInfo?, option: Any?, flag: Boolean
        ): MMMessageItem = initWithBuilder(
            inst, navContext, context, messenger, msg,
            Builder().setSessionId(sessionId).setGroup(isGroup).setPermission(permission).setBuddyMetaInfo(buddy)
                .setOption(option).setFlag(flag)
        )

        @JvmStatic
        fun initWithBuilder(
            inst: MessengerInstance, navContext: NavContext, context: Context, messenger: ZoomMessenger, msg: ZoomMessage,
            builder: Builder
        ): MMMessageItem = MMMessageItem(builder.sessionId, msg.messageID).apply {
            message = msg.body
            senderJid = msg.senderID
            isSelfMessage = msg.senderID == messenger.myself.jid
            isGroup = builder.group
            messageType = msg.messageType
            serverSideTime = msg.svrTime
            messageTime = msg.svrTime
            isStarred = messenger.starred.contains((builder.sessionId ?: "") to msg.svrTime)
            buddyMetaInfo = builder.buddyMetaInfo
        }
    }
}
