/*
 * Starts itself without animation to show a preparing layout or launch another activity class,
 * then finishes once that work is done. requestDoingAction packs an optional callback and target
 * class into one Bundle extra. onCreate restores the callback, and handleAction dispatches the
 * action at the first onResume and on each onNewIntent. A true result means finish: at once when
 * isActive is true, otherwise at the next onResume through finishOnResume.
 */
package us.zoom.uicommon.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable
import us.zoom.proguard.ActivityLauncher
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

class ZMBLLaunchingActivity : ZMActivity() {

    /**
     * Serializable because requestDoingAction stores it in the intent's Bundle; onCreate restores
     * it and onBackPressed calls onAbortLaunching.
     */
    interface ILaunchingCallback: Serializable {

        fun onAbortLaunching()

    }

    companion object {

        const val ACTION_SHOW_PREPARE = "action_show_prepare"
        const val ACTION_LAUNCH_BL_ACTIVITY = "action_launch_bl_activity"

        private const val ARG_EXTRA = "us.zoom.uicommon.activity.arg_extra"

        private const val KEY_CALLBACK = "key_callback"
        private const val KEY_ACTIVITY_CLASS = "key_activity_class"

        private const val TAG = "ZMBLLaunchingActivity"

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this activity. A
         * null callback or activityClass is still put in the Bundle and reads back as null.
         */
        fun requestDoingAction(context: Context, action: String, callback: ILaunchingCallback? = null, activityClass: Class<out Activity>? = null) {
            Logger2.log(TAG, "requestDoingAction called, action=${action}")
            val intent = Intent(context, ZMBLLaunchingActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                this.action = action
                putExtra(
                    ARG_EXTRA,
                    Bundle().apply {
                        putSerializable(KEY_CALLBACK, callback)
                        putSerializable(KEY_ACTIVITY_CLASS, activityClass)
                    }
                )
            }
            ActivityLauncher.startActivity(context, intent)
        }
    }

    private var callback: ILaunchingCallback? = null

    private var finishOnResume = false

    /**
     * Makes the launching intent run only once, on the first onResume; without it every later
     * resume would rerun that intent's action, for example starting the target activity again.
     */
    private var launchingIntentHandled = false

    /**
     * Returns true when the activity should finish, which happens after launching the target class
     * and for a null or unknown action; only ACTION_SHOW_PREPARE returns false and keeps the
     * activity open.
     */
    private fun handleAction(intent: Intent?): Boolean {
        return when (intent?.action) {
            ACTION_SHOW_PREPARE -> handleShowPrepare()
            ACTION_LAUNCH_BL_ACTIVITY -> handleLaunchBLUI(intent)
            else -> true
        }
    }

    private fun handleLaunchBLUI(intent: Intent?): Boolean {
        Logger2.log(TAG, "handleLaunchBLUI called")
        // A missing extra or a value that is not a Class leaves activityClass null, and nothing
        // is then started.
        val activityClass = intent?.getBundleExtra(ARG_EXTRA)?.getSerializable(KEY_ACTIVITY_CLASS) as? Class<*>
        activityClass?.let { ActivityLauncher.startActivity(this, Intent(this, it)) }
        return true
    }

    private fun handleShowPrepare(): Boolean {
        Logger2.log(TAG, "handleShowPrepare called")
        setContentView(R.layout.zm_activity_business_line_launching)
        // Keeps the activity open on the preparing layout until a later intent brings another
        // action.
        return false
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        Logger2.log(TAG, "onBackPressed called")
        callback?.onAbortLaunching()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disableFinishActivityByGesture(true)

        // Read only from the creating intent; onNewIntent never replaces callback, and a value
        // that is not an ILaunchingCallback is ignored.
        intent?.getBundleExtra(ARG_EXTRA)?.getSerializable(KEY_CALLBACK)?.let {
            if (it is ILaunchingCallback) {
                callback = it
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        Logger2.log(TAG, "onNewIntent called")
        super.onNewIntent(intent)
        // Example: with the preparing layout showing, an ACTION_LAUNCH_BL_ACTIVITY intent starts
        // the target class, handleAction returns true and this activity finishes; a second
        // ACTION_SHOW_PREPARE returns false and it stays.
        if (handleAction(intent)) {
            if (isActive) {
                Logger2.log(TAG, "onNewIntent called, finish direactly")
                finish()
            } else {
                Logger2.log(TAG, "onNewIntent called, set finishOnResume flag")
                finishOnResume = true
            }
        }
    }

    override fun onResume() {
        Logger2.log(TAG, "onResume called")
        super.onResume()
        if (!launchingIntentHandled) {
            if (handleAction(intent)) {
                finishOnResume = true
            }
            launchingIntentHandled = true
        }
        if (finishOnResume) {
            Logger2.log(TAG, "onResume called, finishOnResume")
            finish()
            finishOnResume = false
        }
    }

}
