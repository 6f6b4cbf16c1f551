/*
 * Wraps an AppCompatDialog around a ZMPrismDialogController that holds the dialog's content:
 * title, message, custom views, buttons and list lookups are forwarded to the controller, and the
 * controller's installContent builds the layout when the dialog is created. Cancel, dismiss and
 * key listeners from PrismDialogListeners are adapted to the platform interfaces so their
 * callbacks receive this PrismAlertDialog. A companion helper reads the background insets that
 * PrismDialogBuilder uses for the window background and touch handling.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import us.zoom.prism.R
import us.zoom.proguard.DensityConverter

public class PrismAlertDialog : AppCompatDialog, DialogInterface {

    /**
     * Made in the constructor, so it exists before onCreate; PrismDialogBuilder applies its
     * AlertParams to it directly, which is possible because it is internal.
     */
    internal val controller: ZMPrismDialogController

    constructor(
        context: Context,
        @StyleRes themeResId: Int = 0
    ) : super(context, themeResId) {
        // Built from the themed context set up by super and the dialog's window; the !! throws if
        // the window is null.
        this.controller = ZMPrismDialogController(this.context, this, this.window!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is installed only after super.onCreate has run.
        this.controller.installContent()
    }

    fun setOnCancelListener(onCancelListener: PrismDialogListeners.OnCancelListener?) {
        if (onCancelListener == null) {
            // The cast picks the inherited platform overload, since a bare null would match both
            // it and this method; passing null clears any listener set before.
            super.setOnCancelListener(null as DialogInterface.OnCancelListener?)
            return
        }
        val dialog = this
        // The lambda ignores the platform's DialogInterface argument and passes this dialog,
        // captured as dialog, so the callback gets the Prism type.
        super.setOnCancelListener { _ ->
            onCancelListener.onCancel(dialog)
        }
    }

    fun setOnDismissListener(onDismissListener: PrismDialogListeners.OnDismissListener?) {
        if (onDismissListener == null) {
            super.setOnDismissListener(null as DialogInterface.OnDismissListener?)
            return
        }
        val dialog = this
        // Same adaptation as the cancel listener: the platform argument is dropped in favour of
        // this dialog.
        super.setOnDismissListener { _ ->
            onDismissListener.onDismiss(dialog)
        }
    }

    fun setOnKeyListener(onKeyListener: PrismDialogListeners.OnKeyListener?) {
        if (onKeyListener == null) {
            super.setOnKeyListener(null)
            return
        }
        val dialog = this
        // The Boolean from onKey is returned to the platform, where true marks the key event as
        // consumed.
        super.setOnKeyListener { _, keyCode, event ->
            onKeyListener.onKey(
                dialog,
                keyCode,
                event
            )
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Sets the window title through super and also the controller's title.
        super.setTitle(title)
        this.controller.setTitle(title)
    }

    fun getButton(whichButton: Int): Button? {
        return this.controller.getButton(whichButton)
    }

    fun getListView(): ListView? {
        return this.controller.getListView()
    }

    fun setCustomTitle(customTitleView: View?) {
        this.controller.setCustomTitleView(customTitleView)
    }

    fun setView(view: View) {
        this.controller.setCustomView(view)
    }

    fun setMessage(message: CharSequence?) {
        this.controller.setMessage(message)
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        msg: Message?
    ) {
        // The listener is a typed null here, so this button reports clicks through the Message
        // only.
        this.controller.setButton(
            whichButton,
            text,
            null as PrismDialogListeners.OnClickListener?,
            msg
        )
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: PrismDialogListeners.OnClickListener?
    ) {
        // Listener variant: the Message is null, so clicks go through the listener.
        this.controller.setButton(
            whichButton,
            text,
            listener,
            null
        )
    }

    companion object {

        /**
         * Reads four inset attributes from the ZMPrismDialog styleable with the given default
         * style attribute and resource; unset values fall back to DensityConverter.dpToPx of 24
         * for start and end and of 80 for top and bottom.
         */
        fun computeBackgroundInsets(
            context: Context,
            @AttrRes defStyleAttr: Int,
            @StyleRes defStyleRes: Int
        ): Rect {
            val a = context.obtainStyledAttributes(
                null,
                R.styleable.ZMPrismDialog,
                defStyleAttr,
                defStyleRes
            )
            var insetStart = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetStart,
                DensityConverter.dpToPx(
                    context,
                    24f
                )
            )
            val insetTop = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetTop,
                DensityConverter.dpToPx(
                    context,
                    80f
                )
            )
            var insetEnd = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetEnd,
                DensityConverter.dpToPx(
                    context,
                    24f
                )
            )
            val insetBottom = a.getDimensionPixelSize(
                R.styleable.ZMPrismDialog_prismBackgroundInsetBottom,
                DensityConverter.dpToPx(
                    context,
                    80f
                )
            )
            // Released once all four values are read; the TypedArray is not used after this.
            a.recycle()
            // Rect has no start or end, so in right-to-left layouts the two are swapped to map
            // them onto left and right; for example start 10 and end 30 yield Rect(30, top, 10,
            // bottom).
            if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                val tmp = insetStart
                insetStart = insetEnd
                insetEnd = tmp
            }
            return Rect(
                insetStart,
                insetTop,
                insetEnd,
                insetBottom
            )
        }
    }
}
