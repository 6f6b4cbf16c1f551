/*
 * Checks how the share-source use case chooses which shared desktop to switch to or display. Each
 * test first publishes a list of shared desktops through ShareSourceInfoHelper and reports a
 * started share to the use case. It then sends control or refresh intents and collects each
 * returned flow into a list, where an empty list means the intent emitted nothing. After every
 * test the published list is emptied and the use case is cleared, so no test sees another's
 * shares.
 */
package us.zoom.meeting.sharesource.usecase

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.proguard.NormalShareSoundDataSource
import us.zoom.proguard.RefreshShareSourceIntent
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceInfoHelper
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceType

@RunWith(RobolectricTestRunner::class)
class ShareSourceUseCaseTest {
    private val repository = ShareSourceRepository(ShareSourceDataSource(null), NormalShareSoundDataSource())
    private val useCase = ShareSourceUseCase(repository)

    /**
     * The asserts compare by equality, so the value built here for a user must equal the info the
     * use case emits for that same user.
     */
    private fun desktop(user: Long) = ShareSourceInfo(ShareSourceType.Desktop(1, user))

    /** The meeting runtime shares these users' desktops; the highest priority one (the first) is recommended. */
    private fun shared(vararg users: Long) {
        // Every desktop is published with the same first argument, 3. Only the order of the users
        // differs, so with shared(7, 8) desktop 7 is the recommended one.
        ShareSourceInfoHelper.raiseShareSources(1, users.map { ShareSourceInfoHelper.BriefInfo(3, it) })
        // The intents in each test are answered against the list as it stands after this reason is
        // handled.
        useCase.handleShareSourceReason(ShareSourceReason.ShareStarted)
    }

    /**
     * toList gathers values until the flow completes, so each intent's flow has to finish.
     * runBlocking keeps the collection on the test thread.
     */
    private fun switch(intent: ShareSourceControlIntent) = runBlocking { useCase.handleShareSourceControlIntent(intent).toList() }

    private fun show(displayed: ShareSourceInfo?, intent: RefreshShareSourceIntent) =
        runBlocking { useCase.handleRefreshDisplayShareSourceIntent(displayed, intent).toList() }

    @After
    fun nothingShared() {
        ShareSourceInfoHelper.raiseShareSources(1, emptyList())
        useCase.onCleared()
    }

    @Test
    fun aSwitchGoesOnlyToAnotherSourceThatIsShared() {
        shared(7, 8)
        // Desktop 7 is already the recommended source, so switching to it emits nothing. Desktop 9
        // is not shared, so that switch also emits nothing, while desktop 8 is emitted. Close
        // emits nothing.
        assertEquals(emptyList<ShareSourceInfo?>(), switch(ShareSourceControlIntent.Switch(desktop(7))))
        assertEquals(emptyList<ShareSourceInfo?>(), switch(ShareSourceControlIntent.Switch(desktop(9))))
        assertEquals(listOf(desktop(8)), switch(ShareSourceControlIntent.Switch(desktop(8))))
        assertEquals(emptyList<ShareSourceInfo?>(), switch(ShareSourceControlIntent.Close))
    }

    @Test
    fun theDisplayShowsTheRecommendedSourceUntilOneIsChosenAndReturnsToItWhenTheChoiceIsCleared() {
        shared(7, 8)
        // When nothing is displayed, Refresh emits the recommended desktop 7. It emits nothing
        // once 7 is shown. Select(8) emits 8. RecommendedChanged emits nothing while a choice
        // stands, and ClearSelection falls back to 7.
        assertEquals(listOf(desktop(7)), show(null, RefreshShareSourceIntent.Refresh))
        assertEquals(emptyList<ShareSourceInfo?>(), show(desktop(7), RefreshShareSourceIntent.Refresh))
        assertEquals(listOf(desktop(8)), show(desktop(7), RefreshShareSourceIntent.Select(desktop(8))))
        assertEquals(emptyList<ShareSourceInfo?>(), show(desktop(8), RefreshShareSourceIntent.RecommendedChanged))
        assertEquals(listOf(desktop(7)), show(desktop(8), RefreshShareSourceIntent.ClearSelection))
    }
}
