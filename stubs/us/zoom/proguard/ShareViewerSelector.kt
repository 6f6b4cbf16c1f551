// Stand-in for the meeting runtime's share-viewer selector layer and share events (us.zoom.proguard: the share type,
// the viewer view model with its use case and repository, the normal share viewer page, the safe fragment
// transaction, the conference event bus; vendor runtime, not available). The viewer shows a normal share while the
// activity's share-source selector has a normal source selected, else present mode.
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType
import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource

sealed class ShareType {
    object Normal : ShareType()
    object PresentMode : ShareType()
}

class ShareViewerSelectorRepository(private val datasource: ShareViewerSelectorDatasource) {
    fun getSelectedNormalShareSourceInfo(): ShareSourceInfo.Normal? = datasource.getSelectedNormalShareSourceInfo()
}

class ShareViewerSelectorUseCase(private val repository: ShareViewerSelectorRepository) {
    fun getShareType(): ShareType =
        if (repository.getSelectedNormalShareSourceInfo() != null) ShareType.Normal else ShareType.PresentMode
}

class ShareViewerViewModel(private val useCase: ShareViewerSelectorUseCase) : ViewModel() {
    private val shareType = MutableStateFlow<ShareType?>(null)

    fun bindActivity(activity: FragmentActivity) { onShareSourceChanged() }
    fun getShareTypeFlow(): StateFlow<ShareType?> = shareType
    fun onShareSourceChanged() { shareType.value = useCase.getShareType() }
}

/** The runtime's viewer of a normal share; without the runtime it draws no share content, only a line. */
class NormalShareViewerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Normal share" }

    companion object {
        @JvmStatic fun newInstance(): NormalShareViewerFragment = NormalShareViewerFragment()
    }
}

/** Runs and commits a child transaction unless the fragment's state is saved or it is gone. */
fun Fragment.startSafeTransaction(block: FragmentTransaction.() -> Unit) {
    if (!isAdded || isRemoving || childFragmentManager.isStateSaved || childFragmentManager.isDestroyed) return
    childFragmentManager.beginTransaction().apply(block).commitNow()
}

data class ShareEventKey(val instType: Int, val type: ZmConfNativeMsgType)

data class ShareEvent<T>(val key: ShareEventKey, val value: T)

/** The conference's in-process event bus: posts reach the subscribers at once. */
class EventBus private constructor() {
    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    fun post(event: Any) { subscribers.forEach { it(event) } }
    fun subscribe(subscriber: (Any) -> Unit) { subscribers.add(subscriber) }
    fun unsubscribe(subscriber: (Any) -> Unit) { subscribers.remove(subscriber) }

    companion object {
        private val instance = EventBus()
        @JvmStatic fun getInstance(): EventBus = instance
    }
}

/** The conference context the share layer reads; auto-switching to the newest share is off without the runtime. */
class ConfContext {
    val isAutoSwitchToNewestShareEnabled: Boolean = false
}

object ConfContextHelper {
    @JvmStatic fun getInstance(): ConfContextHelper = this
    fun getConfContext(): ConfContext? = null
}
