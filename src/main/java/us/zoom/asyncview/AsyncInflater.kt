package us.zoom.asyncview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.util.concurrent.Executors

/**
 * Inflates layouts on one background thread and hands each view to its callback on the main
 * thread; while a layout inflates, [resIdThreadLocal] holds its id.
 */
class AsyncInflater(context: Context) {
    @Volatile
    var inflater: LayoutInflater = LayoutInflater.from(context)
        private set
    private val mainHandler = Handler(Looper.getMainLooper())

    fun updateContext(context: Context) {
        inflater = inflater.cloneInContext(context)
    }

    fun inflate(resId: Int, parent: ViewGroup?, callback: (View, Int, ViewGroup?) -> Unit) {
        executor.execute {
            val current = inflater
            RES_ID.set(resId)
            val view = try {
                current.inflate(resId, parent, false)
            } catch (e: RuntimeException) {
                null
            } finally {
                RES_ID.remove()
            }
            // A layout that cannot inflate off the main thread is inflated there instead.
            mainHandler.post { callback(view ?: current.inflate(resId, parent, false), resId, parent) }
        }
    }

    companion object {
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "AsyncInflater").apply { isDaemon = true } }
        private val RES_ID = ThreadLocal<Int>()

        @JvmStatic
        fun resIdThreadLocal(): ThreadLocal<Int>? = RES_ID
    }
}
