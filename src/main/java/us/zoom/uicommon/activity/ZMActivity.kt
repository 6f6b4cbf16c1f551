package us.zoom.uicommon.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base activity of the meeting family: keeps the stack of live activities of the process and the one in front.
 */
open class ZMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        synchronized(stack) { stack.add(this) }
    }

    var isActive = false
        private set

    override fun onResume() {
        super.onResume()
        frontActivity = this
        isActive = true
    }

    override fun onPause() {
        isActive = false
        super.onPause()
    }

    /** Stops a touch outside a windowed activity from finishing it. */
    fun disableFinishActivityByGesture(disable: Boolean) {
        setFinishOnTouchOutside(!disable)
    }

    override fun onDestroy() {
        synchronized(stack) { stack.remove(this) }
        if (frontActivity === this) frontActivity = null
        super.onDestroy()
    }

    fun getInProcessActivityCountInStack(): Int = synchronized(stack) { stack.size }

    fun getInProcessActivityInStackAt(index: Int): ZMActivity? = synchronized(stack) { stack.getOrNull(index) }

    companion object {
        private val stack = ArrayList<ZMActivity>()
        private var frontActivity: ZMActivity? = null

        @JvmStatic
        fun getFrontActivity(): ZMActivity? = frontActivity

        @JvmStatic
        fun getActivity(className: String?): ZMActivity? =
            synchronized(stack) { stack.lastOrNull { it.javaClass.name == className } }
    }
}
