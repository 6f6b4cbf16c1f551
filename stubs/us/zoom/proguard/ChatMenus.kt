// Stand-in for the messenger runtime's message-menu and row-handler types in us.zoom.proguard (not available):
// menu options, the menu handler its builder makes, the context-menu dialog and the row handlers.
package us.zoom.proguard

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction
import us.zoom.zmsg.view.mm.message.AbsMessageView
import us.zoom.zmsg.view.mm.message.menus.MenuParam

open class MenuOption(val label: String, val action: Int) {
    override fun toString(): String = label
}

class MessageAction(val label: String, val action: Int)

class MessageMenuConfig {
    val optionConfig = MenuOptionConfig()
    fun getMenuOptionConfig(): MenuOptionConfig = optionConfig
}

/** The actions a list supports, each with what it does to an item. */
class MessageMenuHandler(private val actions: Map<Int, (Fragment, MMMessageItem) -> Unit>) {
    fun getSupportActions(): Map<Int, (Fragment, MMMessageItem) -> Unit> = actions

    fun onAction(fragment: Fragment, actionId: Int, item: MMMessageItem): Boolean {
        val action = actions[actionId] ?: return false
        action(fragment, item)
        return true
    }
}

/** Builds a list's menu handler; the option ids follow the lists' rules (51 star, 54 unstar, 297 jump, ...). */
class MenuConfigBuilder(private val context: MsgContext) {
    private val actions = LinkedHashMap<Int, (Fragment, MMMessageItem) -> Unit>()
    private var listMode = false
    private fun put(id: Int, action: (Fragment, MMMessageItem) -> Unit = { _, _ -> }) = apply { actions[id] = action }

    fun copy() = put(0)
    fun save() = put(2)
    fun share() = put(3)
    fun deleteForMe() = put(4)
    fun retract() = put(5)
    fun addToStarredMessages(request: (String?, String?) -> NavDialogRequest) = apply {
        val star: (Fragment, MMMessageItem, Boolean) -> Unit = { _, item, on ->
            request(item.messageId, item.sessionId)
            val messenger = context.getMessengerInst().zoomMessenger
            if (messenger != null && item.sessionId != null) {
                val key = item.sessionId to item.serverSideTime
                if (on) { if (!messenger.starred.contains(key)) messenger.starred.add(key) } else messenger.starred.remove(key)
                item.isStarred = on
                context.getMessengerInst().getMessengerUIListenerMgr().listeners.forEach { it.notify_StarMessageDataUpdate() }
            }
        }
        put(42) { f, item -> star(f, item, true) }
        put(51) { f, item -> star(f, item, true) }
        put(54) { f, item -> star(f, item, false) }
    }
    fun addToMyNotes() = put(6)
    fun markUnread(enabled: () -> Boolean) = put(7)
    fun rtsCommand() = put(8)
    fun addAdditionalAppAction() = put(9)
    fun unsendMessage() = put(10)
    fun edit() = put(11)
    fun forward(action: (MMMessageItem) -> Unit) = put(12) { _, item -> action(item) }
    fun listMode(value: Boolean) = apply { listMode = value }
    fun jumpToMessage(action: (MMMessageItem) -> Unit) = put(297) { _, item -> action(item) }
    fun pinMessage(isTop: (MMMessageItem?) -> Boolean, topInfo: () -> com.belrozo.videobox.ptapp.IMProtos.PinMessageInfo?) = put(39)
    fun unpinMessage(isTop: (MMMessageItem?) -> Boolean) = put(43)
    fun build(): MessageMenuHandler = MessageMenuHandler(LinkedHashMap(actions))
}

abstract class ContextMenuHandler {
    abstract fun onShowContextMenu(messageItem: MMMessageItem?): Boolean
    open fun release() {}
}

/** The long-press menu of a message row: shows the options in a dialog and runs the chosen one. */
abstract class BaseMsgContextMenuHandler(private val msgContext: MsgContext, val messageMenuHandler: MessageMenuHandler?) :
    ContextMenuHandler() {
    var contextMenuDialog: ContextMenuDialog? = null

    abstract fun getContextMenuOptions(activity: FragmentActivity, messageItem: MMMessageItem?): ArrayList<MenuOption>?
    open fun createMenuItems(activity: FragmentActivity, item: MMMessageItem?): ArrayList<MenuOption>? = null
    abstract fun onMenuActionSelected(messageItem: MMMessageItem?, optionId: Int)
    abstract fun onMessageContentClick(view: View?, position: Int, messageItem: MMMessageItem, type: String?, url: CharSequence?)
    abstract fun onMessageClick(view: View?, messageItem: MMMessageItem?)
    abstract fun getMessageRect(messageItem: MMMessageItem?): Rect?

    fun getMessengerInst(): MessengerInstance = msgContext.getMessengerInst()

    fun getZMActivity(): ZMActivity? = (msgContext as? Fragment)?.activity as? ZMActivity

    fun dismissContextMenu() {
        contextMenuDialog?.dismiss()
        contextMenuDialog = null
    }

    fun onMenuOptionClick(option: MenuOption, item: MMMessageItem) {
        dismissContextMenu()
        val fragment = msgContext as? Fragment
        if (fragment == null || messageMenuHandler?.onAction(fragment, option.action, item) != true) {
            onMenuActionSelected(item, option.action)
        }
    }

    override fun release() = dismissContextMenu()
}

abstract class BaseMenuAdapter<T>(context: Context) : ArrayAdapter<T>(context, android.R.layout.simple_list_item_1) {
    abstract fun getChatAppShortCutPicture(item: Any?): String
}

class ContextMenuDialog private constructor(private val activity: FragmentActivity, private val adapter: ArrayAdapter<*>?,
    private val onClick: DialogInterface.OnClickListener?) {
    private var dialog: AlertDialog? = null

    fun show(fm: FragmentManager) {
        dialog = AlertDialog.Builder(activity).setAdapter(adapter, onClick).show()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() { dialog?.dismiss() }

    class Builder(private val activity: FragmentActivity) {
        private var adapter: ArrayAdapter<*>? = null
        private var onClick: DialogInterface.OnClickListener? = null
        fun setAdapter(adapter: ArrayAdapter<*>, onClick: DialogInterface.OnClickListener) = apply {
            this.adapter = adapter
            this.onClick = onClick
        }
        fun build() = ContextMenuDialog(activity, adapter, onClick)
    }

    companion object {
        @JvmStatic fun builder(activity: FragmentActivity) = Builder(activity)
    }
}

/** The menu options of one message, from the list's menu handler. */
class MessageOptions(val item: MMMessageItem, val context: MsgContext)

object MessageOptionsFactory {
    @JvmStatic fun create(item: MMMessageItem, context: MsgContext) = MessageOptions(item, context)
}

object MenuOptionFactory {
    @JvmStatic fun create(itemType: Int, item: MMMessageItem, activity: FragmentActivity, deepLinkActive: Boolean?):
        MenuParam<MenuOption> = MenuParam.MessageMenuParam(item, activity, itemType, deepLinkActive)
}

class MenuResult<T>(private val items: ArrayList<T>?) {
    fun get(): ArrayList<T>? = items
}

/** Makes the options of a message menu: star or unstar, and jump to the message. */
class MsgOpMenuManagerImpl(private val options: MessageOptions) {
    @Suppress("UNCHECKED_CAST")
    fun <T> createMenus(param: MenuParam<T>): MenuResult<T> = when (param) {
        is MenuParam.MessageMenuParam -> {
            val list = arrayListOf(if (param.item.isStarred) MenuOption("Unstar", 54) else MenuOption("Star", 51))
            MenuResult(list as ArrayList<T>)
        }
        is MenuParam.FileMenuParam -> MenuResult(null)
    }
}

interface MessageClickHandler
interface MessagePreviewHandler

abstract class MessageListListener(val bus: AbsMessageView.MessageViewBus) : MessagePreviewHandler {
    abstract val recentMessages: List<MMMessageItem>?
    abstract fun onItemClick(id: String?)
}

open class MessageActionData
class MessageItemData(val messageItem: MMMessageItem?) : MessageActionData()

interface MessageItemActionConfig {
    fun getActions(): List<MessageItemAction>
    fun handle(fragment: Fragment, bus: AbsMessageView.MessageViewBus, action: MessageItemAction, data: MessageItemData): Boolean
}

class EventCallback<T>(val event: T)
open class MessageEvent

class MessageJumpEvent(val messageItem: MMMessageItem?)
class OpenLinkEvent(val url: String?)
class LinkClickEvent(val url: String?, val sessionId: String?) { var handled = false }
class JoinChannelEvent(val messageItem: MMMessageItem?, val channelInfo: Any?)
class UpdateMessageEvent(val sessionId: String?, val messageId: String?)
class ZmFileActionEvent(val sessionId: String?, val messageId: String?, val action: Int)
