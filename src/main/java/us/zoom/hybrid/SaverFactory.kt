/*
 * Keeps per-fragment registries of result launchers and savers, keyed by Fragment. support creates
 * a fragment's ActivityResultLauncher and attaches an observer that drops both of its map entries
 * on ON_DESTROY. createSaverWithOrigin records the latest SaverExternal for a fragment, and
 * deliverUri hands a created document's Uri to that saver.
 */
package us.zoom.hybrid

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object SaverFactory {
    val activityLaunchers = HashMap<Fragment, ActivityResultLauncher>()
    private val externals = HashMap<Fragment, SaverExternal>()

    fun support(fragment: Fragment, config: ActivityResultLauncher.ContractsConfig) {
        activityLaunchers[fragment] = ActivityResultLauncher(fragment, config)
        val lifecycle = fragment.lifecycle
        lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    activityLaunchers.remove(fragment)
                    externals.remove(fragment)
                    lifecycle.removeObserver(this)
                }
            }
        })
    }

    fun createSaver(fragment: Fragment, data: ByteArray): SaverExternal {
        return createSaverWithOrigin(fragment, data, null, "")
    }

    fun createSaverWithOrigin(fragment: Fragment, data: ByteArray, fileName: String?, originMimeType: String): SaverExternal {
        val saverExternal = SaverExternal(fragment, SaverExternal.Info(data, fileName, originMimeType))
        // Replaces any earlier saver for the same fragment, so only the most recent one receives a
        // later Uri.
        externals[fragment] = saverExternal
        return saverExternal
    }

    /**
     * Declared as an extension on SaverFactory inside the object, so it needs SaverFactory as
     * receiver; a null Uri or a fragment with no saver is ignored.
     */
    fun SaverFactory.deliverUri(fragment: Fragment, uri: Uri?) {
        if (uri != null) {
            val externalInfo = externals[fragment]
            externalInfo?.processCreateDocumentAction(uri)
        }
    }
}
