// Stand-in for the in-meeting apps runtime's helpers us.zoom.zapp.helper.ZappDialogHelper and ZappHelper (not
// available): the confirm dialog before an app is sent, and the activity state kept for an app page.
package us.zoom.zapp.helper

import android.app.Activity
import android.app.AlertDialog
import androidx.fragment.app.Fragment

object ZappDialogHelper {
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
}
