/*
 * Receives emergency-service events through six public entry points. Each runs a private Impl
 * inside a catch-all that passes any Throwable to the thread's default uncaught-exception handler
 * when one is set. Impls that receive byte arrays parse them into protobuf messages first, and
 * they log and stop if parsing throws InvalidProtocolBufferException. Four of the six then notify
 * CmmSIPCallManager before looping over the inherited mListenerList, casting each entry to
 * IEmergencyServiceListener. IEmergencyService.setListener hands the shared instance's
 * mNativeHandler to native code, initializing it first when needed.
 */
package com.belrozo.videobox.sip.server

import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallAddressDetailProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallEmergencyInfo
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallNomadicLocation
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2
import kotlin.LazyThreadSafetyMode

class IEmergencyServiceListenerUI : NativeListenerBase() {
    companion object {
        private const val TAG = "IEmergencyServiceListenerUI"
        /**
         * Built on first access under a lock, so IEmergencyService and any other caller of
         * getInstance share one object and one native handle.
         */
        @get:JvmName("lazyInstance") private val instance: IEmergencyServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IEmergencyServiceListenerUI()
        }

        @JvmStatic
        fun getInstance(): IEmergencyServiceListenerUI {
            return instance
        }
    }

    /**
     * nativeInitImpl returns the handle that nativeUninit later passes back to nativeUninitImpl as
     * mNativeHandler.
     */
    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)

    /**
     * Anything placed in mListenerList must implement this interface. Every dispatch loop casts
     * each entry to it, and one wrong entry throws ClassCastException, ending that loop for the
     * listeners after it.
     */
    interface IEmergencyServiceListener : IListener {
        fun onChangeBargeEmergencyCallStatus(callId: String?, id: Long, status: Int)

        fun onNotifyCalloutEmergencyInfo(callId: String?, cmmSIPCallEmergencyInfo: CmmSIPCallEmergencyInfo?)

        fun onNotifyCheckNomadic911Result(ok: Boolean, nomadicLocition: CmmSIPCallNomadicLocation?)

        fun onNotifyShowLocationPermissonSettings(show: Boolean)

        fun onRefreshEmergencyByWeb(refreshType: Int, webPage: Int)

        fun onUpdateEmergencyInfoByWeb(
            cmmSIPCallEmergencyInfo: CmmSIPCallEmergencyInfo?,
            cmmSIPCallAddressDetailProto: CmmSIPCallAddressDetailProto?
        )
    }

    /**
     * Gives all six callbacks an empty body, so a subclass overrides only what it handles.
     */
    open class IEmergencyServiceListenerAdapter : IEmergencyServiceListener {
        override fun onChangeBargeEmergencyCallStatus(callId: String?, id: Long, status: Int) {
        }

        override fun onNotifyCalloutEmergencyInfo(callId: String?, cmmSIPCallEmergencyInfo: CmmSIPCallEmergencyInfo?) {
        }

        override fun onNotifyCheckNomadic911Result(ok: Boolean, nomadicLocition: CmmSIPCallNomadicLocation?) {
        }

        override fun onNotifyShowLocationPermissonSettings(show: Boolean) {
        }

        override fun onRefreshEmergencyByWeb(refreshType: Int, webPage: Int) {
        }

        override fun onUpdateEmergencyInfoByWeb(
            cmmSIPCallEmergencyInfo: CmmSIPCallEmergencyInfo?,
            cmmSIPCallAddressDetailProto: CmmSIPCallAddressDetailProto?
        ) {
        }
    }

    /**
     * Both messages are parsed in one try block, so a failure in either drops the whole event. For
     * example, a valid info payload with corrupt address bytes is discarded together with the
     * address, and neither the manager nor any listener is called.
     */
    private fun OnUpdateEmergencyInfoByWebImpl(infoData: ByteArray?, proto: ByteArray?) {
        Logger2.e(TAG, "OnUpdateEmergencyInfoByWeb begin")
        var info: CmmSIPCallEmergencyInfo
        var addressDetail: CmmSIPCallAddressDetailProto
        try {
            info = CmmSIPCallEmergencyInfo.parseFrom(infoData)
            addressDetail = CmmSIPCallAddressDetailProto.parseFrom(proto)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException(TAG, e, "OnUpdateEmergencyInfoByWebImpl, parse content failed!")
            return
        }

        // The manager is notified before the listeners and receives the same parsed objects, so
        // every receiver sees identical instances.
        CmmSIPCallManager.getInstance().onUpdateEmergencyInfoByWeb(info, addressDetail)

        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onUpdateEmergencyInfoByWeb(info, addressDetail)
        }
        Logger2.e(TAG, "OnUpdateEmergencyInfoByWebImpl end")
    }

    /**
     * This event reaches only registered listeners; CmmSIPCallManager is not notified, and callId
     * may be null.
     */
    private fun OnNotifyCalloutEmergencyInfoImpl(callId: String?, data: ByteArray?) {
        Logger2.e(TAG, "OnNotifyCalloutEmergencyInfoImpl begin")
        val info = try {
            CmmSIPCallEmergencyInfo.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException(TAG, e, "OnNotifyCalloutEmergencyInfoImpl, parse content failed!")
            return
        }

        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onNotifyCalloutEmergencyInfo(callId, info)
        }
        Logger2.e(TAG, "OnNotifyCalloutEmergencyInfoImpl end")
    }

    /**
     * Nothing to parse; callId, id and status go unchanged to the manager first and then to every
     * listener.
     */
    private fun OnChangeBargeEmergencyCallStatusImpl(callId: String?, id: Long, status: Int) {
        Logger2.e(TAG, "OnChangeBargeEmergencyCallStatusImpl begin , %s, %d, %d", callId, id, status)
        CmmSIPCallManager.getInstance().onChangeBargeEmergencyCallStatus(callId, id, status)

        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onChangeBargeEmergencyCallStatus(callId, id, status)
        }
        Logger2.e(TAG, "OnChangeBargeEmergencyCallStatusImpl end")
    }

    /**
     * refreshType and webPage are forwarded unchanged, with the manager first and listeners after
     * it.
     */
    private fun OnRefreshEmergencyByWebImpl(refreshType: Int, webPage: Int) {
        Logger2.e(TAG, "OnRefreshEmergencyByWebImpl begin")
        CmmSIPCallManager.getInstance().onRefreshEmergencyByWeb(refreshType, webPage)

        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onRefreshEmergencyByWeb(refreshType, webPage)
        }
        Logger2.e(TAG, "OnRefreshEmergencyByWebImpl end")
    }

    /**
     * Only the location bytes are parsed. If they fail, the whole event is dropped, including the
     * ok flag, so a failed check with a corrupt payload reaches no one.
     */
    private fun OnNotifyCheckNomadic911ResultImpl(ok: Boolean, data: ByteArray?) {
        Logger2.e(TAG, "OnNotifyCheckNomadic911ResultImpl begin")
        val location = try {
            CmmSIPCallNomadicLocation.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.logException(TAG, e, "OnNotifyCheckNomadic911ResultImpl, parse content failed!")
            return
        }

        CmmSIPCallManager.getInstance().onNotifyCheckNomadic911Result(ok, location)
        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onNotifyCheckNomadic911Result(ok, location)
        }
        Logger2.e(TAG, "OnNotifyCheckNomadic911ResultImpl end")
    }

    /**
     * Listeners only; CmmSIPCallManager is not told about this flag.
     */
    private fun OnNotifyShowLocationPermissonSettingsImpl(isShow: Boolean) {
        Logger2.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl begin , %b", isShow)
        for (item in mListenerList.all) {
            val listener = item as IEmergencyServiceListener
            listener.onNotifyShowLocationPermissonSettings(isShow)
        }
        Logger2.e(TAG, "OnNotifyShowLocationPermissonSettingsImpl end")
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the native side only when initialized, then zeroes mNativeHandler so the old handle
     * is not passed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Any Throwable from the Impl goes to the default uncaught-exception handler if one is
     * installed and is discarded otherwise, so the caller always returns normally. addressData is
     * parsed as CmmSIPCallAddressDetailProto.
     */
    fun OnUpdateEmergencyInfoByWeb(infoData: ByteArray?, addressData: ByteArray?) {
        try {
            this.OnUpdateEmergencyInfoByWebImpl(infoData, addressData)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Same catch-all as OnUpdateEmergencyInfoByWeb; data is a serialized CmmSIPCallEmergencyInfo.
     */
    fun OnNotifyCalloutEmergencyInfo(callId: String?, data: ByteArray?) {
        try {
            this.OnNotifyCalloutEmergencyInfoImpl(callId, data)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * result becomes the ok flag given to the manager and listeners, and location is a serialized
     * CmmSIPCallNomadicLocation.
     */
    fun OnNotifyCheckNomadic911Result(result: Boolean, location: ByteArray?) {
        try {
            this.OnNotifyCheckNomadic911ResultImpl(result, location)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Same catch-all; id and status are passed through without any range check.
     */
    fun OnChangeBargeEmergencyCallStatus(callId: String?, id: Long, status: Int) {
        try {
            this.OnChangeBargeEmergencyCallStatusImpl(callId, id, status)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * type and code arrive in the Impl as refreshType and webPage.
     */
    fun OnRefreshEmergencyByWeb(type: Int, code: Int) {
        try {
            this.OnRefreshEmergencyByWebImpl(type, code)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * Same catch-all as the other entry points; isShow reaches listeners unchanged.
     */
    fun OnNotifyShowLocationPermissonSettings(isShow: Boolean) {
        try {
            this.OnNotifyShowLocationPermissonSettingsImpl(isShow)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }
}
