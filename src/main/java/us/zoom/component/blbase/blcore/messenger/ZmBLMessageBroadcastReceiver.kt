/*
 * Receives broadcasts addressed to one business line and passes them to a BlReceiver. The action
 * string is built once from a fixed prefix plus the line's name, so each line listens on its own
 * action. register filters on that action and passes a permission string to ReceiverRegistrar.
 * onReceive drops intents with any other action and picks a handler by the arg_type extra. Each
 * handler reads its extras and calls the BlReceiver through runInThreadModeNonBlocked, using the
 * thread mode the sender supplied.
 */
package us.zoom.component.blbase.blcore.messenger

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import us.zoom.component.blbase.blcore.IZmBusinessLine
import us.zoom.component.blbase.blcore.utils.runInThreadModeNonBlocked
import us.zoom.proguard.BlReceiver
import us.zoom.proguard.ReceiverRegistrar
import us.zoom.proguard.StringBuilderFactory

/**
 * businessLine is an IZmBusinessLine ordinal; an invalid one gives an action ending in the error
 * text.
 */
class ZmBLMessageBroadcastReceiver(
    private val blReceiver: BlReceiver,
    private val businessLine: Int
) : BroadcastReceiver() {

    companion object {
        private const val TAG = "ZmBLMessageBroadcastReceiver"
    }

    // broadcast action addressed to this business line
    private val action = StringBuilderFactory.create("us.zoom.videomeetings.send.to.bl--")
        .append(IZmBusinessLine.nameForOrdinal(businessLine))
        .toString()

    fun register(context: Context) {
        val intentFilter = IntentFilter()
        intentFilter.addAction(action)
        ReceiverRegistrar.registerReceiver(context, this, intentFilter, "us.zoom.videomeetings.permission-group.ipc.sender", null)
    }

    fun unregister(context: Context) {
        // This must be called on a receiver that is already registered.
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != action) {
            return
        }
        // An unknown or missing arg_type matches no branch, so the intent is ignored.
        when (intent.getStringExtra("arg_type")) {
            "type_do_action" -> {
                processAction(intent)
            }

            "type_send_native_message" -> {
                processMessage(intent)
            }

            "type_response" -> {
                processResponse(intent)
            }
        }
    }

    private fun processAction(intent: Intent) {
        // Missing int extras default to -1, and that value is passed on unchanged as the target or
        // thread mode.
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        // This local shadows the broadcast action field; here it holds the numeric action code, or
        // -1 if absent.
        val action = intent.getIntExtra("arg_action", -1)
        val param = intent.getByteArrayExtra("arg_param")
        runInThreadModeNonBlocked(threadMode) {
            // A missing request id becomes an empty string, while a missing param stays null.
            blReceiver.doAction(to, requestId.orEmpty(), action, param)
        }
    }

    private fun processMessage(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val message = intent.getByteArrayExtra("arg_message")
        runInThreadModeNonBlocked(threadMode) {
            // A missing message is passed on as an empty byte array, not null.
            blReceiver.onNativeMessage(to, message.orEmpty())
        }
    }

    private fun processResponse(intent: Intent) {
        val to = intent.getIntExtra("arg_to", -1)
        val threadMode = intent.getIntExtra("arg_thread_mode", -1)
        val requestId = intent.getStringExtra("arg_request_id")
        val response = intent.getByteArrayExtra("arg_response")
        runInThreadModeNonBlocked(threadMode) {
            // Unlike the message, a missing response is passed on as null.
            blReceiver.onResponse(to, requestId.orEmpty(), response)
        }
    }

}
