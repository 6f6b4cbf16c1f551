/*
 * Base rows carry id, peer number, peer JID, a selection flag and display flags; history rows add
 * web id, owner, creation time and sent/unread/failed state, and pending rows add status and send
 * parameter with a null peer JID. The empty marker and footer stand apart from the base class.
 */
package us.zoom.proguard

/**
 * The rows of the fax history: faxes (sent or received) and faxes waiting to be sent, plus the list's
 * empty marker and footer.
 */
abstract class PBXFaxBaseItem(private val id: String?, private val peerPhoneNumber: String?, private val peerJid: String?) {
    /**
     * Selection can be switched both ways, but both display flags start true and can only be
     * cleared.
     */
    private var selected = false
    private var displaySearchName = true
    private var displayAvatar = true

    fun getId(): String? = id
    fun getPeerPhoneNumber(): String? = peerPhoneNumber
    fun getPeerJid(): String? = peerJid
    /**
     * Stays 0 for pending rows; only history rows override it with their creation time.
     */
    open fun getCreateTime(): Long = 0L
    fun isSelected(): Boolean = selected
    fun setSelected(value: Boolean) { selected = value }
    fun hasDisplaySearchName(): Boolean = displaySearchName
    fun clearDisplaySearchName() { displaySearchName = false }
    fun isDisplaySearchNameInDefault(): Boolean = displaySearchName
    fun hasDisplayAvatar(): Boolean = displayAvatar
    fun clearDisplayAvatar() { displayAvatar = false }
}

class PBXFaxHistoryItem(
    id: String, private val webId: String, peerPhoneNumber: String?, peerJid: String?,
    private val ownerName: String, private val createTime: Long,
    val isSent: Boolean, val isUnread: Boolean, val isFailed: Boolean
) : PBXFaxBaseItem(id, peerPhoneNumber, peerJid) {
    fun getWebId(): String = webId
    fun getOwnerName(): String = ownerName
    override fun getCreateTime(): Long = createTime
}

class PBXFaxPendingItem(
    id: String, peerPhoneNumber: String?, private val status: Int, private val sendParam: String?
) : PBXFaxBaseItem(id, peerPhoneNumber, null) {
    fun getStatus(): Int = status
    fun getSendParam(): String? = sendParam
}

data class PBXFaxEmptyItem(val title: String, val message: String, val iconRes: Int)

data class PBXFaxFooterItem(val isFilterOn: Boolean)
