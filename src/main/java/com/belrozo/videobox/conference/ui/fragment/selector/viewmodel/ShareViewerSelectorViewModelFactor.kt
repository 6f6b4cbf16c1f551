/*
 * Builds the share viewer view model from a lazily created chain: a data source over the activity,
 * a repository over that data source, and a use case over the repository.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource
import us.zoom.proguard.ShareViewerSelectorRepository
import us.zoom.proguard.ShareViewerSelectorUseCase
import us.zoom.proguard.ShareViewerViewModel
import kotlin.LazyThreadSafetyMode

class ShareViewerSelectorViewModelFactor(activity: FragmentActivity?)  : ViewModelProvider.Factory {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so these lazies should first be read on one thread;
     * each link is built once per factory and reused by later create calls.
     */
    private val shareViewerSelectorDatasource  by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ShareViewerSelectorDatasource(activity)
    }
    private val shareViewerSelectorRepository  by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ShareViewerSelectorRepository(shareViewerSelectorDatasource)
    }
    private val shareViewerSelectorUseCase  by lazy(
        LazyThreadSafetyMode.NONE
    ) {
        ShareViewerSelectorUseCase(shareViewerSelectorRepository)
    }


    /**
     * Ignores modelClass and always returns a ShareViewerViewModel built on the factory's one
     * shared use case.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return  ShareViewerViewModel(shareViewerSelectorUseCase) as T
    }
}
