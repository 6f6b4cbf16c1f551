// Stand-in for the in-meeting apps runtime's helpers us.zoom.zapp.helper.ZappDialogHelper and ZappHelper (not
// available): the confirm dialog before an app is sent, and the activity state kept for an app page.
package us.zoom.zapp.helper

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

object ZappDialogHelper {
    /** Asks before an app is installed, then runs the install. */
    @JvmStatic
    fun show(fragment: Fragment, appId: String, onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context).setMessage("Install $appId?")
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    @JvmStatic
    fun showSendAppDialog(fragment: Fragment, appName: String, nameKey: String, onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        AlertDialog.Builder(context).setTitle(appName).setMessage(nameKey)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
            .setNegativeButton(android.R.string.cancel, null).show()
    }
}

object ZappHelper {
    @JvmStatic fun clearActivityState(activity: Activity?) {}

    /** The apps' help page belongs to the runtime; it is not here. */
    @JvmStatic fun showZappHelper(activity: Activity?) { android.util.Log.i("ZappHelper", "no apps help page in this build") }

    @JvmStatic fun isInForeground(activity: Activity): Boolean = activity.hasWindowFocus()

    @JvmStatic fun bringToForeground(activity: Activity) {
        activity.startActivity(android.content.Intent(activity, activity.javaClass)
            .addFlags(android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
    }
}
