/*
 * Forwards every PT-bound message, action, query and response directly to the single
 * PTRequestHandler in ptReceiver, with each call wrapped in runInThreadModeBlocked using the
 * caller's threadMode. Value-returning calls substitute a default when that wrapper yields null:
 * actions become false, and queries return the fallback the caller supplied. Calls with no result
 * throw away what the wrapper yields and return Unit.
 */
package us.zoom.component.blbase.blcore.messenger.msgsender

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.proguard.BLMessageSender
import us.zoom.proguard.BLRequestHandler

@StabilityInferred(parameters = 0)
class ZmDirectBLMessageSender(
    private val blReceiver: BLRequestHandler
): BLMessageSender {

    companion object {
        private const val TAG = "ZmDirectBLMessageSender"
    }

    override fun sendNativeMessageToBL(to: Int, message: ByteArray, threadMode: Int) =
        runInThreadModeBlocked(threadMode) {
            blReceiver.sendNativeMessage(to, message)
        }.run { }

    override fun doActionInBL(to: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) {
            blReceiver.doAction(to, requestId, action, param)
        } ?: false

    override fun queryBooleanResultInBL(to: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean =
        runInThreadModeBlocked(threadMode) {
            blReceiver.queryBoolean(to, requestId, query, param)
        } ?: fallback

    override fun queryLongResultInBL(to: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long =
        runInThreadModeBlocked(threadMode) {
            blReceiver.queryLong(to, requestId, query, param)
        } ?: fallback

    override fun queryStringResultInBL(to: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String =
        runInThreadModeBlocked(threadMode) {
            blReceiver.queryString(to, requestId, query, param)
        } ?: fallback

    override fun queryResultInBL(to: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray =
        runInThreadModeBlocked(threadMode) {
            blReceiver.queryResult(to, requestId, query, param)
        } ?: fallback

    override fun responseToBL(to: Int, requestId: String, response: ByteArray?, threadMode: Int) =
        runInThreadModeBlocked(threadMode) {
            blReceiver.response(to, requestId, response)
        }.run {  }

}
