// Stand-in for the meeting runtime's com.belrozo.videobox.IntegrationActivity (the phone screens' host activity, part
// of the vendor's runtime, not available): the phone engine's URL actions start it with what to show, and it shows
// that as one plain line.
package com.belrozo.videobox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos

class IntegrationActivity : Activity() {
    companion object {
        const val ACTION_SIP_CALL = "com.belrozo.videobox.action.SIP_CALL"
        const val ACTION_SMS_HISTORY = "com.belrozo.videobox.action.PBX_SMS_HISTORY"
        const val ACTION_NEW_SMS = "com.belrozo.videobox.action.PBX_NEW_SMS"
        const val ACTION_PBX_HISTORY = "com.belrozo.videobox.action.PBX_HISTORY"

        @JvmStatic
        fun showSIPCallFromSchema(context: Context, url: String?, type: Int) =
            start(context, Intent(ACTION_SIP_CALL).putExtra("url", url).putExtra("type", type))

        @JvmStatic
        fun showPBXSMSHistoryFromSchema(context: Context) = start(context, Intent(ACTION_SMS_HISTORY))

        @JvmStatic
        fun showPBXNewSMSFromSchema(context: Context, info: PhoneProtos.CmmPBXUrlActionSMSParamProto) =
            start(context, Intent(ACTION_NEW_SMS).putExtra("url", info.toNumber))

        @JvmStatic
        fun showPBXHistoryFromSchema(context: Context) = start(context, Intent(ACTION_PBX_HISTORY))

        private fun start(context: Context, intent: Intent) {
            context.startActivity(intent.setClass(context, IntegrationActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = listOfNotNull(intent.action, intent.getStringExtra("url")).joinToString(" ") })
    }
}
