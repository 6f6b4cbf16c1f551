/*
 * Shows a list of chat message items and keeps it in step with messenger, shared-space, template
 * and event-bus callbacks. The list and its adapter come from a subclass through messageList and
 * messageController. onCreateView inflates the binding, title bar, empty view and refresh layout.
 * onViewCreated then starts the visibility flows, binds the fragment modules, builds the menus and
 * registers the event bus and three listeners, which onDestroyView removes again. Most callbacks
 * end in messageController: the onMessageUpdate extension reloads or removes one item, and
 * removeMessage, removeSessions and refreshItem handle the rest. Context-menu, star, link, jump
 * and join actions go through menuConfig, navContext or IIMChatService.
 */
package us.zoom.zmsg.fragment.comm

import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.google.common.eventbus.Subscribe
import com.belrozo.videobox.ptapp.IMProtos
import java.util.Collections
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMChatService
import us.zoom.proguard.BizPreviewDownloader
import us.zoom.proguard.BuddyMetaHelper
import us.zoom.proguard.ContextMenuHandler
import us.zoom.proguard.DeepLinkUtils
import us.zoom.proguard.EventBusManager
import us.zoom.proguard.EventCallback
import us.zoom.proguard.ForwardDialogHelper
import us.zoom.proguard.ForwardMessageUtils
import us.zoom.proguard.FragmentBinding
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.GroupUnionUtils
import us.zoom.proguard.JoinChannelEvent
import us.zoom.proguard.LinkClickEvent
import us.zoom.proguard.LinkOpenUtils
import us.zoom.proguard.ListAwareModule
import us.zoom.proguard.Logger
import us.zoom.proguard.MenuConfigBuilder
import us.zoom.proguard.MenuOption
import us.zoom.proguard.MessageActionData
import us.zoom.proguard.MessageClickHandler
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.MessageItemActionConfig
import us.zoom.proguard.MessageItemData
import us.zoom.proguard.MessageJumpEvent
import us.zoom.proguard.MessageListAdapter
import us.zoom.proguard.MessageListListener
import us.zoom.proguard.MessageMenuHandler
import us.zoom.proguard.MessageModule
import us.zoom.proguard.MessagePreviewHandler
import us.zoom.proguard.MessageUtils
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavDialogRequest
import us.zoom.proguard.OpenLinkEvent
import us.zoom.proguard.RouteLogger
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.SharedSpaceUtils
import us.zoom.proguard.StringUtils
import us.zoom.proguard.UpdateMessageEvent
import us.zoom.proguard.ZmFileActionEvent
import us.zoom.videomeetings.R
import us.zoom.zmsg.dataflow.MMFragmentModule
import us.zoom.zmsg.dataflow.MMViewOwner
import us.zoom.zmsg.fragment.MMCommonMsgFragment
import us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler
import us.zoom.zmsg.model.GroupAction
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI
import us.zoom.zmsg.ptapp.callback.ZoomMessageTemplateUI
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.util.bindVisibility
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView

/**
 * Property initializers below capture this (the listener objects) or read inherited members
 * (messageModule reads messengerInst) while the object is still being constructed. The annotation
 * silences the warning about that, so an override a subclass relies on may not be initialized yet
 * when these initializers run.
 */
@Suppress("LeakingThis")
abstract class MMCommMsgListFragment : MMCommonMsgFragment(), AbsMessageView.MessageViewBus {

    /**
     * Applied by initEmptyView only when this is non-null and the inflated empty view is a
     * TextView; null keeps whatever text the layout defines.
     */
    open val emptyTextResId: Int? = null

    /**
     * The layout inflated into the empty-view stub; null falls back to zm_default_empty_view.
     */
    open val emptyLayoutResId: Int? = null

    /**
     * Runs once from onViewCreated. Overrides must call super, because the option config has to be
     * filled before initMenuConfig builds the menu from it.
     */
    @CallSuper
    open fun setupMenus() {
        initMenuOptionConfig()
        // initMenuConfig returns early when menuConfig is already set, so only the first call
        // builds the menu.
        initMenuConfig()
    }

    /**
     * Fixed to false; it is read lazily by the markUnread entry of the menu builder.
     */
    private fun isSelectionEnabled(): Boolean {
        return false
    }

    override fun onSelectionCleared() {}

    /**
     * On tablets this only sends a route-close action for the fragment manager returned for type
     * 1, and only if that manager exists. On phones it finishes the fragment. dismiss uses the
     * same branching.
     */
    private fun closeFragmentOrRoute() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            this.getFragmentManagerByType(1)?.let {
                RouteLogger.send(
                    "route_action",
                    "fragment_route_close",
                    it,
                    "tablet_chats_fragment_route"
                )
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Driven by Notify_FetchHistoryMessagesByIDExpress. Each id is loaded fresh from the
     * controller. Blank ids, ids that fail to load and items rejected by canShowMessage are
     * skipped. Every other item has its download started if needed and is then refreshed without a
     * reaction update. Example: ids ["a", "", "b"] where "b" fails to load refresh only "a".
     */
    open fun fetchMessagesByIds(sessionId: String?, messageIds: List<String>?) {
        if (sessionId.isNullOrEmpty() || messageIds.isNullOrEmpty()) {
            return
        }
        // startDownload needs a Context, so a detached fragment skips the whole batch, including
        // items that are already downloaded.
        val context = this.context ?: return

        for (messageId in messageIds) {
            if (StringUtils.isEmptyOrNull(messageId)) {
                continue
            }
            val messageItem = messageController.loadMessageItem(sessionId, messageId)
            if (messageItem == null || !canShowMessage(messageItem)) {
                continue
            }

            // The download is only started here; the refresh below runs at once rather than
            // waiting for the download to finish.
            if (!messageItem.isDownloaded) {
                MessageUtils.startDownload(
                    context,
                    messengerInst,
                    sessionId,
                    messageId,
                    messageItem.downloadInfo,
                    messageItem.downloadExtra
                )
            }
            updateItem(messageItem, false)
        }
    }

    override fun onCountChanged(newCount: Int) {}

    /**
     * Used by the addToStarredMessages entry in initMenuConfig; the dialog itself comes from
     * navDialogController.
     */
    fun getNavDialog(messageId: String?, sessionId: String?): NavDialogRequest {
        return navContext.navDialogController.buildNavDialog(messageId, sessionId)
    }

    /**
     * Reached through onIndicateMessageReceived. It uses the non-sticky onMessageUpdate, so the
     * message is loaded and refreshed even if it was not in the cache, or removed if the load
     * fails. The returned false goes back to the listener as its result; subclasses may return
     * something else.
     */
    open fun onMessageReceived(
        sessionId: String?,
        messageId: String?
    ): Boolean {
        messageController.onMessageUpdate(sessionId, messageId)
        return false
    }

    /**
     * Looks the item up through the controller by the ZoomMessage object itself, not by ids.
     */
    override fun findMessage(message: ZoomMessage): MMMessageItem? {
        return messageController.findItemByMessage(message)
    }

    /**
     * Called with the whole messageList whenever a contact's info changes. It returns without work
     * if the jid is empty, the messenger or buddy is missing, or the list is empty. Each item sent
     * by that jid gets new sender meta info, its avatar path and a refresh that includes
     * reactions.
     */
    fun updateBuddyInfo(jid: String?, messageItems: List<MMMessageItem>) {
        if (StringUtils.isEmptyOrNull(jid)) {
            return
        }
        val messenger = messengerInst.zoomMessenger ?: return
        val buddy = messenger.getBuddyWithJID(jid)
        if (buddy == null) {
            return
        }
        if (GroupUnionUtils.isEmpty(messageItems)) {
            return
        }
        for (msgItem in messageItems) {
            if (StringUtils.isSame(msgItem.senderJid, jid)) {
                // Group messages from others combine the buddy with a second lookup keyed by the
                // item's session id. Self messages and one-to-one messages use the buddy alone.
                if (!msgItem.isSelfMessage && msgItem.isGroupMessage()) {
                    val buddyByJid =
                        messengerInst.getBuddyHelper().getBuddyByJid(msgItem.sessionId, true)
                    msgItem.updateSenderInfo(BuddyMetaHelper.createMetaInfo(buddy, buddyByJid))
                } else {
                    msgItem.updateSenderInfo(BuddyMetaHelper.createMetaInfo(buddy, null))
                }

                // If updateSenderInfo leaves no meta info, the avatar path is skipped but the item
                // is still refreshed.
                msgItem.buddyMetaInfo?.setAvatarPath(buddy.localPicturePath)
                updateItem(msgItem, true)
            }
        }
    }

    /**
     * Passes the session id and the XMPP guid both in the args bundle and as direct arguments.
     * Nothing is shown when the messenger is unavailable.
     */
    private fun showForwardDialog(item: MMMessageItem) {
        val messenger = messengerInst.zoomMessenger ?: return
        val args = Bundle().apply {
            putString("forward_session_id", item.sessionId)
            putString("forward_message_id", item.messageXMPPGuid)
        }

        // Example: an item with 3 sub-messages counts as multi-select, while one with 1 or 0
        // sub-messages does not.
        val isMultiSelect = item.subMessages.size > 1

        ForwardDialogHelper.show(
            this,
            args,
            ForwardMessageUtils.buildForwardInfo(messenger, item),
            false,
            messenger.isEnableMyNotes,
            0,
            true,
            117,
            false,
            isMultiSelect,
            item.sessionId,
            item.messageXMPPGuid,
            null as String?
        )
    }

    /**
     * Only action types 4 and 5 are handled, and any other type is ignored. Both remove the group
     * together with its sub-groups from the list. Type 4 requires isMeInBuddies, and type 5
     * requires that the current user is the action owner. A null groupId stops everything.
     */
    open fun handleGroupAction(action: GroupAction) {
        val groupId = action.groupId ?: return
        when (action.actionType) {
            4 -> {
                if (action.isMeInBuddies) {
                    val list = GroupUnionUtils.union(groupId, action.subGroupIds)
                    messageController.removeSessions(list)
                }
            }

            5 -> {
                // For type 5, a missing messenger or missing self profile means nothing is
                // removed.
                val messenger = messengerInst.zoomMessenger ?: return
                val myself = messenger.myself ?: return
                if (StringUtils.isSame(myself.jid, action.actionOwnerId)) {
                    val list = GroupUnionUtils.union(groupId, action.subGroupIds)
                    messageController.removeSessions(list)
                }
            }
        }
    }

    /**
     * Runs inside onCreateView. Back and close both call closeFragmentOrRoute, and
     * landscapeLiveData decides which one is visible: true shows close and hides back, false does
     * the opposite.
     */
    private fun FragmentBinding.initTitleBar() {
        txtTitle.setText(getTitleResId())
        btnBack.setOnClickListener { closeFragmentOrRoute() }
        btnClose.setOnClickListener { closeFragmentOrRoute() }

        landscapeLiveData.observe(
            viewLifecycleOwner
        ) {
            btnBack.visibility = if (it) View.GONE else View.VISIBLE
            btnClose.visibility = if (it) View.VISIBLE else View.GONE
        }

        // Only tablets get the white title bar, the tablet back icon and an initial landscape
        // value. On phones the live data stays empty until onConfigurationChanged, so the observer
        // does not fire and the layout's default button visibility stands.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            titleBar.setBackgroundColor(
                resources.getColor(
                    R.color.zm_white,
                    null
                )
            )
            txtTitle.setTextColor(
                resources.getColor(
                    R.color.zm_v2_txt_primary,
                    null
                )
            )
            btnBack.setImageDrawable(
                resources.getDrawable(R.drawable.zm_ic_back_tablet, null)
            )
            landscapeLiveData
                .value = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    /**
     * An item with no messageId is left in the list.
     */
    override fun removeItem(item: MMMessageItem) {
        val sessionId = item.sessionId
        val id = item.messageId ?: return
        messageController.removeMessage(sessionId, id)
    }

    /**
     * Called for every revoke result regardless of its success flag, with the callback's timestamp
     * as updateTime. The base removes the item whenever both ids are present; subclasses may do
     * more.
     */
    open fun onMessageRevoked(sessionId: String?, messageId: String?, updateTime: Long) {
        if (sessionId == null || messageId == null) {
            return
        }
        messageController.removeMessage(sessionId, messageId)
    }

    /**
     * The single refresh path shared by fetchMessagesByIds, updateBuddyInfo and the message views.
     */
    override fun updateItem(item: MMMessageItem, updateReaction: Boolean) {
        messageController.refreshItem(item, updateReaction)
    }

    /**
     * Reads only the controller's cache and never loads from the messenger, so an item that is not
     * yet shown returns null.
     */
    override fun findMessageItem(sessionId: String?, messageId: String?): MMMessageItem? {
        if (sessionId == null || messageId == null) {
            return null
        }
        return messageController.findCachedItem(sessionId, messageId)
    }

    /**
     * Message views send their actions here, and the result comes from messageActionHandler.
     */
    override fun onMessageAction(action: MessageItemAction?, data: MessageActionData): Boolean {
        return messageActionHandler.handle(action, data)
    }

    abstract fun getTitleResId(): Int

    /**
     * Null until set by a subclass or caller. It is matched against event session ids in
     * onZmFileAction and onJoinChannelEvent, and is used by withTopPinMessage and onRouteEvent.
     */
    var sessionId: String? = null

    /**
     * Read once when the menu is built and again on every star click. Changing it after
     * onViewCreated alters star clicks but not the already-built menu.
     */
    open val isListMode: Boolean = false

    /**
     * Checked on each swipe in initRefreshLayout: a non-zero value stops the spinner at once. With
     * the base value 0 the spinner is left as it is.
     */
    open val pendingCount: Int
        get() {
            return 0
        }

    /**
     * Handed to pinMessage in initMenuConfig; the base has no pin info.
     */
    open fun getTopPinMsgInfo(): IMProtos.PinMessageInfo? {
        return null
    }

    /**
     * Runs the block only when the messenger, the session for this.sessionId and its top pin all
     * exist; otherwise it silently does nothing.
     */
    fun withTopPinMessage(block: (IMProtos.PinMessageInfo) -> Unit) {
        val messenger = messengerInst.zoomMessenger ?: return
        val session = messenger.findSessionById(sessionId) ?: return
        val topPinMessage = session.topPinMessage ?: return
        block(topPinMessage)
    }

    /**
     * Called by the handler built in createContextMenuHandler each time a context menu is needed
     * for an item.
     */
    abstract fun createContextMenuItems(
        activity: FragmentActivity,
        item: MMMessageItem?
    ): ArrayList<MenuOption>?

    open fun canShowMessage(item: MMMessageItem): Boolean {
        // Filter used by fetchMessagesByIds; the base accepts every item.
        return true
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView, so these callbacks run only while
     * the fragment has a view.
     */
    private val messengerListener =
        object : SimpleZoomMessengerUIListener() {
            override fun Indicate_RevokeMessageResult(
                requestId: String?,
                sessionId: String?,
                messageId: String?,
                revokeGuid: String?,
                serverTime: Long,
                timestamp: Long,
                success: Boolean,
                revokedIds: List<String>?,
                extras: Bundle?,
                messengerInst: MessengerInstance
            ) {
                onMessageRevoked(sessionId, messageId, timestamp)
            }

            override fun Indicate_EditMessageResultIml(
                requestId: String?,
                sessionId: String?,
                messageId: String?,
                result: Long,
                longVal: Long,
                success: Boolean,
                messengerInst: MessengerInstance
            ) {
                // Edits use the non-sticky update: the item is reloaded and refreshed, or removed
                // if it no longer loads.
                messageController.onMessageUpdate(sessionId, messageId)
            }

            override fun indicate_BuddyBlockedByIB(requesters: List<String>?) {
                if (requesters.isNullOrEmpty()) {
                    return
                }
                // Drops every message from the listed requesters in one call.
                messageController.removeBuddyMessages(requesters)
            }

            override fun On_DestroyGroup(info: IMProtos.ReducedGroupCallBackInfo) {
                // Removal here is unconditional, unlike the V2 callback below, which checks the
                // result code.
                val list = GroupUnionUtils.union(info.groupID, info.subGroupsList)
                messageController.removeSessions(list)
            }

            override fun On_NotifyGroupDestroyV2(ret: IMProtos.GroupCallBackInfo?) {
                // Any result other than 0 leaves the list unchanged.
                if (ret == null || ret.result != 0) {
                    return
                }

                val list = GroupUnionUtils.union(ret.groupID, ret.subGroupsList)
                messageController.removeSessions(list)
            }

            /**
             * 当群组发生变化时被调用
             *
             * @param groupAction 群行为
             */
            override fun onGroupAction(
                resultCode: Int,
                groupAction: GroupAction?,
                groupName: String?,
                messengerInst: MessengerInstance
            ) {
                // A null action is ignored; otherwise subclasses can change the handling by
                // overriding handleGroupAction.
                groupAction ?: return
                handleGroupAction(groupAction)
            }

            override fun onIndicateInfoUpdatedWithJID(jid: String?) {
                // Passes the whole current list; updateBuddyInfo then picks out the items from
                // that jid.
                updateBuddyInfo(jid, messageList)
            }

            override fun onIndicateMessageReceived(
                sessionId: String?, senderId: String?, messageGuid: String?
            ): Boolean {
                // The message guid serves as the message id, and the sender id is not used.
                return onMessageReceived(sessionId, messageGuid)
            }

            override fun onConfirmPreviewPicFileDownloaded(
                pathId: String?,
                sessionId: String?,
                responseId: Long,
                result: Int
            ) {
                // Preview-picture and Giphy downloads are handled by messageModule, which is bound
                // to the controller in initModules.
                messageModule.onPreviewPicDownloaded(pathId, sessionId, result)
            }

            override fun Indicate_DownloadGIFFromGiphyResultIml(
                result: Int,
                requestId: String?,
                giphyId: String?,
                filePath: String?,
                sessionId: String?,
                messageId: String?
            ) {
                messageModule.onGiphyDownloaded(messageList, result, sessionId, messageId)
            }

            override fun Notify_FetchHistoryMessagesByIDExpress(
                requestId: String?,
                sessionId: String?,
                messageIds: List<String>?
            ) {
                // Express history fetches go through the same per-id loader as any other id list.
                fetchMessagesByIds(sessionId, messageIds)
            }
        }

    /**
     * Maps the updated shared-space id to its session id, then refreshes, without reactions, every
     * listed item in that session. A null info is ignored.
     */
    private val sharedSpacesCallback: SharedSpaceHelperUI.SharedSpacesUICallback =
        object : SharedSpaceHelperUI.SharedSpacesUICallback() {
            override fun NotifySharedSpacePropertyUpdate(
                resultCode: Int,
                info: IMProtos.SharedSpacesResultInfo?
            ) {
                val updatedInfo = info ?: return
                val updatedSharedSpaceId = updatedInfo.sharedSpaceID
                val updatedName = updatedInfo.propertyInfo.sharedSpacesName

                Logger.log(
                    getLogTag(),
                    "NotifySharedSpacePropertyUpdate updatedSharedSpaceId=" + updatedSharedSpaceId + " updatedName" + updatedName
                )

                val simpleSharedSpaceId =
                    SharedSpaceUtils.getSessionIdBySharedSpaceId(messengerInst, updatedSharedSpaceId)
                // filter builds a new list, so the loop runs over that copy rather than over
                // messageList itself.
                val list = messageList.filter {
                    StringUtils.isSame(simpleSharedSpaceId, it.sessionId)
                }
                for (msgItem in list) {
                    messageController.refreshItem(msgItem, false)
                }
            }
        }

    /**
     * Card and robot callbacks. Most use the sticky onMessageUpdate, which acts only on messages
     * already in the cache, so events for messages outside this list are ignored.
     */
    private val templateListener: ZoomMessageTemplateUI.IZoomMessageTemplateUIListener =
        object : ZoomMessageTemplateUI.SimpleZoomMessageTemplateUIListener() {

            override fun Notify_RevokeRobotMessage(sessionId: String?, messageId: String?, robotJid: String?) {
                if (sessionId != null && messageId != null) {
                    messageController.removeMessage(sessionId, messageId)
                }
            }

            override fun Notify_EditRobotMessage(sessionId: String?, messageId: String?) {
                messageController.onMessageUpdate(sessionId, messageId, true)
            }

            override fun Notify_SelectCommandResponse(
                isSuccess: Boolean,
                selectParam: IMProtos.SelectParam?
            ) {
                // A null selectParam turns both ids into empty strings, which are then passed on
                // unchanged.
                val messageId = selectParam?.messageId ?: ""
                val sessionId = selectParam?.sessionId ?: ""
                messageController.onMessageUpdate(
                    sessionId,
                    messageId,
                    true
                )
            }

            override fun notifyCheckBoxsCommandResponse(
                sessionId: String?, messageId: String?,
                fieldId: String?, commandId: String?, isSuccess: Boolean
            ) {
                // A failed checkbox command changes nothing in the list.
                if (isSuccess) {
                    messageController.onMessageUpdate(
                        sessionId,
                        messageId,
                        true
                    )
                }
            }

            override fun notifyDatepickerCommandResponse(
                sessionId: String?, messageId: String?,
                fieldId: String?, commandId: String?, isSuccess: Boolean
            ) {
                // On failure the matching date-picker field is marked failed and the item is
                // refreshed with reactions. Success reloads the whole item.
                if (isSuccess) {
                    messageController.onMessageUpdate(
                        sessionId,
                        messageId,
                        true
                    )
                } else {
                    // The ?: return inside the arguments returns from the whole callback when
                    // either id is null.
                    val messageItem = messageController.findCachedItem(
                        sessionId ?: return,
                        messageId ?: return
                    ) ?: return
                    messageItem.cardInteractModels?.let {
                        it.findDatePicker(fieldId)?.let {
                            it.setFailed(true)
                            messageController.refreshItem(messageItem, true)
                        }
                    }
                }
            }

            override fun notifyRadioButtonCommandResponse(
                sessionId: String?, messageId: String?,
                fieldId: String?, commandId: String?, isSuccess: Boolean
            ) {
                if (isSuccess) {
                    messageController.onMessageUpdate(
                        sessionId,
                        messageId,
                        true
                    )
                } else {
                    val messageItem = messageController.findCachedItem(
                        sessionId ?: return,
                        messageId ?: return
                    ) ?: return
                    messageItem.cardInteractModels?.let {
                        it.findRadioButton(fieldId)?.let {
                            it.setFailed(true)
                            messageController.refreshItem(messageItem, true)
                        }
                    }
                }
            }

            override fun notifyTextAreaCommandResponse(
                sessionId: String?, messageId: String?,
                fieldId: String?, commandId: String?, isSuccess: Boolean
            ) {
                // Text-area responses reload the item whether or not the command succeeded.
                messageController.onMessageUpdate(
                    sessionId,
                    messageId,
                    true
                )
            }

            override fun notifyTimepickerCommandResponse(
                sessionId: String?, messageId: String?,
                fieldId: String?, commandId: String?, isSuccess: Boolean
            ) {
                // Same pattern as the date picker: success reloads, and failure marks the
                // time-picker field failed and refreshes.
                if (isSuccess) {
                    messageController.onMessageUpdate(
                        sessionId,
                        messageId,
                        true
                    )
                } else {
                    val messageItem = messageController.findCachedItem(
                        sessionId ?: return,
                        messageId ?: return
                    ) ?: return
                    messageItem.cardInteractModels?.let {
                        it.findTimePicker(fieldId)?.let {
                            it.setFailed(true)
                            messageController.refreshItem(messageItem, true)
                        }
                    }
                }
            }

            // The guid is resolved to its session message, and the update targets that message's
            // linkMsgID rather than the guid itself. Missing messenger, session or message stops
            // it.
            override fun notify_EditLinkUnfuringMessage(
                sessionId: String?,
                msgGuid: String?
            ) {
                val messenger = messengerInst.zoomMessenger ?: return

                val session = messenger.getSessionById(sessionId) ?: return
                val messageItem = session.getMessageByXMPPGuid(msgGuid) ?: return
                val linkMsgId = messageItem.linkMsgID
                messageController.onMessageUpdate(
                    sessionId,
                    linkMsgId,
                    true
                )
            }

            override fun notify_RevokeLinkUnfuringMessage(
                sessionId: String?,
                msgGuid: String?
            ) {
                val messenger = messengerInst.zoomMessenger ?: return

                val session = messenger.getSessionById(sessionId) ?: return
                val messageItem = session.getMessageByXMPPGuid(msgGuid) ?: return
                val linkMsgId = messageItem.linkMsgID
                // Removal needs both the session id and a link id; the lookup above already
                // returns early if the session or message is missing.
                if (sessionId != null && linkMsgId != null) {
                    messageController.removeMessage(sessionId, linkMsgId)
                }
            }
        }

    /**
     * The subclass-owned list that many paths read: buddy and shared-space updates, Giphy handling
     * and the click handler.
     */
    abstract val messageList: List<MMMessageItem>
    /**
     * By default the lazily created downloader. An override replaces what fragmentModules binds,
     * and the first access creates the default one.
     */
    open val bizPreviewDownloaderAccessor: BizPreviewDownloader
        get() {
            return bizPreviewDownloader
        }
    /**
     * Supplied by the subclass; it must be usable from onViewCreated on, because initModules and
     * every callback use it.
     */
    abstract val messageController: MessageListAdapter
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBinding
    /**
     * Set by initEmptyView in onCreateView, before initStateFlow binds it in onViewCreated.
     */
    private lateinit var emptyView: View
    /**
     * Combined with visibleFlow in initStateFlow, and also drives the refresh spinner.
     */
    val refreshingFlow = MutableStateFlow(false)
    /**
     * Its combined value is true only when this is true and refreshingFlow is false. Example:
     * visible true and refreshing true give false.
     */
    val visibleFlow = MutableStateFlow(true)
    /**
     * True means landscape on a tablet; onConfigurationChanged recomputes it, and initTitleBar
     * observes it.
     */
    private val landscapeLiveData = MutableLiveData<Boolean>()

    /**
     * Created during construction, reading messengerInst at that point.
     */
    private val messageModule = MessageModule(messengerInst)
    private val bizPreviewDownloader: BizPreviewDownloader by lazy {
        BizPreviewDownloader(messengerInst)
    }

    /**
     * Same branching as closeFragmentOrRoute: on tablets only the route-close action is sent, on
     * phones the fragment is finished.
     */
    override fun dismiss() {
        if (ZmDeviceUtils.isTabletNew(activity)) {
            this.getFragmentManagerByType(1)?.let {
                RouteLogger.send(
                    "route_action",
                    "fragment_route_close",
                    it,
                    "tablet_chats_fragment_route"
                )
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Both collectors run in the view scope, so they stop with the view. It must run after
     * onCreateView has inflated emptyView.
     */
    private fun initStateFlow() {
        launchInViewScope {
            combine(visibleFlow, refreshingFlow) { visible, refreshing ->
                visible && !refreshing
            }
                .bindVisibility(emptyView, binding.cmlListView)
        }
        launchInViewScope {
            // A StateFlow emits its current value first, so the spinner is set to false as soon as
            // collection starts.
            refreshingFlow.collect { binding.cmlRefreshLayout.isRefreshing = it }
        }
    }

    /**
     * include(true), the add rules and the hidden set shape which options the context menu offers.
     * Subclasses can override this, but setupMenus must still call it before initMenuConfig.
     */
    open fun initMenuOptionConfig() {
        messageMenuConfig.optionConfig.apply {
            include(true)
            // Each rule pairs message types with the flags under which the options apply.
            add(listOf(0, 1, 35, 34), setOf(18, 21))
            add(listOf(60, 59), setOf(18, 21))
            add(listOf(10, 11), setOf(9, 19, 57))
            add(listOf(4, 5, 27, 28), setOf(9, 27, 30))
            add(listOf(2, 57, 3, 56), setOf(9))
            add(listOf(33, 32), setOf(27, 30))

            hidden += 51
            hidden += 54
            hidden += 72
            // The lambda ignores the item, so every item is offered the jump-to-message option
            // with id 297.
            extraOptions.add { _: MMMessageItem ->
                MenuOption(
                    getString(R.string.zm_mm_jump_to_message_210513),
                    297
                )
            }
        }
    }

    /**
     * The early return keeps a menu that already exists, so only the first build counts.
     */
    override fun initMenuConfig() {
        if (menuConfig != null) {
            return
        }

        val builder = MenuConfigBuilder(this)
        // The lambdas and method references run when an action fires, so they see current state,
        // but listMode(isListMode) is read only once, here.
        builder.copy()
            .save().share()
            .deleteForMe()
            .retract()
            .addToStarredMessages { messageId, sessionId -> getNavDialog(messageId, sessionId) }
            .addToMyNotes()
            .markUnread { isSelectionEnabled() }
            .rtsCommand()
            .addAdditionalAppAction()
            .unsendMessage()
            .edit()
            .forward { msg -> showForwardDialog(msg) }
            .listMode(isListMode)
            .jumpToMessage { msg -> jumpToMessage(msg) }
            .pinMessage(this::isTopPinMessage, this::getTopPinMsgInfo)
            .unpinMessage(this::isTopPinMessage)
        this.menuConfig = builder.build()
    }

    /**
     * Menu items come from the subclass through createContextMenuItems, and the menu and option
     * configs are passed in as they are at creation time.
     */
    override fun createContextMenuHandler(): ContextMenuHandler {
        return object : MMCommMsgListContextMenuHandler(
            this,
            menuConfig,
            messageMenuConfig
        ) {
            override fun createMenuItems(
                activity: FragmentActivity,
                item: MMMessageItem?
            ): ArrayList<MenuOption>? {
                return createContextMenuItems(activity, item)
            }
        }
    }

    override fun getMenuConfig(): MessageMenuHandler? {
        return this.menuConfig
    }

    /**
     * Example: in list mode a starred item gives 54 and an unstarred one gives 51. Outside list
     * mode, an item that canStar gives 42, and any other item gives 0.
     */
    private fun handleStarClick(item: MMMessageItem?) {
        if (item == null) {
            return
        }
        val actionId = if (isListMode) {
            if (item.isStarred) 54 else 51
        } else if (item.canStar) {
            42
        } else {
            0
        }
        // 0 means the item offers no star action.
        if (actionId == 0) {
            return
        }
        menuConfig?.onAction(this, actionId, item)
    }

    /**
     * Only the star-click action is routed here, and handle returns false after it has run.
     */
    override fun createMessageItemActionConfig(): MessageItemActionConfig {
        return object : MessageItemActionConfig {
            override fun getActions(): List<MessageItemAction> {
                return Collections.singletonList(MessageItemAction.MessageItemClickStar)
            }

            override fun handle(
                fragment: Fragment,
                bus: AbsMessageView.MessageViewBus,
                action: MessageItemAction,
                data: MessageItemData
            ): Boolean {
                handleStarClick(data.messageItem)
                return false
            }
        }
    }

    /**
     * requireActivity throws if the fragment is not attached; if the chat service is not found,
     * nothing happens.
     */
    open fun jumpToMessage(msg: MMMessageItem) {
        ServiceLocator.getInstance().getService(IIMChatService::class.java)
            ?.commonMsgListItemJumpToMessage(requireActivity(), msg, false)
    }

    /**
     * The match uses server time, not ids. Example: an item with serverSideTime 1000 matches a
     * pinned message whose svrTime is 1000, and a missing messenger, session or pin gives false.
     */
    fun isTopPinMessage(item: MMMessageItem?): Boolean {
        if (item == null) return false
        val messenger = messengerInst.zoomMessenger
        val pinInfo = messenger?.getSessionById(item.sessionId)?.topPinMessage
        val pinMessage = pinInfo?.message
        return pinMessage != null && item.serverSideTime == pinMessage.svrTime
    }

    /**
     * The listener reports no recent messages, and item clicks are ignored.
     */
    override fun createMessageListener(): MessagePreviewHandler {
        return object : MessageListListener(this) {
            override val recentMessages: List<MMMessageItem>?
                get() = null

            override fun onItemClick(id: String?) {}
        }
    }

    /**
     * The handler reads the live messageList each time and never reports selection mode.
     */
    override fun createClickHandler(): MessageClickHandler {
        return object : CommClickMessageHandler(this) {
            override fun getMessageItems(): List<MMMessageItem> {
                return messageList
            }

            override fun isInSelectionMode(): Boolean {
                return false
            }

        }
    }

    override fun onMessageEvent(event: EventCallback<MessageEvent>) {}

    /**
     * The bus reaches every registered fragment, and a fragment stays registered from
     * onViewCreated until onDestroyView. The added-and-resumed check therefore keeps fragments
     * that are still registered but not resumed from acting.
     */
    @Subscribe
    open fun onJumpToMessageEvent(event: MessageJumpEvent) {
        if (!this.isAdded || !this.isResumed) {
            return
        }
        ServiceLocator.getInstance().getService(IIMChatService::class.java)
            ?.commonMsgListItemJumpToMessage(requireActivity(), event.messageItem, false)
    }

    @Subscribe
    open fun onRouteEvent(event: OpenLinkEvent) {
        if (!this.isAdded || !this.isResumed) {
            return
        }

        // An empty url is dropped before navDialogController is asked to open it.
        val url = event.url
        if (TextUtils.isEmpty(url)) {
            return
        }
        navContext.navDialogController.openLink(this, sessionId, url)
    }

    @Subscribe
    open fun onLinkClickEvent(event: LinkClickEvent?) {
        // Like the other event handlers this returns early unless the fragment is both added
        // and resumed, so it does not run for a fragment that is added but paused.
        if (!this.isAdded || !this.isResumed) {
            return
        }
        // The handled flag stops later subscribers from acting on the same click. Once the checks
        // pass, it is set in every branch.
        if (event == null || event.handled) {
            return
        }
        val messenger = messengerInst.zoomMessenger ?: return
        val isSuspicious = messenger.isSuspiciousWhenOpenLink(event.url, event.sessionId)
        // The preference defaults to false, so the suspicious-link dialog keeps appearing until
        // that key is stored as true.
        val isRemindAgain =
            !PreferenceUtil.readBooleanValue(MessageUtils.buildUserKey("FTE_SUSPICIOUS_LINK_REMIND", messengerInst), false)
        // Order matters: the suspicious-link dialog wins, then deep links, then the messenger, web
        // and app link handlers. A plain browser open happens only when all three return false.
        if (isSuspicious && isRemindAgain) {
            showLinkDialog(event.sessionId, event.url)
        } else if (messengerInst.isDeepLink(event.url)) {
            getDeepLinkRouter().route(event.url)
        } else if (!DeepLinkUtils.handleMessengerLink(messengerInst, event.url)
            && !DeepLinkUtils.handleWebLink(event.url)
            && !DeepLinkUtils.handleAppLink(event.url)
        ) {
            LinkOpenUtils.openUrl(context, event.url)
        }
        event.handled = true
    }

    private fun showLinkDialog(sessionId: String?, url: String?) {
        // fragmentManager is null when the fragment is not attached, and then no dialog is shown.
        val fragmentManager = this.fragmentManager ?: return
        navContext.navDialogController.showSuspiciousLinkDialog(fragmentManager, sessionId, url)
    }

    @Subscribe
    fun onJoinChannelEvent(event: JoinChannelEvent) {
        if (!this.isAdded || !this.isResumed) {
            return
        }
        if (!sessionId.isNullOrEmpty()) {
            val entry = event.messageItem
            // When this list is bound to a session, the event's session id is compared against
            // that session id and any mismatch is ignored; with no session id, every join event is
            // handled.
            if (sessionId != entry?.sessionId) {
                return
            }
        }
        // The channel preview is shown only if the chat service is found.
        ServiceLocator.getInstance().getService(IIMChatService::class.java)
            ?.showJoinPublicChannelByPreview(this, event.channelInfo)
    }

    /**
     * Unlike the other subscribers this one does not check isAdded or isResumed. It reacts only to
     * commands 1, 2 and 3 for this fragment's session, using the sticky update.
     */
    @Subscribe
    fun onZmFileAction(zmFileAction: ZmFileActionEvent) {
        val sessionId = zmFileAction.sessionId
        val messageId = zmFileAction.messageId
        val command = zmFileAction.action
        if (!StringUtils.isEqual(sessionId, this.sessionId)) {
            return
        }
        if (command == 1 || command == 2 || command == 3) {
            messageController.onMessageUpdate(sessionId, messageId, true)
        }
    }

    /**
     * Requires only isAdded, not resumed. It calls reloadMessage directly instead of
     * onMessageUpdate.
     */
    @Subscribe
    fun onUpdateMessageEvent(m: UpdateMessageEvent?) {
        m ?: return
        if (!this.isAdded) return
        messageController.reloadMessage(m.sessionId, m.messageId, true)
    }

    /**
     * A member extension, so it can be called only inside this class and its subclasses. With
     * strickyRemove set, an uncached message is skipped. Otherwise the message is loaded: a hit is
     * refreshed without reactions, and a miss is removed. Example: sticky true and not cached does
     * nothing, and non-sticky with a failed load removes the message.
     */
    fun MessageListAdapter.onMessageUpdate(
        sessionId: String?,
        messageId: String?,
        strickyRemove: Boolean = false
    ) {
        sessionId ?: return
        messageId ?: return

        if (strickyRemove && this.findCachedItem(sessionId, messageId) == null) {
            return
        }

        val message = this.loadMessageItem(sessionId, messageId)
        if (message != null) {
            this.refreshItem(message, false)
        } else {
            this.removeMessage(sessionId, messageId)
        }
    }

    /**
     * A new list is built on each access; initModules reads it once.
     */
    open val fragmentModules: ArrayList<MMFragmentModule>
        get() {
            return arrayListOf<MMFragmentModule>(messageModule, bizPreviewDownloaderAccessor)
        }

    /**
     * Every module is bound to the view lifecycle, and ListAwareModule instances also get the
     * controller, which must already be available at this point.
     */
    private fun initModules() {
        val viewOwner = MMViewOwner(viewLifecycleOwner, null)
        fragmentModules.forEach {
            it.bind(this, viewOwner)
            if (it is ListAwareModule) {
                it.attachController(messageController)
            }
        }
    }

    /**
     * A ViewStub can be inflated only once, so this must run only once per created view.
     */
    private fun initEmptyView() {
        binding.cmlVsEmpty.apply {
            setLayoutResource(emptyLayoutResId ?: R.layout.zm_default_empty_view)
            emptyView = inflate()
            (emptyView as? TextView)?.let {
                emptyTextResId?.let(it::setText)
            }
        }
    }

    private fun initRefreshLayout() {
        val refreshLayout = binding.cmlRefreshLayout
        // The pull distance in pixels needed to trigger a refresh.
        refreshLayout.setDistanceToTriggerSync(360)
        refreshLayout.setOnRefreshListener {
            if (pendingCount != 0) {
                refreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * The listeners are registered last, once the flows, modules and menus are ready, so callbacks
     * never find them missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStateFlow()
        initModules()
        setupMenus()
        EventBusManager.getInstance().register(this)
        messengerInst.getMessengerUIListenerMgr().addListener(messengerListener)
        messengerInst.getSharedSpaceHelperUI().addListener(sharedSpacesCallback)
        messengerInst.getZoomMessageTemplateUI().addListener(templateListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title bar is set up on the fresh binding before the empty view and refresh layout,
        // which also read binding.
        binding = FragmentBinding.inflate(inflater, container, false).also {
            it.initTitleBar()
        }
        initEmptyView()
        initRefreshLayout()
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a phone this is always false, which shows back and hides close.
        landscapeLiveData.setValue(
            ZmDeviceUtils.isTabletNew(
                context
            ) && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound once per fragment instance, in onCreate, not per view.
        FragmentResultHelper.bind(this, fragmentResultTargetId)
    }

    /**
     * Undoes each registration made in onViewCreated, so a recreated view registers afresh without
     * duplicates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusManager.getInstance().unregister(this)
        messengerInst.getMessengerUIListenerMgr().removeListener(messengerListener)
        messengerInst.getSharedSpaceHelperUI().removeListener(sharedSpacesCallback)
        messengerInst.getZoomMessageTemplateUI().removeListener(templateListener)
    }

    override fun showPreviewDialog(sessionId: String, linkId: String) {
        // A null dialog is not shown. Otherwise it goes into the child fragment manager, tagged
        // with its class name.
        val fragment = navContext.navDialogController.createPreviewDialog(sessionId, linkId)
        fragment?.show(childFragmentManager, fragment.javaClass.name)
    }

    companion object {
        private const val TAG = "MMCommMsgListFragment"
    }

}
