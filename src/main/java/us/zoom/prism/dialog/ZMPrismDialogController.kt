/*
 * Builds and lays out the content of a PrismAlertDialog from theme-supplied layouts. AlertParams
 * collects builder settings, and its apply() copies them into the controller: title, message,
 * button texts with their click Messages, custom views, and a ListView whenever there is a
 * message, items or an adapter. installContent() must run afterwards; it sets the themed dialog
 * layout, and setupPanels() then resolves the top, content, button and custom panels. It places
 * the list, with the message as its header, fills the buttons and title, and adjusts dividers,
 * padding and scroll indicators. At run time a button click sends a copy of that button's stored
 * Message, then queues a dismiss through DialogHandler on the main looper.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.view.Window
import android.view.WindowManager
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.Space

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat

import java.lang.ref.WeakReference

import us.zoom.prism.R
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.dialog.PrismDialogListeners.OnCancelListener
import us.zoom.prism.dialog.PrismDialogListeners.OnClickListener
import us.zoom.prism.dialog.PrismDialogListeners.OnDismissListener
import us.zoom.prism.dialog.PrismDialogListeners.OnKeyListener
import us.zoom.prism.dialog.PrismDialogListeners.OnMultiChoiceClickListener
import us.zoom.prism.text.ZMPrismTextView

/**
 * Every panel lookup goes through window.findViewById after dialog.setContentView, so the views
 * are found only if window hosts the dialog's content.
 */
internal class ZMPrismDialogController(
        private val context: Context,
        private val dialog: PrismAlertDialog,
        private val window: Window
) {

    /**
     * A value of 0 means no layout. setCustomView and setCustomLayoutRes clear each other's field,
     * so at most one custom source is active, and setupCustomContent prefers customView.
     */
    @LayoutRes
    private var customLayoutRes = 0
    private var customView: View? = null
    private var titleView: ZMPrismTextView? = null
    private var messageView: ZMPrismDialogMessageView? = null
    private var listView: ListView? = null
    private var positiveButton: ZMPrismButton? = null
    private var negativeButton: ZMPrismButton? = null
    private var neutralButton: ZMPrismButton? = null
    private var customTitleView: View? = null
    private var listAdapter: ListAdapter? = null
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveText: CharSequence? = null
    /**
     * This is a template Message. A click sends a copy made with Message.obtain, so the stored one
     * stays usable for the next click.
     */
    private var positiveMessage: Message? = null
    private var negativeText: CharSequence? = null
    private var negativeMessage: Message? = null
    private var neutralText: CharSequence? = null
    private var neutralMessage: Message? = null
    /**
     * A value of -1 means nothing is preselected. The index excludes header views, so setupPanels
     * adds headerViewsCount: with the message header present, checkedItem 2 becomes list position
     * 3.
     */
    private var checkedItem = -1

    @LayoutRes
    private var dialogLayoutRes = 0

    @LayoutRes
    private var listLayoutRes = 0

    @LayoutRes
    private var messageLayoutRes = 0

    @LayoutRes
    private var listItemLayoutRes = 0

    @LayoutRes
    private var multiChoiceLayoutRes = 0

    @LayoutRes
    private var singleChoiceLayoutRes = 0
    /**
     * Read from prismShowTitle (default true). When it is false, a text title is hidden, but a
     * custom title view is still shown.
     */
    private var showTitle = false
    private val handler: DialogHandler
    /**
     * All three buttons share this listener and are told apart by identity. A button with no
     * Message still dismisses the dialog.
     */
    private val buttonClickListener = View.OnClickListener { v ->
        var m: Message?
        if (v == positiveButton && positiveMessage != null) {
            m = Message.obtain(positiveMessage)
        } else if (v == negativeButton && negativeMessage != null) {
            m = Message.obtain(negativeMessage)
        } else m = if (v == neutralButton && neutralMessage != null) {
            Message.obtain(neutralMessage)
        } else {
            null
        }
        if (m != null) {
            m.sendToTarget()
        }

        // The dismiss is queued rather than called directly. When the button Message also targets
        // this handler, it is queued first, so the listener runs before the dialog closes.
        handler.obtainMessage(DialogHandler.dismissMessageWhat, dialog)
                .sendToTarget()
    }

    /**
     * The dialog is held only weakly for button messages. If it has been collected, their
     * listeners are skipped; the dismiss message carries its own strong reference in obj.
     */
    class DialogHandler(dialog: DialogInterface) :
            Handler(Looper.getMainLooper()) {
        private val dialogRef: WeakReference<DialogInterface>

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // In these messages, what is the button id and obj is the OnClickListener, both
                // set by setButton's obtainMessage.
                DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL -> (dialogRef.get() as? PrismAlertDialog)?.let {
                    (msg.obj as OnClickListener).onClick(it, msg.what)
                }

                dismissMessageWhat -> (msg.obj as DialogInterface).dismiss()
            }
        }

        companion object {
            /**
             * This value is distinct from the negative DialogInterface button constants, so the
             * when branches cannot overlap.
             */
            const val dismissMessageWhat = 1
        }

        init {
            dialogRef = WeakReference(dialog)
        }
    }

    private fun getDialogLayoutRes(): Int {
        return dialogLayoutRes
    }

    /**
     * The setup order matters. Custom content is resolved first so its panels can replace the
     * defaults, and the list is placed before the title and buttons. The visibility checks come
     * last because each setup step may hide its panel.
     */
    private fun setupPanels() {
        val parentPanel: View? = window.findViewById(R.id.parentPanel)
        val defaultTopPanel: View? = parentPanel?.findViewById(R.id.topPanel)
        val defaultContentPanel: View? = parentPanel?.findViewById(R.id.contentPanel)
        val defaultButtonPanel: View? = parentPanel?.findViewById(R.id.buttonPanel)
        val customPanel: ViewGroup? = parentPanel?.findViewById(R.id.customPanel)

        if (customPanel != null) {
            setupCustomContent(customPanel)
        }

        // If the custom view contains its own topPanel, contentPanel or buttonPanel, resolvePanel
        // uses it and removes the default.
        val customTopPanel: View? = customPanel?.findViewById(R.id.topPanel)
        val customContentPanel: View? = customPanel?.findViewById(R.id.contentPanel)
        val customButtonPanel: View? = customPanel?.findViewById(R.id.buttonPanel)

        val topPanel = resolvePanel(customTopPanel, defaultTopPanel)
        val contentPanel = resolvePanel(customContentPanel, defaultContentPanel)
        val buttonPanel = resolvePanel(customButtonPanel, defaultButtonPanel)

        setupListView(contentPanel)
        setupButtons(buttonPanel)
        setupTitle(topPanel)

        // These flags are read only after setupButtons and setupTitle, which may set their panels
        // to GONE.
        val hasCustomPanel = customPanel != null && customPanel.visibility != View.GONE
        val hasTopPanel = topPanel != null && topPanel.visibility != View.GONE
        val hasButtonPanel = buttonPanel != null && buttonPanel.visibility != View.GONE

        if (hasTopPanel) {
            // The divider under the title appears only when content follows it. A non-null message
            // counts even if it is empty.
            if (message != null || listView != null) {
                val divider: View? = topPanel?.findViewById(R.id.titleDividerNoCustom)
                divider?.visibility = View.VISIBLE
            }
        }

        // The padding adjustment applies only when the themed list layout inflates a
        // ZMPrismDialogListView.
        when (val listView = this.listView) {
            is ZMPrismDialogListView -> {
                listView.applyDecorPadding(
                        titleVisible = hasTopPanel,
                        buttonsVisible = hasButtonPanel
                )
            }
        }

        // Example: with a title and buttons the mask is TOP or BOTTOM; with neither it is 0, so no
        // indicators are shown.
        var indicators = 0
        if (hasTopPanel) {
            indicators = indicators or ViewCompat.SCROLL_INDICATOR_TOP
        }

        if (hasButtonPanel) {
            indicators = indicators or ViewCompat.SCROLL_INDICATOR_BOTTOM
        }

        val listView = this.listView

        if (!hasCustomPanel && listView != null) {
            setupScrollIndicators(contentPanel, listView, indicators)
        }

        // The adapter is set only after setupListView has added the message header and
        // applyDecorPadding has added any footer.
        if (listView != null) {
            listAdapter?.let {
                listView.adapter = it

                if (checkedItem > -1) {
                    // The stored index is shifted past the headers, and selection moves there so
                    // the checked row is scrolled into view.
                    listView.setItemChecked(checkedItem + listView.headerViewsCount, true)
                    listView.setSelection(checkedItem + listView.headerViewsCount)
                }
            }
        }

    }

    /**
     * Call this after AlertParams.apply, because setupPanels reads the fields and the list view
     * that apply fills.
     */
    fun installContent() {
        dialog.setContentView(getDialogLayoutRes())
        setupPanels()
    }

    fun getMessage(): CharSequence? {
        return message
    }

    fun getTitle(): CharSequence? {
        return title
    }

    fun setCustomView(view: View) {
        customView = view
        customLayoutRes = 0
    }

    fun getCustomTitleView(): View? {
        return customTitleView
    }

    /**
     * When set, this view replaces the text title in setupTitle, even if showTitle is false.
     */
    fun setCustomTitleView(v: View?) {
        customTitleView = v
    }

    fun getListView(): ListView? {
        return listView
    }

    /**
     * The local value shadows the field. A layout resource is inflated with customPanel as the
     * parent for layout params but is not attached to it.
     */
    private fun setupCustomContent(customPanel: ViewGroup) {
        val customView =
                if (customView != null) customView else if (customLayoutRes != 0) LayoutInflater.from(
                        context
                )
                        .inflate(
                                customLayoutRes,
                                customPanel,
                                false
                        ) else null

        // With no text editor in the custom content, FLAG_ALT_FOCUSABLE_IM (while
        // FLAG_NOT_FOCUSABLE is unset) makes the window act as if it needs no input method.
        if (customView == null || !hasEditText(customView)) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
        }

        if (customView != null) {
            val custom: FrameLayout? = window.findViewById(R.id.custom)
            custom?.addView(customView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // Only set listView weight if both are visible.
            listView?.run {
                (customPanel.layoutParams as LinearLayoutCompat.LayoutParams).weight = 0.0f
            }
        } else {
            // With neither a view nor a layout, the custom panel is collapsed, so hasCustomPanel
            // in setupPanels is false.
            customPanel.visibility = View.GONE
        }
    }

    /**
     * Before installContent, messageView is null and only the field is stored. Afterwards, the
     * live header text changes too.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        messageView.let {
            it?.text = message
        }
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
        titleView?.text = title
    }

    fun setCustomLayoutRes(resId: Int) {
        customView = null
        customLayoutRes = resId
    }

    /**
     * Lookups go through the window, not topPanel, so they find views inside whichever top panel
     * was resolved.
     */
    private fun setupTitle(topPanel: ViewGroup?) {
        topPanel ?: return

        val customTitleView = customTitleView
        if (customTitleView != null) {
            val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            topPanel.addView(customTitleView, 0, lp)
            val titleTemplateView: View? = window.findViewById(R.id.title_template)
            titleTemplateView?.visibility = View.GONE
        } else {
            // Examples: a title of "" hides the panel; "Hi" with showTitle false also hides it;
            // "Hi" with showTitle true is shown in alertTitle.
            val hasTextTitle = !title.isNullOrEmpty() && showTitle

            if (hasTextTitle) {
                val titleTextView: ZMPrismTextView? = window.findViewById(R.id.alertTitle)
                titleView = titleTextView
                titleView?.text = title
            } else {
                // Hide the title template
                val titleTemplateView: View? = window.findViewById(R.id.title_template)
                titleTemplateView?.visibility = View.GONE
                topPanel.visibility = View.GONE
            }
        }
    }

    /**
     * The list takes the placeholder's place at the same index in its parent, keeping its order
     * among siblings. If there is no placeholder, the list is never attached.
     */
    private fun setupListView(contentPanel: ViewGroup?) {
        contentPanel ?: return

        val lv = listView
        if (lv != null) {
            val listViewHolder: View? = window.findViewById(R.id.listViewHolder)
            if (listViewHolder != null) {
                val parent = listViewHolder.parent as ViewGroup
                val index: Int = parent.indexOfChild(listViewHolder)
                parent.removeViewAt(index)
                parent.addView(lv, index, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The message appears only as a non-selectable list header, and only when
                // messageLayoutRes is non-zero. That header is why list positions elsewhere are
                // offset by headerViewsCount.
                if (!message.isNullOrEmpty()) {
                    setupMessageView()
                    messageView?.run {
                        // When the adapter has at least one item, the message's bottom padding
                        // switches to paddingBottomHasItems to separate it from the rows.
                        this.setHasDecor((listAdapter?.count ?: 0) > 0)
                        this.setText(message)
                        lv.addHeaderView(this, null, false)
                    }
                }
            }
        } else {
            contentPanel.visibility = View.GONE
        }
    }

    /**
     * Searches depth-first, visiting children from last to first, and stops at the first view that
     * reports itself as a text editor.
     */
    private fun hasEditText(v: View?): Boolean {
        v ?: return false
        if (v.onCheckIsTextEditor()) return true
        if (v is ViewGroup) {
            var i: Int = v.childCount
            while (i > 0) {
                i--
                val child: View = v.getChildAt(i)
                if (hasEditText(child)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * An explicit msg wins over listener. A listener is wrapped in a handler message whose what is
     * whichButton. With both null, the button still shows when it has text, and a click only
     * dismisses. Unknown ids throw.
     */
    fun setButton(whichButton: Int, text: CharSequence?, listener: OnClickListener?, msg: Message?) {
        val mMessage = msg ?: if (listener != null) {
            handler.obtainMessage(whichButton, listener)
        } else null
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> {
                positiveText = text
                positiveMessage = mMessage
            }

            DialogInterface.BUTTON_NEGATIVE -> {
                negativeText = text
                negativeMessage = mMessage
            }

            DialogInterface.BUTTON_NEUTRAL -> {
                neutralText = text
                neutralMessage = mMessage
            }

            else -> throw IllegalArgumentException("Button does not exist")
        }
    }

    /**
     * Returns null before installContent, because the fields are assigned in setupButtons, and
     * also for unknown ids.
     */
    fun getButton(whichButton: Int): Button? {
        when (whichButton) {
            DialogInterface.BUTTON_POSITIVE -> return positiveButton
            DialogInterface.BUTTON_NEGATIVE -> return negativeButton
            DialogInterface.BUTTON_NEUTRAL -> return neutralButton
        }
        return null
    }

    /**
     * A custom panel takes precedence, and the default one is detached so only one shows. A
     * ViewStub is inflated first, and a result that is not a ViewGroup becomes null.
     */
    private fun resolvePanel(customPanel: View?, defaultPanel: View?): ViewGroup? {

        if (customPanel == null) {
            // Inflate the ViewStub if necessary.
            var panel = defaultPanel
            if (panel is ViewStub) {
                panel = panel.inflate()
            }
            return panel as? ViewGroup
        }
        defaultPanel?.run {
            // Remove the default panel from the view stack.
            val parent: ViewParent? = this.parent
            if (parent is ViewGroup) {
                parent.removeView(this)
            }
        }

        // Inflate the ViewStub if necessary.
        var panel = customPanel
        if (panel is ViewStub) {
            panel = panel.inflate()
        }
        return panel as? ViewGroup
    }

    private fun setupScrollIndicators(contentPanel: ViewGroup?, listView: View, indicators: Int) {
        contentPanel ?: return
        val indicatorUp: View? = window.findViewById(R.id.scrollIndicatorUp)
        val indicatorDown: View? = window.findViewById(R.id.scrollIndicatorDown)
        // The mask limits changes to the top and bottom indicators. The separate indicator views
        // are then removed from the content panel.
        ViewCompat.setScrollIndicators(listView, indicators, ViewCompat.SCROLL_INDICATOR_TOP or ViewCompat.SCROLL_INDICATOR_BOTTOM)
        if (indicatorUp != null) {
            contentPanel.removeView(indicatorUp)
        }
        if (indicatorDown != null) {
            contentPanel.removeView(indicatorDown)
        }
    }

    /**
     * Item ids equal positions and are declared stable. This adapter is used only when no adapter
     * is supplied and the list is not multi-choice.
     */
    class StableItemAdapter(
            context: Context, resource: Int, textViewResourceId: Int, objects: Array<CharSequence>
    ) :
            ArrayAdapter<CharSequence>(context, resource, textViewResourceId, objects) {

        override fun hasStableIds(): Boolean {
            return true
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    class AlertParams constructor(val context: Context) {
        private val inflater: LayoutInflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        var title: CharSequence? = null
        var customTitleView: View? = null
        var message: CharSequence? = null
        var positiveButtonText: CharSequence? = null
        var positiveButtonListener: OnClickListener? = null
        var negativeButtonText: CharSequence? = null
        var negativeButtonListener: OnClickListener? = null
        var neutralButtonText: CharSequence? = null
        var neutralButtonListener: OnClickListener? = null
        var onCancelListener: OnCancelListener? = null
        var onDismissListener: OnDismissListener? = null
        var onKeyListener: OnKeyListener? = null
        var items: Array<CharSequence>? = null
        var adapter: ListAdapter? = null
        var onClickListener: OnClickListener? = null

        // Layout resource of the custom view, used when customView is null
        var viewLayoutResId = 0
        var customView: View? = null
        var checkedItems: BooleanArray? = null
        var isMultiChoice = false
        var isSingleChoice = false
        var onCheckboxClickListener: OnMultiChoiceClickListener? = null
        var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null
        var isCancelable = true
        var checkedItemPosition = -1

        /**
         * The list is inflated with no parent; setupListView attaches it later in place of
         * listViewHolder.
         */
        private fun createListView(dialog: ZMPrismDialogController) {
            val listView = inflater
                    .inflate(dialog.listLayoutRes, null) as ListView
            val listAdapter: ListAdapter

            if (isMultiChoice) {
                // In multi-choice mode the adapter field is ignored, and items, or an empty array,
                // are always shown.
                val _items = if (items != null) items else arrayOf()
                listAdapter = object : ArrayAdapter<CharSequence>(
                        context,
                        dialog.multiChoiceLayoutRes,
                        android.R.id.text1,
                        _items!!
                ) {
                    // On each bind, the checked state is reapplied from checkedItems, shifted past
                    // headers. It only ever checks rows, so unchecked entries leave the list's own
                    // state alone.
                    override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                    ): View {
                        val view = super
                                .getView(position, convertView, parent)
                        if (checkedItems != null) {
                            val isItemChecked = checkedItems!![position]
                            if (isItemChecked) {
                                listView.setItemChecked(position + listView.headerViewsCount, true)
                            }
                        }
                        return view
                    }
                }
            } else {
                // A supplied adapter wins over items. The layout choice affects only the fallback
                // StableItemAdapter.
                val layout = if (isSingleChoice) {
                    dialog.singleChoiceLayoutRes
                } else {
                    dialog.listItemLayoutRes
                }
                listAdapter = adapter ?: StableItemAdapter(
                        context,
                        layout,
                        android.R.id.text1,
                        items ?: arrayOf()
                )
            }

            // The nested class writes the controller's private fields directly, and setupPanels
            // consumes them.
            dialog.listAdapter = listAdapter
            dialog.checkedItem = checkedItemPosition

            if (onClickListener != null) {
                // Positions are reported without headers: with a message header, tapping the first
                // row reports 0. Single-choice lists stay open after a tap; other lists dismiss.
                listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    onClickListener!!.onClick(dialog.dialog, position - listView.headerViewsCount)
                    if (!isSingleChoice) {
                        dialog.dialog.dismiss()
                    }
                }
            } else if (onCheckboxClickListener != null) {
                // The checkedItems copy is kept in sync before the listener runs, so the listener
                // and later binds see the new state.
                listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                    checkedItems?.let {
                        // Here checkedItems is indexed by the header-adjusted index, the same
                        // index that is passed to the listener.
                        it[position - listView.headerViewsCount] = listView.isItemChecked(position)
                    }
                    onCheckboxClickListener!!.onCheckedChanged(
                            dialog.dialog,
                            position - listView.headerViewsCount,
                            listView.isItemChecked(position)
                    )
                }
            }

            onItemSelectedListener?.let {
                listView.onItemSelectedListener = it
            }

            // With neither flag set, the choice mode keeps whatever the inflated layout defines.
            if (isSingleChoice) {
                listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            } else if (isMultiChoice) {
                listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
            }

            dialog.listView = listView
        }

        /**
         * A custom title view wins over a text title. Buttons are registered only when they have
         * text. A list is created for a non-empty message even without items, because the message
         * is shown as the list header.
         */
        fun apply(dialog: ZMPrismDialogController) {
            when {
                customTitleView != null -> dialog.setCustomTitleView(customTitleView)
                title != null -> dialog.setTitle(title)
            }

            message?.let {
                dialog.setMessage(it)
            }

            positiveButtonText?.let {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, it, positiveButtonListener, null)
            }

            negativeButtonText?.let {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, it, negativeButtonListener, null)
            }

            neutralButtonText?.let {
                dialog.setButton(DialogInterface.BUTTON_NEUTRAL, it, neutralButtonListener, null)
            }

            if (!message.isNullOrEmpty() || items != null || adapter != null) {
                createListView(dialog)
            }

            when {
                customView != null -> dialog.setCustomView(customView!!)
                viewLayoutResId != 0 -> dialog.setCustomLayoutRes(viewLayoutResId)
            }
        }
    }

    /**
     * Layouts come from the theme attribute ZMPrismDialogStyle, with no explicit attrs. Each
     * default of 0 means none, and the TypedArray is recycled after reading.
     */
    init {
        val a = context.obtainStyledAttributes(
                null,
                R.styleable.ZMPrismDialog,
                R.attr.ZMPrismDialogStyle,
                0
        )
        dialogLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_android_layout,
                0
        )
        listLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_prismListLayout,
                0
        )
        messageLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_prismMessageLayout,
                0
        )
        listItemLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_prismListItemLayout,
                0
        )
        multiChoiceLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_prismMultiChoiceItemLayout,
                0
        )
        singleChoiceLayoutRes = a.getResourceId(
                R.styleable.ZMPrismDialog_prismSingleChoiceItemLayout,
                0
        )
        showTitle = a.getBoolean(
                R.styleable.ZMPrismDialog_prismShowTitle,
                true
        )
        a.recycle()
        handler = DialogHandler(dialog)
        // The no-title feature is requested here, before installContent calls setContentView, as
        // window features must be.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * The message view is inflated with listView as the parent for layout params, unattached,
     * because setupListView adds it as a header.
     */
    private fun setupMessageView() {
        if (messageLayoutRes != 0) {
            messageView =
                    LayoutInflater.from(context)
                            .inflate(messageLayoutRes, listView, false) as ZMPrismDialogMessageView
        }
    }

    /**
     * Each button with text sets one bit. Example: only a positive text gives 1 and keeps the
     * panel visible; no texts give 0, and the panel is hidden.
     */
    private fun setupButtons(buttonPanel: ViewGroup?) {
        buttonPanel ?: return
        var BIT_BUTTON_POSITIVE = 1
        var BIT_BUTTON_NEGATIVE = 2
        var BIT_BUTTON_NEUTRAL = 4
        var whichButtons = 0

        positiveButton = buttonPanel.findViewById(android.R.id.button1)
        positiveButton?.run {
            setOnClickListener(buttonClickListener)
            if (positiveText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = positiveText
                visibility = View.VISIBLE
                whichButtons = whichButtons or BIT_BUTTON_POSITIVE
            }
        }

        negativeButton = buttonPanel.findViewById(android.R.id.button2)
        negativeButton?.run {
            setOnClickListener(buttonClickListener)
            if (negativeText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = negativeText
                visibility = View.VISIBLE
                whichButtons = whichButtons or BIT_BUTTON_NEGATIVE
            }
        }

        neutralButton = buttonPanel.findViewById(android.R.id.button3)
        neutralButton?.run {
            setOnClickListener(buttonClickListener)
            if (neutralText.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                text = neutralText
                visibility = View.VISIBLE
                whichButtons = whichButtons or BIT_BUTTON_NEUTRAL
            }
        }

        if (whichButtons == 0) {
            buttonPanel.visibility = View.GONE
        }
    }

    class ZMPrismDialogListView @JvmOverloads constructor(
            context: Context, attrs: AttributeSet? = null
    ) : ListView(context, attrs) {
        private val paddingTopNoTitle: Int
        private val paddingBottomNoButtons: Int
        /**
         * Top padding keeps its XML value when a title shows, otherwise it uses paddingTopNoTitle.
         * The bottom padding is zeroed, and any bottom space comes from a footer that scrolls with
         * the rows.
         */
        fun applyDecorPadding(titleVisible: Boolean, buttonsVisible: Boolean) {
            setPadding(
                    paddingLeft,
                    if (titleVisible) paddingTop else paddingTopNoTitle,
                    paddingRight,
                    0
            )

            // By this point setPadding has made the view's bottom padding 0. With buttons visible
            // the value is therefore 0 and no footer is added; without buttons,
            // paddingBottomNoButtons is used.
            val paddingBottom = if (buttonsVisible) paddingBottom else paddingBottomNoButtons
            if (paddingBottom > 0) {
                val space = Space(context)
                space.layoutParams = AbsListView.LayoutParams(-1, paddingBottom)
                addFooterView(space)
            }
        }

        /**
         * Positions are reported without headers: a checked list position 3 with one header
         * returns 2. With nothing checked, the parent's -1 becomes -1 minus the header count.
         */
        override fun getCheckedItemPosition(): Int {
            return super.getCheckedItemPosition() - headerViewsCount
        }

        /**
         * The checked keys are re-indexed to exclude headers: keys 1 and 3 with one header become
         * 0 and 2. Without headers, the parent's array is returned as is.
         */
        override fun getCheckedItemPositions(): SparseBooleanArray? {
            val checkedIndices = super.getCheckedItemPositions()
            val headers = headerViewsCount
            if (headers == 0) {
                return checkedIndices
            }

            val newCheckedIndices = SparseBooleanArray()
            for (i in 0 until checkedIndices.size()) {
                val item = checkedIndices.keyAt(i)
                newCheckedIndices.put(item - headers, checkedIndices.valueAt(i))
            }
            return newCheckedIndices
        }

        /**
         * Both paddings come from the view's own attrs and default to 0.
         */
        init {
            context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ZMPrismDialogListView
            ).run {
                paddingTopNoTitle = this.getDimensionPixelOffset(
                        R.styleable.ZMPrismDialogListView_prismPaddingTopNoTitle,
                        0
                )
                paddingBottomNoButtons =
                        this.getDimensionPixelOffset(
                                R.styleable.ZMPrismDialogListView_prismPaddingBottomNoButtons,
                                0
                        )

                this.recycle()
            }
        }
    }

    class ZMPrismDialogMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
            ZMPrismTextView(context, attrs) {
        private val paddingBottomHasItems: Int
        /**
         * Only a true value changes the padding. False leaves the existing bottom padding in
         * place.
         */
        fun setHasDecor(hasDecor: Boolean) {
            if (hasDecor) {
                setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        paddingBottomHasItems
                )
            }
        }

        init {
            context.obtainStyledAttributes(
                    attrs,
                    R.styleable.ZMPrismDialogMessageView
            ).run {
                // Obtain padding attributes
                paddingBottomHasItems =
                        this.getDimensionPixelOffset(
                                R.styleable.ZMPrismDialogMessageView_prismPaddingBottomHasItems,
                                0
                        )

                this.recycle()
            }
        }
    }
}
