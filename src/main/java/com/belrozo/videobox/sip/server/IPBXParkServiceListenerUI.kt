/*
 * Receives park-service events from native code, decodes their protobuf payloads and fans each
 * event out to the registered IPBXParkServiceListener objects. Each public On... entry point wraps
 * a private ...Impl method in a catch-all that passes any Throwable to the thread's default
 * uncaught exception handler instead of letting it propagate. The Impl methods parse the payload,
 * stop when parsing fails, then call the same callback on each listener in mListenerList. One
 * shared instance exists, which IPBXParkService registers with its native side.
 */
package com.belrozo.videobox.sip.server

import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import com.belrozo.videobox.view.sip.CmmCallParkParamBean
import java.io.IOException
import kotlin.jvm.JvmStatic
import us.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 0)
class IPBXParkServiceListenerUI : NativeListenerBase() {

    companion object {
        const val TAG = "IPBXParkServiceListenerUI"

        /**
         * Created once on first access, with synchronized initialization so concurrent first calls
         * still see one instance; the JVM getter name is changed so it cannot collide with
         * getInstance().
         */
        @get:JvmName("lazyInstance") private val instance: IPBXParkServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXParkServiceListenerUI()
        }

        @JvmStatic
        fun getInstance(): IPBXParkServiceListenerUI = instance
    }

    /**
     * Each callback has an empty default body, so implementers override only the events they use.
     */
    interface IPBXParkServiceListener : IListener {
        fun onCallParkGroupDeleted(callParkGroup: CallParkGroupProto) {}
        fun onCallParkGroupAdded(callParkGroup: CallParkGroupProto) {}
        fun onCallParkGroupUpdated(callParkGroup: CallParkGroupProto) {}
        fun onAimedCallParkListUpdated() {}
        fun onSharedCallParked(result: Int, callId: String?, bean: CmmCallParkParamBean) {}
    }

    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Guarded by initialized() so a repeat call does nothing; resetting mNativeHandler to zero
     * keeps the released handle from being passed again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(handler: Long)

    /**
     * Any Throwable from the Impl method, including ones its inner IOException handler does not
     * catch, goes to the default uncaught exception handler; if none is set, it is dropped.
     */
    fun OnCallParkGroupDeleted(byteArray: ByteArray?) {
        try {
            OnCallParkGroupDeletedImpl(byteArray)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallParkGroupAdded(byteArray: ByteArray?) {
        try {
            OnCallParkGroupAddedImpl(byteArray)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnCallParkGroupUpdated(byteArray: ByteArray?) {
        try {
            OnCallParkGroupUpdatedImpl(byteArray)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnAimedCallParkListUpdated() {
        try {
            OnAimedCallParkListUpdatedImpl()
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    fun OnSharedCallParkedEvent(result: Int, callId: String?, byteArray: ByteArray?) {
        try {
            OnSharedCallParkedEventImpl(result, callId, byteArray)
        } catch (t: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), t)
        }
    }

    private fun OnCallParkGroupDeletedImpl(byteArray: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl begin")
        // InvalidProtocolBufferException is an IOException, so a malformed payload is logged and
        // leaves response null, which the check below turns into an early return with no listener
        // called.
        var response: CallParkGroupProto? = null
        try {
            response = CallParkGroupProto.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupDeletedImpl parse data failed!")
        }
        if (response == null) return
        // Each entry is cast to IPBXParkServiceListener, so every registered listener must
        // implement that interface.
        for (listener in mListenerList.all) {
            (listener as IPBXParkServiceListener).onCallParkGroupDeleted(response)
        }
        Logger2.info(TAG, "OnCallParkGroupDeletedImpl end")
    }

    private fun OnCallParkGroupAddedImpl(byteArray: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupAddedImpl begin")
        var response: CallParkGroupProto? = null
        try {
            response = CallParkGroupProto.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupAddedImpl parse data failed!")
        }
        if (response == null) return
        for (listener in mListenerList.all) {
            (listener as IPBXParkServiceListener).onCallParkGroupAdded(response)
        }
        Logger2.info(TAG, "OnCallParkGroupAddedImpl end")
    }

    private fun OnCallParkGroupUpdatedImpl(byteArray: ByteArray?) {
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl begin")
        var response: CallParkGroupProto? = null
        try {
            response = CallParkGroupProto.parseFrom(byteArray)
        } catch (e: IOException) {
            Logger2.error(TAG, e, "OnCallParkGroupUpdatedImpl parse data failed!")
        }
        if (response == null) return
        for (listener in mListenerList.all) {
            (listener as IPBXParkServiceListener).onCallParkGroupUpdated(response)
        }
        Logger2.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }

    /**
     * Carries no payload, so listeners are always notified but receive no data and must fetch the
     * list themselves, for example via getAimedCallParkList.
     */
    private fun OnAimedCallParkListUpdatedImpl() {
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl begin")
        for (listener in mListenerList.all) {
            (listener as IPBXParkServiceListener).onAimedCallParkListUpdated()
        }
        Logger2.info(TAG, "OnAimedCallParkListUpdatedImpl end")
    }

    /**
     * A parse failure here is logged and ends the method, so neither CallParkNotifier nor the
     * listeners hear about that event.
     */
    private fun OnSharedCallParkedEventImpl(result: Int, callId: String?, byteArray: ByteArray?) {
        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin")
        var parkParam: CmmCallParkParam? = null
        try {
            parkParam = CmmCallParkParam.parseFrom(byteArray)
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error("IPBXCallServiceListenerUI", e, "OnSharedCallParkedEventImpl, parse content failed!")
            return
        }
        if (parkParam != null) {
            // Values fill the format string in order: result as %d, callId as %s, locNum as %s,
            // then beginTime and timeOut as %d.
            val params = arrayOf(result, callId, parkParam.locNum, parkParam.beginTime, parkParam.timeOut)
            Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin, %d, %s ,param:%s,%d,%d", *params)
        }
        val paramBean = CmmCallParkParamBean(callId, parkParam)
        // CallParkNotifier is told first, then the registered listeners, all with the same bean
        // object.
        CallParkNotifier.getInstance().onSharedCallParkedEvent(result, callId, paramBean)
        for (listener in mListenerList.all) {
            (listener as IPBXParkServiceListener).onSharedCallParked(result, callId, paramBean)
        }
        Logger2.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl end")
    }
}
