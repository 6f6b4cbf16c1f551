// Stand-in for the meeting SDK's tip fragment (us.zoom.uicommon.fragment, not available): a small dialog with the
// tip's message, known by its tag while shown.
package us.zoom.uicommon.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ZMTipFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(arguments?.getString(ARG_MESSAGE)).create()

    override fun onStart() {
        super.onStart()
        tag?.let { shownTags.add(it) }
    }

    override fun onDestroy() {
        tag?.let { shownTags.remove(it) }
        super.onDestroy()
    }

    companion object {
        private const val ARG_MESSAGE = "message"
        private val shownTags = HashSet<String>()

        @JvmStatic fun newInstance(message: String?): ZMTipFragment =
            ZMTipFragment().apply { arguments = Bundle().apply { putString(ARG_MESSAGE, message) } }

        @JvmStatic fun isTipShown(tag: String?): Boolean = tag in shownTags
    }
}
