/*
 * Checks how the bot picker's data source turns server answers into adapter rows. Both tests build
 * pickers through botPicker. It resets the shared MessengerProvider, seeds two Mio bots and a
 * plain robot buddy, binds the class-level adapter and drains the main looper after
 * scheduleLoadData. Answers then go straight to onBotsResponse, and the checks read the adapter's
 * rows and botsLiveData.
 */
package us.zoom.zimmsg.contacts.select

import android.os.Looper
import com.belrozo.videobox.ptapp.IMProtos
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.MessengerProvider
import us.zoom.proguard.SelectContactsParams
import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter
import us.zoom.zimmsg.contacts.MMSelectContactsListItem
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy

@RunWith(RobolectricTestRunner::class)
class MMSelectContactsBotDataSourceTest {
    /**
     * One adapter serves every picker a test builds, so the includeRobot false picker is checked
     * on the same adapter the first picker filled.
     */
    private val adapter = ZMSectionAdapter<MMSelectContactsListItem>()

    @After
    fun reset() = MessengerProvider.reset()

    /** A bot picker whose messenger knows two Mio bots and a plain bot; the load has asked the server for bots. */
    private fun botPicker(includeRobot: Boolean): MMSelectContactsBotDataSource {
        MessengerProvider.reset()
        val messenger = MessengerProvider.getZoomMessenger()!!
        messenger.addBuddy(ZoomBuddy("mio@bots", "Mio").apply { isRobot = true; isMioBot = true })
        messenger.addBuddy(ZoomBuddy("agenda@bots", "Agenda Mio").apply { isRobot = true; isMioBot = true })
        messenger.addBuddy(ZoomBuddy("poll@bots", "Poll").apply { isRobot = true })
        val source = MMSelectContactsBotDataSource(RuntimeEnvironment.getApplication(),
            SelectContactsParams().apply { this.includeRobot = includeRobot })
        source.setAdapter(adapter)
        source.scheduleLoadData()
        // Drains the main looper so that whatever scheduleLoadData queued has run before the test
        // feeds answers.
        shadowOf(Looper.getMainLooper()).idle()
        return source
    }

    private fun bot(jid: String, inChannel: Boolean = true) = IMProtos.ChatAppsBotsInfo(jid, "about $jid", inChannel)

    @Test
    fun theBotPickerListsTheBotsUsableInChannelsByNameWithTheirDescription() {
        val source = botPicker(includeRobot = true)

        source.onBotsResponse(IMProtos.ChatAppsGetBotsRsp(0, "bots-1",
            listOf(bot("mio@bots"), bot("poll@bots"), bot("agenda@bots"), bot("nochannel@bots", inChannel = false))))

        // nochannel@bots is flagged as not in a channel and has no buddy, and it is absent. The
        // rest come sorted by screen name, so Agenda Mio precedes Mio even though the answer
        // listed mio@bots first.
        assertEquals(listOf("Agenda Mio", "Mio", "Poll"), adapter.getData().map { it.screenName })
        assertEquals("about mio@bots", adapter.getData()[1].note)
        assertEquals(true, adapter.getData()[1].isShowNotes)
    }

    @Test
    fun staleFailedOrRobotExcludingAnswersListNoBotsAndAnEmptyAnswerSaysSo() {
        val source = botPicker(includeRobot = true)
        // bots-0 is not the id that the later answers carry, and code 5 is non-zero; neither
        // answer may add rows or set botsLiveData.
        source.onBotsResponse(IMProtos.ChatAppsGetBotsRsp(0, "bots-0", listOf(bot("mio@bots"))))
        source.onBotsResponse(IMProtos.ChatAppsGetBotsRsp(5, "bots-1", listOf(bot("mio@bots"))))
        assertEquals(0, adapter.getData().size)
        assertNull(source.botsLiveData.value)

        source.onBotsResponse(IMProtos.ChatAppsGetBotsRsp(0, "bots-1", emptyList()))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, source.botsLiveData.value)

        val noRobots = botPicker(includeRobot = false)
        // With includeRobot false, an answer that lists mio@bots still leaves the adapter empty.
        noRobots.onBotsResponse(IMProtos.ChatAppsGetBotsRsp(0, "bots-1", listOf(bot("mio@bots"))))
        assertEquals(0, adapter.getData().size)
    }
}
