/*
 * Tracks which share sources can be subscribed to, which of them has the highest priority and
 * which one is selected, and tells registered listeners when these change. refreshShareSourceList
 * builds a new list from a completed share session and stores it only if it differs, which
 * notifies listeners and updates the highest priority entry. It then rechecks the selection and,
 * if the selection is no longer listed, asks listeners to switch to the highest priority entry.
 * synchronizeSpecificShareSource runs that refresh inside the locker, where notifications are
 * dropped, and then requests the given source if it is listed. resetShareSourceSubscriptionHelper
 * clears all of this state.
 */
package us.zoom.meeting.sharesource.helper

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ScreenHelper
import us.zoom.proguard.ShareInstTypeHelper
import us.zoom.proguard.ShareSourceInfo
import us.zoom.proguard.ShareSourceInfoHelper
import us.zoom.proguard.ShareSourceInfoList
import us.zoom.proguard.ShareSourceInfoLocker
import us.zoom.proguard.ShareSourceListener
import us.zoom.proguard.ShareSourceController
import us.zoom.proguard.ShareSourceReason
import us.zoom.proguard.ShareSourceType
import us.zoom.proguard.ShareUtils

class ShareSourceSubscriptionHandler : ShareSourceController {
    companion object {
        private const val LOG_TAG = "ShareSourceSubscriptionHelper"
    }

    /**
     * LazyThreadSafetyMode.NONE does no synchronization, so the first access must not race between
     * threads.
     */
    private val synchronizeInfoLocker: ShareSourceInfoLocker by lazy(LazyThreadSafetyMode.NONE) {
        ShareSourceInfoLocker()
    }

    /**
     * A plain list: registering one listener twice adds it twice and notifies it twice, and each
     * unregister removes only one occurrence.
     */
    private val listeners = mutableListOf<ShareSourceListener>()

    // all valid info list
    private var shareSubscriptionList: ShareSourceInfoList? = null

    // currently selected info
    override fun getSelectedInfo(): ShareSourceInfo? {
        return selectedInfo
    }

    /**
     * Only compared by equality here; nothing in this class sets it except setSelectedInfo and the
     * reset.
     */
    private var selectedInfo: ShareSourceInfo? = null

    // the highest priority info of shareSubscriptionList, it will be used when selectedInfo is invalid
    private var highestPriorityInfo: ShareSourceInfo? = null

    override fun synchronizeSpecificShareSource(info: ShareSourceInfo) {
        if (getSelectedInfo() == info) {
            // ignore same info
            return
        }

        // notifyChanged skips listeners while the locker reports itself locked, so list, highest
        // priority and auto-change notifications raised by this refresh are dropped, though the
        // stored list and highest priority entry still update.
        synchronizeInfoLocker.runLocked {
            // update subscription list info
            refreshShareSourceList(ShareSourceReason.REFRESH_SUBSCRIPTION_LIST_DELIBERATELY)
        }

        // check again to avoid info change in processing InfoSubscriptionList
        if (getSelectedInfo() == info) {
            Logger2.error(LOG_TAG, "[synchronizeSpecificShareSource] process error!")
            return
        }

        // Only a source in the freshly refreshed list is requested; an unlisted one is ignored
        // without a log.
        val validShareSubscriptionInfo: ShareSourceInfo? = info.takeIf {
            isShareSubscriptionInfoValid(it)
        }
        validShareSubscriptionInfo?.also {
            notifyShareSourceRequiredAutoChanged(it)
        }
    }

    /**
     * Stores without validating against the list and without notifying listeners.
     */
    override fun setSelectedInfo(info: ShareSourceInfo?) {
        selectedInfo = info
    }

    private fun updateHighestPriorityShareSource(info: ShareSourceInfo?) {
        // Listeners hear only real changes; setting the same value again is silent.
        if (highestPriorityInfo != info) {
            highestPriorityInfo = info

            notifyChanged(listeners) {
                it.onHighestPriorityShareSourceChanged(info)
            }
        }
    }

    // new share subscription list (filtered, already valid)
    private fun updateShareSubscriptionList(subscriptionShareInfoList: ShareSourceInfoList?) {
        if (shareSubscriptionList != subscriptionShareInfoList) {
            shareSubscriptionList = subscriptionShareInfoList

            onShareSourceListChanged(subscriptionShareInfoList)
        }
    }

    override fun isShareSubscriptionInfoValid(info: ShareSourceInfo): Boolean {
        // False whenever no list is stored, as after a reset or a refresh that found nothing.
        return (shareSubscriptionList?.infos?.contains(info) == true)
            .also { Logger2.debug(LOG_TAG, "[isShareSubscriptionInfoValid] info:$info, validation:$it") }
    }

    override fun unregisterShareSourceChangedListener(listener: ShareSourceListener) {
        Logger2.debug(LOG_TAG, "[unregistShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.remove(listener)
    }

    override fun registerShareSourceChangedListener(listener: ShareSourceListener) {
        Logger2.debug(LOG_TAG, "[registShareSourceChangedListener] listener@${listener.hashCode()}")
        listeners.add(listener)
    }

    override fun refreshShareSourceList(reason: ShareSourceReason) {
        // with multi-instance sharing, instance type 2 is tried before the current one
        var newList = if (ShareUtils.isMultiInstEnabled()) {
            getValidShareSubscriptionList(2)
        } else {
            null
        }
        // Falls back to the current instance type when multi-instance is off or type 2 gave null,
        // meaning an incomplete session or no usable entries. For example, if type 2 lists only
        // whiteboards while whiteboards are blocked, its list is empty, so it becomes null and the
        // current type is used.
        newList = newList ?: getValidShareSubscriptionList(ShareInstTypeHelper.currentInstType())

        Logger2.debug(LOG_TAG, "[refreshShareSourceList] reason:$reason, new list:$newList")

        // The list must be stored first, because storing it also updates highestPriorityInfo,
        // which the selection check below falls back to.
        updateShareSubscriptionList(newList).also {
            checkCurrentSelectedShareSource()
        }
    }

    private fun checkCurrentSelectedShareSource() {
        // check selectedInfo, if not valid, use highestPriorityShareSource
        getSelectedInfo() ?: return

        val isValid = shareSubscriptionList?.infos?.contains(getSelectedInfo()) == true
        if (isValid) {
            Logger2.debug(LOG_TAG, "[checkCurrentSelectedShareSource] valid")
        } else {
            Logger2.warning(LOG_TAG, "[checkCurrentSelectedShareSource] invalid, use highest priority share source")

            // The fallback may be null when the list is empty or absent.
            notifyShareSourceRequiredAutoChanged(highestPriorityInfo)
        }
    }

    override fun notifyShareSourceRequiredAutoChanged(newInfo: ShareSourceInfo?) {
        Logger2.debug(LOG_TAG, "[notifyShareSourceRequiredAutoChanged]")
        // Requesting the source that is already selected is treated as misuse: it is logged and
        // listeners are not called.
        if (getSelectedInfo() != newInfo) {
            notifyChanged(listeners) {
                it.onShareSourceRequiredAutoChanged(newInfo)
            }
        } else {
            Logger2.error(LOG_TAG, "[notifyShareSourceRequiredAutoChanged] WRONG USAGE")
        }
    }

    /**
     * Holds the instance types whose sessions reported completed. An entry stays until the reset,
     * so later checks skip the session query.
     */
    private val completedInstTypes: MutableSet<Int> = mutableSetOf()

    private fun isShareSessionCompleted(instType: Int): Boolean {
        if (instType in completedInstTypes) {
            Logger2.verbose(LOG_TAG, "[isShareSessionCompleted] share session is already completed, inst type:$instType")
            return true
        }

        val completed = ZmShareMultiInstHelper.getInstance()
            .getSettingsByInstType()
            .getShareObj(instType)
            ?.isShareSessionCompleted() ?: kotlin.run {

            Logger2.error(LOG_TAG, "[isShareSessionCompleted] share session is null, inst type:$instType")
            return false
        }

        when {
            completed -> {
                Logger2.debug(LOG_TAG, "[isShareSessionCompleted] share session is completed")
            }
            else -> {
                Logger2.error(LOG_TAG, "[isShareSessionCompleted] share session is not completed")
            }
        }

        return completed.also {
            if (completed) {
                // Only completed results are cached; an incomplete session is queried again on the
                // next call.
                completedInstTypes.add(instType)
            }
        }
    }

    private fun getValidShareSubscriptionList(instType: Int): ShareSourceInfoList? {
        val completed = isShareSessionCompleted(instType)

        if (!completed) {
            Logger2.error(LOG_TAG, "[getValidShareSubscriptionList] share session not completed!")
            return null
        }

        Logger2.debug(LOG_TAG, "[getValidShareSubscriptionList] inst type:$instType")
        val result: List<ShareSourceInfo>? = mutableListOf<ShareSourceInfo>().apply {
            ShareSourceInfoHelper.getShareSourceBriefInfoList(instType)?.infosList?.forEach {
                // Category 1 maps to Application, 2 to WhiteBoard and 3 to Desktop. Any other
                // category is logged and skipped, while the rest of the list is still built.
                val shareType = when (it.category) {
                    1 -> {
                        ShareSourceType.Application(instType, it.userId, it.userId)
                    }

                    2 -> {
                        ShareSourceType.WhiteBoard(instType, it.userId, it.userId)
                    }

                    3 -> {
                        ShareSourceType.Desktop(instType, it.userId)
                    }

                    else -> {
                        Logger2.error(LOG_TAG, "[getValidShareSubscriptionList] wrong category:${it.category}")
                        null
                    }
                }

                shareType
                    ?.takeIf { isValidShareType(it) }
                    ?.let { add(ShareSourceInfo(it)) }
            }
        }.let {
            // An empty list becomes null, so callers treat it like an incomplete session and can
            // fall back to another instance type.
            if (it.isNullOrEmpty()) {
                null
            } else {
                it
            }
        }

        return result?.let { ShareSourceInfoList(it) }
    }

    override fun resetShareSourceSubscriptionHelper() {
        Logger2.debug(LOG_TAG, "[resetShareSourceSubscriptionHelper]")

        // If a list was stored, clearing it already notifies listeners and clears the highest
        // priority entry. The next call covers the case where no list was stored.
        updateShareSubscriptionList(null)
        updateHighestPriorityShareSource(null)
        setSelectedInfo(null)
        // Clearing the cache forces each session to be queried again for completion after a reset.
        completedInstTypes.clear()
    }

    private fun onShareSourceListChanged(newList: ShareSourceInfoList?) {
        Logger2.debug(LOG_TAG, "[onShareSourceListChanged] new list:$newList")

        // notify share source list changed
        notifyChanged(listeners) {
            it.onShareSourceListChanged(newList)
        }
        // Listeners get the list change before the highest priority change derived from it.
        updateHighestPriorityShareSource(newList?.highestPriorityInfo)
    }

    private fun notifyChanged(listeners: List<ShareSourceListener>, requestNotify: (ShareSourceListener) -> Unit) {
        synchronizeInfoLocker.takeIf {
            !it.isLocked()
        }?.apply {
            listeners.forEach {
                requestNotify(it)
            }
        } ?: run {
            Logger2.warning(LOG_TAG, "[notifyChanged] info is locked ")
        }
    }

    private fun isValidShareType(type: ShareSourceType): Boolean {
        // The also block sees the result before negation, so it logs only when a whiteboard is
        // being rejected.
        return !(type is ShareSourceType.WhiteBoard && ScreenHelper.isWhiteBoardBlocked()).also {
            if (it) {
                Logger2.verbose(LOG_TAG, "[isValidShareType] should block white board in special case")
            }
        }
    }
}
