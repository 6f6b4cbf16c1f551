/*
 * Embeds a driver Fragment in a Compose page. MainPage hosts a FragmentContainerView through
 * AndroidView. A DisposableEffect adds the fragment under a fixed tag, re-attaches it when it is
 * detached, and detaches it when it leaves composition. onRequestClear removes the fragment and
 * drops both cached references, so the next MainPage builds them anew.
 */
package us.zoom.component.businessline.meeting.business.page.root.scene

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.proguard.ComposeHost
import us.zoom.proguard.DriverFragmentFactory
import us.zoom.proguard.DriverPageController
import us.zoom.proguard.FragmentTransactions

class ZmDriverScenePage (
    private val controller: DriverPageController,
    private val host: ComposeHost,
    private val parentPage: ZmAbsComposePage?
): ZmAbsComposePage(controller, host, parentPage) {

    companion object {
        private const val TAG = "ZmDriverScenePage"
    }

    /**
     * Cached so that re-entering the page adds the same fragment instead of a new one.
     */
    private var fragment: Fragment? = null

    private var container: View? = null
    private val fragmentTag = "ZmDriverFragmentTag"
    /**
     * Generated once per page, so the container view and the add transaction use the same id.
     */
    private val containerId: Int = View.generateViewId()

    override fun onRequestClear() {
        super.onRequestClear()
        fragment?.let {
            FragmentTransactions.startSafeTransaction(host.attachedActivity) {
                remove(it)
            }
        }
        fragment = null
        container = null
    }

    @Composable
    override fun MainPage() {
        super.MainPage()
        AndroidView(
            factory = {
                container ?: FragmentContainerView(host.attachedActivity).apply {
                    id = containerId
                }.also {
                    container = it
                }
            },
            modifier = Modifier.fillMaxSize()
        )
        // Adds (or re-attaches) the driver fragment into the container, and detaches it when leaving.
        DisposableEffect(Unit) {
            val activity = host.attachedActivity
            val existFrag = activity.supportFragmentManager.findFragmentByTag(fragmentTag)
            // Nothing is registered under the tag yet, so the cached fragment, or a new one, is
            // added.
            if (existFrag == null) {
                val fg = fragment ?: DriverFragmentFactory.create()
                    .also { fragment = it }
                FragmentTransactions.startSafeTransaction(activity) {
                    add(containerId, fg, fragmentTag)
                }
            } else if (existFrag.isDetached) {
                FragmentTransactions.startSafeTransaction(activity) {
                    attach(existFrag)
                }
            }
            onDispose {
                activity.supportFragmentManager.findFragmentByTag(fragmentTag)?.let {
                    FragmentTransactions.startSafeTransaction(activity) {
                        detach(it)
                    }
                }
            }
        }
    }
}
