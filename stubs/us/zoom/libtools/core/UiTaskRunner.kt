// Stand-in for the meeting SDK's us.zoom.libtools.core.UiTaskRunner (not available): runs work on the main thread.
package us.zoom.libtools.core

import android.os.Handler
import android.os.Looper

object UiTaskRunner {
    private val handler = Handler(Looper.getMainLooper())
    @JvmStatic fun post(task: Runnable) { handler.post(task) }
}
