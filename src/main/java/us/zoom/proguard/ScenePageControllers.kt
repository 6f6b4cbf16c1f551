package us.zoom.proguard

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.uicommon.fragment.ZMFragment

/** Controller of the meeting's sign-language (ASL) scene page. */
class AslPageController(override val context: Context) : ZmAbsComposePageController() {
    /** As the business line's DI container builds it, on the meeting's event bus. */
    constructor(eventBus: EventBus3, context: Context) : this(context)
}

/** Controller of the meeting's driving-mode scene page. */
class DriverPageController(override val context: Context) : ZmAbsComposePageController() {
    /** As the business line's DI container builds it, on the meeting's event bus. */
    constructor(eventBus: EventBus3, context: Context) : this(context)
}

/** Makes the fragment the driving-mode scene page hosts. */
object DriverFragmentFactory {
    @JvmStatic
    fun create(): Fragment = ZMFragment()
}

object FragmentTransactions {
    /** Runs and commits a transaction unless the activity has saved its state or is finishing. */
    @JvmStatic
    fun startSafeTransaction(activity: FragmentActivity, block: FragmentTransaction.() -> Unit) {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.isDestroyed || activity.isFinishing) return
        manager.beginTransaction().apply(block).commitNow()
    }
}
