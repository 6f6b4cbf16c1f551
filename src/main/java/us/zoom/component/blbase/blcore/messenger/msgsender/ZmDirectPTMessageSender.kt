package us.zoom.component.blbase.blcore.messenger.msgsender

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.proguard.PTMessageSender
import us.zoom.proguard.PTRequestHandler

@StabilityInferred(parameters = 0)
class ZmDirectPTMessageSender(
    private val ptReceiver: PTRequestHandler
): PTMessageSender {

    companion object {
        private const val TAG = "ZmDirectPTMessageSender"
    }

    /**
     * The empty run block discards the wrapper's result, so the override returns Unit whatever the
     * handler produced.
     */
    override fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int) =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.sendNativeMessage(from, message)
        }.run {  }

    /**
     * A null from the wrapper becomes false, which looks the same to callers as doAction itself
     * returning false.
     */
    override fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.doAction(from, requestId, action, param)
        } ?: false

    /**
     * The handler never sees fallback; it matters only when the wrapper yields null, e.g. a null
     * with fallback false returns false.
     */
    override fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.queryBoolean(from, requestId, query, param)
        } ?: fallback

    /**
     * A null from the wrapper returns the caller's fallback, e.g. a fallback of 0L returns 0L.
     */
    override fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.queryLong(from, requestId, query, param)
        } ?: fallback

    override fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.queryString(from, requestId, query, param)
        } ?: fallback

    /**
     * When the wrapper yields null, the fallback array object passed by the caller is the one
     * returned.
     */
    override fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.queryResult(from, requestId, query, param)
        } ?: fallback

    /**
     * As with sendNativeMessageToPT, the result is dropped; a null response is passed to the
     * handler as it is.
     */
    override fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int) =
        runInThreadModeBlocked(threadMode) {
            ptReceiver.response(from, requestId, response)
        }.run {  }

}
