// Stand-in for the meeting SDK runtime's business-line services (us.zoom.proguard: the meeting's native events and
// their bus, the SDK holder with its main board and message dispatcher, the lifecycle, controller and status
// interfaces, the page controllers, the app-context holder, log and resource helpers; vendor runtime and native
// libraries, not available): plain versions that let the business line's DI container and lifecycle manager run
// with no native meeting behind them. The SDK holder hands a native message raised on it to its listeners.
package us.zoom.proguard

import android.app.ActivityThread
import android.content.Context
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.IZmMeetingState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/** What the meeting's native side reports on the business line's bus. */
sealed class NativeEvent {
    class NativeMessageEvent(private val msgType: Int, private val result: Int) : NativeEvent() {
        fun getMsgType(): Int = msgType
        fun getResult(): Int = result
    }
}

/** The business line's event bus. */
interface EventBus3 {
    fun subscribe(scope: CoroutineScope, block: suspend (NativeEvent) -> Unit): Job
    fun post(scope: CoroutineScope, event: NativeEvent): Job
}

interface LifecycleManager {
    fun initMeeting(commandLine: String, processType: Int, newProcess: Boolean)
    fun releaseMeeting()
    fun getState(): IZmMeetingState
}

interface MeetingController

interface StatusQuerier {
    fun isInMeeting(): Boolean
}

/** No native meeting runs here. */
class StatusQuerierImpl : StatusQuerier {
    override fun isInMeeting(): Boolean = false
}

/** The meeting instance this process serves (the default one). */
class InstInfo(val instType: Int = 1)

object AppContextHolder2 {
    @Suppress("unused")
    val INSTANCE: AppContextHolder2 get() = this
    private val workerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun appContext(): Context = ActivityThread.currentApplication()

    @JvmStatic fun getWorkerScope(): CoroutineScope = workerScope
}

/** A listener of the SDK holder that puts native messages on the business line's bus. */
class NativeEventListener(private val scope: CoroutineScope, private val eventBus: EventBus3) {
    fun onNativeMessage(msgType: Int, result: Int) {
        eventBus.post(scope, NativeEvent.NativeMessageEvent(msgType, result))
    }
}

/** A listener of the SDK holder for the meeting module's events; the stand-in module raises none. */
class MeetingEventHandler(private val scope: CoroutineScope, private val eventBus: EventBus3, val module: Any?)

/** The SDK's holder: no native SDK is loaded, so initialising, the main board and dispatching do nothing. */
object ZmSdkHolder {
    class MainBoard {
        val isNeonSupported: Boolean get() = false
        fun initialize(packageName: String, moduleName: String, config: ByteArray, args: Array<String>, processType: Int) {}
        fun cleanup() {}
        fun terminate() {}
    }

    class MessageDispatcher {
        fun dispatchIdleMessage() {}
    }

    private val mainBoard = MainBoard()
    private val dispatcher = MessageDispatcher()
    private val listeners = CopyOnWriteArrayList<Any>()

    @JvmStatic fun initialize() {}
    @JvmStatic fun release() {}
    @JvmStatic fun loadMCMLib(type: Int) {}
    @JvmStatic fun getMainBoard(): MainBoard = mainBoard
    @JvmStatic fun getMessageDispatcher(): MessageDispatcher = dispatcher
    @JvmStatic fun getMeetingModule(): Any? = null
    @JvmStatic fun addListener(listener: Any) { listeners.addIfAbsent(listener) }
    @JvmStatic fun removeListener(listener: Any) { listeners.remove(listener) }

    /** A native message as the meeting's native side raises it. */
    @JvmStatic fun raiseNativeMessage(msgType: Int, result: Int) {
        listeners.filterIsInstance<NativeEventListener>().forEach { it.onNativeMessage(msgType, result) }
    }
}

object FeatureFlags {
    @JvmStatic fun isLogConfigEnabled(): Boolean = false
}

object LogConfigurator {
    @JvmStatic fun configure(logger: com.belrozo.cmmlib.Logger) {}
}

object ExceptionMessageFormatter {
    @JvmStatic fun format(prefix: String, e: Throwable): String = prefix + e
}

object TimeMessageFormatter {
    @JvmStatic fun format(prefix: StringBuilder, value: Long, unit: String): String = prefix.append(value).append(unit).toString()
}

/** Copies a raw resource into the app's files unless it is installed there already. */
object ResourceInstaller {
    @JvmStatic
    fun installRawResource(context: Context, rawResourceId: Int, fileName: String, installed: Boolean): Boolean {
        val file = File(context.filesDir, fileName)
        if (installed && file.exists()) return true
        return try {
            context.resources.openRawResource(rawResourceId).use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            false
        }
    }
}

/** Controllers of the meeting's pages that keep no state of their own here. */
class ControlPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
class PopupPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
class AlertPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
class PrimaryPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
class GalleryPageController(val eventBus: EventBus3, override val context: Context) : ZmAbsComposePageController()
class BlankPageController(override val context: Context) : ZmAbsComposePageController()
