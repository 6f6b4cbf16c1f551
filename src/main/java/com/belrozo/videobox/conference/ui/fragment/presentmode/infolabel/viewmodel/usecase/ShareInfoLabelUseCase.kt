/*
 * Wraps the repository's share-label lookups in flows that each emit one state object. Every flow
 * is cold, so its repository call runs only when it is collected, and it runs again on each
 * collection. bindActivity passes the activity to the same repository that these flows read from.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareInfoLabelRepository
import us.zoom.proguard.ShareUserInfoState
import us.zoom.proguard.WaitingInfoState

class ShareInfoLabelUseCase (private val shareInfoLabelRepository: ShareInfoLabelRepository) {
    companion object {
        private const val LOG_TAG = "ShareInfoLabelUseCase"
    }

    /**
     * 刷新分享人信息
     */
    fun refreshShareUserInfo(): Flow<ShareUserInfoState> {
        // Each collection fetches the share user info again and wraps it in a new
        // ShareUserInfoState.
        return flow {
            Logger2.info(LOG_TAG, "[refreshShareUserInfo]")
            val shareUserInfo = shareInfoLabelRepository.getShareUserInfo()
            emit(ShareUserInfoState(shareUserInfo))
        }
    }

    /**
     * 刷新等待信息
     */
    fun refreshWaitingInfo(): Flow<WaitingInfoState> {
        return flow {
            Logger2.info(LOG_TAG, "[refreshWaitingInfo]")
            // Whatever getWaitingInfo returns, null included, is wrapped in the WaitingInfoState
            // as it is.
            val waitingInfoContent = shareInfoLabelRepository.getWaitingInfo();
            emit(WaitingInfoState(waitingInfoContent))
        }
    }

    /**
     * 隐藏分享人信息
     */
    fun hideShareUserInfo(): Flow<ShareUserInfoState> {
        return flow {
            Logger2.info(LOG_TAG, "[hideShareUserInfo]")
            // Hiding makes no repository call and emits a state whose info is null.
            emit(ShareUserInfoState(null))
        }
    }

    /**
     * The use case holds no activity itself and only forwards it to the repository.
     */
    fun bindActivity(fragmentActivity : FragmentActivity) {
        shareInfoLabelRepository.bindActivity(fragmentActivity)
    }
}
