/*
 * Opens the group pinned-history page of the team chat through ChatListPages, which starts it in a
 * SimpleActivity from another page, and checks its list. Each test builds a messenger with Ann's
 * messages and a pinned-id list for the chat. It then reads the page's binding, messageList and
 * visibleFlow, and sends removals through Indicate_RemovePinMessage on every registered UI
 * listener.
 */
package us.zoom.zmsg.pinhistory

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessengerProvider
import us.zoom.zmsg.fragment.comm.ChatListPages
import us.zoom.zmsg.fragment.comm.ChatListPages.TEAM

@RunWith(RobolectricTestRunner::class)
class MMPinHistoryFragmentTest {
    /** The chat module's pinned-history page of a group chat. */
    class GroupPinHistory : MMPinHistoryFragment() {
        /**
         * Differs from MMPinHistoryFragment only by returning null context menu items.
         */
        override fun createContextMenuItems(activity: androidx.fragment.app.FragmentActivity,
            item: us.zoom.zmsg.view.mm.MMMessageItem?) = null
    }

    @After
    fun close() = ChatListPages.closeAll()

    private fun openPinHistory(): GroupPinHistory {
        // Names the chat that the page shows and marks it as a group chat.
        val args = Bundle().apply { putString("sessionID", TEAM); putBoolean("isGroup", true) }
        val page = ChatListPages.open { SimpleActivity.show(it, GroupPinHistory::class.java.name, args, 0, 0) }
        return page.findMainFragment() as GroupPinHistory
    }

    private fun pin(guid: String, time: Long) = IMProtos.PinMessageInfo(IMProtos.MessageInfo(guid, time))

    @Test
    fun pinnedHistoryListsThePinnedMessagesNewestFirstWithTheTopPinMarked() {
        val messenger = ChatListPages.messengerWithTeamChat(listOf("Budget is due Friday", "Lunch?", "Slides attached"))
        // Pinned ids run newest first, m3 then m1, so Lunch? (m2) stays unpinned.
        messenger.pinned[TEAM] = mutableListOf("m3", "m1")
        // Makes m3 the chat's top pin, which the first row marks with [pinned].
        messenger.getSessionById(TEAM)!!.topPinMessage = pin("m3", 3000L)

        val history = openPinHistory()

        assertEquals("Mm lbl group pin history", history.binding.txtTitle.text.toString())
        assertEquals(listOf("[pinned] Ann: Slides attached", "Ann: Budget is due Friday"),
            ChatListPages.rows(history.binding.cmlListView).take(2))
        // visibleFlow stays false while the list has entries; the removal test sees it turn true
        // once the list is empty.
        assertEquals(false, history.visibleFlow.value)
    }

    @Test
    fun aRemovedPinLeavesTheListOnlyWhenItIsOfThisChat() {
        val messenger = ChatListPages.messengerWithTeamChat(listOf("Budget is due Friday", "Slides attached"))
        messenger.pinned[TEAM] = mutableListOf("m2", "m1")
        val history = openPinHistory()
        val listeners = MessengerProvider.getMessengerInst().getMessengerUIListenerMgr().listeners
        fun removed(session: String, guid: String) = IMProtos.PinMessageCallBackInfo(session, 0,
            IMProtos.PinMessageInfoList(listOf(pin(guid, 1000L))), false, null)

        listeners.forEach { it.Indicate_RemovePinMessage(removed("other@groups.chat", "m1"), null) }
        // A removal for another chat leaves both pins in place.
        assertEquals(2, history.messageList.size)

        listeners.forEach { it.Indicate_RemovePinMessage(removed(TEAM, "m1"), null) }
        assertEquals(listOf("m2"), history.messageList.map { it.messageId })

        // This callback carries no pin list, only the guid m2 and a true flag, and it still
        // removes m2.
        listeners.forEach { it.Indicate_RemovePinMessage(IMProtos.PinMessageCallBackInfo(TEAM, 0, null, true, "m2"), null) }
        assertEquals(0, history.messageList.size)
        assertEquals(true, history.visibleFlow.value)
    }

    @Test
    fun aLongHistoryComesInPagesAndLoadMoreFetchesTheRest() {
        val messenger = ChatListPages.messengerWithTeamChat((1..25).map { "Note $it" })
        messenger.pinned[TEAM] = (25 downTo 1).map { "m$it" }.toMutableList()
        val history = openPinHistory()
        // Only the first 20 of the 25 pins load at first.
        assertEquals(20, history.messageList.size)

        val rows = ChatListPages.rows(history.binding.cmlListView)
        assertEquals("Ann: Note 25", rows.first())
        val list = history.binding.cmlListView
        // Takes the Load more row if it is already laid out. Otherwise it scrolls to position 20,
        // lays the list out again and looks once more.
        val loadMore = (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }
            .firstOrNull { it.text == "Load more" } ?: run {
                list.scrollToPosition(20)
                ChatListPages.rows(list)
                (0 until list.childCount).map { list.getChildAt(it) as android.widget.TextView }.first { it.text == "Load more" }
            }
        loadMore.performClick()
        ChatListPages.idle()

        // After the click, all 25 ids are present, still newest first.
        assertEquals((25 downTo 1).map { "m$it" }, history.messageList.map { it.messageId })
    }
}
