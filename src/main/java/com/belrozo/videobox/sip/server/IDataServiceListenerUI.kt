/*
 * Receives PBX data-service events through public entry methods, turns any serialized protobuf
 * payload into typed messages, and fans each event out to every registered IDataServiceListener.
 * Each public method wraps a private Impl method in a try/catch, so a throw during parsing or in a
 * listener goes to the thread's default uncaught-exception handler instead of out of the entry
 * method. Some Impl methods also update CmmSIPCallManager, CmmSIPNosManager, CallParkNotifier or
 * the Mainboard before the listeners run, so those objects already hold the new state when
 * listeners are called. The native side is bound through nativeInit and nativeUninit, which pair
 * up around the handle stored in mNativeHandler.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.mainboard.Mainboard
import com.belrozo.videobox.mainboard.ZmMainBoardMgr
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.IOException
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.PBXFeatureUtil
import us.zoom.proguard.StringUtil
import us.zoom.proguard.ZappLog

/**
 * Singleton dispatcher that turns native data-service events into listener calls; listeners are
 * kept in the inherited mListenerList, and every Impl method iterates mListenerList.all and casts
 * each entry to IDataServiceListener.
 */
@StabilityInferred(parameters = 0)
class IDataServiceListenerUI : NativeListenerBase() {

    companion object {
        /**
         * Log tag used by every begin, end and error line written by this class.
         */
        const val TAG = "IDataServiceListenerUI"

        @JvmStatic
        val instance: IDataServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IDataServiceListenerUI()
        }
    }

    /**
     * Callback contract for data-service events; implement it directly, or extend
     * IDataServiceListenerAdapter to override only the callbacks needed, then register the
     * listener with this class's listener list.
     */
    interface IDataServiceListener : IListener {
        /**
         * callout号码状态变化通知
         */
        fun onCallOutStatusChanged(key: String?)

        /**
         * Notify the callout number has been changed.
         */
        fun onCallOutNumberChanged(number: String?)

        /**
         * This class calls it only after calloutInfoData parsed successfully; infoType is passed
         * through from the native call unchanged.
         */
        fun onCallOutInfoUpdated(infoType: Int, calloutInfo: PhoneProtos.PBXCallOutInfoProto?)

        fun onOptOutAllCodeUpdated(code: String?)

        /**
         * This class passes null when the payload is null or empty, fails to parse, or holds zero
         * users, so a non-null list always has at least one entry.
         */
        fun onIntercomCallUsersUpdated(intercomCallUsers: List<PhoneProtos.PBXIntercomCallUserProto>?)

        fun onUpdateLanguageFeature()

        fun onRestrictByIPControlChanged(isRestrictByIPControl: Boolean)

        fun onUserSettingsUpdated()

        /**
         * The value forwarded here is the native secondsBeforeNextCheck argument, passed
         * unchanged.
         */
        fun onRequestDoneForCommonAreaLoginCheck(result: Int)

        /**
         * username and result come from the native user and secondsBeforeNextCheck arguments, in
         * that order.
         */
        fun onRequestDoneForNFCLoginHotDesking(username: String?, result: Int)

        fun onVerificationRequestDone(result: Int, errmsg: String?)

        fun onUserCountryCodeUpdated()

        /**
         * This class calls it only after the payload parsed, and only after CmmSIPCallManager has
         * received the same proto and type.
         */
        fun onISOCountryCodeUpdated(
            response: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?,
            type: Int
        )

        fun onPBXDeletionRecoveryRetentionPeriodChanged(period: Int)

        /**
         * The list is the one handed to OnQueryOptOutAllCodesResult, passed through without
         * copying or filtering, so it may be null.
         */
        fun onQueryOptOutAllCodesResult(isOK: Boolean, denylstVoicemailLst: List<String>?)

        fun onVoicemailDropListUpdated()

        /**
         * Fired for pushed feature-option changes, after CmmSIPCallManager.updateFeatureOptions
         * has been given the same bits.
         */
        fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?)

        /**
         * Fired when an update request completes; isOK is the native result, and the call is
         * dropped entirely if the changed-bits payload cannot be parsed.
         */
        fun OnRequestDoneForUpdatePBXFeatureOptions(
            isOK: Boolean,
            changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
        )

        /**
         * isOK and userInfo are independent: userInfo is null when the payload is null, empty or
         * unparseable, even if isOK is true.
         */
        fun onRequestDoneForQueryPBXUserInfo(
            isOK: Boolean,
            userInfo: PhoneProtos.CmmPBXWebResponseProto?
        )

        fun onRequestDoneForQueryStaticProfile(isOK: Boolean)

        /**
         * 组织数据更新
         *
         * @param oldOrg 旧的组织数据
         * @param newOrg 新的组织数据
         */
        fun onOrganizationUpdated(
            oldOrg: PhoneProtos.OrganizationExProto?,
            newOrg: PhoneProtos.OrganizationExProto?
        )

        /**
         * SLA 更新
         *
         * @param oldSLAList 旧的 SLA 数据
         * @param newSLAList    新的 SLA 数据
         */
        fun onSLASettingUpdated(
            oldSLAList: List<PhoneProtos.CmmPBXSLAConfig>?,
            newSLAList: List<PhoneProtos.CmmPBXSLAConfig>?
        )

        /**
         * CQ 更新
         *
         * @param oldList 旧的 CQ 数据
         * @param confList 新的 CQ 数据
         */
        fun onCallQueueSettingUpdated(
            oldList: List<PhoneProtos.CmmPBXCallQueueConfig>?,
            confList: List<PhoneProtos.CmmPBXCallQueueConfig>?, pageType: Int
        )

        /**
         * SLG 更新
         *
         * @param oldList 旧的 SLG 数据
         * @param confList    新的 SLG 数据
         */
        fun onSLGSettingUpdated(
            oldList: List<PhoneProtos.CmmPBXSLGConfig>?,
            confList: List<PhoneProtos.CmmPBXSLGConfig>?
        )

        /**
         * 请求 CQ 数据完成，返回给 UI
         * @param result true 表示操作成功，false 表示操作失败
         */
        fun onUpdateRecvCallQueueSettingResult(
            result: Boolean,
            confList: List<PhoneProtos.CmmPBXCallQueueConfig>?
        )

        /**
         * 请求 SLA 数据完成，返回给 UI
         *
         * @param result true 表示操作成功，false 表示操作失败
         * @param confList 新的 SLA 数据
         */
        fun onUpdateRecvSLASettingResult(
            result: Boolean,
            confList: List<PhoneProtos.CmmPBXSLAConfig>?
        )

        /**
         * 请求 SLG 数据完成，返回给 UI
         *
         * @param result true 表示操作成功，false 表示操作失败
         * @param confList 新的 SLG 数据
         */
        fun onUpdateRecvSLGSettingResult(result: Boolean, confList: List<PhoneProtos.CmmPBXSLGConfig>?)

        /**
         * CallPark 组列表变更
         *
         * @param groupName 变更的分组名称
         */
        fun onCallParkGroupChanged(groupName: String?)

        /**
         * 删除 callout 请求完成的回调
         *
         * @param success 操作是否成功
         */
        fun onDeleteCallOutRequestDone(success: Boolean, requestId: String?, error: String?)

        /**
         * 设置 callout 请求完成的回调
         *
         * @param success 操作结果
         */
        fun onUpdateCallOutRequestDone(success: Int, requestId: String?, error: String?)
    }

    /**
     * No-op base for listeners; because the class is not abstract, each IDataServiceListener
     * callback has a body here, and every one is empty, so a subclass overrides only the events it
     * cares about.
     */
    open class IDataServiceListenerAdapter : IDataServiceListener {
        override fun onUserSettingsUpdated() {

        }

        override fun onRequestDoneForCommonAreaLoginCheck(result: Int) {

        }

        override fun onPBXDeletionRecoveryRetentionPeriodChanged(period: Int) {

        }

        override fun onUserCountryCodeUpdated() {

        }

        override fun OnPBXFeatureOptionsChanged(changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?) {

        }

        override fun OnRequestDoneForUpdatePBXFeatureOptions(
            isOK: Boolean,
            changedBits: List<PhoneProtos.CmmPBXFeatureOptionBit>?
        ) {

        }

        override fun onCallParkGroupChanged(groupName: String?) {

        }

        override fun onCallOutInfoUpdated(
            infoType: Int,
            calloutInfo: PhoneProtos.PBXCallOutInfoProto?
        ) {

        }

        override fun onCallOutStatusChanged(key: String?) {

        }

        override fun onSLGSettingUpdated(
            oldList: List<PhoneProtos.CmmPBXSLGConfig>?,
            confList: List<PhoneProtos.CmmPBXSLGConfig>?
        ) {

        }

        override fun onUpdateLanguageFeature() {

        }

        override fun onUpdateCallOutRequestDone(success: Int, requestId: String?, error: String?) {

        }

        override fun onCallQueueSettingUpdated(
            oldList: List<PhoneProtos.CmmPBXCallQueueConfig>?,
            confList: List<PhoneProtos.CmmPBXCallQueueConfig>?, pageType: Int
        ) {

        }

        override fun onQueryOptOutAllCodesResult(
            isOK: Boolean,
            denylstVoicemailLst: List<String>?
        ) {

        }

        override fun onIntercomCallUsersUpdated(intercomCallUsers: List<PhoneProtos.PBXIntercomCallUserProto>?) {

        }

        override fun onRestrictByIPControlChanged(isRestrictByIPControl: Boolean) {

        }

        override fun onISOCountryCodeUpdated(
            response: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto?,
            type: Int
        ) {

        }

        override fun onUpdateRecvSLASettingResult(
            result: Boolean,
            confList: List<PhoneProtos.CmmPBXSLAConfig>?
        ) {

        }

        override fun onOrganizationUpdated(
            oldOrg: PhoneProtos.OrganizationExProto?,
            newOrg: PhoneProtos.OrganizationExProto?
        ) {

        }

        override fun onSLASettingUpdated(
            oldSLAList: List<PhoneProtos.CmmPBXSLAConfig>?,
            newSLAList: List<PhoneProtos.CmmPBXSLAConfig>?
        ) {

        }

        override fun onRequestDoneForQueryPBXUserInfo(
            isOK: Boolean,
            userInfo: PhoneProtos.CmmPBXWebResponseProto?
        ) {

        }

        override fun onUpdateRecvCallQueueSettingResult(
            result: Boolean,
            confList: List<PhoneProtos.CmmPBXCallQueueConfig>?
        ) {

        }

        override fun onDeleteCallOutRequestDone(success: Boolean, requestId: String?, error: String?) {

        }

        override fun onVerificationRequestDone(result: Int, errmsg: String?) {

        }

        override fun onUpdateRecvSLGSettingResult(
            result: Boolean,
            list: List<PhoneProtos.CmmPBXSLGConfig>?
        ) {

        }

        override fun onVoicemailDropListUpdated() {

        }

        override fun onCallOutNumberChanged(number: String?) {

        }

        override fun onRequestDoneForNFCLoginHotDesking(username: String?, result: Int) {

        }

        override fun onRequestDoneForQueryStaticProfile(isOK: Boolean) {

        }

        override fun onOptOutAllCodeUpdated(code: String?) {

        }
    }

    /**
     * Implemented in the native library; returns the handle that nativeUninitImpl later releases.
     */
    private external fun nativeInitImpl(): Long
    /**
     * Releases the native side for the given handle; nativeUninit calls it only while
     * initialized() is true.
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    // 新旧两份 CQ 配置都解析成功后才通知
    private fun OnCallQueueSettingUpdatedImpl(
        lastConf: ByteArray?,
        confBytes: ByteArray?,
        type: Int
    ) {
        ZappLog.info(TAG, "OnCallQueueSettingUpdatedImpl begin")
        // Both start as null so the check below can tell whether each parse finished.
        var lastConfProto: PhoneProtos.CmmPBXCallQueueConfigList? = null
        var confProto: PhoneProtos.CmmPBXCallQueueConfigList? = null
        try {
            // If this first parse throws an IOException, the second parse never runs, confProto
            // stays null, and the method returns without notifying anyone.
            lastConfProto = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(lastConf)
            confProto = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(confBytes)
            if (lastConf != null && confProto != null) {
                ZappLog.info(
                    TAG,
                    "OnCallQueueSettingUpdatedImpl lastConfProtos:%s,confProtos:%s,type:%d",
                    lastConfProto.toString(),
                    confProto.toString(),
                    type
                )
            }
        } catch (e: IOException) {
            // Only IOException is caught here; anything else leaves this method and is handled by
            // the public OnCallQueueSettingUpdated wrapper.
            ZappLog.error(TAG, e, "OnCallQueueSettingUpdatedImpl parse data failed!")
        }

        // Both the old and the new lists must be available; a half-parsed update is dropped, not
        // delivered with a null side.
        if (lastConfProto == null || confProto == null) {
            return
        }
        // The NOS manager receives the lists before any listener, with the same type value the
        // listeners get as pageType.
        CmmSIPNosManager.getInstance().onCallQueueSettingUpdated(
            lastConfProto.callQueueConfigsList,
            confProto.callQueueConfigsList,
            type
        )
        // Each entry must implement IDataServiceListener; a failed cast ends the loop, skips the
        // later listeners, and reaches the wrapper's catch.
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onCallQueueSettingUpdated(
                lastConfProto.callQueueConfigsList,
                confProto.callQueueConfigsList,
                type
            )
        }
        ZappLog.info(TAG, "OnCallQueueSettingUpdatedImpl end")
    }

    /**
     * lastSLAs is typed non-null, while slaBytes may be null.
     */
    private fun OnSLASettingUpdatedImpl(lastSLAs: ByteArray, slaBytes: ByteArray?) {
        ZappLog.info(TAG, "OnSLASettingUpdatedImpl begin")
        var lastSLAProtos: List<PhoneProtos.CmmPBXSLAConfig>? = null
        var slaProtos: List<PhoneProtos.CmmPBXSLAConfig>? = null
        try {
            // The repeated-field lists are read out directly, so the null checks below only stay
            // null when a parse threw.
            lastSLAProtos = PhoneProtos.CmmPBXSLAConfigList.parseFrom(lastSLAs).slaConfigsList
            slaProtos = PhoneProtos.CmmPBXSLAConfigList.parseFrom(slaBytes).slaConfigsList
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnSLASettingUpdatedImpl parse data failed!")
        }

        // Same all-or-nothing rule as the call queue path: both old and new SLA lists are required
        // before anyone is told.
        if (lastSLAProtos == null || slaProtos == null) {
            return
        }
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onSLASettingUpdated(lastSLAProtos, slaProtos)
        }
        ZappLog.info(TAG, "OnSLASettingUpdatedImpl end")
    }

    /**
     * Mirrors OnSLASettingUpdatedImpl for SLG configs: both arrays are parsed in order, and a
     * failure on either stops the notification.
     */
    private fun OnSLGSettingUpdatedImpl(lastSLGs: ByteArray, slgBytes: ByteArray?) {
        ZappLog.info(TAG, "OnSLGSettingUpdatedImpl begin")
        var lastSLGProtos: List<PhoneProtos.CmmPBXSLGConfig>? = null
        var slgProtos: List<PhoneProtos.CmmPBXSLGConfig>? = null
        try {
            // A failure here skips the parse of slgBytes, leaving both locals null.
            lastSLGProtos = PhoneProtos.CmmPBXSLGConfigList.parseFrom(lastSLGs).slgConfigsList
            slgProtos = PhoneProtos.CmmPBXSLGConfigList.parseFrom(slgBytes).slgConfigsList
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnSLGSettingUpdatedImpl parse data failed!")
        }

        // The listeners see an SLG update only when both lists were obtained.
        if (lastSLGProtos == null || slgProtos == null) {
            return
        }
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onSLGSettingUpdated(lastSLGProtos, slgProtos)
        }
        ZappLog.info(TAG, "OnSLGSettingUpdatedImpl end")
    }

    /**
     * Unlike the setting paths, this one always notifies, passing null for any side that is
     * missing or failed to parse.
     */
    private fun OnUpdateOrganizationImpl(lastOrg: ByteArray?, org: ByteArray?) {
        ZappLog.info(TAG, "OnUpdateOrganizationImpl begin")
        var lastOrganizationExProto: PhoneProtos.OrganizationExProto? = null
        var organizationExProto: PhoneProtos.OrganizationExProto? = null
        try {
            // A null or zero-length array is treated as "no organization" and is not parsed at
            // all.
            if (lastOrg != null && lastOrg.isNotEmpty()) {
                lastOrganizationExProto =
                    PhoneProtos.OrganizationExProto.parseFrom(lastOrg)
            }
            if (org != null && org.isNotEmpty()) {
                organizationExProto = PhoneProtos.OrganizationExProto.parseFrom(org)
            }
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnUpdateOrganizationImpl parse data failed!")
        }

        // Reached on every path that does not throw, so listeners must handle either argument
        // being null.
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onOrganizationUpdated(
                lastOrganizationExProto,
                organizationExProto
            )
        }
        ZappLog.info(TAG, "OnUpdateOrganizationImpl end")
    }

    /**
     * Delivers a callout-info update only when its payload parses; no state outside the listeners
     * is touched.
     */
    private fun OnCallOutInfoUpdateImpl(
        infoType: Int,
        calloutInfoData: ByteArray?
    ) {
        ZappLog.info(TAG, "OnCallOutInfoUpdateImpl begin")
        var calloutInfo: PhoneProtos.PBXCallOutInfoProto? = null
        try {
            calloutInfo = PhoneProtos.PBXCallOutInfoProto.parseFrom(calloutInfoData)
        } catch (e: InvalidProtocolBufferException) {
            ZappLog.error(TAG, e, "OnCallOutInfoUpdateImpl, parse content failed!")
            return
        }

        for (l in mListenerList.all) {
            (l as IDataServiceListener).onCallOutInfoUpdated(infoType, calloutInfo)
        }
        ZappLog.info(TAG, "OnCallOutInfoUpdateImpl end")
    }

    /// - Parameter slaData: 序列化后的SLA数据
    private fun OnUpdateRecvSLASettingResultImpl(success: Boolean, slaData: ByteArray?) {
        // success is logged first, but the listeners are reached only if slaData parses, so an
        // unparseable payload hides even a success flag of true.
        ZappLog.info(TAG, "OnUpdateRecvSLASettingResultImpl begin , %b", success)
        var slaProto: PhoneProtos.CmmPBXSLAConfigList? = null
        try {
            // The whole config list message is kept here; the listeners receive its
            // slaConfigsList.
            slaProto = PhoneProtos.CmmPBXSLAConfigList.parseFrom(slaData)
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnUpdateRecvSLASettingResultImpl parse data failed!")
        }

        // A parse failure leaves slaProto null and ends the method without notifying.
        if (slaProto == null) {
            return
        }

        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUpdateRecvSLASettingResult(
                success,
                slaProto.slaConfigsList
            )
        }
        ZappLog.info(TAG, "OnUpdateRecvSLASettingResultImpl end")
    }

    /**
     * Same flow as the SLA result: log the flag, parse queueData, and notify only when a list was
     * obtained.
     */
    private fun OnUpdateRecvCallQueueSettingResultImpl(success: Boolean, queueData: ByteArray?) {
        ZappLog.info(TAG, "OnUpdateRecvCallQueueSettingResultImpl begin , %b", success)
        var queueSettings: PhoneProtos.CmmPBXCallQueueConfigList? = null
        try {
            queueSettings = PhoneProtos.CmmPBXCallQueueConfigList.parseFrom(queueData)
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnUpdateRecvCallQueueSettingResultImpl parse data failed!")
        }


        // No call-queue listeners are told about the request outcome when queueData cannot be
        // parsed.
        if (queueSettings == null) {
            return
        }

        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUpdateRecvCallQueueSettingResult(
                success,
                queueSettings.callQueueConfigsList
            )
        }
        ZappLog.info(TAG, "OnUpdateRecvCallQueueSettingResultImpl end")
    }

    /// - Parameter slgData: 序列化后的SLG数据
    private fun OnUpdateRecvSLGSettingResultImpl(success: Boolean, slgData: ByteArray?) {
        // Same flow for SLG results: the success flag reaches listeners only together with a
        // parsed slgConfigsList.
        ZappLog.info(TAG, "OnUpdateRecvSLGSettingResultImpl begin , %b", success)
        var slgConfigList: PhoneProtos.CmmPBXSLGConfigList? = null
        try {
            slgConfigList = PhoneProtos.CmmPBXSLGConfigList.parseFrom(slgData)
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnUpdateRecvSLGSettingResultImpl parse data failed!")
        }

        // Dropped silently on a parse failure, apart from the error log above.
        if (slgConfigList == null) {
            return
        }
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUpdateRecvSLGSettingResult(
                success,
                slgConfigList.slgConfigsList
            )
        }
        ZappLog.info(TAG, "OnUpdateRecvSLGSettingResultImpl end")
    }

    /// - Parameter groupName: 增加的组名
    private fun OnCallParkGroupAddedImpl(groupName: String?) {
        // Added, updated and deleted park groups all reach listeners as onCallParkGroupChanged, so
        // listeners cannot tell these three apart from the callback alone.
        ZappLog.info(TAG, "OnCallParkGroupAddedImpl begin")
        // The call manager hears about the added group before any listener runs.
        CmmSIPCallManager.getInstance().onCallParkGroupAdded(groupName)
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onCallParkGroupChanged(groupName)
        }
        ZappLog.info(TAG, "OnCallParkGroupAddedImpl end")
    }

    /// - Parameter groupName: 更新的组名
    private fun OnCallParkGroupUpdatedImpl(groupName: String?) {
        // Unlike the add and delete paths, an update is not reported to CmmSIPCallManager; only
        // the listeners are told.
        ZappLog.info(TAG, "OnCallParkGroupUpdatedImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onCallParkGroupChanged(groupName)
        }
        ZappLog.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }

    /// - Parameter groupName: 删除的组名
    private fun OnCallParkGroupDeletedImpl(groupName: String?) {
        ZappLog.info(TAG, "OnCallParkGroupDeletedImpl begin")
        // The call manager is told about the deletion first, then the listeners get the same group
        // name.
        CmmSIPCallManager.getInstance().onCallParkGroupDeleted(groupName)

        for (l in mListenerList.all) {
            (l as IDataServiceListener).onCallParkGroupChanged(groupName)
        }
        ZappLog.info(TAG, "OnCallParkGroupDeletedImpl end")
    }

    /**
     * The three arguments are forwarded in order to onDeleteCallOutRequestDone, so errorCode
     * arrives there as requestId and errorMsg as error.
     */
    private fun OnDeleteCallOutRequestDoneImpl(result: Boolean, errorCode: String?, errorMsg: String?) {
        ZappLog.info(TAG, "OnDeleteCallOutRequestDoneImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onDeleteCallOutRequestDone(result, errorCode, errorMsg)
        }
        ZappLog.info(TAG, "OnDeleteCallOutRequestDoneImpl end")
    }

    private fun OnUpdateCallOutRequestDoneImpl(
        result: Int,
        errorCode: String?,
        errorMsg: String?
    ) {
        // The Int result is forwarded unchanged as the listener's success argument, with errorCode
        // and errorMsg in the following slots.
        ZappLog.info(TAG, "OnUpdateCallOutRequestDoneImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUpdateCallOutRequestDone(result, errorCode, errorMsg)
        }
        ZappLog.info(TAG, "OnUpdateCallOutRequestDoneImpl end")
    }

    private fun OnVerificationRequestDoneImpl(result: Int, errMsg: String?) {
        // Passes the native result code and error message straight through; no parsing happens
        // here.
        ZappLog.info(TAG, "OnVerificationRequestDoneImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onVerificationRequestDone(result, errMsg)
        }
        ZappLog.info(TAG, "OnVerificationRequestDoneImpl end")
    }

    private fun OnUserCountryCodeUpdatedImpl() {
        // A bare signal with no payload; listeners must read the new country code from elsewhere.
        ZappLog.info(TAG, "OnUserCountryCodeUpdatedImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUserCountryCodeUpdated()
        }
        ZappLog.info(TAG, "OnUserCountryCodeUpdatedImpl end")
    }

    /// - Parameter isoCCInfoData: 序列化后的国家码数据
    private fun OnISOCountryCodeUpdatedImpl(isoCCInfoData: ByteArray?, infoType: Int) {
        // A failed parse returns before either CmmSIPCallManager or the listeners are told, so
        // both stay on the previous country-code data.
        ZappLog.info(TAG, "OnISOCountryCodeUpdatedImpl begin")
        var isoCCInfoProto: PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto? = null
        try {
            isoCCInfoProto =
                PhoneProtos.CmmSIPCallQueryISOCountryCodeInfoProto.parseFrom(isoCCInfoData)
        } catch (e: InvalidProtocolBufferException) {
            ZappLog.error(TAG, e, "OnISOCountryCodeUpdatedImpl, parse content failed!")
            return
        }

        // The call manager receives the proto and infoType before the listeners, which receive the
        // same values.
        CmmSIPCallManager.getInstance().onISOCountryCodeUpdated(isoCCInfoProto, infoType)
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onISOCountryCodeUpdated(isoCCInfoProto, infoType)
        }
        ZappLog.info(TAG, "OnISOCountryCodeUpdatedImpl end")
    }

    private fun OnUserSettingsUpdatedImpl() {
        // No payload and no side effects beyond the listener loop.
        ZappLog.info(TAG, "OnUserSettingsUpdatedImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUserSettingsUpdated()
        }
        ZappLog.info(TAG, "OnUserSettingsUpdatedImpl end")
    }

    private fun OnRequestDoneForCommonAreaLoginCheckImpl(secondsBeforeNextCheck: Int) {
        // The native secondsBeforeNextCheck value is passed on unchanged as the listener's result.
        ZappLog.info(TAG, "OnRequestDoneForCommonAreaLoginCheckImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onRequestDoneForCommonAreaLoginCheck(
                secondsBeforeNextCheck
            )
        }
        ZappLog.info(TAG, "OnRequestDoneForCommonAreaLoginCheckImpl end")
    }

    private fun OnRequestDoneForNFCLoginHotDeskingImpl(
        user: String?,
        secondsBeforeNextCheck: Int
    ) {
        // user and secondsBeforeNextCheck are forwarded in order to
        // onRequestDoneForNFCLoginHotDesking.
        ZappLog.info(TAG, "OnRequestDoneForNFCLoginHotDeskingImpl begin, ")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onRequestDoneForNFCLoginHotDesking(
                user, secondsBeforeNextCheck
            )
        }
        ZappLog.info(TAG, "OnRequestDoneForNFCLoginHotDeskingImpl end")
    }

    private fun OnIntercomCallUsersUpdateImpl(intercomCallUsers: ByteArray?) {
        ZappLog.info(TAG, "OnIntercomCallUsersUpdateImpl begin")
        // The listener snapshot is taken before parsing, and the loop below iterates this value,
        // not a fresh mListenerList.all.
        val listeners = mListenerList.all
        var users: List<PhoneProtos.PBXIntercomCallUserProto>? = null
        // A null or zero-length payload skips parsing and leaves users null.
        if (intercomCallUsers != null && intercomCallUsers.isNotEmpty()) {
            try {
                val usersProto =
                    PhoneProtos.PBXIntercomCallUserListProto.parseFrom(intercomCallUsers)
                // The elvis binds tighter than the comparison, so this reads as (count or 0) > 0;
                // a list with zero users leaves users null.
                if (usersProto?.intercomCallUsersCount ?: 0 > 0) {
                    users = usersProto?.intercomCallUsersList
                }
            } catch (e: InvalidProtocolBufferException) {
                // A parse error is logged and users stays null, so the method continues and still
                // pushes null to the notifier and the listeners.
                ZappLog.error(TAG, e, "OnIntercomCallUsersUpdateImpl parse data failed!")
            }

        }

        // CallParkNotifier is always updated, even with null, before the listener loop runs.
        CallParkNotifier.getInstance().updateIntercomCallUsers(users)

        for (l in listeners) {
            (l as IDataServiceListener).onIntercomCallUsersUpdated(users)
        }

        ZappLog.info(TAG, "OnIntercomCallUsersUpdateImpl end")
    }

    /// - Parameters:
    ///   - result: 获取结果 成功或者失败
    ///   - userinfoData: 序列化后的用户信息
    private fun OnRequestDoneForQueryPBXUserInfoImpl(result: Boolean, userinfoData: ByteArray?) {
        // Order matters here: the mainboard extension, the call-park notifier and the SIP refresh
        // are all handled before the payload is parsed and before any listener sees the result.
        ZappLog.info(
            TAG,
            "OnRequestDoneForQueryPBXUserInfoImpl begin, isok:%b",
            result
        )
        // The extension number is copied to the mainboard only when a mainboard exists, is
        // initialized, and a cloud PBX object is available; otherwise this step is skipped without
        // error.
        val mainboard: Mainboard? = ZmMainBoardMgr.getMainboard()
        if (mainboard != null && mainboard.isInitialized()) {
            CloudPBXHolder.getCloudPBX()?.let {
                mainboard.setPBXExtensionNumber(it.getExtensionNumber())
            }
        }
        // Only a successful query is reported to CallParkNotifier.
        if (result) {
            CallParkNotifier.getInstance().onPBXUserInfoQueried()
        }
        // This refresh depends on the PBX feature flag, not on result, so it also runs after a
        // failed query.
        if (PBXFeatureUtil.isPBXEnabled()) {
            CmmSIPCallManager.getInstance().refreshSipState(true)
            // The refresh is scheduled with the arguments 1000L and 0, on top of the immediate
            // refreshSipState(true) above.
            CmmSIPCallManager.getInstance().scheduleRefresh(1000L, 0)
        }
        var userInfo: PhoneProtos.CmmPBXWebResponseProto? = null
        // Missing or empty data leaves userInfo null; a parse failure is only warned about and
        // also leaves it null.
        if (userinfoData != null && userinfoData.isNotEmpty()) {
            try {
                userInfo = PhoneProtos.CmmPBXWebResponseProto.parseFrom(userinfoData)
            } catch (e: InvalidProtocolBufferException) {
                ZappLog.warn(TAG, StringUtil.concat("e = ", e))
            }

        }
        // The call manager hears the outcome after the refreshes above and before the listeners.
        CmmSIPCallManager.getInstance().onQueryPBXUserInfoDone(result)

        // Listeners get the raw result and the possibly-null userInfo, so a success with no user
        // info is a valid combination.
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onRequestDoneForQueryPBXUserInfo(
                result, userInfo
            )
        }
        ZappLog.info(TAG, "OnRequestDoneForQueryPBXUserInfoImpl end")
    }

    ///语言feature更新通知回调
    private fun OnUpdateLanguageFeatureImpl() {
        // Signal-only event with no arguments; listeners pull whatever language state they need.
        ZappLog.info(TAG, "OnUpdateLanguageFeatureImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onUpdateLanguageFeature()
        }
        ZappLog.info(TAG, "OnUpdateLanguageFeatureImpl end")
    }

    private fun OnRequestDoneForQueryStaticProfileImpl(isOk: Boolean) {
        // Forwards the native isOk flag without touching any other component.
        ZappLog.info(TAG, "OnRequestDoneForQueryStaticProfileImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onRequestDoneForQueryStaticProfile(
                isOk
            )
        }
        ZappLog.info(TAG, "OnRequestDoneForQueryStaticProfileImpl end")
    }

    private fun OnQueryOptOutAllCodesResultImpl(result: Boolean, numbers: List<String>?) {
        // numbers arrives as a ready List, not a serialized payload, and is handed to listeners as
        // is, including when null.
        ZappLog.info(TAG, "OnQueryOptOutAllCodesResultImpl begin %b", result)
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onQueryOptOutAllCodesResult(
                result, numbers
            )
        }
        ZappLog.info(TAG, "OnQueryOptOutAllCodesResultImpl end")
    }

    private fun OnVoicemailDropListUpdatedImpl() {
        // Signal-only notification; the updated drop list itself is not passed along.
        ZappLog.info(TAG, "OnVoicemailDropListUpdatedImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onVoicemailDropListUpdated()
        }
        ZappLog.info(TAG, "OnVoicemailDropListUpdatedImpl end")
    }

    /**
     * The native requestID string is what listeners receive as their code argument.
     */
    private fun OnOptOutAllCodeUpdateImpl(requestID: String?) {
        ZappLog.info(TAG, "OnOptOutAllCodeUpdateImpl begin %s", requestID)

        for (l in mListenerList.all) {
            (l as IDataServiceListener).onOptOutAllCodeUpdated(
                requestID
            )
        }

        ZappLog.info(TAG, "OnOptOutAllCodeUpdateImpl end")
    }

    /**
     * The day count is forwarded unchanged as the listener's period.
     */
    private fun OnPBXDeletionRecoveryRetentionPeriodChangedImpl(days: Int) {
        ZappLog.info(TAG, "OnPBXDeletionRecoveryRetentionPeriodChangedImpl begin, ")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onPBXDeletionRecoveryRetentionPeriodChanged(
                days
            )
        }
        ZappLog.info(TAG, "OnPBXFeatureOptionsChangedImpl end")
    }

    /// - Parameter restrictIP: 当前是否是ip受限
    private fun NotifyRestrictByIPControlImpl(restrictIP: Boolean) {
        // The restriction flag is forwarded unchanged to every listener.
        ZappLog.info(TAG, "NotifyRestrictByIPControlImpl begin")
        for (l in mListenerList.all) {
            (l as IDataServiceListener).onRestrictByIPControlChanged(
                restrictIP
            )
        }
        ZappLog.info(TAG, "NotifyRestrictByIPControlImpl end")
    }

    /// - Parameter featureOptions: 序列化的feature options
    private fun OnPBXFeatureOptionsChangedImpl(featureOptions: ByteArray?) {
        // Pushed feature-option changes: parse the changed bits, log them, trigger SIP or feature
        // refreshes for two specific bit indexes, update the call manager, then notify listeners.
        ZappLog.info(TAG, "OnPBXFeatureOptionsChangedImpl begin, ")
        var featureOptionsProto: PhoneProtos.CmmPBXFeatureOptionChangedBits? = null
        try {
            featureOptionsProto =
                PhoneProtos.CmmPBXFeatureOptionChangedBits.parseFrom(featureOptions)
        } catch (e: IOException) {
            ZappLog.error(TAG, e, "OnPBXFeatureOptionsChangedImpl parse data failed!")
        }

        // A null proto here means the parse threw an IOException; nothing is refreshed or
        // delivered in that case.
        if (featureOptionsProto == null) return
        // One line per changed bit, as bitIdx,action followed by CRLF; a bit with bitIdx 3 and
        // action 1 appends "3,1\r\n".
        val sb = StringBuilder()
        for (bit in featureOptionsProto.changedBitList) {
            sb.append(bit.bitIdx).append(",").append(bit.action).append("\r\n")
        }
        ZappLog.info(TAG, "OnPBXFeatureOptionsChangedImpl, %s", sb.toString())
        // These branches are exclusive: with changed bits 45 and 46, only the 45 branch runs, and
        // refreshFeatureState is skipped.
        if (PBXFeatureUtil.containsBit(featureOptionsProto.changedBitList, 45)) {
            // Bit 45 causes a SIP state refresh only while PBX is enabled; if PBX is disabled,
            // nothing is refreshed even though 46 is never checked.
            if (PBXFeatureUtil.isPBXEnabled()) {
                CmmSIPCallManager.getInstance().refreshSipState(true)
            }
        } else if (PBXFeatureUtil.containsBit(featureOptionsProto.changedBitList, 46)) {
            CmmSIPCallManager.getInstance().refreshFeatureState()
        }
        // The call manager's feature options are updated for every parsed change, whether or not
        // either special bit is present.
        CmmSIPCallManager.getInstance().updateFeatureOptions(featureOptionsProto.changedBitList)

        // Listeners receive the same changedBitList that was given to the call manager.
        for (l in mListenerList.all) {
            (l as IDataServiceListener).OnPBXFeatureOptionsChanged(featureOptionsProto.changedBitList)
        }
        ZappLog.info(TAG, "OnPBXFeatureOptionsChangedImpl end")
    }

    /// - Parameters:
    ///   - result: 更新结果 true成功，false失败
    ///   - featureOptions: 序列化的feature options
    private fun OnRequestDoneForUpdatePBXFeatureOptionsImpl(
        result: Boolean,
        featureOptions: ByteArray?
    ) {
        // Completion of an update request: same parse, log and bit checks as the pushed path, but
        // with a delayed refresh added to the bit-45 branch and no updateFeatureOptions call.
        ZappLog.info(TAG, "OnRequestDoneForUpdatePBXFeatureOptionsImpl begin, ")
        var featureOptionsProto: PhoneProtos.CmmPBXFeatureOptionChangedBits? = null
        try {
            featureOptionsProto =
                PhoneProtos.CmmPBXFeatureOptionChangedBits.parseFrom(featureOptions)
        } catch (e: IOException) {
            ZappLog.error(
                TAG,
                e,
                "OnRequestDoneForUpdatePBXFeatureOptionsImpl parse data failed!"
            )
        }

        // An unparseable payload drops the completion, so listeners do not learn result in that
        // case.
        if (featureOptionsProto == null) return
        val sb = StringBuilder()
        for (bit in featureOptionsProto.changedBitList) {
            sb.append(bit.bitIdx).append(",").append(bit.action).append("\r\n")
        }
        ZappLog.info(
            TAG,
            "OnRequestDoneForUpdatePBXFeatureOptionsImpl, %s",
            sb.toString()
        )
        // As in the pushed path, 45 takes priority: a list with both 45 and 46 never reaches
        // refreshFeatureState.
        if (PBXFeatureUtil.containsBit(featureOptionsProto.changedBitList, 45)) {
            if (PBXFeatureUtil.isPBXEnabled()) {
                CmmSIPCallManager.getInstance().refreshSipState(true)
                // Here the immediate refresh is followed by a scheduled one with arguments 1000L
                // and 0.
                CmmSIPCallManager.getInstance().scheduleRefresh(1000L, 0)
            }
        } else if (PBXFeatureUtil.containsBit(featureOptionsProto.changedBitList, 46)) {
            CmmSIPCallManager.getInstance().refreshFeatureState()
        }
        // Listeners receive the native result flag together with the parsed bits.
        for (l in mListenerList.all) {
            (l as IDataServiceListener).OnRequestDoneForUpdatePBXFeatureOptions(
                result,
                featureOptionsProto.changedBitList
            )
        }
        ZappLog.info(TAG, "OnRequestDoneForUpdatePBXFeatureOptionsImpl end")
    }

    /**
     * Every public entry below has this form: run the Impl method and hand any Throwable,
     * including Errors, to the default uncaught-exception handler on the current thread.
     */
    @Suppress("FunctionName")
    fun NotifyRestrictByIPControl(restrictIP: Boolean) {
        try {
            NotifyRestrictByIPControlImpl(restrictIP)
        } catch (e: Throwable) {
            // If no default handler is installed, the safe call does nothing and the exception is
            // dropped without a log line from this method.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for callout-info updates; parse handling lives in OnCallOutInfoUpdateImpl.
     */
    @Suppress("FunctionName")
    fun OnCallOutInfoUpdate(
        infoType: Int,
        calloutInfoData: ByteArray?
    ) {
        try {
            OnCallOutInfoUpdateImpl(infoType, calloutInfoData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for added park groups; the Impl updates CmmSIPCallManager and then notifies listeners.
     */
    @Suppress("FunctionName")
    fun OnCallParkGroupAdded(groupName: String?) {
        try {
            OnCallParkGroupAddedImpl(groupName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for deleted park groups; same two-step order as the add path.
     */
    @Suppress("FunctionName")
    fun OnCallParkGroupDeleted(groupName: String?) {
        try {
            OnCallParkGroupDeletedImpl(groupName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for updated park groups; only listeners are notified.
     */
    @Suppress("FunctionName")
    fun OnCallParkGroupUpdated(groupName: String?) {
        try {
            OnCallParkGroupUpdatedImpl(groupName)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for call-queue changes; both arrays may be null here, and the Impl drops the event
     * unless both parse.
     */
    @Suppress("FunctionName")
    fun OnCallQueueSettingUpdated(lastConf: ByteArray?, confBytes: ByteArray?, type: Int) {
        try {
            OnCallQueueSettingUpdatedImpl(lastConf, confBytes, type)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for delete-callout completion; arguments go through in the same order.
     */
    @Suppress("FunctionName")
    fun OnDeleteCallOutRequestDone(
        success: Boolean,
        errorCode: String?,
        errorMsg: String?
    ) {
        try {
            OnDeleteCallOutRequestDoneImpl(success, errorCode, errorMsg)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }
    /**
     * Entry for ISO country-code data; on a parse failure the Impl returns before any state
     * changes.
     */
    @Suppress("FunctionName")
    fun OnISOCountryCodeUpdated(isoCCInfoData: ByteArray?, infoType: Int) {
        try {
            OnISOCountryCodeUpdatedImpl(isoCCInfoData, infoType)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for intercom users; the Impl always updates CallParkNotifier, with null when there are
     * no users.
     */
    @Suppress("FunctionName")
    fun OnIntercomCallUsersUpdate(intercomCallUsers: ByteArray?) {
        try {
            OnIntercomCallUsersUpdateImpl(intercomCallUsers)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for a single opt-out code update keyed by requestID.
     */
    @Suppress("FunctionName")
    fun OnOptOutAllCodeUpdate(requestID: String?) {
        try {
            OnOptOutAllCodeUpdateImpl(requestID)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for retention-period changes, in days.
     */
    @Suppress("FunctionName")
    fun OnPBXDeletionRecoveryRetentionPeriodChanged(days: Int) {
        try {
            OnPBXDeletionRecoveryRetentionPeriodChangedImpl(days)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for pushed feature-option changes.
     */
    @Suppress("FunctionName")
    fun OnPBXFeatureOptionsChanged(featureOptions: ByteArray?) {
        try {
            OnPBXFeatureOptionsChangedImpl(featureOptions)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the opt-out code query result with a plain string list.
     */
    @Suppress("FunctionName")
    fun OnQueryOptOutAllCodesResult(
        result: Boolean,
        numbers: List<String>?
    ) {
        try {
            OnQueryOptOutAllCodesResultImpl(result, numbers)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the common-area login check result.
     */
    @Suppress("FunctionName")
    fun OnRequestDoneForCommonAreaLoginCheck(secondsBeforeNextCheck: Int) {
        try {
            OnRequestDoneForCommonAreaLoginCheckImpl(secondsBeforeNextCheck)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for NFC hot-desking login results.
     */
    @Suppress("FunctionName")
    fun OnRequestDoneForNFCLoginHotDesking(
        user: String?,
        secondsBeforeNextCheck: Int
    ) {
        try {
            OnRequestDoneForNFCLoginHotDeskingImpl(user, secondsBeforeNextCheck)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the PBX user-info query; the Impl refreshes SIP state whenever PBX is enabled,
     * regardless of the result.
     */
    @Suppress("FunctionName")
    fun OnRequestDoneForQueryPBXUserInfo(result: Boolean, userInfo: ByteArray?) {
        try {
            OnRequestDoneForQueryPBXUserInfoImpl(result, userInfo)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the static-profile query result.
     */
    @Suppress("FunctionName")
    fun OnRequestDoneForQueryStaticProfile(isOk: Boolean) {
        try {
            OnRequestDoneForQueryStaticProfileImpl(isOk)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for completed feature-option updates.
     */
    @Suppress("FunctionName")
    fun OnRequestDoneForUpdatePBXFeatureOptions(
        result: Boolean,
        featureOptions: ByteArray?
    ) {
        try {
            OnRequestDoneForUpdatePBXFeatureOptionsImpl(result, featureOptions)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * lastConf is a non-null parameter, so a null argument fails Kotlin's parameter check at
     * entry, before this try block can catch it.
     */
    @Suppress("FunctionName")
    fun OnSLASettingUpdated(lastConf: ByteArray, slaBytes: ByteArray?) {
        try {
            OnSLASettingUpdatedImpl(lastConf, slaBytes)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Same non-null contract on lastConf as the SLA entry; slgBytes may be null.
     */
    @Suppress("FunctionName")
    fun OnSLGSettingUpdated(lastConf: ByteArray, slgBytes: ByteArray?) {
        try {
            OnSLGSettingUpdatedImpl(lastConf, slgBytes)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for update-callout completion with an Int result.
     */
    @Suppress("FunctionName")
    fun OnUpdateCallOutRequestDone(
        success: Int,
        errorCode: String?,
        errorMsg: String?
    ) {
        try {
            OnUpdateCallOutRequestDoneImpl(success, errorCode, errorMsg)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the language-feature signal.
     */
    @Suppress("FunctionName")
    fun OnUpdateLanguageFeature() {
        try {
            OnUpdateLanguageFeatureImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for organization updates; either array may be null or empty, and the Impl still
     * notifies.
     */
    @Suppress("FunctionName")
    fun OnUpdateOrganization(lastOrg: ByteArray?, org: ByteArray?) {
        try {
            OnUpdateOrganizationImpl(lastOrg, org)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the call-queue request result.
     */
    @Suppress("FunctionName")
    fun OnUpdateRecvCallQueueSettingResult(success: Boolean, queueData: ByteArray?) {
        try {
            OnUpdateRecvCallQueueSettingResultImpl(success, queueData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the SLA request result.
     */
    @Suppress("FunctionName")
    fun OnUpdateRecvSLASettingResult(success: Boolean, slaData: ByteArray?) {
        try {
            OnUpdateRecvSLASettingResultImpl(success, slaData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the SLG request result.
     */
    @Suppress("FunctionName")
    fun OnUpdateRecvSLGSettingResult(success: Boolean, slgData: ByteArray?) {
        try {
            OnUpdateRecvSLGSettingResultImpl(success, slgData)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the user country-code signal.
     */
    @Suppress("FunctionName")
    fun OnUserCountryCodeUpdated() {
        try {
            OnUserCountryCodeUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the user-settings signal.
     */
    @Suppress("FunctionName")
    fun OnUserSettingsUpdated() {
        try {
            OnUserSettingsUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for verification results.
     */
    @Suppress("FunctionName")
    fun OnVerificationRequestDone(result: Int, errMsg: String?) {
        try {
            OnVerificationRequestDoneImpl(result, errMsg)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Entry for the voicemail drop-list signal, and the last of the wrapped entries.
     */
    @Suppress("FunctionName")
    fun OnVoicemailDropListUpdated() {
        try {
            OnVoicemailDropListUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }

    }

    /**
     * Returns the handle created by nativeInitImpl to the base-class caller.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Release happens only while initialized() reports true; otherwise this call does nothing.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // The field is cleared after release, so it no longer holds the handle that was just
            // passed to nativeUninitImpl.
            mNativeHandler = 0
        }
    }
}
