/*
 * Starts the welcome screen, telling it through an extra whether sign-out led there.
 */
package com.belrozo.videobox

import android.content.Context
import android.content.Intent
import us.zoom.uicommon.activity.ZMActivity

/**
 * The first screen of a signed-out user.
 */
class WelcomeActivity : ZMActivity() {
    companion object {
        private const val EXTRA_FROM_SIGN_OUT = "fromSignOut"

        @JvmStatic
        fun show(context: Context, clearTop: Boolean, fromSignOut: Boolean) {
            val intent = Intent(context, WelcomeActivity::class.java)
            // NEW_TASK is needed because the context may be the application rather than an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_FROM_SIGN_OUT, fromSignOut)
            context.startActivity(intent)
        }
    }
}
