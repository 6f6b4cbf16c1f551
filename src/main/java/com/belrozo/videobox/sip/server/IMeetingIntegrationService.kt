/*
 * Wraps a native meeting-integration object by its handle and exposes meeting checks and actions
 * for SIP calls, each forwarded to a JNI method. Every public method first checks the handle and,
 * when it is 0, returns false, 0 or 3, or does nothing. Several methods also reject an empty
 * callId before reaching native code. Nullable strings pass through StringUtils.safeString to fit
 * the non-null String parameters of the JNI declarations. registerListener and removeListener both
 * use the native handler of IMeetingIntegrationServiceListenerUI.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.StringUtils

@StabilityInferred(parameters = 0)
class IMeetingIntegrationService(private val nativeHandle: Long) {

    // 获取原生句柄
    fun getNativeHandle(): Long = nativeHandle

    // 注册监听器
    fun registerListener() {
        if (nativeHandle == 0L) {
            return
        }
        // init runs only when the listener is not yet initialized, and a zero result aborts
        // registration.
        val listenerUI = IMeetingIntegrationServiceListenerUI.instance
        if (!listenerUI.initialized()) {
            if (listenerUI.init() == 0L) return
        }
        setListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    // 移除监听器
    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        val listenerUI = IMeetingIntegrationServiceListenerUI.instance
        // Removal never calls init, so when the listener was never initialized no native call is
        // made.
        if (!listenerUI.initialized()) {
            return
        }
        removeListenerImpl(nativeHandle, listenerUI.mNativeHandler)
    }

    // 入会相关方法
    fun isMeetingE2EEEnabled(): Boolean = if (nativeHandle == 0L) {
        false
    } else {
        isMeetingE2EEEnabledImpl(nativeHandle)
    }

    fun isInCurrentMeeting(meetingId: Long): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isInCurrentMeetingImpl(nativeHandle, meetingId)
        }
    }

    fun stopCurrentMeet(): Boolean = if (nativeHandle == 0L) {
        false
    } else {
        stopCurrentMeetImpl(nativeHandle)
    }

    /**
     * callId is non-null by type and reaches native code without an emptiness check.
     */
    fun isPeerSupportPMILinkName(callId: String): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else {
            isPeerSupportPMILinkNameImpl(nativeHandle, callId)
        }
    }

    fun sendCancelMeetingResult(callId: String?, reason: Int): Boolean {
        // Only a non-empty callId goes on to native code. reason is passed through unchanged.
        if (nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            return false
        }
        return sendCancelMeetingResultImpl(nativeHandle, StringUtils.safeString(callId), reason)
    }

    /**
     * No emptiness check: a null or empty callId still reaches native code after safeString.
     */
    fun startMeeting(callId: String?): Boolean = if (nativeHandle == 0L) {
        false
    } else {
        startMeetingImpl(nativeHandle, StringUtils.safeString(callId))
    }

    fun notifyMeetingToTurnOnOffAudio(turnOn: Boolean): Boolean = if (nativeHandle == 0L) {
        false
    } else {
        notifyMeetingToTurnOnOffAudioImpl(nativeHandle, turnOn)
    }

    /**
     * The same value 3 comes back for an empty callId and for a zero handle, so a caller cannot
     * tell those two cases apart from the result. Otherwise the native result is returned
     * unchanged.
     */
    fun transferToMeeting(callId: String?): Int {
        return if (TextUtils.isEmpty(callId) || nativeHandle == 0L) {
            3
        } else {
            transferToMeetingImpl(nativeHandle, StringUtils.safeString(callId))
        }
    }

    /**
     * Returns 0 when there is no native object, and otherwise the native state value as is.
     */
    fun getMeetingState(): Int = if (nativeHandle == 0L) {
        0
    } else {
        getMeetingStateImpl(nativeHandle)
    }

    /**
     * Only callId is required. A null meetingPassword is converted by safeString and sent along.
     */
    fun upgradeToMeeting(
        callId: String?, meetingNumber: Long, meetingPassword: String?
    ): Boolean {
        if (nativeHandle == 0L || TextUtils.isEmpty(callId)) {
            return false
        }
        return upgradeToMeetingImpl(
            nativeHandle, StringUtils.safeString(callId), meetingNumber, StringUtils.safeString(meetingPassword)
        )
    }

    fun joinMeeting(
        callId: String?, meetingNumber: Long, meetingPassword: String?,
        speakerOff: Int, videoOff: Int
    ): Boolean {
        // Unlike upgradeToMeeting, callId is not checked here, so it may reach native code empty.
        return if (nativeHandle == 0L) {
            false
        } else {
            joinMeetingImpl(
                nativeHandle, StringUtils.safeString(callId), meetingNumber,
                StringUtils.safeString(meetingPassword), speakerOff, videoOff
            )
        }
    }

    fun joinMeetingByPMILink(
        callId: String?, pmi: String?, pmiPassword: String?
    ): Boolean {
        // pmi and pmiPassword may be null or empty, and each passes through safeString.
        if (nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            return false
        }
        return joinMeetingByPMILinkImpl(
            nativeHandle, StringUtils.safeString(callId),
            StringUtils.safeString(pmi), StringUtils.safeString(pmiPassword)
        )
    }

    fun inviteToMeetingByMeetingID(
        callId: String?, meetingNumber: Long, meetingPassword: String?, audioType: Int
    ): Boolean {
        // After this check, callId is passed with !! rather than safeString, relying on
        // StringUtils.isEmpty to have returned true for null.
        if (nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            return false
        }
        return inviteToMeetingByMeetingIDImpl(
            nativeHandle, callId!!, meetingNumber,
            StringUtils.safeString(meetingPassword), audioType
        )
    }

    fun inviteToMeetingByPMILinkName(
        callId: String?, pmi: String?, pmiPassword: String?
    ): Boolean {
        if (nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            return false
        }
        return inviteToMeetingByPMILinkNameImpl(
            nativeHandle, callId!!,
            StringUtils.safeString(pmi), StringUtils.safeString(pmiPassword)
        )
    }

    // JNI 方法声明
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)
    private external fun isMeetingE2EEEnabledImpl(handle: Long): Boolean
    private external fun isInCurrentMeetingImpl(handle: Long, meetingId: Long): Boolean
    private external fun stopCurrentMeetImpl(handle: Long): Boolean
    private external fun isPeerSupportPMILinkNameImpl(handle: Long, callId: String): Boolean
    private external fun sendCancelMeetingResultImpl(handle: Long, callId: String, reason: Int): Boolean
    private external fun startMeetingImpl(handle: Long, callId: String): Boolean
    private external fun notifyMeetingToTurnOnOffAudioImpl(handle: Long, turnOn: Boolean): Boolean
    private external fun transferToMeetingImpl(handle: Long, callId: String): Int
    private external fun getMeetingStateImpl(handle: Long): Int
    /**
     * Every String parameter in these declarations is non-null, which is why the public wrappers
     * convert nullable inputs first.
     */
    private external fun upgradeToMeetingImpl(
        handle: Long, callId: String, meetingNumber: Long, meetingPassword: String
    ): Boolean
    private external fun joinMeetingImpl(
        handle: Long, callId: String, meetingNumber: Long,
        meetingPassword: String, speakerOff: Int, videoOff: Int
    ): Boolean
    private external fun joinMeetingByPMILinkImpl(
        handle: Long, callId: String, pmiLink: String, pmiPassword: String
    ): Boolean
    private external fun inviteToMeetingByMeetingIDImpl(
        handle: Long, callId: String, meetingNumber: Long,
        meetingPassword: String, audioType: Int
    ): Boolean
    private external fun inviteToMeetingByPMILinkNameImpl(
        handle: Long, callId: String, pmiLink: String, pmiPassword: String
    ): Boolean
}
