// Stand-in for the messenger runtime's native-backed chat model in us.zoom.zmsg.ptapp.jnibean (ZoomMessenger,
// ZoomChatSession, ZoomMessage, ZoomBuddy, ZoomGroup; the native messenger library is not available): an in-memory
// messenger that holds sessions, their messages, the starred and pinned ones, and answers the list calls.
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

class ZoomMessenger {
    val myself: ZoomBuddy = ZoomBuddy("me@chat", "Me")
    var isEnableMyNotes: Boolean = false
    var isPinMessageEnabled: Boolean = true
    private val sessions = LinkedHashMap<String, ZoomChatSession>()
    private val buddies = HashMap<String, ZoomBuddy>()
    private val groups = HashMap<String, ZoomGroup>()
    /** Starred messages as (session id, server time). */
    val starred: MutableList<Pair<String, Long>> = ArrayList()
    /** Pinned messages of each session, newest first. */
    val pinned: MutableMap<String, MutableList<String>> = HashMap()
    private val outdatedChecks = HashSet<String>()
    private var nextRequest = 0

    fun addSession(session: ZoomChatSession): ZoomChatSession {
        sessions[session.sessionId] = session
        session.sessionBuddy?.let { buddies[it.jid] = it }
        if (session.isGroup) groups.getOrPut(session.sessionId) { ZoomGroup(session.sessionId) }
        return session
    }

    fun getSessionById(id: String?): ZoomChatSession? = sessions[id]

    fun findSessionById(id: String?): ZoomChatSession? = sessions[id]

    fun getBuddyWithJID(jid: String?): ZoomBuddy? = buddies[jid]

    fun getGroupById(id: String?): ZoomGroup? = groups[id]

    fun isSuspiciousWhenOpenLink(url: String?, sessionId: String?): Boolean = false

    fun addSessionForOutdatedMsgCheck(sessionId: String?, type: Int) { sessionId?.let { outdatedChecks.add("$it/$type") } }

    fun removeSessionForOutdatedMsgCheck(sessionId: String?, type: Int) { outdatedChecks.remove("$sessionId/$type") }

    /** Asks the server for starred messages not held here; with no server nothing comes back but the request id. */
    fun starMessageSyncMessages(param: Map<String, List<Long>>): String? =
        if (param.isEmpty()) null else "star-sync-" + (++nextRequest)
}
