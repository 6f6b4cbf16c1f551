/*
 * Drives ZmMeetingScenePage with an ASL and a driving child page inside a real activity, changing
 * the scenes through MeetingScenePageController and checking what the pager shows and reports.
 * idleUntil repeatedly drains the main looper until a condition holds, and texts reads the shown
 * text back from every Compose root in the window. The test moves from driving alone, to ASL added
 * in front and selected, back to driving, and after each change waits for the settled child page
 * to be reported as activeChildPage.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import us.zoom.proguard.AslPageController
import us.zoom.proguard.ComposeHost
import us.zoom.proguard.DriverPageController
import us.zoom.proguard.MeetingScenePageController

@RunWith(RobolectricTestRunner::class)
class ZmMeetingScenePageTest {
    /**
     * Built and set up when the test instance is created, so each test gets its own activity.
     */
    private val activity = Robolectric.buildActivity(SimpleActivity::class.java).setup().get()
    /**
     * The pages reach the activity only through this host.
     */
    private val host = object : ComposeHost {
        override val attachedActivity: FragmentActivity get() = activity
    }

    /**
     * Up to 100 rounds of draining the main looper, checking after each; throws with what when
     * none succeeds.
     */
    private fun idleUntil(what: String, check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            // The pause lets work running off the main looper finish between rounds.
            Thread.sleep(20)
        }
        throw AssertionError("never: $what")
    }

    /**
     * Collects every text value from the semantics trees of all Compose roots in the activity's
     * window, in tree order.
     */
    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            // Compose views that implement RootForTest expose the semantics owner the text is read
            // from.
            if (v is RootForTest) {
                fun node(n: SemanticsNode) {
                    n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                    n.children.forEach(::node)
                }
                // The unmerged tree keeps each node's text separate instead of folding it into its
                // parent.
                node(v.semanticsOwner.unmergedRootSemanticsNode)
            }
            // Recursing through ViewGroups also finds Compose roots nested inside fragments.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    @Test
    fun theScenePagerShowsTheSceneTheMeetingSelectsAndReportsTheSettledOne() {
        val controller = MeetingScenePageController(activity)
        val page = ZmMeetingScenePage(controller, host, null)
        val asl = ZmASLScenePage(AslPageController(activity), host, page)
        val driver = ZmDriverScenePage(DriverPageController(activity), host, page)
        // The map keys are the scene names the controller selects by.
        page.childPages = mapOf("asl" to asl, "driver" to driver)
        // Scenes are set before the content, so the first composition already shows driving.
        controller.updateScenes(listOf("driver"), "driver")
        activity.setContent { page.MainPage() }
        idleUntil("the settled driving scene is reported") { page.activeChildPage === driver }

        // the ASL scene offered before it and shown, the selected index staying 0: the shown scene is the active one
        controller.updateScenes(listOf("asl", "driver"), "asl")
        // Adding "asl" in front keeps the selected index at 0 while the scene there changes.
        idleUntil("the ASL scene shows") { texts().contains("ASL Page") }
        idleUntil("the settled ASL scene is reported") { page.activeChildPage === asl }

        // Selecting driving moves the pager to the second scene.
        controller.updateScenes(listOf("asl", "driver"), "driver")
        // The driving scene shows a fragment, so its attachment is the sign it is on screen.
        idleUntil("the driving scene attaches its fragment") {
            activity.supportFragmentManager.findFragmentByTag("ZmDriverFragmentTag")?.isDetached == false
        }
        idleUntil("the settled driving scene is reported") { page.activeChildPage === driver }
        assertEquals("driver", controller.sceneState.value.selectedScene)
        // The ASL text is gone once the pager has settled on driving.
        assertTrue(!texts().contains("ASL Page"))
    }
}
