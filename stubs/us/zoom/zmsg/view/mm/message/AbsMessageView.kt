// Stand-in for the messenger runtime's us.zoom.zmsg.view.mm.message.AbsMessageView (not available): only the
// bus through which a message row talks to its list.
package us.zoom.zmsg.view.mm.message

import us.zoom.proguard.MessageActionData
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage
import us.zoom.zmsg.view.mm.MMMessageItem
import us.zoom.zmsg.view.mm.MessageItemAction

abstract class AbsMessageView {
    interface MessageViewBus {
        fun onSelectionCleared()
        fun onCountChanged(newCount: Int)
        fun findMessage(message: ZoomMessage): MMMessageItem?
        fun removeItem(item: MMMessageItem)
        fun updateItem(item: MMMessageItem, updateReaction: Boolean)
        fun findMessageItem(sessionId: String?, messageId: String?): MMMessageItem?
        fun onMessageAction(action: MessageItemAction?, data: MessageActionData): Boolean
        fun dismiss()
        fun showPreviewDialog(sessionId: String, linkId: String)
    }
}
