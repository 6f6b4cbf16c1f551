/*
 * Collects dialog settings into a ZMPrismDialogController.AlertParams through chained setters and
 * turns them into a PrismAlertDialog in create. The constructor resolves the theme, prepares an
 * elevated PrismButtonBackground and computes the background insets once. create wraps the context
 * in the resolved theme, applies the params to the new dialog's controller, copies the cancel
 * settings and listeners, then gives the window an inset background and a touch listener that
 * share those insets. Setters only record values, so their order matters only where two of them
 * write the same field, and then the later call wins.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import us.zoom.prism.R
import us.zoom.proguard.DialogBackgroundFactory
import us.zoom.proguard.DialogContentInflater
import us.zoom.proguard.OutsideTouchListener
import us.zoom.proguard.PrismButtonBackground

public open class PrismDialogBuilder @JvmOverloads constructor(
    context: Context,
    @StyleRes themeResId: Int = 0,
) {

    /**
     * Holds every value set before create; built on the builder's own context, which also resolves
     * the string and array resource ids passed to the setters.
     */
    private val alertParams: ZMPrismDialogController.AlertParams
    /**
     * One instance per builder, reused by every dialog this builder creates; create sets its
     * elevation from the decor view each time.
     */
    private val elevatedSurface: PrismButtonBackground
    /**
     * Computed from the default Prism style rather than the theme passed in, and the same Rect
     * instance goes to both the window background and the touch listener.
     */
    private val backgroundInsets: Rect

    /**
     * Resolved theme id that create uses for both the wrapping context and the dialog.
     */
    @StyleRes
    private var themeResId = 0

    init {
        // Inside init, themeResId is the constructor argument, which shadows the property of the
        // same name.
        val resolvedTheme = resolveThemeStyle(context, themeResId)
        this.themeResId = resolvedTheme
        alertParams = ZMPrismDialogController.AlertParams(context)
        elevatedSurface = PrismButtonBackground(
            context,
            null,
            defaultStyleAttr,
            defaultStyleResId
        ).apply {
            initializeElevationOverlay(context)
        }
        backgroundInsets = PrismAlertDialog.computeBackgroundInsets(
            context,
            defaultStyleAttr,
            defaultStyleResId
        )
    }

    /**
     * Example: the default argument 0 has a top byte of 0, so the id comes from the current
     * theme's ZMPrismDialogStyle attribute; an id whose top byte is 1 or more is returned
     * unchanged.
     */
    private fun resolveThemeStyle(context: Context, @StyleRes themeResId: Int): Int {
        var styleId = themeResId
        // An id without a package byte is no real style; fall back to the theme's dialog style.
        if ((themeResId ushr 24) and 0xFF < 0x01) {
            val out = TypedValue()
            context.theme.resolveAttribute(R.attr.ZMPrismDialogStyle, out, true)
            styleId = out.resourceId
        }
        return styleId
    }

    open fun setTitle(@StringRes titleId: Int): PrismDialogBuilder {
        // Resolved at once through the params' context; an id with no matching string makes
        // getText throw Resources.NotFoundException.
        alertParams.title = alertParams.context.getText(titleId)
        return this
    }

    open fun setPositiveButton(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        // Text and listener replace any earlier positive button values; a null listener is stored
        // as given.
        alertParams.positiveButtonText = text
        alertParams.positiveButtonListener = listener
        return this
    }

    open fun setPositiveButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.positiveButtonText = alertParams.context.getText(textId)
        alertParams.positiveButtonListener = listener
        return this
    }

    open fun setNegativeButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.negativeButtonText = alertParams.context.getText(textId)
        alertParams.negativeButtonListener = listener
        return this
    }

    open fun setNeutralButton(
        @StringRes textId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.neutralButtonText = alertParams.context.getText(textId)
        alertParams.neutralButtonListener = listener
        return this
    }

    open fun setCustomTitle(customTitleView: View): PrismDialogBuilder {
        alertParams.customTitleView = customTitleView
        return this
    }

    open fun setMessage(@StringRes messageId: Int): PrismDialogBuilder {
        alertParams.message = alertParams.context.getText(messageId)
        return this
    }

    open fun setNegativeButton(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.negativeButtonText = text
        alertParams.negativeButtonListener = listener
        return this
    }

    open fun setView(layoutResId: Int): PrismDialogBuilder {
        // Clears the view so only the layout id remains; setView(View) does the reverse, so
        // whichever of the two is called last takes effect.
        alertParams.customView = null
        alertParams.viewLayoutResId = layoutResId
        return this
    }

    open fun setMessage(message: CharSequence): PrismDialogBuilder {
        alertParams.message = message
        return this
    }

    open fun setView(view: View?): PrismDialogBuilder {
        alertParams.customView = view
        // 0 marks no layout id, undoing an earlier setView(Int).
        alertParams.viewLayoutResId = 0
        return this
    }

    open fun setCancelable(cancelable: Boolean): PrismDialogBuilder {
        // Read in create both for setCancelable and to decide whether touching outside cancels.
        alertParams.isCancelable = cancelable
        return this
    }

    open fun setTitle(title: CharSequence): PrismDialogBuilder {
        alertParams.title = title
        return this
    }

    open fun setNeutralButton(
        text: CharSequence,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.neutralButtonText = text
        alertParams.neutralButtonListener = listener
        return this
    }

    open fun setOnCancelListener(onCancelListener: PrismDialogListeners.OnCancelListener): PrismDialogBuilder {
        alertParams.onCancelListener = onCancelListener
        return this
    }

    open fun setOnDismissListener(onDismissListener: PrismDialogListeners.OnDismissListener): PrismDialogBuilder {
        alertParams.onDismissListener = onDismissListener
        return this
    }

    open fun setOnKeyListener(onKeyListener: PrismDialogListeners.OnKeyListener): PrismDialogBuilder {
        alertParams.onKeyListener = onKeyListener
        return this
    }

    open fun setItems(
        @ArrayRes itemsId: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        // setItems, setAdapter and the single-choice setters all write onClickListener, so the
        // last of them decides which listener is kept.
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        alertParams.onClickListener = listener
        return this
    }

    open fun setItems(
        items: Array<CharSequence>,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.items = items
        alertParams.onClickListener = listener
        return this
    }

    open fun setAdapter(
        adapter: ListAdapter,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        // Shares onClickListener with the item setters.
        alertParams.adapter = adapter
        alertParams.onClickListener = listener
        return this
    }

    open fun setMultiChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogListeners.OnMultiChoiceClickListener?
    ): PrismDialogBuilder {
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        alertParams.onCheckboxClickListener = listener
        // A null checkedItems is stored as given.
        alertParams.checkedItems = checkedItems
        // Marks multi-choice; its listener goes to onCheckboxClickListener instead of
        // onClickListener.
        alertParams.isMultiChoice = true
        return this
    }

    open fun setMultiChoiceItems(
        items: Array<CharSequence>,
        checkedItems: BooleanArray?,
        listener: PrismDialogListeners.OnMultiChoiceClickListener?
    ): PrismDialogBuilder {
        alertParams.items = items
        alertParams.onCheckboxClickListener = listener
        alertParams.checkedItems = checkedItems
        alertParams.isMultiChoice = true
        return this
    }

    open fun setSingleChoiceItems(
        @ArrayRes itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.items = alertParams.context.resources.getTextArray(itemsId)
        alertParams.onClickListener = listener
        // checkedItem is a position in items and is stored here without any bounds check.
        alertParams.checkedItemPosition = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    open fun setSingleChoiceItems(
        items: Array<CharSequence>,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        alertParams.items = items
        alertParams.onClickListener = listener
        alertParams.checkedItemPosition = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    open fun setSingleChoiceItems(
        adapter: ListAdapter,
        checkedItem: Int,
        listener: PrismDialogListeners.OnClickListener?
    ): PrismDialogBuilder {
        // Same single-choice flags as the array variants, with the rows supplied by the adapter.
        alertParams.adapter = adapter
        alertParams.onClickListener = listener
        alertParams.checkedItemPosition = checkedItem
        alertParams.isSingleChoice = true
        return this
    }

    open fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener): PrismDialogBuilder {
        alertParams.onItemSelectedListener = listener
        return this
    }

    /**
     * Builds a new dialog from the current params on each call; two calls yield two dialogs that
     * share elevatedSurface and backgroundInsets.
     */
    open fun create(): PrismAlertDialog {
        val themedContext = DialogContentInflater.wrap(
            alertParams.context,
            null,
            0,
            themeResId
        )
        val dialog = PrismAlertDialog(themedContext, themeResId)
        // Params reach the controller before the cancel settings, listeners and window background
        // are applied.
        alertParams.apply(dialog.controller)
        dialog.setCancelable(alertParams.isCancelable)
        // Touch-outside cancelling is turned on only for cancelable dialogs; otherwise that flag
        // is left at the dialog's default.
        if (alertParams.isCancelable) {
            dialog.setCanceledOnTouchOutside(true)
        }
        // Passed even when null, which clears the listener; the key listener below is set only
        // when present.
        dialog.setOnCancelListener(alertParams.onCancelListener)
        dialog.setOnDismissListener(alertParams.onDismissListener)
        if (alertParams.onKeyListener != null) {
            dialog.setOnKeyListener(alertParams.onKeyListener)
        }
        // Without a window the dialog is returned with no custom background or touch listener.
        val window = dialog.window ?: return dialog
        val decorView = window.decorView
        // The surface takes the decor view's current elevation before it is wrapped into the
        // background.
        elevatedSurface.setElevation(ViewCompat.getElevation(decorView))
        // DialogBackgroundFactory receives the surface and the same insets that the touch listener
        // below gets.
        window.setBackgroundDrawable(
            DialogBackgroundFactory.createInsetBackground(
                elevatedSurface,
                backgroundInsets
            )
        )
        // Receives the same Rect instance as the background, so both work with identical inset
        // values.
        decorView.setOnTouchListener(
            OutsideTouchListener(
                dialog,
                backgroundInsets
            )
        )
        return dialog
    }

    /**
     * Each call creates, shows and returns a new dialog.
     */
    open fun show(): PrismAlertDialog {
        val dialog = create()
        dialog.show()
        return dialog
    }

    companion object {
        /**
         * Defaults used for the background surface and insets; the dialog theme itself comes from
         * resolveThemeStyle.
         */
        @AttrRes
        private val defaultStyleAttr = R.attr.ZMPrismDialogStyle

        @StyleRes
        private val defaultStyleResId = R.style.ZMPrismAlertDialog
    }
}
