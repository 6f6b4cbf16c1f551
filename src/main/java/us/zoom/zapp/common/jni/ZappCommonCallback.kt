/*
 * Base class of hooks that a ZappCommonSink forwards to. Each open hook does nothing by default,
 * isAllowNavigate returns false and the header map is empty, so subclasses override only what they
 * need. Construction registers a lifecycle observer on the owner. The sink is attached afterwards
 * by the sink's own constructor through registerSink. When the owner reaches ON_DESTROY, the
 * observer destroys the current sink, removes itself and then calls onDestroyed.
 */
package us.zoom.zapp.common.jni

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public open class ZappCommonCallback(private val lifecycleOwner: LifecycleOwner) {
    /**
     * Holds only the most recent sink; setSink or registerSink replaces it without destroying the
     * one held before.
     */
    private var sink: ZappCommonSink? = null

    open fun onProductTokenExpired(productType: Int) {
    }

    open fun onDestroyed() {
    }

    open fun onChatAppStatusChange(appId: String, status: Int) {
    }

    fun setSink(sink: ZappCommonSink?) {
        this.sink = sink
    }

    open fun onCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
    }

    open fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
    }

    open fun isAllowNavigate(unifyWebViewId: String, url: String): Boolean {
        return false
    }

    fun getSink(): ZappCommonSink? {
        return sink
    }

    open fun getExtraRequestHeaderMap(unifyWebviewId: String): Map<String, String> {
        return mapOf()
    }

    // Destroys the bound sink once the owner is destroyed.
    private val destroyObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (source == lifecycleOwner && event == Lifecycle.Event.ON_DESTROY) {
                sink?.destroy()

                // Removing itself here means a later event from the same owner cannot destroy the
                // sink a second time.
                lifecycleOwner.lifecycle.removeObserver(this)
                onDestroyed()
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so destroyObserver is
     * already set here; moving this block above it would register null.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(destroyObserver)
    }

    fun registerSink(zappCommonSink: ZappCommonSink) {
        this.sink = zappCommonSink
    }
}
