// Stand-in for the meeting runtime's share state (us.zoom.proguard.*, not available): the current share source, the
// share UI listeners it notifies, and the conference live values (toolbar visibility) pages observe. The native
// runtime raises these; here they change only when the runtime stand-in (or a test) raises them.
package us.zoom.proguard

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import java.util.concurrent.CopyOnWriteArrayList

class ShareSourceModel {
    /** A share source: the meeting instance and the sharing user. */
    data class ZMBottomSheetVariations(private val instType: Int, private val userId: Long) {
        fun getInstType(): Int = instType
        fun getUserId(): Long = userId
    }
}

object ShareSourceResolver {
    private var current: ShareSourceModel.ZMBottomSheetVariations? = null

    @JvmStatic fun getCurrentShareSource(owner: FragmentActivity?): ShareSourceModel.ZMBottomSheetVariations? = current
    @JvmStatic fun setCurrentShareSource(source: ShareSourceModel.ZMBottomSheetVariations?) { current = source }
}

interface IShareUIListener {
    fun onShareSourceChanged(instType: Int, userId: Long)
}

class ShareUIListenerManager private constructor() {
    private val listeners = CopyOnWriteArrayList<IShareUIListener>()

    fun addListener(listener: IShareUIListener) { listeners.addIfAbsent(listener) }
    fun removeListener(listener: IShareUIListener) { listeners.remove(listener) }
    fun notifyShareSourceChanged(instType: Int, userId: Long) { listeners.forEach { it.onShareSourceChanged(instType, userId) } }

    companion object {
        private val instance = ShareUIListenerManager()
        @JvmStatic fun getInstance(): ShareUIListenerManager = instance
    }
}

/** Registers a page's observers on the conference live values. */
class AddOrRemoveConfLiveData {
    @Suppress("UNCHECKED_CAST")
    fun addConfLiveDatas(owner: LifecycleOwner, map: Map<ZmConfLiveDataType, Observer<*>>) {
        map.forEach { (type, observer) -> liveData(type).observe(owner, observer as Observer<Any?>) }
    }

    @Suppress("UNCHECKED_CAST")
    fun removeConfLiveDatas(map: Map<ZmConfLiveDataType, Observer<*>>) {
        map.forEach { (type, observer) -> liveData(type).removeObserver(observer as Observer<Any?>) }
    }

    companion object {
        private val values = HashMap<ZmConfLiveDataType, MutableLiveData<Any?>>()
        private fun liveData(type: ZmConfLiveDataType) = values.getOrPut(type) { MutableLiveData<Any?>() }

        /** Raised by the meeting runtime on the main thread. */
        @JvmStatic fun post(type: ZmConfLiveDataType, value: Any?) { liveData(type).value = value }
    }
}
