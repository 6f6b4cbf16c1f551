/*
 * Checks the launcher page. Each test sets a launcher context on the host shared by this app
 * instance and opens the page through ZappAppActivity.startFragment. It then checks that the web
 * view loaded the context's URL and headers and that the host reports the launcher app as running.
 * A Close action emitted on the title bar's view model flow finishes the page. After each test the
 * controllers are destroyed in reverse order and the launcher context is cleared, because the host
 * instance outlives the test.
 */
package us.zoom.zapp.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.belrozo.videobox.SimpleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.proguard.ZappComponentHost
import us.zoom.proguard.ZappStartArguments
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.zapp.customview.titlebar.viewmodel.ZappTitleBarViewModel
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.data.ZappStartPageType
import us.zoom.zapp.protos.ZappProtos

@RunWith(RobolectricTestRunner::class)
class ZappLauncherFragmentTest {
    private val started = ArrayList<ActivityController<*>>()
    private val host = ZappComponentHost.getInstance(ZappAppInst.CONF_INST)

    @After
    fun close() {
        // Reversing closes the page before the activity that started it.
        started.reversed().forEach { it.pause().stop().destroy() }
        host.setLauncherContext(null)
    }

    /**
     * Twenty rounds of idle with a short sleep let work posted from other threads reach the main
     * looper before the asserts.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }

    /** The launcher page opened through the app pages' launcher, as the meeting opens it. */
    private fun openLauncher(): ZappAppActivity {
        val from = Robolectric.buildActivity(SimpleActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SimpleActivity::class.java)).setup()
        started.add(from)
        val args = Bundle().apply {
            putParcelable("ZAPP_START_ARGUMENTS",
                ZappStartArguments(ZappAppInst.CONF_INST, ZappStartPageType.LAUNCHER_PAGE, null, null))
        }
        // Robolectric records this start instead of performing it, so the page activity is built
        // from the recorded intent below.
        ZappAppActivity.startFragment(from.get(), ZappLauncherFragment::class.java.name, args, 3, 1)
        val next = shadowOf(from.get()).nextStartedActivityForResult
        val page = Robolectric.buildActivity(ZappAppActivity::class.java, next.intent).setup()
        started.add(page)
        idle()
        return page.get()
    }

    @Test
    fun theLauncherPageLoadsTheLauncherAppsHomePageAndCloseLeavesIt() {
        // The context holds the app id, the home URL and the header map that the web view is
        // expected to send.
        host.setLauncherContext(ZappProtos.ZappContext("launcher", "https://apps.example.com/launcher", null,
            mapOf("x-zapp-token" to "t1")))

        val page = openLauncher()

        val webView = (page.findMainFragment()!!.view as android.view.ViewGroup).let { find(it) }
        assertEquals("https://apps.example.com/launcher", shadowOf(webView).lastLoadedUrl)
        assertEquals("t1", shadowOf(webView).lastAdditionalHttpHeaders["x-zapp-token"])
        assertEquals("launcher", host.runningAppInfo().appId)

        // tryEmit does not suspend, and its result is not checked; the idle then lets the
        // collector handle Close.
        ZappTitleBarViewModel.getInstance(ZappAppInst.CONF_INST).actionFlow.tryEmit(ZappTitleBarAction.Close)
        idle()
        assertEquals(true, page.isFinishing)
    }

    /**
     * This is a depth-first search for the first ZmSafeWebView. A leaf that is not a ViewGroup
     * fails the cast, and the caller's runCatching turns that failure into null, so such leaves
     * are skipped. If no web view exists anywhere, first() throws.
     */
    private fun find(v: android.view.View): ZmSafeWebView =
        if (v is ZmSafeWebView) v else (0 until (v as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { runCatching { find(v.getChildAt(it)) }.getOrNull() }.first()
}
