/*
 * Shows an editable dialog for a call-out label. The label travels in the dialog's arguments, so
 * the text is set again when the dialog is recreated. Only OK posts an event, with the edited
 * text. Cancel just dismisses the dialog. showFromFragment ties the dialog to the fragment's child
 * manager, so the dialog lives only as long as that fragment.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.CallOutLabelEvent
import us.zoom.proguard.EventBusManager
import us.zoom.videomeetings.R

/**
 * Opens the tip for an unset "other" call-out label, where the user types the label; OK posts it as a
 * CallOutLabelEvent of type 4 (other).
 */
object CallOutTipNavigator {
    private const val ARG_LABEL = "label"
    private const val TAG = "CallOutTip"

    @JvmStatic
    fun show(manager: FragmentManager, label: String) {
        TipDialog().apply { arguments = Bundle().apply { putString(ARG_LABEL, label) } }.show(manager, TAG)
    }

    @JvmStatic
    fun showFromFragment(fragment: Fragment, label: String) {
        show(fragment.childFragmentManager, label)
    }

    class TipDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // With no arguments the field starts empty.
            val input = EditText(requireContext()).apply { setText(arguments?.getString(ARG_LABEL)) }
            return AlertDialog.Builder(requireContext())
                .setTitle(R.string.zm_pbx_call_out_label_not_set)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    EventBusManager.getInstance().post(CallOutLabelEvent(input.text.toString(), 4))
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        }
    }
}
