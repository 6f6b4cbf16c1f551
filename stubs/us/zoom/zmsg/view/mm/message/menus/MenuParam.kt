// Stand-in for the messenger runtime's us.zoom.zmsg.view.mm.message.menus.MenuParam (not available): what a
// message menu is built for.
package us.zoom.zmsg.view.mm.message.menus

import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.MenuOption
import us.zoom.proguard.MessageAction
import us.zoom.zmsg.model.MMZoomFile
import us.zoom.zmsg.view.mm.MMMessageItem

sealed class MenuParam<T>(val item: MMMessageItem, val activity: FragmentActivity) {
    class MessageMenuParam(item: MMMessageItem, activity: FragmentActivity, val itemType: Int, val deepLinkActive: Boolean?) :
        MenuParam<MenuOption>(item, activity)

    class FileMenuParam(item: MMMessageItem, activity: FragmentActivity, val file: MMZoomFile) :
        MenuParam<MessageAction>(item, activity)
}
