// Stand-in for the meeting runtime's share-source layer (us.zoom.proguard: share source types and infos, the
// controller/listener interfaces, the intents and reasons, the share-source repository and the runtime's brief list
// of shared sources; vendor runtime, not available). The runtime (or a test) raises the shared sources through
// ShareSourceInfoHelper.raiseShareSources, which also marks the instance's share session joined; there is no
// native share behind them.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource

/** What is shared: an application window, a whiteboard or the whole desktop of a user in a meeting instance. */
sealed class ShareSourceType {
    abstract val instType: Int
    abstract val userId: Long
    abstract val shareId: Long

    data class Application(override val instType: Int, override val userId: Long, override val shareId: Long) : ShareSourceType()
    data class WhiteBoard(override val instType: Int, override val userId: Long, override val shareId: Long) : ShareSourceType()
    data class Desktop(override val instType: Int, override val userId: Long) : ShareSourceType() {
        override val shareId: Long get() = userId
    }
}

sealed class ShareSourceContent {
    data class NormalShare(val instType: Int, val sharerId: Long, val shareId: Long) : ShareSourceContent()
}

/** A share source a viewer can subscribe to; every source of the brief list is a normal share. */
sealed class ShareSourceInfo {
    abstract val type: ShareSourceType
    val content: ShareSourceContent get() = ShareSourceContent.NormalShare(type.instType, type.userId, type.shareId)

    data class Normal(override val type: ShareSourceType) : ShareSourceInfo()

    companion object {
        operator fun invoke(type: ShareSourceType): ShareSourceInfo = Normal(type)
    }
}

/** The valid share sources, highest priority first. */
data class ShareSourceInfoList(val infos: List<ShareSourceInfo>) {
    val highestPriorityInfo: ShareSourceInfo? get() = infos.firstOrNull()
}

typealias ShareSubscriptionList = ShareSourceInfoList

enum class ShareSourceReason {
    REFRESH_SUBSCRIPTION_LIST_DELIBERATELY, ShareStarted, ShareStopped, ShareClosed,
    Subscribed, Unsubscribed, Shown, Hidden, Paused, Resumed
}

interface ShareSourceListener {
    fun onShareSourceListChanged(list: ShareSourceInfoList?) {}
    fun onHighestPriorityShareSourceChanged(info: ShareSourceInfo?) {}
    fun onShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {}
}

interface ShareSourceEventHandler {
    fun addListener(listener: ShareSourceListener)
    fun removeListener(listener: ShareSourceListener)
}

/** The runtime's share-source control; each layer implements the part it handles. */
interface ShareSourceController {
    fun refreshShareSourceList(reason: ShareSourceReason) {}
    fun notifyShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {}
    fun synchronizeSpecificShareSource(info: ShareSourceInfo) {}
    fun isShareSourceSelected(info: ShareSourceInfo): Boolean = getSelectedInfo() == info
    fun getSelectedInfo(): ShareSourceInfo? = null
    fun setSelectedInfo(info: ShareSourceInfo?) {}
    fun resetShareSourceSubscriptionHelper() {}
    fun registerShareSourceChangedListener(listener: ShareSourceListener) {}
    fun unregisterShareSourceChangedListener(listener: ShareSourceListener) {}
    fun isShareSubscriptionInfoValid(info: ShareSourceInfo): Boolean = false
    fun reset() {}
    fun getRecommendedShareSource(): ShareSourceInfo? = null
    fun updateShareSourceInfo(info: ShareSourceInfo) {}
    fun isValidShareSource(info: ShareSourceInfo): Boolean = false
    fun setRecommendedShareSource(info: ShareSourceInfo?) {}
    fun addListener(listener: ShareSourceListener) {}
    fun setDisplayShareSource(info: ShareSourceInfo?) {}
    fun handleShareSourceReason(reason: ShareSourceReason) {}
    fun removeListener(listener: ShareSourceListener) {}
}

/** Drops the notifications of whatever runs inside runLocked. */
class ShareSourceInfoLocker {
    private var depth = 0
    fun isLocked(): Boolean = depth > 0
    fun runLocked(block: () -> Unit) {
        depth++
        try { block() } finally { depth-- }
    }
}

interface ShareSourceIntent

interface ShareSourceStatusIntent : ShareSourceIntent {
    object ShareStarted : ShareSourceStatusIntent
    object ShareStopped : ShareSourceStatusIntent
    object DisplayShareSourceChanged : ShareSourceStatusIntent
    data class RecommendedShareSourceChanged(val info: ShareSourceInfo?) : ShareSourceStatusIntent
    data class SubscriptionStatusChanged(val isSubscribed: Boolean) : ShareSourceStatusIntent
    data class VisibilityStatusChanged(val isVisible: Boolean) : ShareSourceStatusIntent
    data class PauseStatusChanged(val isPaused: Boolean) : ShareSourceStatusIntent
    data class SourceInfoChanged(val info: ShareSourceInfo?) : ShareSourceStatusIntent
}

interface ShareSourceControlIntent : ShareSourceIntent {
    object Close : ShareSourceControlIntent
    object Exit : ShareSourceControlIntent
    data class Switch(val info: ShareSourceInfo) : ShareSourceControlIntent
}

interface RefreshShareSourceIntent : ShareSourceIntent {
    object Refresh : RefreshShareSourceIntent
    object RecommendedChanged : RefreshShareSourceIntent
    object SubscriptionListChanged : RefreshShareSourceIntent
    object ClearSelection : RefreshShareSourceIntent
    data class Select(val info: ShareSourceInfo) : RefreshShareSourceIntent
}

interface ShareSourceCommunicatorService {
    fun unbind()
}

/** The share sink's sound; nothing plays without the runtime. */
class NormalShareSoundDataSource

class ShareSinkUseCase(private val repository: ShareSourceRepository)

/** The runtime's brief list of what is shared in each meeting instance (category 1 app, 2 whiteboard, 3 desktop). */
object ShareSourceInfoHelper {
    class BriefInfo(val category: Int, val userId: Long)
    class BriefInfoList(val infosList: List<BriefInfo>)

    private val lists = HashMap<Int, List<BriefInfo>>()
    private val observers = CopyOnWriteArrayList<(ShareSourceReason) -> Unit>()

    @JvmStatic fun getShareSourceBriefInfoList(instType: Int): BriefInfoList? = lists[instType]?.let { BriefInfoList(it) }

    /** Raised by the runtime when sharing starts or stops in a meeting instance. */
    @JvmStatic fun raiseShareSources(instType: Int, infos: List<BriefInfo>) {
        lists[instType] = infos
        ZmShareMultiInstHelper.getInstance().getSettingsByInstType().getShareObj(instType)?.completed = true
        val reason = if (infos.isEmpty()) ShareSourceReason.ShareStopped else ShareSourceReason.ShareStarted
        observers.forEach { it(reason) }
    }

    @JvmStatic fun observe(observer: (ShareSourceReason) -> Unit) { observers.add(observer) }
    @JvmStatic fun unobserve(observer: (ShareSourceReason) -> Unit) { observers.remove(observer) }
}

object ShareUtils {
    @JvmStatic fun isMultiInstEnabled(): Boolean = false
}

object ShareInstTypeHelper {
    @JvmStatic fun currentInstType(): Int = ShareSourceDefaults.getDefaultInstType()
}

object ScreenHelper {
    @JvmStatic fun isWhiteBoardBlocked(): Boolean = false
}

object ImmersiveHelper {
    @JvmStatic fun isEnabled(): Boolean = false
}

/** The share source an activity's viewer shows, as the share-viewer selector asks for it. */
fun interface ShareSourceSelector {
    fun getSelectedSource(): ShareSourceInfo?
}

object ShareSourceSelectorProvider {
    private val selectors = WeakHashMap<FragmentActivity, ShareSourceSelector>()

    @JvmStatic fun getSelector(host: FragmentActivity?): ShareSourceSelector? = host?.let { selectors[it] }
    @JvmStatic fun register(host: FragmentActivity, selector: ShareSourceSelector) { selectors[host] = selector }
    @JvmStatic fun unregister(host: FragmentActivity?) { selectors.remove(host) }
}

/**
 * The share-source state of one activity: the subscription list the data source builds, the recommended (highest
 * priority), selected (kept by the data source) and displayed sources. Its listeners hear the data source's changes; a new recommended source is
 * passed on as the source the sink is required to show.
 */
class ShareSourceRepository(private val dataSource: ShareSourceDataSource, private val sound: NormalShareSoundDataSource) {
    private val listeners = CopyOnWriteArrayList<ShareSourceListener>()
    private var list: ShareSourceInfoList? = null
    private var recommended: ShareSourceInfo? = null
    private var display: ShareSourceInfo? = null
    private var subscribed: ShareSourceInfo? = null
    private var owner: FragmentActivity? = null
    private val runtimeObserver: (ShareSourceReason) -> Unit = { handleShareSourceReason(it) }

    private val relay = object : ShareSourceListener {
        override fun onShareSourceListChanged(list: ShareSourceInfoList?) {
            this@ShareSourceRepository.list = list
            listeners.forEach { it.onShareSourceListChanged(list) }
        }

        override fun onHighestPriorityShareSourceChanged(info: ShareSourceInfo?) {
            listeners.forEach { it.onHighestPriorityShareSourceChanged(info) }
            setRecommendedShareSource(info)
            notifyRecommendedShareSourceChanged(info)
        }

        override fun onShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {
            listeners.forEach { it.onShareSourceRequiredAutoChanged(info) }
        }
    }

    init { dataSource.registerShareSourceChangedListener(relay) }

    fun addListener(listener: ShareSourceListener) { listeners.addIfAbsent(listener) }
    fun removeListener(listener: ShareSourceListener) { listeners.remove(listener) }

    fun notifyRecommendedShareSourceChanged(info: ShareSourceInfo?) {
        listeners.forEach { it.onShareSourceRequiredAutoChanged(info) }
    }

    fun reset() {
        display = null
        recommended = null
        dataSource.resetShareSourceSubscriptionHelper()
    }

    fun getRecommendedShareSource(): ShareSourceInfo? = recommended
    fun setRecommendedShareSource(info: ShareSourceInfo?) {
        recommended = info
        dataSource.updateRecommendedShareSourceInStorage(info)
    }

    /** The runtime refreshes a source's details; the stand-in has none to refresh. */
    fun updateShareSourceInfo(info: ShareSourceInfo) {}

    fun isValidShareSource(info: ShareSourceInfo): Boolean = list?.infos?.contains(info) == true

    fun setDisplayShareSource(info: ShareSourceInfo?) { display = info }
    fun updateDisplayShareSource(info: ShareSourceInfo?) { display = info }
    /** The selection is the data source's, so its subscription check sees it. */
    fun getSelectedShareSource(): ShareSourceInfo? = dataSource.getSelectedInfo()
    fun setSelectedShareSource(info: ShareSourceInfo?) { dataSource.setSelectedInfo(info) }

    /** The runtime moves the video subscription from the old displayed share to the new one. */
    fun updateShareSubscription(old: ShareSourceInfo?, new: ShareSourceInfo?) {
        subscribed = new
        dataSource.updateNormalShareSourceInStorage(new?.content as? ShareSourceContent.NormalShare)
    }

    /** The runtime reports the displayed source's status; nothing listens without it. */
    fun updateShareSourceStatus(display: ShareSourceInfo?) {}

    fun handleShareSourceReason(reason: ShareSourceReason) { dataSource.refreshShareSourceList(reason) }

    fun synchronizeRecommendedShareSource() {
        dataSource.refreshShareSourceList(ShareSourceReason.REFRESH_SUBSCRIPTION_LIST_DELIBERATELY)
        dataSource.synchronizeRecommendedShareSource()
    }

    /** The activity's viewer follows its shares: the runtime's share events refresh the list, the selector reads the display. */
    fun observeShareSource(owner: FragmentActivity) {
        this.owner = owner
        ShareSourceSelectorProvider.register(owner) { display }
        ShareSourceInfoHelper.unobserve(runtimeObserver)
        ShareSourceInfoHelper.observe(runtimeObserver)
    }

    fun clear() {
        ShareSourceInfoHelper.unobserve(runtimeObserver)
        ShareSourceSelectorProvider.unregister(owner)
        dataSource.unregisterShareSourceChangedListener(relay)
        dataSource.onCleared()
        listeners.clear()
    }
}
