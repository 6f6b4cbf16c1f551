/*
 * Receives IPC broadcasts addressed to PT and forwards them to a PTRequestHandler. onReceive
 * checks the action, then branches on the "arg_type" extra to one of three process methods. Each
 * process method reads its extras and passes the handler call to runInThreadModeNonBlocked, using
 * the thread mode that the intent carries. Broadcasts only arrive after register is called, and
 * unregister must be called on the same context.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.proguard.PTRequestHandler
import us.zoom.proguard.ReceiverRegistrar

/**
 * Broadcast receiver for messages, actions and responses sent to PT via IPC broadcasts.
 */
public class ZmPTMessageBroadcastReceiver(
    private val ptReceiver: PTRequestHandler
) : BroadcastReceiver() {

    public override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        when (intent.getAction()) {
            "us.zoom.videomeetings.send.to.pt" -> {
                val arg_type: String? = intent.getStringExtra("arg_type")
                // An unknown or missing arg_type matches no branch, so the broadcast is dropped
                // without error.
                when (arg_type) {
                    "type_send_native_message" -> {
                        processMessage(intent)
                    }
                    "type_do_action" -> {
                        processAction(intent)
                    }
                    "type_response" -> {
                        processResponse(intent)
                    }
                }
            }
        }
    }

    private fun processMessage(intent: Intent) {
        // Missing int extras read as -1, so a sender that leaves out "arg_from" or
        // "arg_thread_mode" still reaches the handler, with -1 values.
        val from: Int = intent.getIntExtra("arg_from", -1)
        val threadMode: Int = intent.getIntExtra("arg_thread_mode", -1)
        val message: ByteArray? = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadMode) {
            // A missing payload becomes an empty array because this handler call takes a non-null
            // message.
            ptReceiver.sendNativeMessageToPT(from, message ?: ByteArray(0))
        }
    }

    private fun processAction(intent: Intent) {
        val from: Int = intent.getIntExtra("arg_from", -1)
        val threadMode: Int = intent.getIntExtra("arg_thread_mode", -1)
        val requestId: String? = intent.getStringExtra("arg_request_id")
        val action: Int = intent.getIntExtra("arg_action", -1)
        val param: ByteArray? = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadMode) {
            // Unlike on the message path, a missing param stays null; only the request id is
            // replaced, with an empty string.
            ptReceiver.doActionInPT(from, requestId ?: "", action, param)
        }
    }

    private fun processResponse(intent: Intent) {
        val from: Int = intent.getIntExtra("arg_from", -1)
        val threadMode: Int = intent.getIntExtra("arg_thread_mode", -1)
        val requestId: String? = intent.getStringExtra("arg_request_id")
        val response: ByteArray? = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadMode) {
            ptReceiver.responseToPT(from, requestId ?: "", response)
        }
    }

    public fun register(context: Context) {
        val filter = IntentFilter()
        filter.addAction("us.zoom.videomeetings.send.to.pt")
        // The filter holds only the action that onReceive checks, so broadcasts with any other
        // action never arrive here. The permission name is passed to ReceiverRegistrar together
        // with the filter.
        ReceiverRegistrar.registerReceiver(
            context,
            this,
            filter,
            "us.zoom.videomeetings.permission-group.ipc.sender",
            null
        )
    }

    public fun unregister(context: Context) {
        // Android throws IllegalArgumentException if this receiver is not registered on this
        // context, so call this once after each successful register.
        context.unregisterReceiver(this)
    }

    public companion object {

        private val TAG = "ZmPTMessageBroadcastReceiver"
    }
}
