/*
 * Keeps the share-source state for a meeting screen and passes intents between the UI and
 * ShareSourceUseCase. Use-case listener callbacks write into mSourceInfoFlow and
 * mShareSubscriptionList, and collectors started in init turn each change into intents for
 * sendIntent. sendIntent dispatches by intent type to the use case. Flows returned for control
 * intents feed mSourceInfoFlow, and flows returned for refresh intents feed the display flow,
 * which is exposed as a StateFlow and as LiveData. onCleared removes the listener, clears the use
 * case and unbinds any bound communicator service.
 */
package us.zoom.meeting.sharesource.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.meeting.sharesource.usecase.ShareSourceUseCase
import us.zoom.proguard.Logger2
import us.zoom.proguard.RefreshShareSourceIntent
import us.zoom.proguard.ShareSinkUseCase
import us.zoom.proguard.ShareSourceCommunicatorService
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceEventHandler
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceIntent
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceStatusIntent
import us.zoom.proguard.ShareSubscriptionList

class ShareSourceViewModel(private val shareSinkUseCase: ShareSinkUseCase,
    private val shareSourceUseCase: ShareSourceUseCase) : ViewModel(),
    ShareSourceEventHandler, ShareSourceListener {

    companion object {
        private const val TAG = "ShareSourceViewModel"

        /**
         * ViewModelProvider keys the instance to this activity, so repeated calls on the same
         * activity return the same view model until the activity's store is cleared.
         */
        fun FragmentActivity.shareSourceViewModel(): ShareSourceViewModel {
            val viewModelFactor = ShareSourceViewModelFactor(this)
            val viewModelProvider = ViewModelProvider(this, viewModelFactor)
            return viewModelProvider.get(ShareSourceViewModel::class.java)
        }
    }

    /**
     * Set only by bindShareSourceCommunicatorService; onCleared unbinds it and sets it back to
     * null.
     */
    private var communicatorService: ShareSourceCommunicatorService? = null

    /**
     * Source assigned to the sink. onShareSourceRequiredAutoChanged and flows from control intents
     * write it, and each new value sends a status intent followed by a refresh.
     */
    private val mSourceInfoFlow = MutableStateFlow<ShareSourceInfo?>(null)
    private val mShareSubscriptionList = MutableStateFlow<ShareSubscriptionList?>(null)
    private val shareSubscriptionListFlow = mShareSubscriptionList.asStateFlow()
    /**
     * Source currently shown. Only processDisplayShareSubscriptionInfo writes it, and its value is
     * handed to the use case as the current state for status and refresh handling.
     */
    private val displaySourceInfoFlow = MutableStateFlow<ShareSourceInfo?>(null)
    private val displaySourceStateFlow = displaySourceInfoFlow.asStateFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    private val displaySourceLiveData = displaySourceInfoFlow.asLiveData()

    init {
        addListener(this)

        // A StateFlow collector first receives the current value, which is null at the start. This
        // sends SourceInfoChanged(null) and Refresh once before any real change arrives.
        viewModelScope.launch {
            mSourceInfoFlow.collect {
                sendIntent(ShareSourceStatusIntent.SourceInfoChanged(it))
                sendIntent(RefreshShareSourceIntent.Refresh)
            }
        }

        viewModelScope.launch {
            mShareSubscriptionList.collect {
                sendIntent(RefreshShareSourceIntent.SubscriptionListChanged)
            }
        }

        // Called after both collectors are launched, so values it produces through the listener
        // reach the intent pipeline.
        shareSourceUseCase.synchronizeRecommendedShareSource()
    }

    fun getCurrentShareSubscriptionList(): ShareSubscriptionList? {
        val list = mShareSubscriptionList.value
        Logger2.e(TAG, "[getCurrentShareSubscriptionList] list:${list}")
        return list
    }

    fun getDisplaySourceState(): ShareSourceInfo? {
        return displaySourceInfoFlow.value
    }

    fun getDisplaySourceStateFlow(): StateFlow<ShareSourceInfo?> {
        return displaySourceStateFlow
    }

    fun getDisplaySourceLiveData(): LiveData<ShareSourceInfo?> {
        return displaySourceLiveData
    }

    override fun addListener(listener: ShareSourceListener) {
        shareSourceUseCase.addListener(listener)
    }

    override fun removeListener(listener: ShareSourceListener) {
        shareSourceUseCase.removeListener(listener)
    }

    override fun onCleared() {
        removeListener(this)
        shareSourceUseCase.onCleared()
        communicatorService?.unbind()
        communicatorService = null
        super.onCleared()
    }

    fun getShareSubscriptionStateFlow(): StateFlow<ShareSubscriptionList?> {
        return shareSubscriptionListFlow
    }

    /**
     * Each call starts its own collector in viewModelScope. It runs until the returned flow
     * completes or the scope is cancelled.
     */
    private fun processRecommendedShareSubscriptionInfo(sourceInfoFlow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            sourceInfoFlow.collect { info ->
                mSourceInfoFlow.update { info }
            }
        }
    }

    fun sendIntent(intent: ShareSourceIntent) {
        Logger2.e(TAG, "[sendIntent] intent:$intent")
        // The when is a statement, so any other ShareSourceIntent subtype is only logged.
        when (intent) {
            is ShareSourceStatusIntent -> {
                handleShareSourceStatusChangedIntent(intent)
            }
            is ShareSourceControlIntent -> {
                handleShareSourceControlIntent(intent)
            }
            is RefreshShareSourceIntent -> {
                handleRefreshDisplayShareSourceIntent(intent)
            }
        }
    }

    fun attachActivity(owner: FragmentActivity) {
        shareSourceUseCase.observeShareSource(owner)
    }

    fun bindShareSourceCommunicatorService(shareSourceCommunicatorService: ShareSourceCommunicatorService) {
        Logger2.e(TAG, "[bindShareSourceCommunicatorService]")
        communicatorService = shareSourceCommunicatorService
    }

    /**
     * 列表发生了变化
     */
    override fun onShareSourceListChanged(list: ShareSubscriptionList?) {
        Logger2.e(TAG, "[onShareSourceListChanged] before:${mShareSubscriptionList.value} -> new:$list")
        // StateFlow skips values equal to the current one, so an unchanged list sends no
        // SubscriptionListChanged intent.
        mShareSubscriptionList.update { list }
    }

    /**
     * share sink 被指定的source
     */
    override fun onShareSourceRequiredAutoChanged(shareSourceInfo: ShareSourceInfo?) {
        Logger2.e(TAG, "[onShareSourceRequiredAutoChanged] before:${mSourceInfoFlow.value} -> new:$shareSourceInfo")
        // An equal value emits nothing, so neither the status intent nor the refresh runs again.
        mSourceInfoFlow.update { shareSourceInfo }
    }

    private fun handleShareSourceStatusChangedIntent(intent: ShareSourceStatusIntent) {
        Logger2.e(TAG, "[handleShareSourceStatusChangedIntent] intent:$intent")
        // Nothing is collected from this call, so a status intent never changes
        // displaySourceInfoFlow by itself. The refresh that the collector sends next does.
        shareSourceUseCase.handleShareSourceStatusChangedIntent(displaySourceInfoFlow.value, intent)
    }

    private fun handleShareSourceControlIntent(intent: ShareSourceControlIntent) {
        Logger2.e(TAG, "[handleShareSourceControlIntent] intent:$intent")
        val subscriptionInfoFlow = shareSourceUseCase.handleShareSourceControlIntent(intent)
        processRecommendedShareSubscriptionInfo(subscriptionInfoFlow)
    }

    private fun handleRefreshDisplayShareSourceIntent(intent: RefreshShareSourceIntent) {
        Logger2.e(TAG, "[handleRefreshDisplayShareSourceIntent] intent:$intent")
        // The current display value is passed in, so the use case can compute the next displayed
        // source from it. Example: a new source info leads to SourceInfoChanged, then Refresh, and
        // this flow then writes the result into displaySourceInfoFlow.
        val subscriptionInfoFlow = shareSourceUseCase.handleRefreshDisplayShareSourceIntent(
            displaySourceInfoFlow.value, intent)
        processDisplayShareSubscriptionInfo(subscriptionInfoFlow)
    }

    private fun processDisplayShareSubscriptionInfo(sourceInfoFlow: Flow<ShareSourceInfo?>) {
        viewModelScope.launch {
            sourceInfoFlow.collect { info ->
                displaySourceInfoFlow.update { info }
            }
        }
    }
}
