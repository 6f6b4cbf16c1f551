/*
 * Singleton that fans out deep-link actions, events and locale-string requests to registered
 * handlers. initialize stores a handle from nativeInit, and unInitialize clears the handlers and
 * releases that handle; both are guarded, so repeat calls do nothing. Handlers join through
 * observe, which ignores duplicates, and leave through remove. Each dispatch method logs begin and
 * end around a loop over a snapshot of the handler list.
 */
package us.zoom.zmsg.ptapp.callback

import us.zoom.proguard.BaseModule
import us.zoom.proguard.Logger
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler

object ZoomChatDeepLinkUI : BaseModule() {
    const val TAG = "ZoomChatDeepLinkUI"

    private val mlisteners = arrayListOf<IChatDeepLinkUIHandler>()

    private var mNativeHandle: Long = 0

    /**
     * A snapshot copy, which the dispatch loops iterate instead of mlisteners.
     */
    private val listeners: List<IChatDeepLinkUIHandler>
        get() = mlisteners.toList()

    override fun getTag() = TAG

    override fun initialize() {
        if (!isInitialized) {
            mNativeHandle = nativeInit()
            super.initialize()
        }
    }

    override fun unInitialize() {
        // Skipped when the handle is 0, so if nativeInit returned 0 the handlers stay registered
        // and the base state stays initialized.
        if (isInitialized && mNativeHandle != 0L) {
            mlisteners.clear()
            nativeUninit(mNativeHandle)
            super.unInitialize()
        }
    }

    private external fun nativeInit(): Long

    private external fun nativeUninit(handle: Long)

    @JvmName("observe")
    fun observe(observer: IChatDeepLinkUIHandler) {
        if (!mlisteners.contains(observer)) {
            mlisteners.add(observer)
        }
    }

    fun remove(observer: IChatDeepLinkUIHandler) {
        mlisteners.remove(observer)
    }

    /**
     * Holds 0 until initialize runs, and unInitialize does not reset it.
     */
    fun getNativeHandle(): Long = mNativeHandle

    fun OnActionReceived(funcName: String, payLoad: String) {
        Logger.info(TAG, "OnActionReceivedImpl begin")
        // Iterates a snapshot, so a handler that calls observe or remove from inside this
        // callback does not change the list mid-iteration.
        listeners.forEach {
            it.OnActionReceived(funcName, payLoad )
        }
        Logger.info(TAG, "OnActionReceivedImpl end")
    }

    fun OnEventReceived(eventName: String, payLoad: String) {
        Logger.info(TAG, "OnEventReceivedImpl begin")
        // Uses the same snapshot iteration as OnActionReceived.
        listeners.forEach {
            it.OnEventReceived(eventName, payLoad)
        }
        Logger.info(TAG, "OnEventReceivedImpl end")
    }

    fun GetLocaleDisplayString(localeId: Int, inputString: String, outputString: String) {
        Logger.info(TAG, "GetLocaleDisplayStringImpl begin")
        listeners.forEach {
            it.GetLocaleDisplayString(localeId, inputString, outputString)
        }
        Logger.info(TAG, "GetLocaleDisplayStringImpl end")
    }
}
