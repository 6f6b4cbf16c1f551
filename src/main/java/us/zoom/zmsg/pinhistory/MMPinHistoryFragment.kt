/*
 * Shows the pinned-message history of one chat session as a paged list, driven by an
 * activity-scoped PinHistoryViewModel plus messenger and link-preview callbacks that keep rows
 * current. onCreateView reads the session from the arguments, registers both listeners and builds
 * the list and view model. onViewCreated then wires the adapter, and onDestroyView unregisters the
 * listeners and drops pending delayed work. The pinnedMessageIds set is handed to the adapter and
 * updated as pins arrive or go away. Delayed reloads and dialogs go through one main-thread
 * handler, so bursts of events collapse into a single run.
 */
package us.zoom.zmsg.pinhistory

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.launch
import us.zoom.module.api.chat.IIMChatService
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuOption
import us.zoom.proguard.MessageAction
import us.zoom.proguard.MessageClickHandler
import us.zoom.proguard.MessageListAdapter
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.PinHistoryAdapter
import us.zoom.proguard.PinHistoryListener
import us.zoom.proguard.PinHistoryRepository
import us.zoom.proguard.PinHistoryViewModelFactory
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.StringBuilderFactory
import us.zoom.proguard.StringUtils2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.CrawlerLinkPreviewUI
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.viewmodel.PinHistoryViewModel
import us.zoom.zmsg.viewmodel.observeState
import us.zoom.zmsg.util.buildErrorMessage

/**
 * Abstract, so a subclass completes the MMCommMsgListFragment contract. It registers itself as the
 * adapter's listener in onViewCreated.
 */
abstract class MMPinHistoryFragment : MMCommMsgListFragment(), PinHistoryListener {

    /**
     * Assigned in initViewModel during onCreateView. Reaching it earlier, for example through a
     * load-more click, would throw.
     */
    private lateinit var viewModel: PinHistoryViewModel

    /**
     * Cached top pin for this session. updateTopPin clears it and reads it again, and
     * getTopPinMsgInfo returns it.
     */
    private var topPinMessage: IMProtos.PinMessageInfo? = null

    /**
     * Lazy, so context is read on first use, which happens in initListView after the fragment is
     * attached.
     */
    private val adapter: PinHistoryAdapter by lazy {
        PinHistoryAdapter(context)
    }

    /**
     * Set to true once in checkE2eOnline and never reset here, so the presence-triggered E2E
     * refresh runs at most once per fragment instance.
     */
    private var e2eMembersReady = false

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Ids known to be pinned. It is cleared before each fresh request and on view destruction, and
     * its emptiness when a page arrives decides whether to scroll to the top.
     */
    private val pinnedMessageIds = HashSet<String>()

    /**
     * Posted with a 100 ms delay by onUnsupportedEmoji and shows the unsupported-emoji dialog on
     * the host activity.
     */
    private val closeRunnable = Runnable {
        getNavContext().getDialogHelper().showUnsupportedEmojiDialog(activity as ZMActivity?)
    }

    /**
     * Reloads the whole adapter. It is posted 2000 ms after a deletion or file action.
     */
    private val refreshRunnable = Runnable {
        adapter.reloadData()
    }

    private val crawlerListener: CrawlerLinkPreviewUI.ICrawlerLinkPreviewUIListener =
        object : CrawlerLinkPreviewUI.SimpleCrawlerLinkPreviewUIListener() {
            override fun OnDownloadFavicon(status: Int, url: String?) {
                adapter.onImageDownloaded(status, url)
            }

            override fun OnDownloadImage(status: Int, url: String?) {
                adapter.onImageDownloaded(status, url)
            }

            // The response may be null, and only a non-empty guid leads to a row refresh.
            override fun OnLinkCrawlResult(response: IMProtos.CrawlLinkResponse?) {
                val msgGuid = response?.msgGuid
                if (!msgGuid.isNullOrEmpty()) {
                    adapter.refreshMessage(msgGuid)
                }
            }
        }

    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun E2E_MessageStateUpdate(
            sessionID: String?,
            msgGuid: String?,
            e2eSessionState: Int
        ) {
            this@MMPinHistoryFragment.onE2EMessageStateUpdate(sessionID, e2eSessionState, msgGuid)
        }

        override fun Indicate_BuddyPresenceChanged(buddyJid: String?) {
            // A single jid is wrapped in a list. A null jid stays null, which checkE2eOnline
            // ignores.
            checkE2eOnline(buddyJid?.let { listOf(it) })
        }

        override fun Indicate_FileActionStatus(
            action: Int,
            fileId: String?,
            callBackId: String?,
            status: String?,
            param1: String?,
            param2: String?
        ) {
            // param1 is what gets matched against this fragment's session id.
            scheduleRefresh(param1, action)
        }

        override fun Indicate_FileMessageDeleted(
            channelId: String?,
            msgId: String?,
            zoomMessenger: MessengerInstance
        ) {
            onMessageDeleted(channelId, msgId)
        }

        override fun Indicate_GetContactsPresence(
            present: List<String>?,
            absent: List<String>?
        ) {
            // Only contacts reported present are checked. The absent list is ignored.
            checkE2eOnline(present)
        }

        override fun Indicate_OnlineBuddies(buddyJids: List<String>?) {
            checkE2eOnline(buddyJids)
        }

        override fun Indicate_RemovePinMessage(event: IMProtos.PinMessageCallBackInfo?, param: String?) {
            handleUnTopPin(event)
        }

        override fun Indicate_SyncTopPinMessages(
            param: String?,
            handle: Int,
            sessionInfos: Map<String, IMProtos.PinMessageInfo>?
        ) {
            syncTopPins(handle, sessionInfos)
        }

        override fun Indicate_TopPinMessage(
            event: IMProtos.PinMessageCallBackInfo?,
            param: String?
        ) {
            handlePinResult(event)
        }

        override fun Indicate_UnTopPinMessage(
            event: IMProtos.PinMessageCallBackInfo?,
            param: String?
        ) {
            handlePinResult(event)
        }
    }

    override val emptyTextResId: Int? get() {
        return R.string.zm_mm_pin_history_empty_196619
    }

    override val messageList: List<MMMessageItem> get() {
        return adapter.getData()
    }

    override fun getTitleResId(): Int {
        return R.string.zm_mm_lbl_group_pin_history_196619
    }

    override val messageController: MessageListAdapter get() {
        return adapter
    }

    override fun getTopPinMsgInfo(): IMProtos.PinMessageInfo? {
        return topPinMessage
    }

    /**
     * Hides option codes 39 and 42 and adds jump-to-message (297) and remove-from-history (43).
     * Extra options are lambdas, so each label string is resolved when the lambda runs.
     */
    override fun initMenuOptionConfig() {
        val menu = getMessageListOptions().getMenuOptionConfig()
        menu.setCustomMenu(true)
        menu.getHiddenOptions().add(39)
        menu.getHiddenOptions().add(42)
        menu.getExtraOptions().add {
            MenuOption(getString(R.string.zm_mm_jump_to_message_210513), 297)
        }
        menu.getExtraOptions().add {
            MenuOption(getString(R.string.zm_lbl_remove_from_history_196619), 43)
        }
    }

    override fun createClickHandler(): MessageClickHandler {
        // Reads the adapter's live data on every call and reports pin-history mode to the shared
        // click handling.
        return object : CommClickMessageHandler(this) {
            override fun getMessageItems(): List<MMMessageItem> {
                return this@MMPinHistoryFragment.messageList
            }

            override fun isPinHistory(): Boolean {
                return true
            }
        }
    }

    override fun getFileActions(
        message: MMMessageItem,
        container: FragmentActivity?,
        file: MMZoomFile
    ): List<MessageAction>? {
        // Returning null offers no file actions for messages in this list.
        return null
    }

    override fun jumpToMessage(msg: MMMessageItem) {
        val iMService = ServiceLocator.getInstance().getService(IIMChatService::class.java)
        // If the locator returns no chat service, the safe call does nothing.
        iMService?.commonMsgListItemJumpToMessage(requireActivity(), msg, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be set before super.onCreateView and initViewModel, because the session model and
        // repository are built from it. A missing argument passes through StringUtils2.safeString.
        sessionId = arguments?.getString("sessionID")
        val isGroup = arguments?.getBoolean("isGroup") ?: false
        sessionModel.initialize(getMessengerInst(), StringUtils2.safeString(sessionId), isGroup)
        sessionModel.bindLifecycle(lifecycle)
        CrawlerLinkPreviewUI.getInstance().addListener(crawlerListener)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Pull-to-refresh is off. Paging happens through the adapter's load-more click instead.
        binding.cmlRefreshLayout.isEnabled = false
        initListView()
        initViewModel()
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pinnedMessageIds.clear()
        // Drops both pending runnables so neither touches the adapter or dialog after the view is
        // gone.
        mainHandler.removeCallbacksAndMessages(null)
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener)
        CrawlerLinkPreviewUI.getInstance().removeListener(crawlerListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setListener(this)
        adapter.setOnLoadMoreClickListener {
            onLoadMoreClick(it)
        }
        // The adapter is configured here, after the view exists. updateTopPin then gives it the
        // current top pin.
        adapter.setSessionId(sessionId)
        adapter.setMessengerInst(getMessengerInst())
        adapter.setNavContext(getNavContext())
        adapter.setPinnedMessageIds(pinnedMessageIds)
        updateTopPin()
    }

    override fun onUnsupportedEmoji(msgId: String?) {
        // Does nothing for a null or empty id or when the prompt is disabled in chat settings.
        if (!msgId.isNullOrEmpty() &&
            !getNavContext().getModuleConfig().getChatSettings().isUnsupportedEmojiPromptDisabled()
        ) {
            val activity = activity
            // A host that is not a ZMActivity is reported as an error and no dialog is scheduled.
            if (activity !is ZMActivity) {
                val exception = ClassCastException(
                    getLogTag() + "-> onUnSupportEmojiReceived: $activity"
                )
                ErrorReporter.report(exception)
                return
            }
            if (getNavContext().getDialogHelper().isUnsupportedEmojiDialogShowing(activity)) {
                return
            }
            // Removing before posting restarts the 100 ms wait, so several calls in quick
            // succession show the dialog once.
            mainHandler.removeCallbacks(closeRunnable)
            mainHandler.postDelayed(closeRunnable, 100L)
        }
    }

    private fun onLoadMoreClick(view: View) {
        // true asks for the next page. The initial load in initViewModel passes false.
        viewModel.requestPinHistory(true)
    }

    private fun onE2EMessageStateUpdate(sessionID: String?, e2eSessionState: Int, msgGuid: String?) {
        Logger2.e(
            getLogTag(),
            "E2E_MessageStateUpdate sessionID:%s e2eSessionState:%s  ",
            sessionID, e2eSessionState
        )
        // Events for other sessions are ignored. The top pin is read again because the updated
        // message may be the pinned one.
        if (!StringUtils2.isSameString(sessionID, sessionId)) {
            return
        }
        adapter.updateE2EMessageState(sessionID, msgGuid, e2eSessionState)
        updateTopPin()
    }

    override fun fetchMessagesByIds(
        sessionID: String?,
        msgIds: List<String>?
    ) {
        super.fetchMessagesByIds(sessionID, msgIds)
        // Reads the top pin again after the base class has fetched the requested messages.
        updateTopPin()
    }

    override fun canShowMessage(messageItem: MMMessageItem): Boolean {
        // Hides any item whose session differs from this fragment's.
        return StringUtils2.isSameString(sessionId, messageItem.sessionId)
    }

    private fun handlePinResult(event: IMProtos.PinMessageCallBackInfo?) {
        // updateTopPin runs for every event on this session, even failed ones. The id set changes
        // only when result is 0 and at least one pin info is present.
        if (event != null && StringUtils2.isSameString(sessionId, event.sessionID)) {
            updateTopPin()
            if (event.result == 0 &&
                event.pinMsgs.pinMessageInfoCount > 0
            ) {
                // A first pin entry whose svrTime is 0 is skipped without touching the set or the
                // adapter.
                if (event.pinMsgs
                        .getPinMessageInfo(0).message.svrTime == 0L
                ) {
                    return
                }
                val msgId = event.pinMsgs.getPinMessageInfo(0).message.guid
                pinnedMessageIds.add(msgId)
                adapter.refreshMessage(msgId)
                // visibleFlow receives whether the adapter list is now empty.
                visibleFlow.value = adapter.getData().isEmpty()
            }
        }
    }

    override fun onMessageReceived(sessionId: String?, msgId: String?): Boolean {
        // Always returns false. Only an existing item flagged needsUpdate is fetched again through
        // updateMessage.
        if (!sessionId.isNullOrEmpty() && sessionId == this.sessionId && !msgId.isNullOrEmpty()) {
            val item = messageController.getMessageItem(sessionId, msgId)
            if (item != null && item.needsUpdate) {
                updateMessage(
                    messageController, sessionId, item.messageId, true
                )
            }
        }
        return false
    }

    private fun syncTopPins(
        handle: Int,
        sessionInfos: Map<String, IMProtos.PinMessageInfo>?
    ) {
        // Example: handle 0 with a map containing this session proceeds. Handle 3, a null map, or
        // a map without this session returns at once.
        if (handle != 0 || sessionInfos.isNullOrEmpty() || !sessionInfos.containsKey(
                sessionId
            )
        ) {
            return
        }
        updateTopPin()
        val pinMessageInfo = sessionInfos[sessionId]
        val msgId = pinMessageInfo?.message?.guid
        if (msgId.isNullOrEmpty()) {
            return
        }
        pinnedMessageIds.add(msgId)
        adapter.refreshMessage(msgId)
        visibleFlow.value = adapter.getData().isEmpty()
    }

    private fun handleUnTopPin(info: IMProtos.PinMessageCallBackInfo?) {
        if (info != null && StringUtils2.isSameString(sessionId, info.sessionID)) {
            if (info.hasRemovedTop) {
                // In the removed-top path, the top pin is read again only if the adapter actually
                // dropped a row.
                pinnedMessageIds.remove(info.removedTopMsgID)
                if (adapter.removeMessage(info.removedTopMsgID)) {
                    updateTopPin()
                }
            } else if (info.result == 0 && info.pinMsgs.pinMessageInfoCount > 0) {
                if (info.pinMsgs.getPinMessageInfo(0).message.svrTime == 0L) {
                    return
                }
                val msgId = info.pinMsgs.getPinMessageInfo(0).message.guid
                pinnedMessageIds.remove(msgId)
                adapter.removeMessage(msgId)
            }
            // The empty state is recomputed after either branch for any event on this session.
            visibleFlow.value = adapter.getData().isEmpty()
        }
    }

    override fun onMessageRevoked(
        sessionID: String?,
        msgId: String?,
        recallMsgTime: Long
    ) {
        super.onMessageRevoked(sessionID, msgId, recallMsgTime)
        // The row is located by the recall time, not by msgId, and then redrawn.
        adapter.refreshItem(adapter.findItemBySvrTime(recallMsgTime))
    }

    private fun onMessageDeleted(channelId: String?, msgId: String?) {
        if (!StringUtils2.isSameString(sessionId, channelId)) {
            return
        }
        // An empty id is logged and schedules no reload.
        if (msgId.isNullOrEmpty()) {
            Logger2.e(
                getLogTag(), "Indicate_MessageDeleted sessionID:%s msgID:%s  ",
                channelId, msgId
            )
            return
        }
        // Coalesce bursts of changes into one delayed reload.
        mainHandler.removeCallbacks(refreshRunnable)
        mainHandler.postDelayed(refreshRunnable, 2000L)
    }

    private fun scheduleRefresh(sessionId: String?, action: Int) {
        if (!StringUtils2.isSameString(sessionId, this.sessionId)) {
            return
        }
        // Other action values are ignored. It shares refreshRunnable with deletions, so a file
        // action and a deletion within 2 s yield one reload.
        if (action == 1) {
            mainHandler.removeCallbacks(refreshRunnable)
            mainHandler.postDelayed(refreshRunnable, 2000L)
        }
    }

    // Refreshes the E2E messages once, as soon as one of the given buddies is an online E2E member of this group.
    private fun checkE2eOnline(buddyJids: List<String>?) {
        if (!getChatSession().isE2E() || e2eMembersReady ||
            buddyJids.isNullOrEmpty()
        ) {
            return
        }
        // Each lookup returns silently if the messenger, the group or its online member list is
        // null.
        val zoomMessenger = getMessengerInst().zoomMessenger ?: return
        val zoomGroup = zoomMessenger.getGroupById(sessionId) ?: return
        val e2eOnLineMembers = zoomGroup.e2EOnLineMembers ?: return
        // Example: online members [a, b] and buddyJids [b] match on b, so the flag is set and the
        // E2E rows are refreshed. buddyJids [c] returns without change.
        e2eOnLineMembers.firstOrNull {
            buddyJids.contains(it)
        } ?: return
        e2eMembersReady = true
        adapter.refreshE2EMessages()
    }

    private fun initViewModel() {
        // The provider is keyed to the activity, so the factory and repository are used only when
        // the activity holds no instance yet. A retained instance keeps the repository it was
        // built with.
        viewModel = ViewModelProvider(
            requireActivity(),
            PinHistoryViewModelFactory(
                PinHistoryRepository(
                    getMessengerInst(),
                    StringUtils2.safeString(sessionId),
                    requireContext()
                )
            )
        ).get(PinHistoryViewModel::class.java)
        viewModel.initialize()
        // Bound to the view lifecycle owner, so callbacks stop when the view is destroyed.
        viewModel.getPinHistoryState().observeState(viewLifecycleOwner) {
            onSuccess {
                visibleFlow.value = false
                // Computed before addAll. Example: an empty set plus a page of 5 ids scrolls to
                // position 0, and the next page then finds the set non-empty and keeps the scroll
                // position.
                val firstPage = pinnedMessageIds.isEmpty()
                pinnedMessageIds.addAll(it.getMessageIds())
                adapter.addMessageIds(it.getMessageIds())
                adapter.appendMessages(it.getMessages(), false)
                if (firstPage) {
                    binding.cmlListView.scrollToPosition(0)
                }
            }
            onEmpty {
                Logger2.log(
                    getLogTag(), "request pin history list returned empty"
                )
                visibleFlow.value = adapter.getData().isEmpty()
                // An empty result turns load-more off even when earlier pages are already shown.
                adapter.setLoadMoreEnabled(false)
            }
            onError { code: Int?, status: String?, throwable: Throwable? ->
                Logger2.log(
                    getLogTag(),
                    StringBuilderFactory.create("request pin history list failed")
                        .append(buildErrorMessage(code, status, throwable)).toString()
                )
            }
            onLoading {
                // The refresh spinner shows only while nothing is listed yet. The adapter's own
                // loading state is set on every request.
                refreshingFlow.value = adapter.getData().isEmpty()
                adapter.setLoading(true)
            }
            onComplete {
                refreshingFlow.value = false
                adapter.setLoading(false)
            }
        }
        // withStarted runs the block once the view lifecycle reaches STARTED. Because the view
        // model can outlive this view, it is reset and the id set is cleared before the first page
        // is requested.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.withStarted {
                pinnedMessageIds.clear()
                viewModel.reset()
                viewModel.requestPinHistory(false)
            }
        }
    }

    private fun initListView() {
        binding.cmlListView.apply {
            adapter = this@MMPinHistoryFragment.adapter
            setHasFixedSize(true)
            layoutManager = PinHistoryLayoutManager(context)
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int
                    ) {
                        // When scrolling stops in an E2E session, the E2E rows are refreshed.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && sessionModel.isE2E()
                        ) {
                            this@MMPinHistoryFragment.adapter.refreshE2EMessages()
                        }
                    }
                }
            )
        }
    }

    private fun updateTopPin() {
        // Cleared first so getTopPinMsgInfo returns null when withTopPinMessage supplies no
        // message.
        topPinMessage = null
        withTopPinMessage {
            topPinMessage = it
            adapter.setTopPinMessage(it)
        }
    }
}
