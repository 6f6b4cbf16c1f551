/*
 * Serves PT requests that arrive through a bound service, acting as a ServiceContract stub, and
 * passes each one to a PTRequestHandler. Every method runs its handler call through
 * runInThreadModeBlocked with the caller's thread mode and uses the value that call yields. A null
 * result is replaced: with false for actions, and with the caller-supplied default for each query.
 */
package us.zoom.component.blbase.blcore.messenger

import us.zoom.component.blbase.blcore.utils.runInThreadModeBlocked
import us.zoom.proguard.PTRequestHandler
import us.zoom.proguard.ServiceContract

/**
 * Service binder that forwards IPC calls to PT on the requested thread mode.
 */
public class ZmPTServiceBinder(
    private val ptReceiver: PTRequestHandler
) : ServiceContract.Stub() {

    public override fun sendNativeMessageToPT(from: Int, threadMode: Int, message: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            // A null message becomes an empty array, the same as on the broadcast path.
            ptReceiver.sendNativeMessageToPT(from, message ?: ByteArray(0))
        }
    }

    public override fun responseToPT(from: Int, threadMode: Int, requestId: String?, response: ByteArray?) {
        runInThreadModeBlocked(threadMode) {
            // A null request id becomes an empty string for each handler call in this class. The
            // response bytes are passed on as given, including null.
            ptReceiver.responseToPT(from, requestId ?: "", response)
        }
    }

    public override fun doActionInPT(
        from: Int,
        threadMode: Int,
        requestId: String?,
        action: Int,
        param: ByteArray?
    ): Boolean {
        val result = runInThreadModeBlocked(threadMode) {
            ptReceiver.doActionInPT(from, requestId ?: "", action, param)
        }
        // The blocked call yields a nullable value, and null becomes false, so the caller always
        // gets a Boolean back.
        return result ?: false
    }

    public override fun queryBooleanResultInPT(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Boolean,
        param: ByteArray?
    ): Boolean {
        val result = runInThreadModeBlocked(threadMode) {
            ptReceiver.queryBooleanResultInPT(from, requestId ?: "", query, param)
        }
        // For example, a query with defaultValue true whose handler result is null returns true.
        return result ?: defaultValue
    }

    public override fun queryLongResultInPT(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        defaultValue: Long,
        param: ByteArray?
    ): Long {
        val result = runInThreadModeBlocked(threadMode) {
            ptReceiver.queryLongResultInPT(from, requestId ?: "", query, param)
        }
        return result ?: defaultValue
    }

    public override fun queryStringResultInPT(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: String,
        param: ByteArray?
    ): String {
        val result = runInThreadModeBlocked(threadMode) {
            ptReceiver.queryStringResultInPT(from, requestId ?: "", query, param)
        }
        // This follows the same fallback rule as the other queries: a null string from the handler
        // returns fallback, which the signature makes non-null.
        return result ?: fallback
    }

    public override fun queryResultInPT(
        from: Int,
        threadMode: Int,
        requestId: String?,
        query: Int,
        fallback: ByteArray,
        param: ByteArray?
    ): ByteArray {
        val result = runInThreadModeBlocked(threadMode) {
            ptReceiver.queryResultInPT(from, requestId ?: "", query, param)
        }
        // A null array result returns the caller's own fallback array.
        return result ?: fallback
    }

    public companion object {

        private val TAG = "ZmPTServiceBinder"
    }
}
