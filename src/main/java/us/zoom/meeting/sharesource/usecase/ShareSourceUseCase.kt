package us.zoom.meeting.sharesource.usecase

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import us.zoom.proguard.ZMLog
import us.zoom.proguard.ShareSourceControlIntent
import us.zoom.proguard.ShareSourceController
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareSourceRepository
import us.zoom.proguard.ShareSourceStatusIntent
import us.zoom.proguard.RefreshShareSourceIntent

/**
 * Implements the controller by passing each of its calls straight to the repository, and adds
 * intent handling on top. Status intents become ShareSourceReason values or repository updates.
 * Control and refresh intents return cold flows that emit the share source to switch to or show,
 * or emit nothing when no change is needed.
 */
class ShareSourceUseCase(
    private val shareSourceRepository: ShareSourceRepository
) : ShareSourceController, ShareSourceListener {

    companion object {
        private const val TAG = "ShareSourceUseCase"
    }

    /**
     * Stores the new recommended source before sending the change notification, so the stored
     * value is already updated when the notification goes out. A null info is passed to both calls
     * unchanged.
     */
    private fun changeRecommendedShareSource(info: ShareSourceInfo?) {
        ZMLog.info(TAG, "[changeRecommendedShareSource] info:$info")
        setRecommendedShareSource(info)
        shareSourceRepository.notifyRecommendedShareSourceChanged(info)
    }

    override fun reset() {
        shareSourceRepository.reset()
    }

    override fun getRecommendedShareSource(): ShareSourceInfo? {
        return shareSourceRepository.getRecommendedShareSource()
    }

    override fun updateShareSourceInfo(info: ShareSourceInfo) {
        shareSourceRepository.updateShareSourceInfo(info)
    }

    override fun isValidShareSource(info: ShareSourceInfo): Boolean {
        return shareSourceRepository.isValidShareSource(info)
    }

    override fun setRecommendedShareSource(info: ShareSourceInfo?) {
        shareSourceRepository.setRecommendedShareSource(info)
    }

    override fun addListener(listener: ShareSourceListener) {
        shareSourceRepository.addListener(listener)
    }

    override fun setDisplayShareSource(info: ShareSourceInfo?) {
        shareSourceRepository.setDisplayShareSource(info)
    }

    override fun handleShareSourceReason(reason: ShareSourceReason) {
        shareSourceRepository.handleShareSourceReason(reason)
    }

    override fun removeListener(listener: ShareSourceListener) {
        shareSourceRepository.removeListener(listener)
    }

    fun onCleared() {
        ZMLog.info(TAG, "[onCleard]")
        addListener(this)
        shareSourceRepository.clear()
    }

    fun synchronizeRecommendedShareSource() {
        ZMLog.info(TAG, "[synchronizeRecommendedShareSource]")
        shareSourceRepository.synchronizeRecommendedShareSource()
    }

    fun observeShareSource(owner: FragmentActivity) {
        shareSourceRepository.observeShareSource(owner)
    }

    /**
     * Turns each status intent into one repository call. Intents that carry a boolean pick one
     * reason of a pair: for example, a PauseStatusChanged with isPaused false becomes
     * ShareSourceReason.Resumed. Only DisplayShareSourceChanged uses the display argument; every
     * other branch ignores it.
     */
    fun handleShareSourceStatusChangedIntent(
        display: ShareSourceInfo?,
        intent: ShareSourceStatusIntent
    ) {
        ZMLog.info(TAG, "[handleShareSourceStatusChangedIntent] display share source:${display}, intent:$intent")
        when (intent) {
            is ShareSourceStatusIntent.ShareStarted -> handleShareSourceReason(ShareSourceReason.ShareStarted)
            is ShareSourceStatusIntent.ShareStopped -> handleShareSourceReason(ShareSourceReason.ShareStopped)
            is ShareSourceStatusIntent.DisplayShareSourceChanged -> shareSourceRepository.updateShareSourceStatus(display)
            is ShareSourceStatusIntent.RecommendedShareSourceChanged -> changeRecommendedShareSource(intent.info)
            is ShareSourceStatusIntent.SubscriptionStatusChanged -> handleShareSourceReason(
                if (intent.isSubscribed) ShareSourceReason.Subscribed else ShareSourceReason.Unsubscribed
            )
            is ShareSourceStatusIntent.VisibilityStatusChanged -> handleShareSourceReason(
                if (intent.isVisible) ShareSourceReason.Shown else ShareSourceReason.Hidden
            )
            is ShareSourceStatusIntent.PauseStatusChanged -> handleShareSourceReason(
                if (intent.isPaused) ShareSourceReason.Paused else ShareSourceReason.Resumed
            )
        }
    }

    /**
     * Returns a cold flow, so nothing runs until it is collected, and each collection repeats the
     * handling. Close and Exit emit nothing and only report ShareClosed. Switch emits the target
     * at most once.
     */
    fun handleShareSourceControlIntent(intent: ShareSourceControlIntent): Flow<ShareSourceInfo?> = flow {
        ZMLog.info(TAG, "[handleShareSourceControlIntent] intent:$intent")
        when (intent) {
            is ShareSourceControlIntent.Close, ShareSourceControlIntent.Exit -> handleShareSourceReason(ShareSourceReason.ShareClosed)
            is ShareSourceControlIntent.Switch -> switchShareSource(intent.info, this)
        }
    }

    /**
     * Returns a cold flow that emits the new display source at most once. Refresh and
     * RecommendedChanged use the current recommended source. Select stores the chosen source
     * first. ClearSelection removes the stored selection, so the recommended source applies again.
     */
    fun handleRefreshDisplayShareSourceIntent(
        oldDisPlayShareSource: ShareSourceInfo?,
        intent: RefreshShareSourceIntent
    ): Flow<ShareSourceInfo?> = flow {
        ZMLog.info(TAG, "[handleRefreshDisplayShareSourceIntent] oldDisPlayShareSource:${oldDisPlayShareSource}, intent:$intent")
        when (intent) {
            is RefreshShareSourceIntent.RecommendedChanged,
            is RefreshShareSourceIntent.Refresh -> {
                updateDisplayShareSubscriptionInfo(
                    this,
                    oldDisPlayShareSource,
                    getRecommendedShareSource()
                )
            }
            is RefreshShareSourceIntent.Select -> {
                // The selection must be stored before the update call, because the update reads
                // the selected source back and lets it override the argument it is given.
                shareSourceRepository.setSelectedShareSource(intent.info)
                updateDisplayShareSubscriptionInfo(
                    this,
                    oldDisPlayShareSource,
                    intent.info
                )
            }
            is RefreshShareSourceIntent.ClearSelection -> {
                // Clearing the selection first lets the recommended source through, because a
                // stored selection would otherwise still take precedence over it.
                shareSourceRepository.setSelectedShareSource(null)
                updateDisplayShareSubscriptionInfo(
                    this,
                    oldDisPlayShareSource,
                    getRecommendedShareSource()
                )
            }
        }
    }

    /**
     * Emits nothing when the target equals the current recommended source or when the repository
     * rejects it. Otherwise it emits the target once and leaves the switch itself to the
     * collector. The check uses equals, so an equal but distinct instance also counts as the same
     * source.
     */
    private suspend fun switchShareSource(
        target: ShareSourceInfo,
        collector: FlowCollector<ShareSourceInfo?>
    ) {
        ZMLog.info(TAG, "[switchShareSource] switch share source from " +
            "${getRecommendedShareSource()} to $target")
        if (getRecommendedShareSource() == target) {
            ZMLog.warn(TAG, "[switchShareSource] same share source")
            return
        }
        if (!isValidShareSource(target)) {
            ZMLog.warn(TAG, "[switchShareSource] target info is invalid")
            return
        }
        collector.emit(target)
    }

    /**
     * Picks the display source, swaps the subscription from the old display source to the new one,
     * and emits the new display source. A selected source overrides the passed-in one, so the
     * emitted value is always what is now displayed.
     */
    private suspend fun updateDisplayShareSubscriptionInfo(
        collector: FlowCollector<ShareSourceInfo?>,
        oldDisPlayShareSource: ShareSourceInfo?,
        oldRecommendedShareSource: ShareSourceInfo?
    ) {
        // A selected share source takes precedence over the given one
        val newDisPlayShareSource = shareSourceRepository.getSelectedShareSource() ?: oldRecommendedShareSource
        // Equal sources, including both being null, stop here without touching the subscription or
        // emitting. Collectors therefore receive no value for a refresh that changes nothing.
        if (oldDisPlayShareSource == newDisPlayShareSource) {
            ZMLog.debug(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            return
        }
        // The display source is updated first, then the subscription moves from the old source to
        // the new one, and the emit comes last. A collector only hears of the new source after
        // both repository calls have returned.
        shareSourceRepository.updateDisplayShareSource(newDisPlayShareSource)
        shareSourceRepository.updateShareSubscription(oldDisPlayShareSource, newDisPlayShareSource)
        collector.emit(newDisPlayShareSource)
    }

    init {
        removeListener(this)
    }
}
