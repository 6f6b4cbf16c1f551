package us.zoom.zapp.common.jni

import androidx.annotation.Keep
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappCommonListener

@Keep
public class ZappCommonSink(val callback: ZappCommonCallback) : ZappCommonListener {

    val nativePtr: Long

    /**
     * Ids passed to nativeUnInit on destroy; kept without duplicates by bindWebview.
     */
    private var unifyWebviewIds: Array<String> = arrayOf()

    init {
        nativePtr = nativeInit()
        callback.registerSink(this)
    }

    /**
     * Flattens the callback's extra request headers into alternating key/value entries.
     * @param unifyWebviewId web view id
     */
    override fun GetExtraRequestHeaderMap(unifyWebviewId: String): Array<String> {
        val map = callback.getExtraRequestHeaderMap(unifyWebviewId)
        // Example: {"A" to "1", "B" to "2"} becomes ["A", "1", "B", "2"]; an empty map gives an
        // empty array.
        val arr = map.entries.fold(mutableListOf<String>()) { acc, item ->
            acc.addAll(listOf(item.key, item.value))
            acc
        }.toTypedArray()
        Logger2.e(TAG, "GetExtraRequestHeaderMap: ${arr.contentToString()}")
        return arr
    }

    /**
     * whether app allow navigate target url
     * @param unifyWebViewId web view id
     * @param url targetUrl
     * @return true if allow
     */
    override fun IsAllowNavigate(unifyWebViewId: String, url: String): Boolean {
        return callback.isAllowNavigate(unifyWebViewId, url)
    }

    override fun OnChatAppStatusChange(appId: String, status: Int) {
        callback.onChatAppStatusChange(appId, status)
    }

    /**
     * sound check result for a web view; not forwarded to the callback
     * @param unifyWebViewId web view id
     * @param hasSound
     */
    override fun OnCheckHasSound(unifyWebViewId: String, hasSound: Boolean) {
    }

    /**
     * notify product token expired
     * @param productType product type
     */
    override fun OnProductTokenExpired(productType: Int) {
        callback.onProductTokenExpired(productType)
    }

    /**
     * open app result; not forwarded to the callback
     * @param unifyWebViewId unified web view id
     * @param openAppResult serialized result
     */
    override fun onOpenApp(unifyWebViewId: String, openAppResult: ByteArray) {
    }

    /**
     * Releases the bound ids through native code and clears them; the native pointer itself is
     * kept, so a second call passes the same pointer with no ids.
     */
    fun destroy() {
        nativeUnInit(nativePtr, unifyWebviewIds)
        unifyWebviewIds = arrayOf()
    }

    private external fun nativeInit(): Long

    private external fun nativeUnInit(nativePtr: Long, unifyWebviewIds: Array<String>)

    fun bindWebview(unifyWebviewId: String) {
        if (!unifyWebviewIds.contains(unifyWebviewId)) {
            // Arrays are immutable in size, so += builds a new array.
            unifyWebviewIds += unifyWebviewId
        }
    }

    fun unbindWebview(unifyWebviewId: String) {
        if (unifyWebviewIds.contains(unifyWebviewId)) {
            unifyWebviewIds = unifyWebviewIds.filter { it != unifyWebviewId }.toTypedArray()
        }
    }

    companion object {
        private const val TAG = "ZappCommonSink"
    }
}
