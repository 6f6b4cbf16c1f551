/*
 * Wraps a native emergency-service handle and forwards each request to a private external method,
 * passing that handle as the first argument. Every public method checks the handle first and does
 * nothing, or returns null or false, when it is 0. setListener attaches the shared
 * IEmergencyServiceListenerUI, initializing it on demand, so native emergency events are routed to
 * that object. removeListener detaches it only while it is initialized.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallNomadicLocation
import us.zoom.proguard.StringUtils2

class IEmergencyService(private val nativeHandle: Long) {
    fun getHandle(): Long {
        return nativeHandle
    }

    fun setListener() {
        if (nativeHandle == 0L) {
            return
        }
        val iEmergencyServiceListenerUI = IEmergencyServiceListenerUI.getInstance()
        // init is called only when the listener is not yet initialized. A zero result from init
        // means there is no native listener handle, so nothing is attached.
        if (!iEmergencyServiceListenerUI.initialized() &&
            iEmergencyServiceListenerUI.init() == 0L
        ) {
            return
        }
        setListenerImpl(nativeHandle, iEmergencyServiceListenerUI.mNativeHandler)
    }

    fun removeListener() {
        if (nativeHandle == 0L) {
            return
        }
        val iEmergencyServiceListenerUI = IEmergencyServiceListenerUI.getInstance()
        if (iEmergencyServiceListenerUI.initialized()) {
            removeListenerImpl(nativeHandle, iEmergencyServiceListenerUI.mNativeHandler)
        }
    }

    /**
     * A zero manager handle from native code becomes null rather than a wrapper around 0, so
     * callers test for null only.
     */
    fun getLocationMgr(): ISIPLocationMgr? {
        if (nativeHandle == 0L) {
            return null
        }
        val locationMgr = getLocationMgrImpl(nativeHandle)
        return if (locationMgr == 0L) {
            null
        } else {
            ISIPLocationMgr(locationMgr)
        }
    }

    /**
     * The location crosses to native code as serialized protobuf bytes.
     */
    fun updateMobileEmergencyLocation(emLocation: CmmSIPCallNomadicLocation) {
        if (nativeHandle == 0L) {
            return
        }
        updateMobileEmergencyLocationImpl(nativeHandle, emLocation.toByteArray())
    }

    /**
     * An empty or null callId returns false before the handle is even checked.
     */
    fun bargeEmergencyCall(callId: String?): Boolean {
        if (TextUtils.isEmpty(callId)) {
            return false
        }
        return if (nativeHandle != 0L) {
            bargeEmergencyCallImpl(nativeHandle, StringUtils2.safeString(callId))
        } else false
    }

    fun checkNomadic911(bssid: String?) {
        if (nativeHandle == 0L) {
            return
        }
        // bssid goes through StringUtils2.safeString because the native parameter is a non-null
        // String.
        checkNomadic911Impl(nativeHandle, StringUtils2.safeString(bssid))
    }

    private external fun bargeEmergencyCallImpl(handle: Long, callId: String): Boolean
    private external fun checkNomadic911Impl(handle: Long, bssid: String)
    private external fun getLocationMgrImpl(handle: Long): Long
    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    private external fun updateMobileEmergencyLocationImpl(handle: Long, data: ByteArray)
}
