// Stand-in for the meeting SDK's business-line IPC layer (us.zoom.proguard request handlers, message senders,
// the AIDL service contracts and the receiver registrar; not available). The handlers are implemented by the
// SDK's native runtime; the contracts' Stub binders work in-process (local interface), with no cross-process
// marshalling.
package us.zoom.proguard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Binder
import android.os.Handler
import android.os.IInterface
import androidx.core.content.ContextCompat

/** Requests reaching the main (PT) process. */
interface PTRequestHandler {
    fun sendNativeMessageToPT(from: Int, message: ByteArray)
    fun responseToPT(from: Int, requestId: String, response: ByteArray?)
    fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?): Boolean
    fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, param: ByteArray?): Boolean
    fun queryLongResultInPT(from: Int, requestId: String, query: Int, param: ByteArray?): Long
    fun queryStringResultInPT(from: Int, requestId: String, query: Int, param: ByteArray?): String
    fun queryResultInPT(from: Int, requestId: String, query: Int, param: ByteArray?): ByteArray
    fun sendNativeMessage(from: Int, message: ByteArray)
    fun doAction(from: Int, requestId: String, action: Int, param: ByteArray?): Boolean
    fun queryBoolean(from: Int, requestId: String, query: Int, param: ByteArray?): Boolean
    fun queryLong(from: Int, requestId: String, query: Int, param: ByteArray?): Long
    fun queryString(from: Int, requestId: String, query: Int, param: ByteArray?): String
    fun queryResult(from: Int, requestId: String, query: Int, param: ByteArray?): ByteArray
    fun response(from: Int, requestId: String, response: ByteArray?)
}

/** Requests reaching a business-line process. */
interface BLRequestHandler {
    fun sendNativeMessage(to: Int, message: ByteArray)
    fun doAction(to: Int, requestId: String, action: Int, param: ByteArray?): Boolean
    fun queryBoolean(to: Int, requestId: String, query: Int, param: ByteArray?): Boolean
    fun queryLong(to: Int, requestId: String, query: Int, param: ByteArray?): Long
    fun queryString(to: Int, requestId: String, query: Int, param: ByteArray?): String
    fun queryResult(to: Int, requestId: String, query: Int, param: ByteArray?): ByteArray
    fun response(to: Int, requestId: String, response: ByteArray?)
}

/** A business line's receiver of messages, actions, queries and responses. */
interface BlReceiver {
    fun onNativeMessage(to: Int, message: ByteArray)
    fun onResponse(to: Int, requestId: String, response: ByteArray?)
    fun doAction(to: Int, requestId: String, action: Int, param: ByteArray?): Boolean
    fun queryBoolean(to: Int, requestId: String, query: Int, param: ByteArray?): Boolean
    fun queryLong(to: Int, requestId: String, query: Int, param: ByteArray?): Long
    fun queryString(to: Int, requestId: String, query: Int, param: ByteArray?): String
    fun queryBytes(to: Int, requestId: String, query: Int, param: ByteArray?): ByteArray
}

interface PTMessageSender {
    fun sendNativeMessageToPT(from: Int, message: ByteArray, threadMode: Int)
    fun doActionInPT(from: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean
    fun queryBooleanResultInPT(from: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean
    fun queryLongResultInPT(from: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long
    fun queryStringResultInPT(from: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String
    fun queryResultInPT(from: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray
    fun responseToPT(from: Int, requestId: String, response: ByteArray?, threadMode: Int)
}

interface BLMessageSender {
    fun sendNativeMessageToBL(to: Int, message: ByteArray, threadMode: Int)
    fun doActionInBL(to: Int, requestId: String, action: Int, param: ByteArray?, threadMode: Int): Boolean
    fun queryBooleanResultInBL(to: Int, requestId: String, query: Int, fallback: Boolean, param: ByteArray?, threadMode: Int): Boolean
    fun queryLongResultInBL(to: Int, requestId: String, query: Int, fallback: Long, param: ByteArray?, threadMode: Int): Long
    fun queryStringResultInBL(to: Int, requestId: String, query: Int, fallback: String, param: ByteArray?, threadMode: Int): String
    fun queryResultInBL(to: Int, requestId: String, query: Int, fallback: ByteArray, param: ByteArray?, threadMode: Int): ByteArray
    fun responseToBL(to: Int, requestId: String, response: ByteArray?, threadMode: Int)
}

/** The main process's bound service. */
interface ServiceContract : IInterface {
    fun sendNativeMessageToPT(from: Int, threadMode: Int, message: ByteArray?)
    fun responseToPT(from: Int, threadMode: Int, requestId: String?, response: ByteArray?)
    fun doActionInPT(from: Int, threadMode: Int, requestId: String?, action: Int, param: ByteArray?): Boolean
    fun queryBooleanResultInPT(from: Int, threadMode: Int, requestId: String?, query: Int, defaultValue: Boolean, param: ByteArray?): Boolean
    fun queryLongResultInPT(from: Int, threadMode: Int, requestId: String?, query: Int, defaultValue: Long, param: ByteArray?): Long
    fun queryStringResultInPT(from: Int, threadMode: Int, requestId: String?, query: Int, fallback: String, param: ByteArray?): String
    fun queryResultInPT(from: Int, threadMode: Int, requestId: String?, query: Int, fallback: ByteArray, param: ByteArray?): ByteArray

    /**
     * Unlike an AIDL-generated Stub, this one has no asInterface and does not override onTransact.
     * A call that reaches this Binder from another process is therefore handled by the plain
     * Binder.onTransact, which returns false for these codes, so none of the contract's methods is
     * ever run from outside the process.
     */
    abstract class Stub : Binder(), ServiceContract {
        init {
            attachInterface(this, "us.zoom.proguard.ServiceContract")
        }

        override fun asBinder() = this
    }
}

/** A business-line process's bound service. */
interface BlServiceInterface : IInterface {
    fun sendNativeMessageToBL(to: Int, threadMode: Int, message: ByteArray?)
    fun responseToBL(to: Int, threadMode: Int, requestId: String?, response: ByteArray?)
    fun doActionInBL(to: Int, threadMode: Int, requestId: String?, action: Int, param: ByteArray?): Boolean
    fun queryBooleanResultInBL(to: Int, threadMode: Int, requestId: String?, query: Int, defaultValue: Boolean, param: ByteArray?): Boolean
    fun queryLongResultInBL(to: Int, threadMode: Int, requestId: String?, query: Int, defaultValue: Long, param: ByteArray?): Long
    fun queryStringResultInBL(to: Int, threadMode: Int, requestId: String?, query: Int, fallback: String, param: ByteArray?): String
    fun queryResultInBL(to: Int, threadMode: Int, requestId: String?, query: Int, fallback: ByteArray, param: ByteArray?): ByteArray

    /**
     * As with ServiceContract.Stub, there is no asInterface and no onTransact override, unlike an
     * AIDL-generated Stub. A transaction arriving from another process is never unmarshalled into
     * these methods; only callers in the same process, holding this object, reach them.
     */
    abstract class Stub : Binder(), BlServiceInterface {
        init {
            attachInterface(this, "us.zoom.proguard.BlServiceInterface")
        }

        override fun asBinder() = this
    }
}

object ReceiverRegistrar {
    /** Registers a receiver that other processes holding the permission may send to. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, permission: String?, handler: Handler?) {
        ContextCompat.registerReceiver(context, receiver, filter, permission, handler, ContextCompat.RECEIVER_EXPORTED)
    }
}
