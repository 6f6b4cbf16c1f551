/*
 * Builds the text and the show-or-hide decisions for the label that names the person sharing
 * content. The two text methods find the sharer by taking the source's instance type to get a
 * conference instance, then its user ID to get the user. They put the user's screen name into a
 * string resource through the owner activity. isReceivingShare asks the share settings whether
 * content from that source has arrived, and canShowShareUserInfoLabel asks the meeting service
 * about the toolbar and edit state. The string methods and the current-source lookup all depend on
 * the owner activity kept by the base data source.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.confapp.meeting.share.ZmShareMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper

import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.proguard.ConfigMessageFormatter
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ShareSourceModel
import us.zoom.proguard.ShareSourceResolver
import us.zoom.proguard.StringConcatUtil
import us.zoom.uicommon.datasource.BaseLifecycleDataSource
import us.zoom.videomeetings.R

class ShareInfoLabelDataSource (activity: FragmentActivity?) : BaseLifecycleDataSource<FragmentActivity?>(activity) {

    companion object {
        private const val LOG_TAG = "ShareInfoLabelDataSource"
    }

    /**
     * 获取分享人信息文案
     */
    fun getShareUserInfoContent(shareSource : ShareSourceModel.ZMBottomSheetVariations): String? {
        // The instance type picks which conference instance is searched, and the user ID picks the
        // sharer within it.
        val instType = shareSource.getInstType();
        val sharerId = shareSource.getUserId();
        val videoRepo = ZmVideoMultiInstHelper.getConfInst(instType);
        val user = videoRepo.getUserById(sharerId);
        val sharerName = user?.screenName;
        // A missing user, or a screen name that is null or blank, returns null rather than a
        // sentence with no name in it.
        if (sharerName.isNullOrBlank()) {
            Logger2.warn(LOG_TAG, "[getShareUserInfoContent] screen name is null or blank");
            return null;
        }
        // getOwner() can be null, and the safe call then makes the result null as well.
        val result = getOwner()?.getString(R.string.zm_msg_sharing, sharerName)
        Logger2.info(LOG_TAG, StringConcatUtil.concat("[getShareUserInfoContent] result:", result))
        return result;
    }

    /**
     * 获取等待信息文案
     */
    fun getWaitingInfoContent(shareSource : ShareSourceModel.ZMBottomSheetVariations): String? {
        val instType = shareSource.getInstType();
        val sharerId = shareSource.getUserId();
        val videoRepo = ZmVideoMultiInstHelper.getConfInst(instType);
        val user = videoRepo.getUserById(sharerId);
        val sharerName = user?.screenName;
        // Same rule as the sharing text: with no usable name there is no waiting text.
        if (sharerName.isNullOrBlank()) {
            Logger2.warn(LOG_TAG, "[getWaitingInfoContent] screen name is null or blank");
            return null;
        }
        // A null owner gives a null result, as in getShareUserInfoContent.
        val result = getOwner()?.getString(R.string.zm_msg_waiting_share, sharerName)
        Logger2.info(LOG_TAG, StringConcatUtil.concat("[getWaitingInfoContent] result:", result))
        return result;
    }

    /**
     * 是否收到了分享内容
     */
    fun isReceivingShare(shareSource : ShareSourceModel.ZMBottomSheetVariations?): Boolean {
        // A null source answers false without querying the share settings.
        if (shareSource == null) {
            Logger2.debug(LOG_TAG, "[isReceivingShare] share source is null");
            return false;
        }
        val settingsByInsType = ZmShareMultiInstHelper.getInstance().getSettingsByInstType();
        // The answer comes from the share settings looked up by the source's instance type and
        // user ID.
        val isShareContentReceived = settingsByInsType.isShareContentReceived(shareSource.getInstType(), shareSource.getUserId());
        Logger2.debug(LOG_TAG, ConfigMessageFormatter.format("[isReceivingShare] result:", isShareContentReceived))
        return isShareContentReceived
    }

    /**
     * 是否可以显示Label
     */
    fun canShowShareUserInfoLabel(): Boolean {
        val meetingServiceProvider = ServiceLocator.getInstance().getService(IZmMeetingService::class.java);
        // With no meeting service registered, the label is never shown.
        if (meetingServiceProvider == null) {
            Logger2.debug(LOG_TAG, "[canShowShareUserInfoLabel] meetingServiceProvider is null");
            return false;
        }
        val mainConfViewModel = meetingServiceProvider.getMainConfViewModel(getOwner());
        // A showing toolbar hides the label, and this check comes before the edit check.
        if (meetingServiceProvider.isToolbarShowing(mainConfViewModel)) {
            Logger2.debug(LOG_TAG, "[canShowShareUserInfoLabel] toolbar is shown");
            return false;
        }
        // The method reaches true only when the toolbar is hidden and edit mode is off.
        if (meetingServiceProvider.isInEdit(mainConfViewModel)) {
            Logger2.debug(LOG_TAG, "[canShowShareUserInfoLabel] is in edit");
            return false;
        }
        Logger2.info(LOG_TAG, "[canShowShareUserInfoLabel] can show share user label");
        return true;
    }

    /**
     * 获取当前普通分享人
     */
    fun getCurrentNormalShareUser(): ShareSourceModel.ZMBottomSheetVariations? {
        // This is null when there is no current share source, and copy() is then skipped.
        val variations = ShareSourceResolver.getCurrentShareSource(getOwner());
        val result = variations?.copy()
        Logger2.info(LOG_TAG, StringBuilder().apply {
            append("[getCurrentNormalShareUser] result:")
            append(result)
        }.toString())
        return result;
    }
}
