/*
 * Holds two state flows for a presenting-mode info label, a waiting-info state and a sharing-user
 * state, each filled by collecting flows that the use case returns. Callers pass intents to
 * sendIntent: refresh intents re-query both states, while update and hide intents re-query or
 * reset only the sharing-user state. Whenever the sharing-user state carries a user, a five-second
 * timer starts and then sends a Hide intent. As a result, the user part clears itself unless a
 * newer state with a user restarts the timer.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import us.zoom.proguard.Logger
import us.zoom.proguard.ShareInfoIntent
import us.zoom.proguard.ShareUserInfoState
import us.zoom.proguard.UserInfoIntent
import us.zoom.proguard.WaitingInfoState

class ShareInfoLabelViewModel(shareInfoLabelUseCase: ShareInfoLabelUseCase) : ViewModel() {

    private val useCase = shareInfoLabelUseCase

    private val _waitingInfoState = MutableStateFlow(WaitingInfoState())
    val waitingInfo: StateFlow<WaitingInfoState> = _waitingInfoState.asStateFlow()

    private val _shareUserInfoState = MutableStateFlow(ShareUserInfoState())
    val shareUserInfo: StateFlow<ShareUserInfoState> = _shareUserInfoState.asStateFlow()

    /**
     * Pending auto-hide timer; at most one is kept, because each new start cancels the previous
     * one.
     */
    private var hideJob: Job? = null

    init {
        viewModelScope.launch {
            shareUserInfo.collect {
                // Only states with a non-null user restart the hide timer; a null user is handled
                // in processShareUserInfoData, which cancels it.
                it.user?.let { _ ->
                    hideShareUserInfoDelayed()
                }
            }
        }
    }

    /**
     * 刷新共享中的用户共享数据
     */
    private fun processShareUserInfo() {
        useCase.refreshShareUserInfo().let {
            processShareUserInfoData(it)
        }
    }

    /**
     * 刷新等待信息数据
     */
    private fun processWaitingInfo() {
        useCase.refreshWaitingInfo().let {
            processWaitingInfoData(it)
        }
    }

    private fun resetShareUserInfo() {
        // Cancels the pending timer before asking the use case for the hidden state, so the old
        // timer cannot fire after this reset.
        hideJob?.cancel()
        hideJob = null
        useCase.hideShareUserInfo().let {
            processShareUserInfoData(it)
        }
    }

    private fun processWaitingInfoData(flow: Flow<WaitingInfoState>) {
        // Each call starts another collector in viewModelScope that lives until the flow ends or
        // the ViewModel is cleared; every emitted value replaces the whole state.
        viewModelScope.launch {
            flow.collect { newInfo ->
                _waitingInfoState.update {
                    newInfo
                }
            }
        }
    }

    fun attachActivity(fragmentActivity: FragmentActivity) {
        useCase.bindActivity(fragmentActivity)
    }

    fun sendIntent(intent: IShareInfoLabelIntent) {
        Logger.e(TAG, "[sendIntent] intent:${intent}")
        // Intents of any other type match neither branch and are dropped.
        when (intent) {
            is ShareInfoIntent -> handleShareInfoIntent(intent)
            is UserInfoIntent -> handleUserInfoIntent(intent)
        }
    }

    private fun handleShareInfoIntent(ra: ShareInfoIntent) {
        when (ra) {
            ShareInfoIntent.Start, is ShareInfoIntent.Refresh -> {
                processWaitingInfo()
                processShareUserInfo()
            }
        }
    }

    private fun handleUserInfoIntent(ma: UserInfoIntent) {
        when (ma) {
            is UserInfoIntent.Refresh -> {
                processWaitingInfo()
                processShareUserInfo()
            }

            is UserInfoIntent.Update -> {
                if (ma.isReset) {
                    resetShareUserInfo()
                } else {
                    processShareUserInfo()
                }
            }

            is UserInfoIntent.Hide -> {
                // Clearing the reference first keeps the reset below from cancelling the timer
                // coroutine that delivered this Hide.
                hideJob = null
                resetShareUserInfo()
            }
        }
    }

    private fun processShareUserInfoData(flow: Flow<ShareUserInfoState>) {
        viewModelScope.launch {
            flow.collect { newState ->
                if (newState.user == null) {
                    hideJob?.cancel()
                    hideJob = null
                }
                _shareUserInfoState.update {
                    newState
                }
            }
        }
    }

    private suspend fun hideShareUserInfoDelayed() {
        // Cancelling the old timer makes the five seconds count from the latest state with a user:
        // states at 0 s and at 3 s lead to one Hide at 8 s.
        hideJob?.cancel()
        hideJob = viewModelScope.launch {
            delay(DELAY_TO_HIDE_MILLIS)
            sendIntent(UserInfoIntent.Hide)
        }
    }

    companion object {
        private const val TAG = "ShareInfoLabelViewModel"

        private const val DELAY_TO_HIDE_MILLIS = 5_000L

        fun Fragment.getViewModel(): ShareInfoLabelViewModel? {
            // Scoped to the activity, so fragments of one activity share one instance; this
            // returns null while the fragment has no activity, and the factory is used only when
            // no instance is stored yet.
            return activity?.let {
                ViewModelProvider(
                    it,
                    ShareInfoLabelViewModelFactory(it)
                ).get(ShareInfoLabelViewModel::class.java)
            }
        }
    }
}
