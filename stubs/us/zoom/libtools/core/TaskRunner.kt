// Stand-in for the meeting SDK's us.zoom.libtools.core.TaskRunner (not available): runs work on a background thread.
package us.zoom.libtools.core

import java.util.concurrent.Executors

object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "TaskRunner").apply { isDaemon = true } }
    @JvmStatic fun post(task: Runnable) { executor.execute(task) }
}
