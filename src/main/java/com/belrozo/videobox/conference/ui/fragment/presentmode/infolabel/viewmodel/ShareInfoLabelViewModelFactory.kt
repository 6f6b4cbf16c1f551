/*
 * Builds ShareInfoLabelViewModel for ViewModelProvider by chaining a data source, a repository and
 * a use case made from the given activity, each created lazily on first use.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import us.zoom.proguard.ShareInfoLabelRepository

class ShareInfoLabelViewModelFactory(fragmentActivity: FragmentActivity) : ViewModelProvider.Factory {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these properties must first be read from a
     * single thread.
     */
    private val mDataSource by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelDataSource(fragmentActivity)
    }

    private val mRepository by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelRepository(mDataSource)
    }

    private val mUseCase by lazy(LazyThreadSafetyMode.NONE) {
        ShareInfoLabelUseCase(mRepository)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked, and every instance made by this factory shares the
        // same use case object.
        return ShareInfoLabelViewModel(mUseCase) as T
    }
}
