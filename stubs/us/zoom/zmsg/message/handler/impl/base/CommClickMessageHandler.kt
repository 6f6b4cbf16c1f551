// Stand-in for the messenger runtime's us.zoom.zmsg.message.handler.impl.base.CommClickMessageHandler (not
// available): the click handling of a message list's rows.
package us.zoom.zmsg.message.handler.impl.base

import androidx.fragment.app.Fragment
import us.zoom.proguard.MessageClickHandler
import us.zoom.zmsg.view.mm.MMMessageItem

abstract class CommClickMessageHandler(val fragment: Fragment) : MessageClickHandler {
    abstract fun getMessageItems(): List<MMMessageItem>
    open fun isInSelectionMode(): Boolean = false
    open fun isPinHistory(): Boolean = false
}
