/*
 * Registers and removes a present-mode panel's observers around a lifecycle owner. On attach the
 * subclass fills the three maps, then the conference observers are registered with the owner. On
 * detach they are unregistered before every map is emptied. Calling attach twice is allowed
 * because it detaches first.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate

import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.ShareInfoLabelPanel

/**
 * Base of a present-mode panel's command delegate: a subclass names its fragment, command and conference observers,
 * which are registered for a lifecycle owner on attach and removed on detach.
 */
abstract class ZMBottomSheetVariations(private val confLiveData: AddOrRemoveConfLiveData) : ShareInfoLabelPanel {
    private val fragmentObservers = SparseArray<Observer<*>>()
    private val cmdObservers = HashMap<ZmConfUICmdType, Observer<*>>()
    private val confObservers = HashMap<ZmConfLiveDataType, Observer<*>>()

    abstract fun initFragmentObservers(sparseArray: SparseArray<Observer<*>>)
    abstract fun clearFragmentObservers(sparseArray: SparseArray<Observer<*>>)
    abstract fun initCmdObservers(map: HashMap<ZmConfUICmdType, Observer<*>>)
    abstract fun initConfObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>)

    protected fun addConfObserver(map: HashMap<ZmConfLiveDataType, Observer<*>>, type: ZmConfLiveDataType, block: (Boolean) -> Unit) {
        // The observer expects Boolean values, so the live data for this type must deliver a
        // Boolean.
        map[type] = Observer<Boolean> { block(it) }
    }

    override fun attach(owner: LifecycleOwner) {
        // Without this, a second attach would register the same types again.
        detach()
        initFragmentObservers(fragmentObservers)
        initCmdObservers(cmdObservers)
        initConfObservers(confObservers)
        confLiveData.addConfLiveDatas(owner, confObservers)
    }

    override fun detach() {
        // Removal uses the map's entries, so it has to happen before the maps are cleared.
        confLiveData.removeConfLiveDatas(confObservers)
        // The subclass is given the filled array before it is cleared.
        clearFragmentObservers(fragmentObservers)
        fragmentObservers.clear()
        cmdObservers.clear()
        confObservers.clear()
    }
}
