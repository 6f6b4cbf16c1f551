/*
 * Builds Prism alert dialogs tied to a ZMActivity's lifecycle and dismisses a dialog that is still
 * showing when that activity is destroyed. The setter overrides only narrow the return type so
 * chained calls keep this builder type; each forwards to the superclass and casts the result.
 * create registers the builder as a lifecycle observer on the weakly held activity and remembers
 * the dialog it builds. On ON_DESTROY, onStateChanged reads that dialog, dismisses it if it is
 * showing and unregisters the builder. Observation starts only in create, so only dialogs built
 * there are tracked.
 */
package us.zoom.uicommon.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.prism.dialog.PrismDialogListeners
import us.zoom.uicommon.activity.ZMActivity

/**
 * The builder is itself the observer: create adds it to the activity's lifecycle and
 * onStateChanged removes it. The activity goes to the superclass and is also kept weakly in
 * activityRef.
 */
open class ZMAutoDismissAlertDialogBuilder(activity: ZMActivity) : PrismDialogBuilder(activity),
    LifecycleEventObserver {

    /**
     * Like every setter below, the cast succeeds only when the superclass setter returns this
     * builder; any other return value would throw ClassCastException at the call site.
     */
    override fun setTitle(@StringRes titleId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(titleId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Behaves like setNegativeButton(CharSequence, ...) but is not an override and calls the
     * superclass directly, so a subclass that overrides setNegativeButton does not change what
     * this method does.
     */
    fun setNegativeButton2(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(textId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(title: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(title) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(@StringRes messageId: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(messageId) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        @ArrayRes itemsId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(itemsId, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setView(value: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setView(value) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCustomTitle(customTitleView: View): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomTitle(customTitleView) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(message: CharSequence): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(message) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setView(view: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setView(view) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder {
        return super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnCancelListener(onCancelListener: PrismDialogListeners.OnCancelListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(onCancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(onDismissListener: PrismDialogListeners.OnDismissListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(onDismissListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(onKeyListener: PrismDialogListeners.OnKeyListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(onKeyListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        items: Array<CharSequence>,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setAdapter(
        adapter: ListAdapter,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogListeners.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(
            itemsId,
            checkedItems,
            listener
        ) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        items: Array<CharSequence>,
        checkedItems: BooleanArray?,
        listener: PrismDialogListeners.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(
            items,
            checkedItems,
            listener
        ) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(
            itemsId,
            checkedItem,
            listener
        ) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        items: Array<CharSequence>,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(
            items,
            checkedItem,
            listener
        ) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        adapter: ListAdapter,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(
            adapter,
            checkedItem,
            listener
        ) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): ZMAutoDismissAlertDialogBuilder {
        return super.setOnItemSelectedListener(listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Held weakly so that a builder outliving its activity does not keep that activity in memory.
     * Once get() returns null, create and onStateChanged skip their lifecycle calls.
     */
    private val activityRef = WeakReference<ZMActivity>(activity)

    /**
     * Holds the dialog from the most recent create call; it is null until create runs and is not
     * cleared after dismissal.
     */
    private var dialog: PrismAlertDialog? = null

    /**
     * The observer is added before super.create() builds the dialog. If the activity is already
     * collected, no observer is added and that dialog is never dismissed automatically. Calling
     * create twice overwrites dialog, so only the latest dialog is dismissed on destroy.
     */
    override fun create(): PrismAlertDialog {
        // Observe the activity so the dialog gets dismissed when it is destroyed.
        activityRef.get()?.lifecycle?.addObserver(this)
        // Returns the superclass dialog unchanged while storing it for onStateChanged.
        return super.create().also {
            dialog = it
        }
    }

    /**
     * Events other than ON_DESTROY leave the observer registered, so it keeps receiving them until
     * the activity is destroyed.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dialog?.let {
                // The isShowing check skips a dialog that was never shown or was already
                // dismissed, so dismiss is not called on it again.
                if (it.isShowing) {
                    it.dismiss()
                }
            }

            // Once removed, the builder gets no further events from this lifecycle. When the weak
            // reference is already cleared, no removal happens.
            activityRef.get()?.lifecycle?.removeObserver(this)
        }
    }

}
