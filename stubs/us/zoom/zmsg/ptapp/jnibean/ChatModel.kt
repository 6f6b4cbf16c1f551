// Stand-in for the messenger runtime's native-backed chat model in us.zoom.zmsg.ptapp.jnibean (ZoomChatSession,
// ZoomMessage, ZoomBuddy, ZoomGroup; the native messenger library is not available): the sessions, messages and
// contacts the in-memory ZoomMessenger (us.zoom.zmsg.ptapp.trigger) holds.
package us.zoom.zmsg.ptapp.jnibean

import com.belrozo.videobox.ptapp.IMProtos

class ZoomMessage(
    val messageID: String,
    val body: String?,
    val senderID: String?,
    val svrTime: Long,
    val messageType: Int = 0,
    val linkMsgID: String? = null,
    val isForwardedMessage: Boolean = false
)

class ZoomBuddy(val jid: String, val screenName: String?) {
    var localPicturePath: String? = null
    var isRobot = false
    var isMioBot = false
}

class ZoomGroup(val groupID: String) {
    val e2EOnLineMembers: MutableList<String> = ArrayList()
}

class ZoomChatSession(val sessionId: String, val isGroup: Boolean, val sessionBuddy: ZoomBuddy?) {
    var isE2E: Boolean = false
    val messages: MutableList<ZoomMessage> = ArrayList()
    var topPinMessage: IMProtos.PinMessageInfo? = null

    fun getMessageById(id: String?): ZoomMessage? = messages.firstOrNull { it.messageID == id }

    // The XMPP guid of a message is its id here.
    fun getMessageByXMPPGuid(guid: String?): ZoomMessage? = getMessageById(guid)

    fun getMessageBySvrTime(time: Long): ZoomMessage? = messages.firstOrNull { it.svrTime == time }
}
