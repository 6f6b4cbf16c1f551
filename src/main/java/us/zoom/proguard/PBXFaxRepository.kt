package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.IPBXFaxEventSinkUI

/**
 * The faxes that the phone engine has stored, newest first, by filter (0 all, 1 unread, 2 sent, 3 received,
 * 4 failed). Without the native engine nothing can be sent; faxes reach it through [saveFaxes].
 */
object PBXFaxRepository {
    private val faxes = LinkedHashMap<String, PBXFaxHistoryItem>()
    private val pending = LinkedHashMap<String, PBXFaxPendingItem>()
    private val blockedNumbers = HashSet<String>()
    private var loaded = false
    private var requestSeq = 0

    @JvmStatic
    fun initialize() {}

    /** Stores faxes the engine received or synced and tells the listeners that the history changed. */
    @JvmStatic
    fun saveFaxes(items: List<PBXFaxHistoryItem>) {
        synchronized(this) {
            loaded = true
            items.forEach { faxes[it.getId()!!] = it }
        }
        val ids = items.mapNotNull { it.getId() }
        IPBXFaxEventSinkUI.getInstance().dispatch { it.onAllFaxesChanged(ids, null, 0) }
    }

    private fun matches(item: PBXFaxHistoryItem, filter: Int): Boolean = when (filter) {
        1 -> item.isUnread
        2 -> item.isSent
        3 -> !item.isSent
        4 -> item.isFailed
        else -> true
    }

    @Synchronized
    private fun idsOf(filter: Int): List<String> =
        faxes.values.filter { matches(it, filter) }.sortedByDescending { it.getCreateTime() }.mapNotNull { it.getId() }

    @JvmStatic
    fun hasMoreFaxes(filter: Int): Boolean = false

    @JvmStatic
    @Synchronized
    fun getFaxItems(ids: List<String>?): List<PBXFaxHistoryItem> = ids.orEmpty().mapNotNull { faxes[it] }

    @JvmStatic
    @Synchronized
    fun getPendingFaxItems(ids: List<String>?): List<PBXFaxPendingItem> = ids.orEmpty().mapNotNull { pending[it] }

    @JvmStatic
    @Synchronized
    fun getPendingFaxes(): List<PBXFaxPendingItem> = pending.values.toList()

    /** Whether the filter's list is already known; otherwise it would be asked of the server. */
    @JvmStatic
    @Synchronized
    fun queryFaxHistory(filter: Int): Boolean = loaded

    @JvmStatic
    fun queryMoreFaxHistory(requestId: String?, count: Int, filter: Int) {
        IPBXFaxEventSinkUI.getInstance().dispatch { it.onQueryFaxHistoryResult(true, requestId, filter) }
    }

    @JvmStatic
    fun getCachedFaxIds(filter: Int): List<String>? = if (loaded) idsOf(filter) else null

    @JvmStatic
    fun getCachedFaxIdsAfter(id: String, filter: Int): List<String>? {
        if (!loaded) return null
        val ids = idsOf(filter)
        val at = ids.indexOf(id)
        return if (at < 0) emptyList() else ids.subList(at + 1, ids.size)
    }

    @JvmStatic
    fun deleteFaxes(ids: List<String>) {
        synchronized(this) { ids.forEach { faxes.remove(it) } }
        val requestId = "delete-" + (++requestSeq)
        IPBXFaxEventSinkUI.getInstance().dispatch { it.onDeleteFaxesResult(true, requestId, ids) }
    }

    @JvmStatic
    @Synchronized
    fun deletePendingFax(id: String): Boolean = pending.remove(id) != null

    @JvmStatic
    @Synchronized
    fun blockFaxNumbers(params: List<PhoneProtos.PBXFaxBlockNumberParam>) {
        params.forEach { blockedNumbers.add(it.getFaxNumber()) }
    }

    /** Sending needs the native engine, so a resend always fails here. */
    @JvmStatic
    fun resendFax(webId: String): Boolean = false

    @JvmStatic
    fun resendPendingFax(id: String?, sendParam: String?): Boolean = false
}
