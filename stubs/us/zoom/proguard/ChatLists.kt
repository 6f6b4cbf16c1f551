// Stand-in for the messenger runtime's chat-list parts in us.zoom.proguard (not available): the list page's view
// binding, the message-list adapters of bookmarks and pinned history, the starred-message helper, the pinned
// history repository and the page modules. They read the in-memory messenger (ZoomMessenger stand-in).
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.fragment.comm.MMMessageListData
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.viewmodel.PinHistoryViewModel

/** The list page's views: title bar, empty view stub, pull-to-refresh and the list. */
class FragmentBinding private constructor(val root: LinearLayout) {
    val titleBar = LinearLayout(root.context)
    val btnBack = ImageButton(root.context).apply { contentDescription = "Back" }
    val txtTitle = TextView(root.context)
    val btnClose = ImageButton(root.context).apply { contentDescription = "Close"; visibility = View.GONE }
    val cmlListView = RecyclerView(root.context)
    val cmlRefreshLayout = SwipeRefreshLayout(root.context)
    val cmlVsEmpty = ViewStub(root.context)

    init {
        root.orientation = LinearLayout.VERTICAL
        titleBar.addView(btnBack)
        titleBar.addView(txtTitle)
        titleBar.addView(btnClose)
        root.addView(titleBar)
        val content = FrameLayout(root.context)
        cmlRefreshLayout.addView(cmlListView)
        content.addView(cmlRefreshLayout)
        content.addView(cmlVsEmpty)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentBinding =
            FragmentBinding(LinearLayout(inflater.context)).also { if (attach) container?.addView(it.root) }
    }
}

/** The list calls a message list page makes on its adapter. */
interface MessageListAdapter {
    fun loadMessageItem(sessionId: String?, messageId: String?): MMMessageItem?
    fun getMessageItem(sessionId: String?, messageId: String?): MMMessageItem?
    fun findItemByMessage(message: ZoomMessage): MMMessageItem?
    fun findCachedItem(sessionId: String?, messageId: String?): MMMessageItem?
    fun refreshItem(item: MMMessageItem, updateReaction: Boolean)
    fun removeMessage(sessionId: String?, messageId: String?)
    fun removeSessions(sessionIds: List<String>)
    fun removeBuddyMessages(jids: List<String>)
    fun reloadMessage(sessionId: String?, messageId: String?, force: Boolean)
}

/** Common part of the two list adapters: one text row per message, built through MMMessageListData. */
abstract class AbsMessageListAdapter(context: Context?) :
    BaseRecyclerViewAdapter<MMMessageItem, RecyclerView.ViewHolder>(context), MessageListAdapter {
    protected var shownSession: String? = null
    protected var inst: MessengerInstance = MessengerProvider.getMessengerInst()
    protected var nav: NavContext = MessengerProvider.getNavContext()
    protected var topPin: IMProtos.PinMessageInfo? = null

    fun setSessionId(id: String?) { shownSession = id }
    fun setMessengerInst(inst: MessengerInstance) { this.inst = inst }
    fun setNavContext(value: NavContext) { nav = value }
    fun setTopPinMessage(info: IMProtos.PinMessageInfo?) { topPin = info; notifyDataSetChanged() }

    override fun loadMessageItem(sessionId: String?, messageId: String?): MMMessageItem? {
        val ctx = context ?: return null
        if (sessionId == null || messageId == null) return null
        return MMMessageListData.from(ctx, inst, nav, sessionId, messageId)
    }

    override fun getMessageItem(sessionId: String?, messageId: String?): MMMessageItem? =
        findCachedItem(sessionId, messageId) ?: loadMessageItem(sessionId, messageId)

    override fun findItemByMessage(message: ZoomMessage): MMMessageItem? = mData.firstOrNull { it.messageId == message.messageID }

    override fun findCachedItem(sessionId: String?, messageId: String?): MMMessageItem? =
        mData.firstOrNull { it.sessionId == sessionId && it.messageId == messageId }

    override fun refreshItem(item: MMMessageItem, updateReaction: Boolean) {
        val index = mData.indexOfFirst { it.sessionId == item.sessionId && it.messageId == item.messageId }
        if (index >= 0) {
            mData[index] = item
            notifyItemChanged(index)
        }
    }

    override fun removeMessage(sessionId: String?, messageId: String?) {
        if (mData.removeAll { it.sessionId == sessionId && it.messageId == messageId }) notifyDataSetChanged()
    }

    override fun removeSessions(sessionIds: List<String>) {
        if (mData.removeAll { sessionIds.contains(it.sessionId) }) notifyDataSetChanged()
    }

    override fun removeBuddyMessages(jids: List<String>) {
        if (mData.removeAll { jids.contains(it.senderJid) }) notifyDataSetChanged()
    }

    override fun reloadMessage(sessionId: String?, messageId: String?, force: Boolean) {
        val item = loadMessageItem(sessionId, messageId)
        if (item != null) refreshItem(item, force) else removeMessage(sessionId, messageId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mData[position]
        val sender = item.buddyMetaInfo?.screenName ?: item.senderJid
        (holder.itemView as TextView).text = (if (isTopPin(item)) "[pinned] " else "") + "$sender: ${item.message}"
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener { listener?.onItemLongClick(it, holder.bindingAdapterPosition) == true }
    }

    private fun isTopPin(item: MMMessageItem) = topPin?.message?.guid == item.messageId
}

/** The bookmarks list: starred messages, oldest first. */
class StarredMessageAdapter(context: Context?) : AbsMessageListAdapter(context) {
    private var fragment: Fragment? = null
    private var pendingRequests: HashMap<String, Set<Long>> = HashMap()

    fun setFragment(f: Fragment) { fragment = f }
    fun setPendingRequests(map: HashMap<String, Set<Long>>) { pendingRequests = map }
    fun getLinkPreviewReqIds(): List<String> = ArrayList()

    fun addItems(items: List<MMMessageItem>, notifyOnly: Boolean) {
        for (item in items) if (findCachedItem(item.sessionId, item.messageId) == null) mData.add(item)
        mData.sortBy { it.messageTime }
        notifyDataSetChanged()
    }

    /** Drops the rows matching; true when any row was dropped (an unstar: what stays is all here already). */
    fun removeWhere(predicate: (MMMessageItem?) -> Boolean): Boolean {
        val removed = mData.removeAll(predicate)
        if (removed) notifyDataSetChanged()
        return removed
    }

    /** Reads each row's starred state again. */
    fun refreshItems() {
        val starred = inst.zoomMessenger?.starred ?: return
        mData.forEach { it.isStarred = starred.contains((it.sessionId ?: "") to it.serverSideTime) }
    }
}

/** The pinned history of one session, newest first, with a "load more" row while more pages may come. */
class PinHistoryAdapter(context: Context?) : AbsMessageListAdapter(context) {
    private var pinListener: PinHistoryListener? = null
    private var loadMoreListener: ((View) -> Unit)? = null
    private var pinnedIds: HashSet<String> = HashSet()
    private val messageIds = ArrayList<String>()
    private var loadMoreEnabled = true
    private var loading = false

    fun setListener(l: PinHistoryListener) { pinListener = l }
    fun setOnLoadMoreClickListener(l: (View) -> Unit) { loadMoreListener = l }
    fun setPinnedMessageIds(ids: HashSet<String>) { pinnedIds = ids }
    fun addMessageIds(ids: List<String>) { messageIds.addAll(ids.filter { !messageIds.contains(it) }) }
    fun setLoadMoreEnabled(enabled: Boolean) { loadMoreEnabled = enabled; notifyDataSetChanged() }
    fun setLoading(value: Boolean) { loading = value; notifyDataSetChanged() }

    fun appendMessages(items: List<MMMessageItem>, notifyOnly: Boolean) {
        for (item in items) if (findCachedItem(item.sessionId, item.messageId) == null) mData.add(item)
        notifyDataSetChanged()
    }

    /** Builds the rows again from the pinned ids still held by the messenger. */
    fun reloadData() {
        mData.clear()
        for (id in messageIds) if (pinnedIds.contains(id)) loadMessageItem(shownSession, id)?.let { mData.add(it) }
        notifyDataSetChanged()
    }

    /** Updates a shown message, or adds a newly pinned one at the top. */
    fun refreshMessage(msgId: String?) {
        val item = loadMessageItem(shownSession, msgId) ?: return
        if (findCachedItem(item.sessionId, item.messageId) != null) refreshItem(item, false)
        else if (pinnedIds.contains(msgId)) {
            mData.add(0, item)
            if (msgId != null && !messageIds.contains(msgId)) messageIds.add(0, msgId)
            notifyDataSetChanged()
        }
    }

    fun removeMessage(msgId: String?): Boolean {
        val removed = mData.removeAll { it.messageId == msgId }
        if (removed) notifyDataSetChanged()
        return removed
    }

    fun findItemBySvrTime(time: Long): MMMessageItem? = mData.firstOrNull { it.serverSideTime == time }

    fun refreshItem(item: MMMessageItem?) { item?.let { reloadMessage(it.sessionId, it.messageId, false) } }

    fun onImageDownloaded(status: Int, url: String?) { if (status == 0) notifyDataSetChanged() }

    fun updateE2EMessageState(sessionId: String?, msgGuid: String?, state: Int) { refreshMessage(msgGuid) }

    fun refreshE2EMessages() = notifyDataSetChanged()

    private fun showLoadMore() = loadMoreEnabled && !loading && mData.isNotEmpty()

    override fun getItemCount(): Int = mData.size + if (showLoadMore()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position == mData.size) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) return super.onBindViewHolder(holder, position)
        (holder.itemView as TextView).text = "Load more"
        holder.itemView.setOnClickListener { v -> loadMoreListener?.invoke(v) }
    }
}

interface PinHistoryListener {
    fun onUnsupportedEmoji(msgId: String?) {}
}

/** The pinned messages of one session, in pages, from the messenger. */
class PinHistoryRepository(private val inst: MessengerInstance, private val sessionId: String, private val context: Context) {
    class Page(private val ids: List<String>, private val messages: List<MMMessageItem>) {
        fun getMessageIds(): List<String> = ids
        fun getMessages(): List<MMMessageItem> = messages
    }

    fun loadPage(offset: Int, count: Int): Page {
        val messenger = inst.zoomMessenger ?: throw IllegalStateException("messenger not signed in")
        val ids = (messenger.pinned[sessionId] ?: emptyList<String>()).drop(offset).take(count)
        val items = ids.mapNotNull { MMMessageListData.from(context, inst, MessengerProvider.getNavContext(), sessionId, it) }
        return Page(ids, items)
    }
}

class PinHistoryViewModelFactory(private val repository: PinHistoryRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PinHistoryViewModel(repository) as T
}

object StarMessageHelper {
    /** The starred messages (of one session, or of all when none is given), oldest first. */
    @JvmStatic
    fun loadStarredList(sessionId: String?, pendingRequests: HashMap<String, Set<Long>>, onStart: () -> Unit): List<StarredItemKey> {
        onStart()
        val starred = MessengerProvider.getZoomMessenger()?.starred ?: return emptyList()
        return starred.filter { sessionId == null || it.first == sessionId }.sortedBy { it.second }
            .map { StarredItemKey(it.first, it.second) }
    }

    /** The rows of keys [start, end); keys whose message is not held here go to pendingList for a server sync. */
    @JvmStatic
    fun loadMessages(list: List<StarredItemKey>?, pendingList: List<StarredItemKey>?, start: Int, end: Int, context: Context?,
        sessionId: String?, controller: MessageListAdapter): List<MMMessageItem> {
        if (list == null) return emptyList()
        val messenger = MessengerProvider.getZoomMessenger() ?: return emptyList()
        val items = ArrayList<MMMessageItem>()
        for (key in list.subList(start.coerceAtMost(list.size), end.coerceAtMost(list.size))) {
            val msg = messenger.getSessionById(key.sessionId)?.getMessageBySvrTime(key.messageTime)
            val item = msg?.let { controller.getMessageItem(key.sessionId, it.messageID) }
            if (item != null) items.add(item.apply { isStarred = true }) else (pendingList as? MutableList<StarredItemKey>)?.add(key)
        }
        return items
    }

    @JvmStatic
    fun isStarredMessage(item: MMMessageItem, pendingRequests: HashMap<String, Set<Long>>): Boolean =
        MessengerProvider.getZoomMessenger()?.starred?.contains((item.sessionId ?: "") to item.serverSideTime) == true ||
            pendingRequests[item.sessionId]?.contains(item.serverSideTime) == true
}

interface ListAwareModule {
    fun attachController(controller: MessageListAdapter)
}

/** Fetches link previews of the shown messages; with no preview service there is nothing to fetch. */
open class BizPreviewDownloader(protected val inst: MessengerInstance) : MMFragmentModule, ListAwareModule {
    protected var controller: MessageListAdapter? = null
    override fun bind(fragment: Fragment, owner: MMViewOwner) {}
    override fun attachController(controller: MessageListAdapter) { this.controller = controller }
}

class BizPreviewDownloaderImpl(val requestIds: List<String>, inst: MessengerInstance) : BizPreviewDownloader(inst)

/** Refreshes rows when their picture preview or GIF has been downloaded. */
class MessageModule(private val inst: MessengerInstance) : MMFragmentModule, ListAwareModule {
    private var controller: MessageListAdapter? = null
    override fun bind(fragment: Fragment, owner: MMViewOwner) {}
    override fun attachController(controller: MessageListAdapter) { this.controller = controller }

    fun onPreviewPicDownloaded(pathId: String?, sessionId: String?, result: Int) {
        if (result == 0) controller?.reloadMessage(sessionId, pathId, false)
    }

    fun onGiphyDownloaded(list: List<MMMessageItem>, result: Int, sessionId: String?, messageId: String?) {
        if (result == 0 && list.any { it.messageId == messageId }) controller?.reloadMessage(sessionId, messageId, false)
    }
}
