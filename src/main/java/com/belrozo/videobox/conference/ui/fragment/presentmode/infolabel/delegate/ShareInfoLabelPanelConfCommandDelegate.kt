/*
 * Forwards the conference's toolbar-visibility updates to a ToolbarVisibilityListener. Of the four
 * observer hooks it overrides, only the conference-data hook registers anything; the fragment and
 * command hooks are left empty.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.delegate

import android.util.SparseArray
import androidx.lifecycle.Observer
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.ui.fragment.presentmode.baserender.delegate.ZMBottomSheetVariations
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import us.zoom.proguard.AddOrRemoveConfLiveData
import us.zoom.proguard.ToolbarVisibilityListener

/**
 * Unless a caller supplies one, each instance creates its own AddOrRemoveConfLiveData and passes
 * it to the base class.
 */
class ShareInfoLabelPanelConfCommandDelegate(
    private val listener: ToolbarVisibilityListener,
    private val addOrRemoveConfLiveDataImpl: AddOrRemoveConfLiveData = AddOrRemoveConfLiveData()
) : ZMBottomSheetVariations(addOrRemoveConfLiveDataImpl) {

    override fun initFragmentObservers(sparseArray: SparseArray<Observer<*>>) {
    }

    override fun clearFragmentObservers(sparseArray: SparseArray<Observer<*>>) {
    }

    override fun initCmdObservers(map: HashMap<ZmConfUICmdType, Observer<*>>) {
    }

    override fun initConfObservers(map: HashMap<ZmConfLiveDataType, Observer<*>>) {
        // Through addConfObserver, ties ON_TOOLBAR_VISIBILITY to a handler that passes each
        // delivered value to the listener unchanged.
        addConfObserver(map, ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY) {
            listener.onToolbarVisibilityChanged(it)
        }
    }
}
