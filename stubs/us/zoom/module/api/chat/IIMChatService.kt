// Stand-in for the messenger runtime's service interface us.zoom.module.api.chat.IIMChatService (not available):
// the chat module's calls the message lists make; no module registers one unless a test does.
package us.zoom.module.api.chat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import us.zoom.zmsg.view.mm.MMMessageItem

interface IIMChatService {
    fun commonMsgListItemJumpToMessage(activity: FragmentActivity, item: MMMessageItem?, fromPinHistory: Boolean)
    fun showJoinPublicChannelByPreview(fragment: Fragment, channelInfo: Any?)
}
