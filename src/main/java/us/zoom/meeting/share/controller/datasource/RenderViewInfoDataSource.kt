/*
 * Answers share-view rendering questions for one activity. It forwards each query either to static
 * multi-instance video and share helpers or to the share-controller host found through the service
 * locator. It keeps no state of its own beyond the owner activity handed to the base class.
 */
package us.zoom.meeting.share.controller.datasource

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

import us.zoom.module.api.meeting.IMeetingShareControllerHost
import us.zoom.proguard.ProperShareSource
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareSourceDefaults
import us.zoom.proguard.ShareSourceFeature
import us.zoom.proguard.ShareStateUtils
import us.zoom.uicommon.datasource.BaseLifecycleDataSource

class RenderViewInfoDataSource(activity: FragmentActivity?): BaseLifecycleDataSource<FragmentActivity>(activity) {
    /**
     * The host is looked up again on every call and can be null when no
     * IMeetingShareControllerHost service is registered.
     */
    private fun getShareControllerHost(): IMeetingShareControllerHost? {
        return ServiceLocator.getInstance().getService(IMeetingShareControllerHost::class.java)
    }

    fun getProperVideoToSubscribe(isPip: Boolean): ProperShareSource {
        return ZmVideoMultiInstHelper.getProperVideoToSubscribeInShareView(isPip)
    }

    // 获取当前合适的 instType 和 shareSourceId
    fun getProperShareSource(): ProperShareSource {
        // The host returns a pair whose parts are converted with toInt and toLong. If the host or
        // its result is null, the code falls back to the default inst type with share source id 0.
        getShareControllerHost()?.getProperShareSource(getOwner())?.let {
            return ProperShareSource(it.first.toInt(), it.second.toLong())
        }

        return ProperShareSource(ShareSourceDefaults.getDefaultInstType(), 0)
    }

    fun isShareSourceEnabled(): Boolean {
        return ShareSourceFeature.isEnabled()
    }

    fun isMultiInstVideoOn(): Boolean {
        return ZmVideoMultiInstHelper.isMultiInstVideoOn()
    }

    fun isMultiInstVideoReady(): Boolean {
        return ZmVideoMultiInstHelper.isMultiInstVideoReady()
    }

    fun isMultiInstVideoDisplayed(): Boolean {
        return ZmVideoMultiInstHelper.isMultiInstVideoDisplayed()
    }

    /**
     * Reads the conference inst type first, then asks the settings returned by
     * getSettingsByInstType whether video is merged on share for that inst type.
     */
    fun isVideoMergedOnShare2(): Boolean {
        val confInstType = ShareStateUtils.getConfInstType()
        val shareSettings = ZmShareMultiInstHelper.getInstance().getSettingsByInstType()
        return shareSettings.isVideoMergedOnShare(confInstType)
    }
}
