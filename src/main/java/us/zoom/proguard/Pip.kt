package us.zoom.proguard

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.galsalin.pip.di.ZmPipDiContainer
import com.galsalin.pip.utils.WindowRatioEnum
import us.zoom.component.businessline.meeting.pip.ZmConfPipAPI
import java.util.concurrent.CopyOnWriteArrayList

/** Callbacks of the meeting's own audio and video state that the PiP window follows. */
interface PipListener {
    fun onMyVideoStatusChanged()
    fun onVideoOn()
    fun onAudioOn()
    fun onVideoOff()
    fun onAudioOff()
}

/** What the PiP window shows of the meeting. */
interface PipDataSource {
    fun isVideoOn(): Boolean
    fun isAudioOn(): Boolean
    fun getWindowRatio(): WindowRatioEnum
}

/** What the PiP window's buttons do to the meeting. */
interface PipActionController {
    fun startVideo()
    fun stopVideo()
    fun muteAudio()
    fun unmuteAudio()
}

/** The business line's source of the data source and action controller. */
interface PipApi {
    val pipDataSource: PipDataSource?
    val pipActionController: PipActionController?
}

/** The local audio/video state that the default data source reads and the default controller changes. */
private object PipMediaState {
    @Volatile var audioOn = false
    @Volatile var videoOn = false
}

class DefaultPipDataSource : PipDataSource {
    override fun isVideoOn(): Boolean = PipMediaState.videoOn
    override fun isAudioOn(): Boolean = PipMediaState.audioOn
    override fun getWindowRatio(): WindowRatioEnum = WindowRatioEnum.LANDSCAPE
}

class DefaultPipActionController : PipActionController {
    override fun startVideo() {
        PipMediaState.videoOn = true
        PipEnvironment.dispatch { it.onVideoOn() }
    }

    override fun stopVideo() {
        PipMediaState.videoOn = false
        PipEnvironment.dispatch { it.onVideoOff() }
    }

    override fun muteAudio() {
        PipMediaState.audioOn = false
        PipEnvironment.dispatch { it.onAudioOff() }
    }

    override fun unmuteAudio() {
        PipMediaState.audioOn = true
        PipEnvironment.dispatch { it.onAudioOn() }
    }
}

class PipUseCase(private val pipActionController: PipActionController, private val pipDataSource: PipDataSource) {
    fun startVideo() { if (!pipDataSource.isVideoOn()) pipActionController.startVideo() }
    fun stopVideo() { if (pipDataSource.isVideoOn()) pipActionController.stopVideo() }
    fun muteAudio() { if (pipDataSource.isAudioOn()) pipActionController.muteAudio() }
    fun unmuteAudio() { if (!pipDataSource.isAudioOn()) pipActionController.unmuteAudio() }
}

class PipUtils(private val context: Context) {
    /** An overlay window needs the draw-over-other-apps permission from Android M on. */
    fun canShowPipWindow(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels
}

object PipEnvironment {
    private val api: PipApi by lazy { ZmConfPipAPI() }
    private val listeners = CopyOnWriteArrayList<PipListener>()

    @JvmStatic fun getAppContext(): Context = AppContextHolder.getAppContext()

    @JvmStatic fun getPipApi(): PipApi? = api

    internal fun addListener(listener: PipListener) { listeners.addIfAbsent(listener) }

    internal fun dispatch(block: (PipListener) -> Unit) = listeners.forEach(block)
}

/** Gives the PiP entrance its context and the one PiP module of the process. */
object ZmPipProvider {
    private val module: ZmPipDiContainer by lazy {
        ZmPipDiContainer().also { PipEnvironment.addListener(it.getPipController()) }
    }

    @JvmStatic fun getContext(): Context = PipEnvironment.getAppContext()

    @JvmStatic fun getPipModule(): ZmPipDiContainer = module
}

object PipLogger {
    @JvmStatic fun log(tag: String, msg: String) = Logger2.log(tag, msg)
}

data class ActionPanelUiState(
    private val audioButtonVisible: Boolean,
    private val videoButtonVisible: Boolean,
    private val audioOn: Boolean,
    private val videoOn: Boolean,
) {
    fun isAudioButtonVisible() = audioButtonVisible
    fun isVideoButtonVisible() = videoButtonVisible
    fun isAudioOn() = audioOn
    fun isVideoOn() = videoOn
}

/** Which layers of the PiP window show: the panel container, the title (expanded window), the action panel and the hint. */
data class GlobalLayerUiState(
    private val containerVisible: Boolean,
    private val titleVisible: Boolean,
    private val actionPanelVisible: Boolean,
    private val hintVisible: Boolean,
) {
    fun isContainerVisible() = containerVisible
    fun isTitleVisible() = titleVisible
    fun isActionPanelVisible() = actionPanelVisible
    fun isHintVisible() = hintVisible
}

typealias GlobalLayerUIState = GlobalLayerUiState
