/*
 * Builds a ShareSourceViewModel for a FragmentActivity by wiring a small dependency chain: two
 * data sources feed one ShareSourceRepository, both use cases share that repository, and create
 * hands the two use cases to the view model. Each dependency is held in its own lazy, built on
 * first request and then reused, so repeated create calls on one factory share the same repository
 * and use cases.
 */
package us.zoom.meeting.sharesource.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase
import us.zoom.proguard.NormalShareSoundDataSource
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceRepository

@StabilityInferred(parameters = 0)
class ShareSourceViewModelFactor(fragmentActivity: FragmentActivity) : ViewModelProvider.Factory {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so these lazies are only built once if they are
     * accessed from a single thread.
     */
    private val shareSourceDataSource = lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceDataSource(fragmentActivity)
    }

    private val normalShareSoundDataSource = lazy(LazyThreadSafetyMode.NONE) {
        NormalShareSoundDataSource()
    }

    /**
     * Reading the two sources through their getters forces them to be created at this point, the
     * first time the repository is needed.
     */
    private val shareSourceRepository = lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceRepository(
            getShareSourceDataSource(),
            getNormalShareSoundDataSource()
        )
    }

    private val shareSinkUseCase = lazy(LazyThreadSafetyMode.NONE) {
        ShareSinkUseCase(getShareSourceRepository())
    }

    private val shareSourceUseCase = lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceUseCase(getShareSourceRepository())
    }

    /**
     * modelClass is not consulted; every call returns a ShareSourceViewModel built from the shared
     * use cases, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareSourceViewModel(
            getShareSinkUseCase(),
            getShareSourceUseCase()
        ) as T
    }

    private fun getNormalShareSoundDataSource(): NormalShareSoundDataSource {
        return normalShareSoundDataSource.value
    }

    private fun getShareSinkUseCase(): ShareSinkUseCase {
        return shareSinkUseCase.value
    }

    private fun getShareSourceDataSource(): ShareSourceDataSource {
        return shareSourceDataSource.value
    }

    private fun getShareSourceRepository(): ShareSourceRepository {
        return shareSourceRepository.value
    }

    private fun getShareSourceUseCase(): ShareSourceUseCase {
        return shareSourceUseCase.value
    }
}
