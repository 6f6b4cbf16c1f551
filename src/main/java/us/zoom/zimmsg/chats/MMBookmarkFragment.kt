/*
 * Shows the starred (bookmarked) messages as a list, optionally for one session taken from the
 * "sessionID" argument. On activity creation the starred keys come from StarMessageHelper and are
 * split into batches of 50 that run on a main-looper handler. Each batch loads its messages and
 * posts them to the adapter, and the last batch triggers a server sync for pendingList, whose
 * results come back through notify_StarMessagesData. starredList, pendingList and pendingRequests
 * are shared by the messenger listener, the handler and the batch runnables. The listener is
 * registered in onCreateView, and onDestroyView removes it and clears the handler queue.
 */
package us.zoom.zimmsg.chats

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import java.util.UUID
import us.zoom.proguard.BizPreviewDownloader
import us.zoom.proguard.BizPreviewDownloaderImpl
import us.zoom.proguard.BundleUtils
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionManager
import us.zoom.proguard.ContextMenuHandler
import us.zoom.proguard.Logger2
import us.zoom.proguard.MenuOption
import us.zoom.proguard.MenuOptionFactory
import us.zoom.proguard.MessageAction
import us.zoom.proguard.MessageItemData
import us.zoom.proguard.MessageListAdapter
import us.zoom.proguard.MessageOptionsFactory
import us.zoom.proguard.MessageUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MessengerProvider
import us.zoom.proguard.MsgOpMenuManagerImpl
import us.zoom.proguard.NavContext
import us.zoom.proguard.PageTrackConfig
import us.zoom.proguard.PinHistoryListener
import us.zoom.proguard.SessionTarget
import us.zoom.proguard.StarMessageHelper
import us.zoom.proguard.StarredItemKey
import us.zoom.proguard.StarredMessageAdapter
import us.zoom.proguard.StringUtils2
import us.zoom.proguard.TrackConfig
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter
import us.zoom.videomeetings.R
import us.zoom.zimmsg.model.IMPage
import us.zoom.zmsg.fragment.comm.MMCommMsgListFragment
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.menus.MenuParam

class MMBookmarkFragment : MMCommMsgListFragment(), PinHistoryListener {
  
  /**
   * Built on first access, so getContext() is read at that point rather than at construction.
   */
  private val adapter: StarredMessageAdapter by lazy {
    StarredMessageAdapter(getContext())
  }
  
  private var starredList: List<StarredItemKey> = ArrayList()
  private var pendingList: List<StarredItemKey> = ArrayList()
  /**
   * The same map instance is handed to StarMessageHelper and to the adapter through
   * setPendingRequests, so all of them read and update one shared set of requests.
   */
  private val pendingRequests: HashMap<String, Set<Long>> = HashMap()
  /**
   * Replaced with a new UUID in each onDataStart so that the start and end telemetry for event 11
   * carry the same trace id.
   */
  private var perfTraceId: String? = ""
  
  companion object {
    private const val TAG = "MMBookmarkFragment"
    private const val MSG_LOAD_DATA = 1
    private const val MSG_SYNC_STARRED = 2
    private const val MSG_CLEAR = 3
    /**
     * With 120 keys, batches start at 0, 50 and 100, and the batch at 100 is the last because 100
     * + 50 >= 120.
     */
    private const val BATCH_SIZE = 50
    
    @JvmStatic
    fun launch(fragment: Fragment?, sessionId: String?) {
      // The key "sessionID" must match the one read in onCreate, onActivityCreated and
      // onDestroyView.
      val bundle = BundleUtils.createBundle("sessionID", sessionId)
      SimpleActivity.show(fragment, MMBookmarkFragment::class.java.name, bundle, 0, 0, false, 1)
    }
  }
  
  private val messengerUIListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
    // An item is matched by the pair of session id and message time; a null item becomes the key
    // (null, 0).
    private fun isNotInStarredList(fragment: MMBookmarkFragment, it: MMMessageItem?): Boolean {
      return !fragment.starredList.contains(StarredItemKey(it?.sessionId, it?.messageTime ?: 0L))
    }
    
    override fun Indicate_TopPinMessage(
      pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, reserve: String?
    ) {
      onPinMessageChanged(pinMessageCallBackInfo)
    }
    
    override fun Indicate_UnTopPinMessage(
      pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, reserve: String?
    ) {
      onPinMessageChanged(pinMessageCallBackInfo)
    }
    
    override fun Indicate_RemovePinMessage(
      pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?, reserve: String?
    ) {
      onPinMessageChanged(pinMessageCallBackInfo)
    }
    
    // Reloads the keys; an empty result clears the list through the handler so the clear runs on
    // the main looper.
    override fun notify_StarMessageDataUpdate() {
      starredList = StarMessageHelper.loadStarredList(sessionId, pendingRequests,) { onDataStart() }
      if (starredList.isNullOrEmpty()) {
        uiHandler.sendEmptyMessage(MSG_CLEAR)
        return
      }
      // Drops adapter items that are no longer starred; when removeWhere returns false, the keys
      // are loaded again in batches with a fresh pendingList.
      val isAllInLocal = adapter.removeWhere { isNotInStarredList(this@MMBookmarkFragment, it) }
      // Reassigned before postInBatches so that the batches and the later MSG_SYNC_STARRED both
      // work on this same list object.
      pendingList = ArrayList()
      if (!isAllInLocal) {
        postInBatches(starredList, pendingList)
      }
    }
    
    override fun notify_StarMessagesData(s: String?, ret: Int, data: ByteArray?) {
      Logger2.debug(
        getLogTag(),
        "notify_StarMessagesData: reqID = [$s], result = [$ret]",
      )
      // A result of 0 is the only case that adds items; in every case the refresh indicator is
      // turned off, the list scrolls and event 12 is recorded.
      if (ret == 0) {
        try {
          val starredGuidList = IMProtos.StarredGuidList.parseFrom(data) ?: return
          val msgList: MutableList<MMMessageItem> = ArrayList()
          // Each entry's key is passed as the session id and its values as message guids; only
          // guids that messageController resolves are preloaded and added.
          for (starredGuidInfo in starredGuidList.starredGuidInfoList) {
            for (guid in starredGuidInfo.valueList) {
              val msgItem = messageController
                .getMessageItem(starredGuidInfo.key, guid)
              if (msgItem != null) {
                MessageUtils.preloadMessage(
                  context, getMessengerInst(), msgItem.sessionId, msgItem.messageId, msgItem.messageFlags, msgItem.messageExtras
                )
                msgList.add(msgItem)
              }
            }
          }
          // The empty view stays visible only if the adapter was empty and this response added
          // nothing.
          visibleFlow.value = adapter.getItemCount() == 0 && msgList.isEmpty()
          adapter.addItems(msgList, false)
        } catch (e: Exception) {
          visibleFlow.value = adapter.getItemCount() == 0
        }
      }
      refreshingFlow.value = false
      scrollToBottom()
      
      ZoomPerfTelemetry.addPerfTelemetry(
        PTAppProtos.PerfMetricsEvents.newBuilder()
          .setPlatformEvent(12)
          .build()
      )
    }
    
    // Debounces refreshes: removing any pending refreshRunnable before posting a new one collapses
    // several updates within 500 ms into a single refresh.
    override fun onNotify_ChatSessionUpdate(sessionId: String?) {
      if (sessionId.isNullOrEmpty()) {
        return
      }
      uiHandler.removeCallbacks(refreshRunnable)
      uiHandler.postDelayed(refreshRunnable, 500L)
    }
    
    override fun Notify_RemovedSessionForOutdatedMsgCheck(sessionId: String?, outdatedType: Int) {
      // Type 1 is the same type registered in onCreate; the reloaded list is discarded here and
      // only the delayed refresh follows.
      if (outdatedType == 1) {
        StarMessageHelper.loadStarredList(
          this@MMBookmarkFragment.sessionId, pendingRequests
        ) {
          onDataStart()
        }
        
        uiHandler.removeCallbacks(refreshRunnable)
        uiHandler.postDelayed(refreshRunnable, 500L)
      }
    }
  }
  
  /**
   * Runs on the main looper, so adapter and flow updates from the batches and the sync always
   * happen on the UI thread.
   */
  private val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      when (msg.what) {
        MSG_LOAD_DATA -> {
          val items = msg.obj as List<MMMessageItem>
          // Each batch sets the empty flag from its own items alone.
          visibleFlow.value = items.isEmpty()
          adapter.addItems(items, false)
          
          scrollToBottom()
        }
        
        MSG_SYNC_STARRED -> {
          val zoomMessenger = messengerInst.zoomMessenger
          if (zoomMessenger == null) return
          // With nothing pending there is nothing to sync, so loading ends here and
          // onDataEnd(true) closes the telemetry trace.
          if (pendingList.isEmpty()) {
            refreshingFlow.value = false
            onDataEnd(true)
            return
          }
          
          // Groups message times by session: keys (A,100), (A,200) and (B,50) become {A: [100,
          // 200], B: [50]}.
          val param = HashMap<String, MutableList<Long>>()
          for (item in pendingList) {
            if (param.containsKey(item.sessionId)) {
              param[item.sessionId]?.add(item.messageTime)
            } else {
              param[item.sessionId] = mutableListOf(item.messageTime)
            }
          }
          
          val reqId = zoomMessenger.starMessageSyncMessages(param)
          Logger2.debug(
            getLogTag(),
            "starMessageSyncMessages, reqId${reqId}",
          )
          // The spinner appears only when a request was issued and nothing is shown yet.
          if (reqId != null && adapter.getItemCount() <= 0) {
            refreshingFlow.value = true
          }
        }
        
        MSG_CLEAR -> {
          adapter.clear()
          visibleFlow.value = true
          refreshingFlow.value = false
        }
      }
    }
  }
  
  private fun initListView() {
    val recyclerView = binding.cmlListView
    recyclerView.adapter = adapter
    recyclerView.setHasFixedSize(true)
    recyclerView.layoutManager = BookmarkLayoutManager(recyclerView.context)
  }
  
  private fun scrollToBottom() {
    binding.cmlListView.scrollToPosition(adapter.itemCount - 1)
  }
  
  private fun updateTopPin() {
    withTopPinMessage { adapter.setTopPinMessage(it) }
  }
  
  /**
   * Skips the refresh when the fragment is not resumed; onResume refreshes unconditionally anyway.
   */
  private fun refreshIfResumed() {
    if (isResumed()) {
      adapter.refreshItems()
      adapter.notifyDataSetChanged()
    }
  }
  
  override fun onDataStart() {
    super.onDataStart()
    perfTraceId = UUID.randomUUID().toString()
    ZoomPerfTelemetry.addPerfTelemetryStartWStack(
      PTAppProtos.PerfMetricsEvents.newBuilder()
        .setPlatformEvent(11).build(),
      perfTraceId
    )
  }
  
  /**
   * A new downloader is built on each access from the adapter's current link-preview request ids.
   */
  override val bizPreviewDownloaderAccessor: BizPreviewDownloader get() {
    return BizPreviewDownloaderImpl(adapter.getLinkPreviewReqIds(), getMessengerInst())
  }
  
  override val emptyTextResId: Int? get() {
    return R.string.zm_mm_starred_message_empty_owp40_283018
  }
  
  override val messageList: MutableList<MMMessageItem> get() {
    return adapter.getData()
  }
  
  /**
   * The end event is recorded only when isEmpty is true, which is the case in MSG_SYNC_STARRED
   * when pendingList is empty.
   */
  override fun onDataEnd(isEmpty: Boolean) {
    super.onDataEnd(isEmpty)
    if (isEmpty) {
      ZoomPerfTelemetry.addPerfTelemetryEndWStack(
        PTAppProtos.PerfMetricsEvents.newBuilder()
          .setPlatformEvent(11)
          .build(),
        perfTraceId
      )
    }
  }
  
  override val messageController: MessageListAdapter get() {
    return adapter
  }
  
  override fun getTitleResId(): Int {
    return R.string.zm_mme_starred_message_title_name_274700
  }
  
  override val isListMode: Boolean get() {
    return true
  }
  
  override fun getChatOption(): ChatOption {
    return ChatOptionManager.getInstance()
  }
  
  override fun getMessengerInst(): MessengerInstance {
    return MessengerProvider.getMessengerInst()
  }
  
  override fun getNavContext(): NavContext {
    return MessengerProvider.getNavContext()
  }
  
  override fun getTrackConfig(): TrackConfig {
    return PageTrackConfig(IMPage.BOOKMARK, true)
  }
  
  @Deprecated("Deprecated in Java")
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // sessionId has to be set before the starred keys are loaded and before the adapter receives
    // it below.
    sessionId = arguments?.getString("sessionID")
    starredList = StarMessageHelper.loadStarredList(
      sessionId,
      pendingRequests
    ) { onDataStart() }
    pendingList = ArrayList()
    adapter.apply {
      setFragment(this@MMBookmarkFragment)
      setSessionId(this@MMBookmarkFragment.sessionId)
      setNavContext(getNavContext())
      setMessengerInst(getMessengerInst())
      setPendingRequests(pendingRequests)
    }
    // A tap opens the more-options action for the item, and long clicks are not consumed.
    adapter.setOnRecyclerViewListener(object : BaseRecyclerViewAdapter.OnRecyclerViewListener {
      override fun onItemLongClick(view: View?, position: Int): Boolean {
        return false
      }
      
      override fun onItemClick(view: View?, position: Int) {
        onMessageAction(
          MessageItemAction.MessageItemClickMoreOptions,
          MessageItemData(adapter.getItem(position))
        )
      }
    })
    
    visibleFlow.value = starredList.isEmpty()
    // The refresh indicator is on while there are keys to load.
    refreshingFlow.value = !starredList.isEmpty()
    postInBatches(starredList, pendingList)
    
    MessengerProvider.getZoomMessenger()?.also { messenger ->
      if (messenger.isPinMessageEnabled) {
        updateTopPin()
      }
    }
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registers the session for outdated-message checks with type 1; onDestroyView removes the
    // same registration.
    MessengerProvider.getZoomMessenger()?.also { messenger ->
      messenger.addSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
    }
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    // Messenger callbacks arrive only while the view exists, because onDestroyView removes this
    // listener.
    getMessengerInst().getMessengerUIListenerMgr()
      .addListener(messengerUIListener)
    // Pull-to-refresh is disabled; loading is driven only by the batches and the messenger
    // callbacks.
    binding.cmlRefreshLayout.setEnabled(false)
    initListView()
    return view
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    val handler = safeCastToHandler(ContextMenuHandler::class.java)
    if (handler is ContextMenuHandler) {
      handler.release()
    }
    MessengerProvider.getZoomMessenger()?.also { messenger ->
      messenger.removeSessionForOutdatedMsgCheck(arguments?.getString("sessionID"), 1)
    }
    getMessengerInst().getMessengerUIListenerMgr()
      .removeListener(messengerUIListener)
    // Drops queued batch runnables, load and sync messages and delayed refreshes so that none of
    // them touches the destroyed view binding.
    uiHandler.removeCallbacksAndMessages(null)
  }
  
  override fun onResume() {
    super.onResume()
    adapter.refreshItems()
    adapter.notifyDataSetChanged()
  }
  
  override fun getTargetName(): String? {
    return SessionTarget::class.simpleName
  }
  
  override fun getLogTag(): String {
    return TAG
  }
  
  override fun canShowMessage(messageItem: MMMessageItem): Boolean {
    // Decided by StarMessageHelper using the shared pendingRequests map.
    return StarMessageHelper.isStarredMessage(messageItem, pendingRequests)
  }
  
  private fun onPinMessageChanged(pinMessageCallBackInfo: IMProtos.PinMessageCallBackInfo?) {
    // The top pin is refreshed only for pin events in this fragment's own session.
    if (pinMessageCallBackInfo != null && StringUtils2.isSameString(
        sessionId, pinMessageCallBackInfo.sessionID
      )
    ) {
      updateTopPin()
    }
  }
  
  override fun handleGroupAction(groupAction: GroupAction) {
    Logger2.info(
      getLogTag(),
      "onGroupAction: %s, isMeInBuddies: %s",
      groupAction.actionType,
      groupAction.isMeInBuddies
    )
    // Every group action other than type 4 with me among the buddies is ignored.
    if (groupAction.actionType != 4 || !groupAction.isMeInBuddies) {
      return
    }
    StarMessageHelper.loadStarredList(
      sessionId,
      pendingRequests
    ) { onDataStart() }
    
    uiHandler.removeCallbacks(refreshRunnable)
    uiHandler.postDelayed(refreshRunnable, 500)
  }
  
  override fun createFileMenus(
    mmMessageItem: MMMessageItem,
    activity: FragmentActivity?,
    mmZoomFile: MMZoomFile
  ): MutableList<MessageAction>? {
    // Returns no menus unless the host is a ZMActivity.
    return if (activity is ZMActivity) {
      MsgOpMenuManagerImpl(MessageOptionsFactory.create(mmMessageItem, this))
        .createMenus(MenuParam.FileMenuParam(mmMessageItem, activity, mmZoomFile))
        .get()
    } else {
      null
    }
  }
  
  override fun createContextMenuItems(
    activity: FragmentActivity,
    messageItem: MMMessageItem?
  ): ArrayList<MenuOption>? {
    // Returns null for a null item and, after the options manager is built, for any activity that
    // is not a ZMActivity.
    messageItem ?: return null
    val msgOptionMgr = MessageOptionsFactory.create(messageItem, this)
    if (activity !is ZMActivity) return null
    return MsgOpMenuManagerImpl(msgOptionMgr).createMenus(
      MenuOptionFactory.create(
        messageItem.getItemType(), messageItem, activity, getDeepLinkViewModel()?.isDeepLinkActive()
      )
    ).get()
  }
  
  /**
   * The runnables are queued in order on one handler, so every batch runnable runs before the
   * MSG_LOAD_DATA messages it sends, and those messages arrive in batch order. An empty list posts
   * nothing, so no sync message follows.
   */
  private fun postInBatches(starredList: List<StarredItemKey>, pendingList: List<StarredItemKey>) {
    // post the starred list to the handler in batches
    val length = starredList.size
    for (i in 0 until length step BATCH_SIZE) {
      uiHandler.post(LoadBatchRunnable(starredList, pendingList, i, BATCH_SIZE))
    }
  }
  
  private val refreshRunnable = Runnable {
    refreshIfResumed()
  }
  
  inner class LoadBatchRunnable(
    private val list: List<StarredItemKey>?,
    private val pendingList: List<StarredItemKey>?,
    private val start: Int,
    private val count: Int
  ) : Runnable {
    override fun run() {
      // The end index is start + count, which can exceed the list size; with 120 keys the last
      // range is 100 to 150.
      uiHandler.obtainMessage(
        MSG_LOAD_DATA,
        StarMessageHelper.loadMessages(
          list, pendingList, start, count + start, getContext(), sessionId, messageController
        )
      ).sendToTarget()
      // the last batch triggers syncing of the messages not found locally
      if (!list.isNullOrEmpty() && start + count >= list.size) {
        uiHandler.obtainMessage(MSG_SYNC_STARRED).sendToTarget()
      }
    }
  }
  
  /**
   * Adds nothing to LinearLayoutManager.
   */
  private class BookmarkLayoutManager(context: Context?) : LinearLayoutManager(context)
}
