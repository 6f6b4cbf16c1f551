/*
 * Declares single-method callback types for PrismAlertDialog, each receiving the dialog as a
 * PrismAlertDialog instead of a DialogInterface. As fun interfaces they accept Kotlin lambdas, and
 * PrismAlertDialog adapts the cancel, dismiss and key ones to the platform listeners.
 */
package us.zoom.prism.dialog

import android.content.DialogInterface
import android.view.KeyEvent

public interface PrismDialogListeners : DialogInterface {

    public fun interface OnCancelListener {
        public fun onCancel(dialog: PrismAlertDialog)
    }

    public fun interface OnClickListener {
        public fun onClick(dialog: PrismAlertDialog, which: Int)
    }

    public fun interface OnDismissListener {
        public fun onDismiss(dialog: PrismAlertDialog)
    }

    public fun interface OnKeyListener {
        /**
         * The returned Boolean reaches the platform key listener, where true consumes the event.
         */
        public fun onKey(dialog: PrismAlertDialog, keyCode: Int, event: KeyEvent): Boolean
    }

    public fun interface OnMultiChoiceClickListener {
        public fun onCheckedChanged(dialog: PrismAlertDialog, which: Int, isChecked: Boolean)
    }

    public fun interface OnShowListener {
        public fun onShow(dialog: PrismAlertDialog)
    }
}
