/*
 * Checks the bookmarks page of a team chat. ChatListPages provides a fake messenger whose starred
 * list holds (chat, time) pairs, opens the fragment, and reads the rendered rows as text.
 * Unstarring a bookmark removes it from the messenger and from the list, and the last removal
 * switches the page to its empty state. All pages are closed after each test.
 */
package us.zoom.zimmsg.chats

import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.proguard.MessageItemData
import us.zoom.zmsg.fragment.comm.ChatListPages
import us.zoom.zmsg.fragment.comm.ChatListPages.TEAM
import us.zoom.zmsg.view.mm.MessageItemAction

@RunWith(RobolectricTestRunner::class)
class MMBookmarkFragmentTest {
    @After
    fun close() = ChatListPages.closeAll()

    private fun openBookmarks(): MMBookmarkFragment {
        val page = ChatListPages.open { MMBookmarkFragment.launch(it, TEAM) }
        return page.findMainFragment() as MMBookmarkFragment
    }

    @Test
    fun bookmarksListTheStarredMessagesOfTheChatOldestFirst() {
        val messenger = ChatListPages.messengerWithTeamChat(listOf("Budget is due Friday", "Lunch?", "Slides attached"))
        // The entries are added out of time order, yet the rows come out oldest first. The middle
        // message is not starred, so it is not listed.
        messenger.starred.add(TEAM to 3000L)
        messenger.starred.add(TEAM to 1000L)

        val bookmarks = openBookmarks()

        assertEquals("Mme starred message title name", bookmarks.binding.txtTitle.text.toString())
        assertEquals(listOf("Ann: Budget is due Friday", "Ann: Slides attached"), ChatListPages.rows(bookmarks.binding.cmlListView))
        // When the list has items, visibleFlow is false; the second test shows it turns true once
        // the list is empty. refreshingFlow is false once loading ends.
        assertEquals(false, bookmarks.visibleFlow.value)
        assertEquals(false, bookmarks.refreshingFlow.value)
    }

    @Test
    fun tappingTheStarOfABookmarkUnstarsItAndDropsItFromTheList() {
        val messenger = ChatListPages.messengerWithTeamChat(listOf("Budget is due Friday", "Slides attached"))
        messenger.starred.add(TEAM to 1000L)
        messenger.starred.add(TEAM to 2000L)
        val bookmarks = openBookmarks()
        val first = bookmarks.messageList[0]

        // Tapping the star of the first bookmark removes its pair from the messenger's starred
        // list. The idle lets the page rebuild its rows.
        bookmarks.onMessageAction(MessageItemAction.MessageItemClickStar, MessageItemData(first))
        ChatListPages.idle()

        assertEquals(listOf(TEAM to 2000L), messenger.starred)
        assertEquals(listOf("Ann: Slides attached"), ChatListPages.rows(bookmarks.binding.cmlListView))

        bookmarks.onMessageAction(MessageItemAction.MessageItemClickStar, MessageItemData(bookmarks.messageList[0]))
        ChatListPages.idle()
        assertTrue(bookmarks.messageList.isEmpty())
        assertEquals(true, bookmarks.visibleFlow.value)
        // The empty-state text is found by position, as the second child of the root's second
        // child, so this assert depends on the page's layout.
        val empty = (bookmarks.binding.root.getChildAt(1) as ViewGroup).getChildAt(1)
        assertEquals("the page says it has none", "Mm starred message empty owp40", (empty as? TextView)?.text?.toString())
    }
}
