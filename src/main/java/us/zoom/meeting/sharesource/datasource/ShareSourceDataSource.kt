/*
 * Connects a share-source screen to conference state. It implements ShareSourceController by
 * forwarding list refresh, selection, syncing and listener registration to one
 * ShareSourceSubscriptionHandler. Its own methods add logged state queries and storage updates
 * that depend on whether the owner is in PiP. The recommended source sits in the companion object,
 * so a non-PiP instance writes it and a PiP instance later reads it in
 * synchronizeRecommendedShareSource. Proctoring source changes go both to shared storage and to
 * the EventBus.
 */
package us.zoom.meeting.sharesource.datasource

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType

import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandler
import us.zoom.module.api.meeting.IShareSourceHost
import us.zoom.proguard.ConfContextHelper
import us.zoom.proguard.EventBus
import us.zoom.proguard.ImmersiveHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareEvent
import us.zoom.proguard.ShareEventKey
import us.zoom.proguard.ShareSourceContent
import us.zoom.proguard.ShareSourceController
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareStateUtils
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class ShareSourceDataSource(activity: FragmentActivity?): BaseLifecycleDataSource<FragmentActivity>(activity), ShareSourceController {
    companion object {
        private const val TAG = "ShareSourceDataSource"

        /**
         * This is companion-level, so every instance reads the same value. It is written only when
         * not in PiP.
         */
        private var recommendedShareSource: ShareSourceInfo? = null
    }

    private fun getShareSourceHost(): IShareSourceHost? {
        return ServiceLocator.getInstance().getService(IShareSourceHost::class.java)
    }

    /**
     * Counts as not in PiP when no IShareSourceHost service is registered.
     */
    private fun isInPip(): Boolean {
        return getShareSourceHost()?.isPip(getOwner()) ?: false
    }

    fun isAutoSwitchEnabled(): Boolean {
        // Gives false when there is no conference context.
        return (ConfContextHelper.getInstance().getConfContext()?.isAutoSwitchToNewestShareEnabled ?: false)
        .also {
            Logger2.e(TAG, "[isAutoSwitchEnabled] result:${it}")
        }
    }

    // 监考模式下指定的分享源
    var currentShareSource: ShareSourceInfo? = null
        /**
         * The setter is private, so changes go through updateCurrentShareSource and its side
         * effects.
         */
        private set

    fun updateCurrentShareSource(info: ShareSourceInfo?) {
        // The comparison uses equals, so setting an equal value, including null twice, does
        // nothing. Storage and the event bus are touched only on a real change.
        val isSame = currentShareSource == info
        if (!isSame) {
            currentShareSource = info
            onProctoringShareSourceChanged(info)
        }
    }

    fun updateNormalShareSourceInStorage(info: ShareSourceContent.NormalShare?) {
        val isInPip = isInPip()
        Logger2.e(TAG, "[updateNormalShareSoureInStorage] info: $info, isInPip:${isInPip}")
        // Only a non-PiP instance writes the in-conference slot, while the PiP slot is written in
        // both cases. Null info passes null to both slots.
        if (!isInPip) {
            ConfMultiInstStorageManager.instance().sharedStorage.setNormalShareSourceInConf(info?.let {
                Triple(it.instType, it.sharerId, it.shareId)
            })
        }
        ConfMultiInstStorageManager.instance().sharedStorage.setNormalShareSourceInPip(info?.let {
            Triple(it.instType, it.sharerId, it.shareId)
        })
    }

    fun updateRecommendedShareSourceInStorage(info: ShareSourceInfo?) {
        val isInPip = isInPip()
        Logger2.e(TAG, "[updateRecommendedShareSourceInStorage] is in pip:${isInPip}, info:${info}")
        // A PiP instance leaves the shared value alone, so it keeps whatever the main window
        // stored.
        if (!isInPip) {
            recommendedShareSource = info
        }
    }

    fun synchronizeRecommendedShareSource() {
        val isInPip = isInPip()
        Logger2.e(TAG, "[synchronizeRecommendedShareSource] is in pip:${isInPip}")
        // Acts only in PiP with a stored recommendation. For example, if the main window stored X,
        // a PiP call forwards X to synchronizeSpecificShareSource, but a main-window call does
        // nothing.
        recommendedShareSource?.takeIf { isInPip }?.also {
            synchronizeSpecificShareSource(it)
        }
    }

    fun isProctoringModeStarted(): Boolean {
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted.also {
            Logger2.e(TAG, "[isProctoringModeStarted] result:${it}")
        }
    }

    fun isImmersiveEnabled(): Boolean {
        return ImmersiveHelper.isEnabled().also {
            Logger2.e(TAG, "[isImmersiveEnabled] result:${it}")
        }
    }

    fun isViewingPureComputerAudio(): Boolean {
        return ZmShareMultiInstHelper.getInstance().getCurrentSettings().isViewingPureComputerAudio.also {
            Logger2.e(TAG, "[isViewingPureComputerAudio] result:${it}")
        }
    }

    fun isInAnnotationMode(): Boolean {
        // With no host, the ?. call makes the logged result null, and the elvis operator turns it
        // into false.
        return getShareSourceHost()?.isInAnnotationMode().also {
            Logger2.e(TAG, "[isInAnnotationMode] result:${it}")
        } ?: false
    }

    fun isInRemoteControlMode(info: ShareSourceInfo?): Boolean {
        // Only NormalShare content is checked against its sharerId. Null info or other content
        // logs null and returns false.
        return (info?.content as? ShareSourceContent.NormalShare)?.let {
            ShareStateUtils.isRemoteControlling(it.sharerId)
        }.also {
            Logger2.e(TAG, "[isInRemoteControlMode] result:${it}")
        } ?: false
    }

    fun isSharingOut(): Boolean {
        return ShareStateUtils.isSharingOut().also {
            Logger2.e(TAG, "[isSharingOut] result:${it}")
        }
    }

    /**
     * This and the following ShareSourceController overrides pass their arguments straight to
     * subscriptionHandler.
     */
    override fun refreshShareSourceList(reason: ShareSourceReason) {
        subscriptionHandler.refreshShareSourceList(reason)
    }

    override fun notifyShareSourceRequiredAutoChanged(info: ShareSourceInfo?) {
        subscriptionHandler.notifyShareSourceRequiredAutoChanged(info)
    }

    override fun synchronizeSpecificShareSource(info: ShareSourceInfo) {
        subscriptionHandler.synchronizeSpecificShareSource(info)
    }

    override fun isShareSourceSelected(info: ShareSourceInfo): Boolean {
        return subscriptionHandler.isShareSourceSelected(info)
    }

    override fun getSelectedInfo(): ShareSourceInfo? {
        return subscriptionHandler.getSelectedInfo()
    }

    override fun setSelectedInfo(info: ShareSourceInfo?) {
        subscriptionHandler.setSelectedInfo(info)
    }

    private fun onProctoringShareSourceChanged(info: ShareSourceInfo?) {
        // Non-null info means the proctoring full share screen is on. The flag is stored and then
        // posted as a ShareEvent keyed by the current conf inst type and
        // ON_PROCTORING_MODE_SHARE_STATUS_CHANGED.
        val isOn = info != null
        Logger2.e(TAG, "[onPrescribedShareSourceInProctoringModeChanged] isOn:${isOn}, info:${info}")
        ConfMultiInstStorageManager.instance().sharedStorage.setProctoringEnterFullShareScreen(isOn)
        EventBus.getInstance().post(ShareEvent(ShareEventKey(ZmConfMultiInstHelper.getInstance().currentSetting.geCurrentConfInstType(), ZmConfNativeMsgType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED), isOn))
    }

    fun refreshMultiShareLabel() {
        Logger2.e(TAG, "[refreshMultiShareLabel]")
        // Does nothing when no host is registered.
        getShareSourceHost()?.refreshMultiShareLabel(getOwner())
    }

    fun showNewNormalShareTip(screenName: String) {
        Logger2.e(TAG, "[showNewNoramalShareTip] screen name:${screenName}")
        getShareSourceHost()?.showNewNoramalShareTip(getOwner(), screenName)
    }

    override fun resetShareSourceSubscriptionHelper() {
        subscriptionHandler.resetShareSourceSubscriptionHelper()
    }

    /**
     * Resets only the subscription handler. currentShareSource and the companion recommendation
     * keep their values.
     */
    fun onCleared() {
        Logger2.e(TAG, "[onCleard]")
        resetShareSourceSubscriptionHelper()
    }

    // Subscription

    private val subscriptionHandler = ShareSourceSubscriptionHandler()

    /**
     * Listeners are held by subscriptionHandler, not by this class.
     */
    override fun registerShareSourceChangedListener(listener: ShareSourceListener) {
        subscriptionHandler.registerShareSourceChangedListener(listener)
    }

    override fun unregisterShareSourceChangedListener(listener: ShareSourceListener) {
        subscriptionHandler.unregisterShareSourceChangedListener(listener)
    }
}
