/*
 * Implements the binder service interface by forwarding each incoming call to a BlReceiver. Every
 * method runs its receiver call through runInThreadModeBlocked, using the caller's thread mode,
 * and returns the result to the caller. If that helper yields null, doActionInBL returns false and
 * each query returns the caller's default or fallback. Null request ids become empty strings and a
 * null native message becomes an empty array; params and responses pass through unchanged.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.proguard.BlReceiver
import us.zoom.proguard.BlServiceInterface

class ZmBLServiceBinder(
    private val blReceiver: BlReceiver
) : BlServiceInterface.Stub() {

    companion object {
        private const val TAG = "ZmBLServiceBinder"
    }

    override fun sendNativeMessageToBL(to: Int, threadMode: Int, message: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            blReceiver.onNativeMessage(to, message.orEmpty())
        }
    }

    override fun responseToBL(to: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            blReceiver.onResponse(to, requestId.orEmpty(), response)
        }
    }

    override fun doActionInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        // A null result from the helper is reported to the caller as false.
        return runInThreadModeBlocked(threadMode) {
            blReceiver.doAction(to, requestId.orEmpty(), action, param)
        } ?: false
    }

    override fun queryBooleanResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Boolean,
        param: ByteArray?
    ): Boolean {
        // If the helper gives null, the caller's defaultValue is returned; for example, a default
        // of true yields true.
        return runInThreadModeBlocked(threadMode) {
            blReceiver.queryBoolean(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

    override fun queryLongResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Long,
        param: ByteArray?
    ): Long {
        // A null result becomes defaultValue, so a caller passing -1 gets -1 back.
        return runInThreadModeBlocked(threadMode) {
            blReceiver.queryLong(to, requestId.orEmpty(), query, param)
        } ?: defaultValue
    }

    override fun queryStringResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: String,
        param: ByteArray?
    ): String {
        // The fallback string is returned whenever the helper yields null.
        return runInThreadModeBlocked(threadMode) {
            blReceiver.queryString(to, requestId.orEmpty(), query, param)
        } ?: fallback
    }

    override fun queryResultInBL(
        to: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?
    ): ByteArray {
        // The caller's fallback array is returned as given when the helper yields null.
        return runInThreadModeBlocked(threadMode) {
            blReceiver.queryBytes(to, requestId.orEmpty(), query, param)
        } ?: fallback
    }
}
