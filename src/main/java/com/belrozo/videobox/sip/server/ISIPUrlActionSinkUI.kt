/*
 * Singleton sink for two kinds of URL actions: a typed URL, and a new-SMS request carried as
 * protobuf bytes. Each public entry point wraps its Impl method in a catch-all that hands any
 * Throwable to the thread's default uncaught-exception handler instead of letting it propagate.
 * Each Impl method first opens an IntegrationActivity screen chosen by feature checks. It then
 * passes the same data to each listener in mListenerList.all. The adapter class supplies empty
 * callbacks.
 */
package com.belrozo.videobox.sip.server

import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.belrozo.videobox.IntegrationActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.ptapp.PhoneProtos
import kotlin.jvm.JvmStatic
import us.zoom.proguard.CallHistoryFeatures
import us.zoom.proguard.IListener
import us.zoom.proguard.Logger
import us.zoom.proguard.PbxFeatures
import us.zoom.proguard.ZmCollectionUtils
import us.zoom.proguard.ZmStringUtils

@StabilityInferred(parameters = 0)
class ISIPUrlActionSinkUI : NativeListenerBase() {

    companion object {
        const val TAG = "ISIPUrlActionSinkUI"
        @JvmStatic
        val instance: ISIPUrlActionSinkUI by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ISIPUrlActionSinkUI()
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        if (!initialized()) {
            return
        }
        nativeUninitImpl(mNativeHandler)
        mNativeHandler = 0L
    }

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * If no default handler is set, the safe call drops the Throwable silently.
     */
    fun HandleUrlAction(type: Int, url: String?) {
        try {
            HandleUrlActionImpl(type, url)
        } catch (e: Throwable) {
            val ehdlr = Thread.getDefaultUncaughtExceptionHandler()
            ehdlr?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun HandleUrlActionImpl(type: Int, url: String?) {
        // A null or empty URL ends the call early: no screen opens and no listener is notified.
        if (TextUtils.isEmpty(url)) {
            return
        }

        Logger.info(TAG, "HandleUrlActionImpl begin, %d, %s", type, url)

        val sipCallAPI = CmmSIPCallManager.getInstance()
        // The SIP call screen opens only when SIP calling is enabled, but listeners are notified
        // in either case.
        if (sipCallAPI.isSipCallEnabled()) {
            val app = VideoBoxApplication.getNonNullSelfInstance()
            IntegrationActivity.showSIPCallFromSchema(app, url, type)
        }

        val listeners = mListenerList.all
        // Each entry is cast to ISIPUrlActionSinkUIListener, so only that type should be added to
        // mListenerList.
        listeners.forEach {
            (it as ISIPUrlActionSinkUIListener).onHandleUrlAction(type, url)
        }

        Logger.info(TAG, "HandleUrlActionImpl end")
    }

    fun OnNewSMS(bytes: ByteArray?) {
        try {
            OnNewSMSImpl(bytes)
        } catch (e: Throwable) {
            val ehdlr = Thread.getDefaultUncaughtExceptionHandler()
            ehdlr?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnNewSMSImpl(bytes: ByteArray?) {
        Logger.info(TAG, "OnNewSMSImpl start")

        // Null or empty bytes return before parsing, so nothing is shown and no listener is
        // notified.
        if (bytes == null || bytes.isEmpty()) {
            return
        }
        var info: PhoneProtos.CmmPBXUrlActionSMSParamProto? = null
        // A parse exception is swallowed and leaves info null; the null check below logs it and
        // returns.
        try {
            info = PhoneProtos.CmmPBXUrlActionSMSParamProto.parseFrom(bytes)
        } catch (e: Exception) {
            // ignore
        }
        if (info == null) {
            Logger.error(TAG, "OnNewSMSImpl: parse failed")
            return
        }

        // Screen choice: if SMS is enabled and not restricted, an empty toNumber or an empty SMS
        // number list opens the SMS history, and otherwise the new-SMS screen with info. If that
        // SMS check fails but PBX history is enabled, the call history opens. Otherwise no screen
        // opens. For example, SMS enabled and unrestricted, toNumber empty → SMS history.
        if (PbxFeatures.isSmsEnabled() && !PbxFeatures.isSmsRestricted()) {
            if (ZmStringUtils.isEmptyOrNull(info.toNumber)
                || ZmCollectionUtils.isEmpty(CmmSIPCallManager.getInstance().getSmsNumberList())
            ) {
                // If it is an empty number , then show sms history
                IntegrationActivity.showPBXSMSHistoryFromSchema(VideoBoxApplication.getNonNullSelfInstance())
            } else {
                IntegrationActivity.showPBXNewSMSFromSchema(VideoBoxApplication.getNonNullSelfInstance(), info)
            }
        } else if (CallHistoryFeatures.isPbxHistoryEnabled()) {
            IntegrationActivity.showPBXHistoryFromSchema(VideoBoxApplication.getNonNullSelfInstance())
        }

        val listeners = mListenerList.all
        // Listeners receive the parsed info even when the feature checks opened no screen.
        listeners.forEach {
            (it as ISIPUrlActionSinkUIListener).onNewSMS(info)
        }

        Logger.info(TAG, "OnNewSMSImpl end")
    }

    interface ISIPUrlActionSinkUIListener: IListener {

        fun onHandleUrlAction(type: Int, url: String?)

        fun onNewSMS(info: PhoneProtos.CmmPBXUrlActionSMSParamProto)
    }

    /**
     * Both callbacks have empty bodies, so a subclass overrides only the one it needs.
     */
    open class ISIPUrlActionSinkUIListenerAdapter : ISIPUrlActionSinkUIListener {

        override fun onHandleUrlAction(type: Int, url: String?) {
        }

        override fun onNewSMS(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto) {
        }
    }
}
