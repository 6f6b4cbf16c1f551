/*
 * Keeps the fax history list shown for the current filter as one mutable list that mixes pending
 * items, history records, a trailing footer item and an empty-state item. On creation it registers
 * for repository and data-service callbacks and loads the first page. Later, callbacks and user
 * actions edit the list in place and report each edit through notifyChange, which also adds or
 * removes the empty item and turns the change into a Reset when that shifts indices. Callbacks
 * tagged with a filter other than the current one are ignored, and paging state is tracked through
 * isLoading and the footer item.
 */
package com.belrozo.videobox.view.sip.efax

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.sip.efax.IPBXFaxEventSinkUI
import com.belrozo.videobox.sip.server.CmmSIPCallManager
import com.belrozo.videobox.sip.server.IDataServiceListenerUI
import us.zoom.proguard.LiveEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.PBXFaxBaseItem
import us.zoom.proguard.PBXFaxEmptyItem
import us.zoom.proguard.PBXFaxFooterItem
import us.zoom.proguard.PBXFaxHistoryItem
import us.zoom.proguard.PBXFaxPendingItem
import us.zoom.proguard.PBXFaxRepository
import us.zoom.uicommon.widget.recyclerview.RangeRemoveList
import us.zoom.videomeetings.R

/**
 * Kotlin initializes properties and init blocks in declaration order, so both listener objects and
 * the empty items exist before the init block registers and loads.
 */
class PBXFaxHistoryViewModel : ViewModel() {
    /**
     * Current filter key; it also selects the entry of emptyMarkers and decides which filtered
     * callbacks are applied.
     */
    private var filter: Int = 0

    private var itemList = RangeRemoveList<Any>()

    /**
     * Holds the same list instance that the methods below mutate in place, and its value is never
     * reassigned here, so observers learn of edits only through the change listener.
     */
    private val _items = MutableLiveData<RangeRemoveList<Any>>(itemList)
    val items: LiveData<out List<Any>> = _items

    private var changeListener: ((Change) -> Unit)? = null
    
    private val _noResults = MutableLiveData<Boolean>()
    val noResults: LiveData<Boolean> = _noResults
    
    private val _toast = MutableLiveData<LiveEvent<String>>()
    val toast: LiveData<LiveEvent<String>> = _toast
    
    var isLoading: Boolean = false
        private set

    private val context: Context
        get() = VideoBoxApplication.getNonNullInstance()

    /**
     * Empty-state items keyed by filter; getValue falls back to the "all" content for any other
     * key, and that fallback lambda builds a new item on each lookup.
     */
    private val emptyMarkers: Map<Int, PBXFaxEmptyItem> = mapOf(
            0 to PBXFaxEmptyItem(
                context.getString(R.string.zm_pbx_fax_empty_title_filter_all_695833),
                context.getString(R.string.zm_pbx_fax_empty_message_filter_all_695833),
                R.drawable.zm_pbx_fax_empty_all
            ),
            1 to PBXFaxEmptyItem(
                context.getString(R.string.zm_pbx_fax_empty_title_filter_unread_695833),
                context.getString(R.string.zm_pbx_fax_empty_message_filter_unread_695833),
                R.drawable.zm_pbx_fax_empty_unread
            ),
            2 to PBXFaxEmptyItem(
                context.getString(R.string.zm_pbx_fax_empty_title_filter_sent_695833),
                context.getString(R.string.zm_pbx_fax_empty_message_filter_sent_695833),
                R.drawable.zm_pbx_fax_empty_sent
            ),
            3 to PBXFaxEmptyItem(
                context.getString(R.string.zm_pbx_fax_empty_title_filter_received_695833),
                "",
                R.drawable.zm_pbx_fax_empty_received
            ),
            4 to PBXFaxEmptyItem(
                context.getString(R.string.zm_pbx_fax_empty_title_filter_failed_695833),
                context.getString(R.string.zm_pbx_fax_empty_message_filter_failed_695833),
                R.drawable.zm_pbx_fax_empty_failed
            )
        ).withDefault { PBXFaxEmptyItem(
            context.getString(R.string.zm_pbx_fax_empty_title_filter_all_695833),
            context.getString(R.string.zm_pbx_fax_empty_message_filter_all_695833),
            R.drawable.zm_pbx_fax_empty_all
        ) }

    fun setChangeListener(listener: ((Change) -> Unit)?) {
        changeListener = listener
    }

    fun getChangeListener(): ((Change) -> Unit)? = changeListener
    
    companion object {
        private const val TAG = "PBXFaxHistoryViewModel"
    }

    private val eventSinkListener = object : IPBXFaxEventSinkUI.Listener {
        // Stale results for another filter are dropped; for the current one loading ends, and on
        // success the footer stays when the repository reports more faxes and is removed
        // otherwise.
        override fun onQueryFaxHistoryResult(success: Boolean, requestId: String?, filter: Int) {
            if (filter != this@PBXFaxHistoryViewModel.filter) return
            _noResults.value = false
            isLoading = false
            Logger2.e(TAG, "QueryFaxHistory: result($success), filter($filter)")
            if (!success) return // do nothing if query failed

            // Only adjusts the footer when at least one fax item is shown.
            if (findFirstSessionIndex() >= 0) {
                if (PBXFaxRepository.hasMoreFaxes(this@PBXFaxHistoryViewModel.filter)) {
                    setEmptyMarker(false)
                } else {
                    removeTrailingEmptyItem()
                }
            }
        }

        override fun onFaxesUpdateResult(success: Boolean, requestId: String?, records: List<String>?) {
            if (!success) return
            updateItems(
                PBXFaxRepository.getFaxItems(records)
            )
        }

        // Records are inserted through handleQueryResult under filter key 0, then the items listed
        // in the second argument are refreshed in place.
        override fun onAllFaxesChanged(records: List<String>?, nextRequestId: List<String>?, filter: Int) {
            handleQueryResult(0, records, null, filter)
            updateItems(
                PBXFaxRepository.getFaxItems(nextRequestId)
            )
        }

        override fun onUnreadFaxesAdded(records: List<String>?, filter: Int) {
            handleQueryResult(1, records, null, filter)
        }

        override fun onReceivedFaxesAdded(records: List<String>?, filter: Int) {
            handleQueryResult(3, records, null, filter)
        }

        override fun onFailedFaxesAdded(records: List<String>?, filter: Int) {
            handleQueryResult(4, records, null, filter)
        }

        override fun onFaxesChangeResult(success: Boolean, requestId: String?, sessions: List<String>?) {
            // Only a successful change refreshes the affected items from the repository.
            if (!success) return // do nothing if failed
            
            updateItems(
                PBXFaxRepository.getFaxItems(sessions)
            )
        }

        override fun onUnreadFaxesChanged(records: List<String>?, nextRequestId: List<String>?, filter: Int) {
            handleQueryResult(1, records, nextRequestId, filter)
        }

        // Removal is by id, so ids not present in the list are skipped.
        override fun onFaxesRemoved(records: List<String>?) {
            if (records.isNullOrEmpty()) return
            removeSessionsById(records)
        }

        override fun onPendingFaxesAdded(records: List<String>?) {
            // Pending faxes are only listed under filter 0, so other filters ignore them.
            if (filter != 0) return
            val sessions = PBXFaxRepository.getPendingFaxItems(records)
            if (sessions.isNotEmpty()) prependItems(sessions)
        }

        override fun onFaxHistoryCleared() {
            // After clearing, the empty marker is re-added and a reset is sent, then
            // pending items are prepended, which removes that marker again through notifyChange.
            itemList.clear()
            addEmptyItem()
            notifyChange(Change.Reset)

            val data = PBXFaxRepository.getPendingFaxes()
            if (data.isNotEmpty()) prependItems(data)
        }

        override fun onRequestTimeout(requestId: String?) {
            showToast(context.getString(R.string.zm_pbx_fax_top_tip_timeout_644913))
        }

        // Only pending items already shown are replaced; updateItems adds nothing new.
        override fun onPendingFaxesUpdated(records: List<String>?) {
            if (filter != 0) return
            updateItems(PBXFaxRepository.getPendingFaxItems(records))
        }

        // A failed delete leaves the list unchanged and only shows a toast; a success removes each
        // returned id and then confirms.
        override fun onDeleteFaxesResult(success: Boolean, requestId: String?, faxSessionIds: List<String>?) {
            if (!success) {
                showToast(context.getString(R.string.zm_pbx_fax_top_tip_delete_fail_644913))
                return
            }
            if (faxSessionIds.isNullOrEmpty()) return
            
            removeSessionsById(faxSessionIds)
            showToast(context.getString(R.string.zm_pbx_fax_top_tip_deleted_644913))
        }

        override fun onFaxesDeleted(records: List<String>?) {
            if (records.isNullOrEmpty()) return
            removeSessionsById(records)
        }
    }

    /**
     * After a successful user info query the current filter is rebuilt from scratch.
     */
    private var dataServiceListener = object : IDataServiceListenerUI.IDataServiceListenerAdapter() {
        override fun onRequestDoneForQueryPBXUserInfo(isSuccess: Boolean, response: PhoneProtos.CmmPBXWebResponseProto?) {
            if (isSuccess) {
                Logger2.e(TAG, "OnRequestDoneForQueryPBXUserInfo")
                reloadWithFilter(filter)
            }
        }
    }

    init {
        // The repository is initialized before any callback can arrive or the first page reads its
        // cache.
        PBXFaxRepository.initialize()

        IPBXFaxEventSinkUI.getInstance().addListener(eventSinkListener)
        IDataServiceListenerUI.instance.addListener(dataServiceListener)

        loadFirstPage(0)
        addEmptyItem()
    }

    /**
     * Unregistering ensures callbacks no longer reach this model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        IPBXFaxEventSinkUI.getInstance().removeListener(eventSinkListener)
        IDataServiceListenerUI.instance.removeListener(dataServiceListener)
    }

    /**
     * Picks how to page from the last fax item: after a history record it continues from that
     * record's id, with only pending items it passes an empty id, and with no fax item it just
     * drops the footer.
     */
    fun loadNextPage() {
        val lastRecord = itemList.getOrNull(findLastSessionIndex())
        
        when (lastRecord) {
            is PBXFaxHistoryItem -> {
                isLoading = true
                loadSearchPage(lastRecord.getId(), filter)
            }
            is PBXFaxPendingItem -> {
                isLoading = true
                loadSearchPage("", filter)
            }
            else -> {
                removeTrailingEmptyItem()
            }
        }
    }

    fun selectAllSessions() {
        itemList.forEach { item ->
            if (item is PBXFaxBaseItem) {
                item.setSelected(true)
            }
        }
    }

    /**
     * Returns the index of the first pending or history item, or -1 when none is shown.
     */
    private fun findFirstSessionIndex(): Int {
        itemList.forEachIndexed { index, item ->
            if (item is PBXFaxBaseItem) {
                return index
            }
        }
        return -1
    }

    /**
     * Like findFirstSessionIndex but counts history records only, skipping pending items.
     */
    private fun findFirstRecordIndex(): Int {
        itemList.forEachIndexed { index, item ->
            if (item is PBXFaxHistoryItem) {
                return index
            }
        }
        return -1
    }

    /**
     * Walks backwards; after previous() the iterator's nextIndex() is the index of the item just
     * returned, e.g. with size 3 and a fax item at index 2 it returns 2.
     */
    private fun findLastSessionIndex(): Int {
        val iterator = itemList.listIterator(itemList.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            if (item is PBXFaxBaseItem) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    private fun findLastRecordIndex(): Int {
        val iterator = itemList.listIterator(itemList.size)
        while (iterator.hasPrevious()) {
            val item = iterator.previous()
            if (item is PBXFaxHistoryItem) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    /**
     * Removes the empty item for the current filter, found by equality through indexOf, and
     * reports whether one was removed without notifying.
     */
    private fun removeEmptyItem(): Boolean {
        val index = itemList.indexOf(emptyMarkers.getValue(filter))
        if (index >= 0) {
            itemList.removeAt(index)
            return true
        }
        return false
    }

    /**
     * Only a footer in the last position is removed, with a Remove change at that index.
     */
    private fun removeTrailingEmptyItem() {
        val lastIndex = itemList.lastIndex
        if (itemList.getOrNull(lastIndex) is PBXFaxFooterItem) {
            itemList.removeAt(lastIndex)
            notifyChange(Change.Remove(lastIndex))
        }
    }

    /**
     * Adds the empty item only when the list is empty or holds nothing but a footer, which is
     * dropped first; returns false otherwise so callers keep their original change.
     */
    private fun addEmptyItem(): Boolean {
        if (itemList.isNotEmpty()) {
            if (itemList.size == 1 && itemList[0] is PBXFaxFooterItem) {
                itemList.clear()
            } else {
                return false
            }
        }
        itemList.add(emptyMarkers.getValue(filter))
        return true
    }

    fun setFilter(value: Int) {
        // The filter is stored before reloading so the empty item and callback checks use the new
        // value.
        filter = value
        reloadWithFilter(value)
    }

    private fun reloadWithFilter(value: Int) {
        // Clear all existing items before loading the new filter
        itemList.clear()
        notifyChange(Change.Reset)
        loadFirstPage(value)
    }

    fun getFilterValue(): Int = filter

    /**
     * True when the repository holds a cached id list for the current filter, even an empty one.
     */
    fun isFilterCached(): Boolean = PBXFaxRepository.getCachedFaxIds(filter) != null

    /**
     * History records are only asked to be deleted and leave the list when a delete callback
     * arrives; pending items are removed at once if the repository confirms.
     */
    fun deleteItemAt(index: Int) {
        val item = itemList.getOrNull(index)
        when (item) {
            is PBXFaxHistoryItem -> {
                val sessionId = item.getId()
                if (!sessionId.isNullOrEmpty()) {
                    PBXFaxRepository.deleteFaxes(listOf(sessionId))
                }
            }
            is PBXFaxPendingItem -> {
                val sessionId = item.getId()
                if (!sessionId.isNullOrEmpty() && PBXFaxRepository.deletePendingFax(sessionId)) {
                    removeItemAt(index)
                    showToast(context.getString(R.string.zm_pbx_fax_top_tip_deleted_644913))
                }
            }
        }
    }

    /**
     * Only history records can be blocked, and the block request uses a fixed reason and an empty
     * comment.
     */
    fun blockFaxNumber(index: Int) {
        val item = itemList.getOrNull(index)
        when (item) {
            is PBXFaxHistoryItem -> {
                val param = PhoneProtos.PBXFaxBlockNumberParam.newBuilder()
                    .setFaxNumber(item.getPeerPhoneNumber())
                    .setWebId(item.getWebId())
                    .setOwnerName(item.getOwnerName())
                    .setReason("Other Reasons")
                    .setComment("")
                    .build()
                PBXFaxRepository.blockFaxNumbers(listOf(param))
            }
        }
    }

    /**
     * For key 1 the new batch is compared by create time with the shown records to avoid a
     * per-record search: e.g. shown 500..100, batch 700..600 goes before the first record, batch
     * 90..80 is appended; any overlap falls back to sorted insertion.
     */
    private fun insertRecords(records: List<PBXFaxHistoryItem>, filter: Int) {
        if (filter == 1) {
            val firstRecordId = getSessionAt(findFirstRecordIndex())?.getCreateTime() ?: -1L
            val lastRecordId = getSessionAt(findLastRecordIndex())?.getCreateTime() ?: -1L
            val firstInsert = records.firstOrNull()?.getCreateTime() ?: -1L
            val lastInsert = records.lastOrNull()?.getCreateTime() ?: -1L
            // With no history shown both shown times are -1, so any batch with a create time of at
            // least -1 lands before the first record.
            if (lastInsert >= firstRecordId) {
                // all new records are not older than the first shown record
                insertBeforeFirstRecord(records)
                return
            }
            if (firstInsert <= lastRecordId) {
                // all new records are not newer than the last shown record
                appendSessions(records)
                return
            }
        }
        insertRecordsSorted(records)
    }

    /**
     * Failures are reported by toast; pending items with status 3 are not resent.
     */
    fun resendFaxAt(index: Int) {
        val item = itemList.getOrNull(index)
        when (item) {
            is PBXFaxHistoryItem -> {
                if (!PBXFaxRepository.resendFax(item.getWebId())) {
                    showToast(context.getString(R.string.zm_pbx_fax_top_tip_send_failed_694391))
                }
            }
            is PBXFaxPendingItem -> {
                if (item.getStatus() != 3) {
                    if (!PBXFaxRepository.resendPendingFax(item.getId(), item.getSendParam())) {
                        showToast(context.getString(R.string.zm_pbx_fax_top_tip_send_failed_694391))
                    }
                }
            }
        }
    }

    fun getSessionAt(index: Int): PBXFaxBaseItem? = 
        itemList.getOrNull(index) as? PBXFaxBaseItem

    /**
     * Null or empty ids return -1 without scanning.
     */
    fun indexOfSession(sessionId: String?): Int {
        if (sessionId.isNullOrEmpty()) return -1
        
        itemList.forEachIndexed { index, item ->
            if (item is PBXFaxBaseItem && sessionId == item.getId()) {
                return index
            }
        }
        return -1
    }

    /**
     * Clears the cached display name and avatar of items whose peer number is in the set; the
     * result tells the caller whether anything changed and a refresh is needed.
     */
    fun selectNumbers(numbers: Set<String>): Boolean {
        var hasChanged = false
        
        itemList.forEach { item ->
            if (item is PBXFaxBaseItem) {
                // Only check sessions, not the empty marker
                if (item.hasDisplaySearchName() && numbers.contains(item.getPeerPhoneNumber())) {
                    item.clearDisplaySearchName()
                    hasChanged = true
                }
                if (item.hasDisplayAvatar() && numbers.contains(item.getPeerPhoneNumber())) {
                    item.clearDisplayAvatar()
                    hasChanged = true
                }
            }
        }
        
        return hasChanged
    }

    /**
     * Clears display names still reported as default, returning whether any item changed.
     */
    fun clearSessionFlags(): Boolean {
        var hasChanged = false
        
        itemList.forEach { item ->
            if (item is PBXFaxBaseItem) {
                // Only check sessions, not the empty marker
                if (item.isDisplaySearchNameInDefault()) {
                    item.clearDisplaySearchName()
                    hasChanged = true
                }
            }
        }
        
        return hasChanged
    }

    /**
     * Items match by peer jid; both display name and avatar are cleared for each match.
     */
    fun clearDisplaySearchName(infoChangeJids: List<String>?): Boolean {
        if (infoChangeJids.isNullOrEmpty()) {
            Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] infoChangeJids is empty.")
            return false
        }
        
        var hasChanged = false
        
        itemList.forEach { item ->
            if (item is PBXFaxBaseItem) {
                Logger2.e(TAG, "[clearDisplaySearchNameOnBuddyInfoUpdate] isDisplaySearchNameInDefault: %b, hasDisplayAvatar: %b, getPeerPhoneNumber: %s", 
                    item.isDisplaySearchNameInDefault(), item.hasDisplayAvatar(), item.getPeerPhoneNumber())
                
                if (infoChangeJids.contains(item.getPeerJid())) {
                    item.clearDisplaySearchName()
                    item.clearDisplayAvatar()
                    hasChanged = true
                }
            }
        }
        
        return hasChanged
    }

    /**
     * Calls are allowed only when the call manager reports calling neither restricted nor blocked.
     */
    fun canStartCall(): Boolean {
        val sipCallManager = CmmSIPCallManager.getInstance()
        return !sipCallManager.isCallingRestricted() && !sipCallManager.isCallingBlocked()
    }

    /**
     * Builds the first page only on an empty list; e.g. filter 0 with two pending faxes and no
     * cache gives [p1, p2], issues a query and then appends a footer, giving [p1, p2, footer].
     */
    fun loadFirstPage(filter: Int) {
        if (itemList.isNotEmpty()) return

        if (filter == 0) {
            // Pending faxes are shown first for the "all" filter
            val data = PBXFaxRepository.getPendingFaxes()
            if (data.isNotEmpty()) {
                prependItems(data)
            }
        }

        val sessions = PBXFaxRepository.getCachedFaxIds(filter)
        // A null cache means nothing is known yet for this filter and triggers a server query; an
        // empty cache triggers a server query and flags no results.
        if (sessions != null) {
            if (sessions.isNotEmpty()) {
                val unifiedSessions = PBXFaxRepository.getFaxItems(sessions)
                Logger2.e(TAG, "getFirstPageFaxes: add ${sessions.size} new items.")
                appendSessions(unifiedSessions)
            } else {
                PBXFaxRepository.queryFaxHistory(filter)
                _noResults.value = true
            }
        } else {
            PBXFaxRepository.queryFaxHistory(filter)
        }

        // Any shown item gets a trailing footer; otherwise the empty item for this filter is
        // shown.
        if (itemList.isNotEmpty()) setEmptyMarker(false) else addEmptyItem()
    }

    /**
     * A null id stops at once; cached ids after it are appended, and an empty or absent cache
     * leaves isLoading set until onQueryFaxHistoryResult clears it for the matching filter.
     */
    private fun loadSearchPage(requestId: String?, filter: Int) {
        requestId ?: return

        val sessions = PBXFaxRepository.getCachedFaxIdsAfter(requestId, filter)
        if (sessions != null) {
            if (sessions.isNotEmpty()) {
                val unifiedSessions = PBXFaxRepository.getFaxItems(sessions)
                appendSessions(unifiedSessions)
                isLoading = false
            } else {
                PBXFaxRepository.queryMoreFaxHistory(requestId, 0, filter)
                setEmptyMarker(true)
            }
        } else {
            setEmptyMarker(true)
        }
    }

    /**
     * Append and Insert may remove the empty item and Remove may add it; either edit shifts
     * indices, so the change sent to the listener becomes a Reset.
     */
    private fun notifyChange(change: Change) {
        var finalChange = change
        when (change) {
            is Change.Append, is Change.Insert -> {
                if (removeEmptyItem()) finalChange = Change.Reset
            }
            is Change.Remove -> {
                if (addEmptyItem()) finalChange = Change.Reset
            }
            else -> {}
        }
        changeListener?.invoke(finalChange)
    }

    /**
     * Despite the name it places a footer, replacing a trailing footer with an Update or appending
     * one, which also removes the empty item through notifyChange.
     */
    private fun setEmptyMarker(isFilterOn: Boolean) {
        val emptyMarker = PBXFaxFooterItem(isFilterOn)
        val lastIndex = itemList.lastIndex
        
        if (itemList.getOrNull(lastIndex) is PBXFaxFooterItem) {
            itemList[lastIndex] = emptyMarker
            notifyChange(Change.Update(lastIndex))
        } else {
            itemList.add(emptyMarker)
            notifyChange(Change.Append(itemList.lastIndex))
        }
    }

    private fun showToast(text: String) {
        _toast.value = LiveEvent(text)
    }

    /**
     * Each id is looked up again because every removal shifts later indices; ids not found give
     * -1, which removeItemAt ignores.
     */
    private fun removeSessionsById(ids: List<String>?) {
        ids ?: return
        
        ids.forEach { id ->
            val index = itemList.indexOfFirst { item ->
                item is PBXFaxBaseItem && id == item.getId()
            }
            removeItemAt(index)
        }
    }

    /**
     * Inserts right after the last fax item, so a trailing footer or empty item stays at the end;
     * with no fax item it inserts at index 0.
     */
    private fun appendSessions(sessions: List<PBXFaxBaseItem>) {
        val insertAt = findLastSessionIndex() + 1
        itemList.addAll(insertAt, sessions)
        notifyChange(Change.Insert(insertAt, sessions.size))
    }

    /**
     * Inserting before the first history record keeps new records below the pending items at the
     * top; without records it falls back to after the last fax item.
     */
    private fun insertBeforeFirstRecord(list: List<PBXFaxBaseItem>) {
        val insertAt = if (findFirstRecordIndex() < 0) findLastSessionIndex() + 1 else findFirstRecordIndex()
        itemList.addAll(insertAt, list)
        notifyChange(Change.Insert(insertAt, list.size))
    }

    private fun prependItems(list: List<PBXFaxBaseItem>) {
        itemList.addAll(0, list)
        notifyChange(Change.Insert(0, list.size))
    }

    private fun appendItem(item: Any) {
        itemList.add(item)
        notifyChange(Change.Append(itemList.lastIndex))
    }

    private fun removeItem(item: Any) {
        val index = itemList.indexOf(item)
        if (index < 0) return
        itemList.removeAt(index)
        notifyChange(Change.Remove(index))
    }

    /**
     * Swaps the whole run of fax items for the new list, whose size may differ, so a Reset is
     * sent.
     */
    private fun replaceSessions(list: List<PBXFaxBaseItem>) {
        val start = findFirstSessionIndex()
        val end = findLastSessionIndex() + 1
        itemList.removeRange(start, end)
        itemList.addAll(start, list)
        notifyChange(Change.Reset)
    }

    /**
     * Each record goes before the first history record with an equal or older create time, keeping
     * newest first: shown 500, 300, 100 and record 400 insert at index 1.
     */
    private fun insertRecordsSorted(records: List<PBXFaxHistoryItem>) {
        records.forEach { record ->
            // keep records ordered from newest to oldest
            var index = itemList.indexOfFirst { item ->
                item is PBXFaxHistoryItem && item.getCreateTime() <= record.getCreateTime()
            }
            // No older record was found, so the record goes after the last fax item.
            if (index == -1) {
                index = findLastSessionIndex() + 1
            }
            itemList.add(index, record)
            notifyChange(Change.Append(index))
        }
    }

    /**
     * Replaces shown fax items whose id appears in the list; items with null or empty ids are
     * skipped, a repeated id keeps its last item, and ids not shown add nothing.
     */
    private fun updateItems(list: List<PBXFaxBaseItem>) {
        if (itemList.isEmpty() || list.isEmpty()) return

        val updatedById = HashMap<String?, PBXFaxBaseItem>()
        list.forEach { item ->
            val id = item.getId()
            if (!id.isNullOrEmpty()) {
                updatedById[id] = item
            }
        }
        itemList.forEachIndexed { index, item ->
            if (item is PBXFaxBaseItem) {
                val updated = updatedById[item.getId()]
                if (updated != null) {
                    replaceSessionAt(index, updated)
                }
            }
        }
    }

    private fun replaceSessionAt(sessionIndex: Int, updated: PBXFaxBaseItem) {
        val origin = itemList.getOrNull(sessionIndex)
        if (origin is PBXFaxBaseItem) {
            itemList[sessionIndex] = updated
            notifyChange(Change.Update(sessionIndex))
        }
    }

    /**
     * The first argument is compared with the current filter, while the last one is passed to
     * insertRecords, where key 1 selects the create time fast path.
     */
    private fun handleQueryResult(filter: Int, records: List<String>?, nextRequesId: List<String>?, queryType: Int) {
        if (filter != this.filter) return
        
        if (!records.isNullOrEmpty()) {
            // Under filter 0 existing copies are removed first so re-reported records are not
            // shown twice.
            if (filter == 0) {
                removeSessionsById(records)
            }
            insertRecords(PBXFaxRepository.getFaxItems(records), queryType)
        }
        if (!nextRequesId.isNullOrEmpty()) {
            removeSessionsById(nextRequesId)
        }
    }

    /**
     * Out-of-range indices, including -1 from failed lookups, are ignored.
     */
    private fun removeItemAt(sessionIndex: Int) {
        if (sessionIndex >= 0 && sessionIndex < itemList.size) {
            itemList.removeAt(sessionIndex)
            notifyChange(Change.Remove(sessionIndex))
        }
    }
}
