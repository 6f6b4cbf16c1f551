/*
 * Builds and shows a context-menu dialog for one message item. Here getContextMenuOptions returns
 * null, so onShowContextMenu shows nothing unless a subclass supplies options. The options are
 * filtered by either the policy config or the menu handler's supported actions, then extended with
 * provider options and sorted by action id. They are shown through a MenuAdapter inside a
 * ContextMenuDialog, and a click goes to onMenuOptionClick with the same message. The other
 * callbacks do nothing or return null.
 */
package us.zoom.zmsg.fragment.comm

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.BaseMenuAdapter
import us.zoom.proguard.BaseMsgContextMenuHandler
import us.zoom.proguard.ChatAppShortcutUtils
import us.zoom.proguard.ContextMenuDialog
import us.zoom.proguard.MenuOption
import us.zoom.proguard.MessageMenuConfig
import us.zoom.proguard.MessageMenuHandler
import us.zoom.proguard.MsgContext
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.view.mm.MMMessageItem

/**
 * The policy's menu option config is read again on every show, so changes to it apply to the next
 * menu.
 */
open class MMCommMsgListContextMenuHandler(msgContext: MsgContext, menuHandler: MessageMenuHandler?, private val policy: MessageMenuConfig) : BaseMsgContextMenuHandler(msgContext, menuHandler) {

    override fun getContextMenuOptions(activity: FragmentActivity, messageItem: MMMessageItem?): ArrayList<MenuOption>? {
        // Returning null makes onShowContextMenu return false before any dialog is built. An
        // override must return a mutable list, because it is filtered and sorted in place.
        return null
    }

    override fun onMenuActionSelected(messageItem: MMMessageItem?, optionId: Int) {

    }

    override fun onShowContextMenu(messageItem: MMMessageItem?): Boolean {
        // Any earlier menu is closed first, even when this call then returns false.
        dismissContextMenu()
        val message = messageItem ?: return false

        val activity = getZMActivity() ?: return false
        val options = getContextMenuOptions(activity, message) ?: return false

        val config = policy.getMenuOptionConfig()
        // Keep only the options whose action is supported
        if (config.isEnabled()) {
            // An option stays if its action is a common action or is listed for this message's
            // type. A type with no entry gives null, which is not true, so only common actions
            // pass.
            options.retainAll { opt ->
                config.getCommonActions().contains(opt.action) || config.getActionsByMessageType()[message.messageType]?.contains(opt.action) == true
            }
        } else {
            // With no menu handler, supports is null and every option is removed.
            val supports = messageMenuHandler?.getSupportActions()?.keys
            options.retainAll { opt ->
                supports?.contains(opt.action) == true
            }
        }

        // Providers run after filtering, so their options skip the filter. A provider that returns
        // null adds nothing.
        config.getMenuOptionProviders().forEach { provider ->
            provider(message)?.let { options.add(it) }
        }

        val menuAdapter = MenuAdapter(activity, this)
        // Ascending by action id, provider options included: actions 5, 2, 9 show as 2, 5, 9.
        options.sortWith { o1, o2 -> o1.action - o2.action }
        menuAdapter.addAll(options)
        val dialog = ContextMenuDialog.builder(activity)
            .setAdapter(menuAdapter) { _, which -> menuAdapter.getItem(which)?.let { item -> onMenuOptionClick(item, message) } }
            .build()
        dialog.show(activity.supportFragmentManager)
        // The dialog is stored so that the next dismissContextMenu call can close it.
        contextMenuDialog = dialog
        return true
    }

    override fun onMessageContentClick(view: View?, position: Int, messageItem: MMMessageItem, type: String?, url: CharSequence?) {

    }

    override fun onMessageClick(view: View?, messageItem: MMMessageItem?) {

    }

    override fun getMessageRect(messageItem: MMMessageItem?): Rect? {
        return null
    }

    class MenuAdapter constructor(activity: ZMActivity, private val menuHandler: MMCommMsgListContextMenuHandler) : BaseMenuAdapter<MenuOption>(activity) {
        override fun getChatAppShortCutPicture(item: Any?): String {
            // The picture is resolved through the owning handler's messenger instance.
            val inst = menuHandler.getMessengerInst()
            return ChatAppShortcutUtils.getChatAppShortCutPicture(inst, item)
        }
    }
}
