// Stand-in for the messenger runtime's native messenger us.zoom.zmsg.ptapp.trigger.ZoomMessenger (not available):
// an in-memory messenger that holds sessions, their messages, the starred and pinned ones and the contacts, and
// answers the list calls.
package us.zoom.zmsg.ptapp.trigger

import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup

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

    fun addBuddy(buddy: ZoomBuddy): ZoomBuddy = buddy.also { buddies[it.jid] = it }

    /** Room systems are not among this messenger's contacts. */
    fun isZoomRoomContact(jid: String?): Boolean = false

    /** Asks the server for the chat-app bots; the answer comes later as a ChatAppsGetBotsRsp with this id. */
    fun chatAppsGetBotsList(keyword: String?): String = "bots-" + (++nextRequest)

    fun getGroupById(id: String?): ZoomGroup? = groups[id]

    fun isSuspiciousWhenOpenLink(url: String?, sessionId: String?): Boolean = false

    fun addSessionForOutdatedMsgCheck(sessionId: String?, type: Int) { sessionId?.let { outdatedChecks.add("$it/$type") } }

    fun removeSessionForOutdatedMsgCheck(sessionId: String?, type: Int) { outdatedChecks.remove("$sessionId/$type") }

    /** Asks the server for starred messages not held here; with no server nothing comes back but the request id. */
    fun starMessageSyncMessages(param: Map<String, List<Long>>): String? =
        if (param.isEmpty()) null else "star-sync-" + (++nextRequest)
}
