/*
 * Hosts the multitasking bottom sheet: it inflates its own layout, sizes itself and its content
 * area from the sheet state, and keeps accessibility text and actions in step with that state. A
 * content provider attached through setIMultitaskingBottomSheet receives a callback object through
 * which it can read or request a container state, and it supplies a top bar that is placed in the
 * title container. The base class reports slides and state changes to onBottomSheetSlide and
 * onBottomSheetStateChanged; these resize the views and notify the provider and the
 * IContainerState listener. On tablets, sliding also pushes a computed meeting layout size to
 * AppContextHolder3. Flags such as isToInitLayout, needShowLoadingHint and mIsOrientationChanged
 * carry work from one callback over to a later one.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.proguard.AppContextHolder3
import us.zoom.proguard.ContextUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.IContainerState
import us.zoom.proguard.IMultitaskingBottomSheet
import us.zoom.proguard.IMultitaskingBottomSheetCallback
import us.zoom.proguard.IMultitaskingBottomSheetTopBar
import us.zoom.proguard.IMultitaskingTopBarCallback
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZmMultitaskingContainerBinding
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R

class ZmMultitaskingViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsMultitaskingBottomSheet(context, attrs, defStyleAttr) {

    // Peek height in pixels, 65% of the screen height on tablets
    private var peekHeight: Int = 0

    // Interfaces implemented by the top bar and bottom sheet
    private var imultitaskingBottomSheet: IMultitaskingBottomSheet? = null
    /**
     * Created in init and handed to each attached bottom sheet; release() nulls it and
     * setIMultitaskingBottomSheet creates it again.
     */
    private var imultitaskingBottomSheetCallback: IMultitaskingBottomSheetCallback? = null
    /**
     * Top bar obtained from the current bottom sheet; it is added to multitaskingTitleContainer
     * when it is also a View.
     */
    private var imultitaskingBottomSheetTopbar: IMultitaskingBottomSheetTopBar? = null
    /**
     * Registered on each top bar; closes the sheet when the top bar reports state 0.
     */
    private var imultitaskingTopBarCallback: IMultitaskingTopBarCallback? = null
    /**
     * Receives the same state notifications as the bottom sheet, after it.
     */
    private var containerStateListener: IContainerState? = null

    // Accessibility-related properties
    private var topbarTitle: String? = null
    /**
     * Id returned by ViewCompat.addAccessibilityAction; setAccessibility reuses it so that the
     * make-full-screen or make-half-screen action is replaced in place instead of added again.
     */
    private var makeFullScreenId: Int = 0
    /**
     * Id of the hide action on pullBarContainer, reused the same way.
     */
    private var hiddenId: Int = 0

    /**
     * Set by handleConfigurationChange and consumed on the next state change other than NONE,
     * where it triggers handleMeetingUI2 once.
     */
    private var mIsOrientationChanged = false // Mark if orientation is changed

    private val binding: ZmMultitaskingContainerBinding =
        ZmMultitaskingContainerBinding.inflate(LayoutInflater.from(context))

    /**
     * True until the first slide after creation or after a state change; that slide resets the
     * container to half-screen height and lays out the loading hint.
     */
    private var isToInitLayout = true
    // Shows the loading hint on the next slide; while set, the content container excludes the top offset
    private var needShowLoadingHint = true
    /**
     * Previous slide offset at or below zero; starts at -1 so the first comparison never adds the
     * extra height, because offsets are clamped to at least -1.
     */
    private var lastRatio = -1f

    /**
     * Views taken from the binding in init; rootView is the only child this container adds itself.
     */
    private val rootView: RelativeLayout
    private val pullBarContainer: LinearLayoutCompat
    private val multitaskingTitleContainer: FrameLayout
    private val bottomSheetContentContainer: RelativeLayout
    private val containerRoot: FrameLayout
    private val fragmentLoadingText: AppCompatTextView


    /**
     * Views must be bound before the init calls, because initSheetLayout hides fragmentLoadingText
     * and initAccessibilityActions attaches actions to pullBarContainer.
     */
    init {
        rootView = binding.root
        addView(rootView)
        pullBarContainer = binding.pullBarContainer
        multitaskingTitleContainer = binding.multitaskingTitleContainer
        bottomSheetContentContainer = binding.bottomSheetContentContainer
        containerRoot = binding.containerRoot
        fragmentLoadingText = binding.fragmentLoadingText
        initSheetLayout()
        initSheetCallback()
        initStateListener()
        initAccessibilityActions()
    }

    /**
     * Uses the same mapping as mapIntToState, so dragging, settling and any other intermediate
     * state report NONE.
     */
    fun getMultitaskingContainerState(): ZmMultitaskingContainerStateEnum {
        val state = bottomSheetState
        Logger2.d(TAG4, "getMultitaskingContainerState() called, bottomSheetState = $state")
        return when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> ZmMultitaskingContainerStateEnum.FULL_SCREEN
            BottomSheetBehavior.STATE_COLLAPSED -> ZmMultitaskingContainerStateEnum.HALF_SCREEN
            BottomSheetBehavior.STATE_HIDDEN -> ZmMultitaskingContainerStateEnum.HIDDEN
            else -> ZmMultitaskingContainerStateEnum.NONE
        }
    }

    /**
     * The container height is set to the half-screen value before the base class opens the sheet,
     * so the sheet opens inside the resized container.
     */
    override fun open() {
        setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
        super.open()
    }

    /**
     * Grows the container to the full screen height before the base class expands the sheet.
     */
    override fun expandBottomSheetToFullScreen() {
        setContainerSize(ZmMultitaskingContainerStateEnum.FULL_SCREEN)
        super.expandBottomSheetToFullScreen()
    }

    /**
     * After the base release, the bottom sheet and top bar are detached and all three callbacks
     * dropped; needShowLoadingHint is set again so the next open shows the loading hint.
     */
    override fun release() {
        super.release()
        releaseCallbacks()
        imultitaskingBottomSheetCallback = null
        imultitaskingTopBarCallback = null
        containerStateListener = null
        needShowLoadingHint = true
    }

    /**
     * The listener is kept until release(); passing a new one replaces it.
     */
    fun setIContainerState(iContainerState: IContainerState) {
        this.containerStateListener = iContainerState
    }

    /**
     * Detaches the previous sheet and top bar first, then recreates any callback that release()
     * cleared, so the new sheet never receives a null callback after a release.
     */
    fun setIMultitaskingBottomSheet(bottomSheet: IMultitaskingBottomSheet?) {
        releaseCallbacks()
        if (imultitaskingBottomSheetCallback == null) {
            initSheetCallback()
        }
        if (imultitaskingTopBarCallback == null) {
            initStateListener()
        }
        this.imultitaskingBottomSheet = bottomSheet
        // With a null bottom sheet only a warning is logged; the top bar below is then null too
        // and the title container ends up empty.
        if (imultitaskingBottomSheet != null) {
            imultitaskingBottomSheet?.setCallback(imultitaskingBottomSheetCallback)
        } else {
            Logger2.w(TAG4, "setIMultitaskingBottomSheet() called, mIMultitaskingBottomSheetContentContainer is null")
        }
        // Initialize IMultitaskingBottomSheetTopBar again
        initBottomSheetTopBar2()
        // The title is read after the new top bar is built, then used in the collapsed-state
        // accessibility text applied next.
        topbarTitle = imultitaskingBottomSheetTopbar?.getTopBarTitle()
        setAccessibility(BottomSheetBehavior.STATE_COLLAPSED)
    }

    fun isNotExpanded(): Boolean {
        // Returns true for every state except hidden and expanded, collapsed included.
        return !isHidden() && !isExpanded()
    }

    /**
     * Resizes the content container to fit the given state.
     *
     * @param state
     */
    private fun changeContentContainerSize2(state: ZmMultitaskingContainerStateEnum) {
        // Height is the space below the sheet top minus the pull bar and title heights, corrected
        // by the top offset: on tablets in full screen it is added back, otherwise it is removed
        // while the loading hint is pending. Example: collapsed with peek 1300, pull bar 40, title
        // 60 and top offset 100 gives 1200, then 1100 while needShowLoadingHint is true.
        Logger2.d(TAG4, "changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        var size = contentContainerHeight
        val statusBarHeight = AppContextHolder3.getInstance().getTopOffset()
        if (DisplayUtils.isTablet(context) && state == ZmMultitaskingContainerStateEnum.FULL_SCREEN) {
            size += statusBarHeight
        } else if (needShowLoadingHint) {
            size -= statusBarHeight
        }
        val params = bottomSheetContentContainer.layoutParams
        params.height = size
        bottomSheetContentContainer.layoutParams = params
    }

    /**
     * Shrinks the content container by the height of the soft input.
     *
     * @param height
     */
    private fun changeContentContainerSizeWhenSoftInput(height: Int) {
        // Heights below SOFT_INPUT_THRESHOLD are treated as no keyboard and restore the plain
        // content height. Otherwise the keyboard height is subtracted, and when collapsed the top
        // offset is added back; e.g. content 1200, keyboard 600, offset 100 gives 700 collapsed
        // and 600 otherwise.
        Logger2.d("TAG", "changeContentContainerSizeWhenSoftInput() called, height = $height")
        val statusBarHeight = AppContextHolder3.getInstance().getTopOffset()
        val params = bottomSheetContentContainer.layoutParams
        if (height < SOFT_INPUT_THRESHOLD) {
            val heightStateBarExclude = contentContainerHeight
            params.height = heightStateBarExclude
        } else {
            val isCollapsed = isCollapsed()
            if (isCollapsed) {
                val heightWithStateBarInclude = contentContainerHeight - height + statusBarHeight
                params.height = heightWithStateBarInclude
            } else {
                val heightStateBarExclude = contentContainerHeight - height
                params.height = heightStateBarExclude
            }
        }
        bottomSheetContentContainer.layoutParams = params
    }

    /**
     * Applies the soft input height to the content container.
     *
     * @param height
     */
    fun onSoftInputHeightChanged(height: Int) {
        // Public entry point for keyboard height changes; it only resizes the content container
        // and leaves the sheet state unchanged.
        changeContentContainerSizeWhenSoftInput(height)
    }

    /**
     * Calculates the extra layout height from the sheet position and the top offset.
     */
    private fun calculateLayoutIncrementalHeight2(): Int {
        // With screen height S, top offset T, peek P and sheet top B, the formula reduces to
        // T*(P-B)/(T+P) in integer math. Example S 2000, T 100, P 1300: collapsed (B=1300) gives
        // 0, hidden (B=0) gives 130000/1400 = 92.
        Logger2.d(TAG4, "calculateLayoutIncrementalHeight() called")
        val screenHeight = this.screenHeight
        val statusBarHeight = AppContextHolder3.getInstance().getTopOffset()
        val screenHeightExclude = screenHeight - statusBarHeight
        val dMinusMPeekHeight = screenHeightExclude - peekHeight
        val bottomSheetTop = this.bottomSheetTop
        val result =
            statusBarHeight * (screenHeightExclude - bottomSheetTop - dMinusMPeekHeight) / (screenHeight - dMinusMPeekHeight)
        return result
    }

    /**
     * Calculate half-screen ViewGroup.LayoutSize.
     */
    fun calculateHalfScreenLayoutSize2(): Size {
        Logger2.d(TAG4, "calculateHalfScreenLayoutSize() called")
        // Width is this container's width and height is rootView's top inside it, which is the
        // space above the inflated layout.
        val baseWidth = this.width
        val top = rootView.top
        val baseHeight = top
        return Size(baseWidth, baseHeight)
    }

    /**
     * Calculate the ViewGroup.LayoutSize while the sheet slides.
     *
     * @param ratio
     */
    private fun calculateDynamicLayoutSize2(bottomSheet: View, ratio: Float): Size {
        // Only offsets at or below zero recompute the height from the sheet's top; the incremental
        // height is added only while the offset is falling, i.e. the sheet is moving toward
        // hidden. Positive offsets return the container's own size, but adjustDynamicLayoutSize2
        // never passes them.
        Logger2.d(TAG4, "calculateDynamicLayoutSize() called, ratio = $ratio")
        val baseWidth = this.width
        var baseHeight = this.height
        if (ratio <= 0) {
            val currBaseHeight = bottomSheet.top
            val incrementalHeight = calculateLayoutIncrementalHeight2()
            baseHeight = if (lastRatio > ratio) {
                currBaseHeight + incrementalHeight
            } else {
                currBaseHeight
            }
            // Stored only for non-positive offsets so the next call can tell whether the sheet
            // keeps moving down.
            lastRatio = ratio
        }
        return Size(baseWidth, baseHeight)
    }

    /**
     * Adjusts the meeting layout size for the given state.
     *
     * @param state
     */
    private fun handleMeetingUI2(bottomSheet: View, state: ZmMultitaskingContainerStateEnum) {
        // Called only once after an orientation change; half screen publishes the size at offset
        // 0, hidden publishes it at -1 and then clears the title container and callbacks.
        Logger2.d(TAG4, "handleMeetingUI() called, state = $state")
        when (state) {
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                adjustLayoutSize2(bottomSheet, 0f)
            }
            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                adjustLayoutSize2(bottomSheet, -1f)
                // Detaches the bottom sheet, so the state notification that follows in
                // onBottomSheetStateChanged reaches only containerStateListener.
                clearContentContainer()
            }

            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> {}
            ZmMultitaskingContainerStateEnum.NONE -> {}
        }
    }

    /**
     * Adjust ViewGroup.LayoutSize for the given offset.
     *
     * @param offset
     */
    private fun adjustLayoutSize2(bottomSheet: View, offset: Float) {
        // The computed size is published to AppContextHolder3 so the meeting layout can fit the
        // space left by the sheet.
        val calculateLayoutSize = calculateLayoutSize2(bottomSheet, offset)
        Logger2.d(TAG4, "adjustLayoutSize() called, calculateLayoutSize = $calculateLayoutSize")
        AppContextHolder3.getInstance().setLayoutSize(calculateLayoutSize)
    }

    /**
     * Adjust ViewGroup.LayoutSize while the sheet slides; positive offsets are ignored.
     */
    private fun adjustDynamicLayoutSize2(bottomSheet: View, offset: Float) {
        // Upward slides past the collapsed position leave the published layout size unchanged.
        if (offset > 0) {
            return
        }
        val calculateLayoutSize = calculateDynamicLayoutSize2(bottomSheet, offset)
        Logger2.d(TAG4, "adjustDynamicLayoutSize() called, calculateLayoutSize = $calculateLayoutSize")
        AppContextHolder3.getInstance().setLayoutSize(calculateLayoutSize)
    }

    private fun notifyStateChanged(zmMultitaskingContainerStateEnum: ZmMultitaskingContainerStateEnum) {
        // Either receiver may be null and is then skipped; the bottom sheet is notified before the
        // container listener.
        imultitaskingBottomSheet?.notifyContainerStateChanged(zmMultitaskingContainerStateEnum)
        containerStateListener?.notifyContainerStateChanged(zmMultitaskingContainerStateEnum)
    }

    /**
     * Calculate the ViewGroup.size left above the bottom sheet.
     *
     * @param offset
     * @return
     */
    private fun calculateLayoutSize2(bottomSheet: View, offset: Float): Size {
        Logger2.d(TAG4, "calculateLayoutSize() called, ratio = $offset")
        // The height is the screen height minus the sheet top, with the top offset added to the
        // top when collapsed. Example: screen 2000, peek 1300, offset 100 gives 600 collapsed;
        // hidden has top 0 and gives 2000.
        val baseWidth = this.width
        val screenHeight = this.screenHeight
        var bottomSheetTop = this.bottomSheetTop
        val statusBarHeight = AppContextHolder3.getInstance().getTopOffset()
        if (isCollapsed()) {
            bottomSheetTop += statusBarHeight
        }
        val baseHeight = screenHeight - bottomSheetTop
        return Size(baseWidth, baseHeight)
    }

    override fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        // Runs on the first slide after creation or after any state change, because
        // onBottomSheetStateChanged sets the flag again.
        if(isToInitLayout){
            changeContainerSize2(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
            updateLoadingLayout()
            isToInitLayout = false
        }
        // Only tablets publish a layout size while sliding; raw offsets are clamped to [-1, 1]
        // first.
        if (DisplayUtils.isTablet(context)) {
            adjustDynamicLayoutSize2(bottomSheet, clampOffset(slideOffset))
        }
    }

    /**
     * Resizes the containers for the new state and notifies the listeners.
     *
     * @param bottomSheet
     * @param newState
     */
    override fun onBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        // Set again here so the next slide repeats the half-screen setup.
        isToInitLayout = true
        val state = mapIntToState(newState)
        when (state) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN,
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                // Both the outer container and the content container are resized for full and half
                // screen; hidden instead grows the container to the screen height and sets the
                // loading hint to show again.
                changeContainerSize2(state)
                changeContentContainerSize2(state)
            }
            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                expandToScreenHeight()
            }
            ZmMultitaskingContainerStateEnum.NONE -> {}
        }
        // NONE covers transient states, which leave accessibility and the orientation flag
        // unchanged; the top bar and listeners are still notified for them.
        if (state != ZmMultitaskingContainerStateEnum.NONE) {
            setAccessibility(newState)
            if (mIsOrientationChanged) {
                handleMeetingUI2(bottomSheet, state)
                mIsOrientationChanged = false
            }
        }

        //处理 IMultitaskingBottomSheetTopBar
        notifyTopBarDisplayed()

        // Notify multi-tasking container state change.
        notifyStateChanged(state)
    }

    /**
     * Every value other than expanded, collapsed and hidden becomes NONE, which callers treat as
     * "leave the layout unchanged".
     */
    private fun mapIntToState(state: Int) = when (state) {
        BottomSheetBehavior.STATE_EXPANDED -> ZmMultitaskingContainerStateEnum.FULL_SCREEN
        BottomSheetBehavior.STATE_COLLAPSED -> ZmMultitaskingContainerStateEnum.HALF_SCREEN
        BottomSheetBehavior.STATE_HIDDEN -> ZmMultitaskingContainerStateEnum.HIDDEN
        else -> ZmMultitaskingContainerStateEnum.NONE
    }

    /**
     * Initialize the sheet and layout.
     */
    private fun initSheetLayout() {
        // The peek height is set before the skip-collapsed choice, and the loading hint starts
        // hidden until the first slide shows it.
        updatePeekHeight()
        updateSkipCollapsed()
        setLoadingHintVisibility(false)
    }

    /**
     * Initialize the callback for the sheet.
     */
    private fun initSheetCallback() {
        // The callback answers the bottom sheet's queries and requests through this container; it
        // is created once and shared with each sheet attached later.
        imultitaskingBottomSheetCallback = object : IMultitaskingBottomSheetCallback {
            override fun getContainerState(): ZmMultitaskingContainerStateEnum {
                return this@ZmMultitaskingViewContainer.getMultitaskingContainerState()
            }

            override fun onBottomSheetOpen() {
                // When the sheet opens, the content container is sized for half screen and the
                // loading hint is hidden.
                changeContentContainerSize2(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
                setLoadingHintVisibility(false)
            }

            override fun onBottomSheetClose() {
                this@ZmMultitaskingViewContainer.close()
            }

            // NONE maps to a failure, which is logged and reported as false; the other three
            // states set bottomSheetState and return true.
            override fun applyContainerState(screenState: ZmMultitaskingContainerStateEnum): Boolean {
                val result = mapStateToResult(screenState)
                when {
                    result.isSuccess -> {
                        this@ZmMultitaskingViewContainer.run {
                            if (result.isSuccess) {
                                this@ZmMultitaskingViewContainer.bottomSheetState =
                                    result.getOrThrow()
                            }
                        }
                        return true
                    }
                    else -> {
                        val exception = result.exceptionOrNull()
                        if (exception != null) {
                            Logger2.d(TAG4, "Failed to convert state: ${exception.message}")
                        }
                        return false
                    }
                }
            }
        }
    }

    /**
     * Initialize the listener for the top bar; state 0 closes the sheet.
     */
    private fun initStateListener() {
        // Any state other than 0 is ignored.
        imultitaskingTopBarCallback = IMultitaskingTopBarCallback { state ->
            if (state == 0) {
                close()
            }
        }
    }

    /**
     * Initialize accessibility actions.
     */
    private fun initAccessibilityActions() {
        // The initial labels use the participants string; setAccessibility later relabels them
        // with the top bar title.
        val mTitle = context.getString(R.string.zm_lbl_participants)
        // Both actions are added once here; later state changes only replace them by id, so the
        // pull bar never holds duplicates.
        makeFullScreenId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(R.string.zm_ax_multitasking_container_make_fullscreen_553564, mTitle),
            createAccessibilityCommand(BottomSheetBehavior.STATE_EXPANDED)
        )
        hiddenId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(R.string.zm_ax_multitasking_container_hide_553564, mTitle),
            createAccessibilityCommand(BottomSheetBehavior.STATE_HIDDEN)
        )
    }

    /**
     * Gets the top bar from the bottom sheet, adds its view and initializes it.
     */
    private fun initBottomSheetTopBar2() {
        // The top bar comes from the current bottom sheet, so it is null when no sheet is
        // attached.
        if (context != null) {
            imultitaskingBottomSheetTopbar = imultitaskingBottomSheet?.onGetTopbarView(context)
        } else {
            Logger2.w(TAG4, "initBottomSheetTopBar() called, context is null")
        }

        // 添加 IMultitaskingBottomSheetTopBar 视图
        multitaskingTitleContainer.removeAllViews()
        val view = imultitaskingBottomSheetTopbar
        if (view is View) {
            // The old top bar view is removed first, so at most one top bar view is in the title
            // container.
            multitaskingTitleContainer.addView(view)
        } else {
            Logger2.d(TAG4, "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is not View")
        }

        // 初始化 IMultitaskingBottomSheetTopBar
        val topBar = imultitaskingBottomSheetTopbar
        if (topBar != null) {
            // The callback is added before initView, and releaseCallbacks removes the same
            // callback when the sheet changes.
            topBar.addCallback(imultitaskingTopBarCallback)
            topBar.initView()
        } else {
            Logger2.d(TAG4, "initBottomSheetTopBar() called, mIMultitaskingBottomSheetTopBar is null")
        }
    }

    /**
     * Set accessibility for the container.
     *
     * @param state
     */
    private fun setAccessibility(state: Int) {
        // Nothing is updated while accessibility is off, so the labels may be stale when it is
        // turned on and stay that way until the next state change.
        if (!ContextUtils.isAccessibilityEnabled(context)) {
            return
        }
        when (state) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Expanded: the first action slot becomes "make half screen", which collapses the
                // sheet, and the hide action is relabelled with the title.
                rootView.contentDescription =
                    context.getString(R.string.zm_ax_multitasking_container_expanded_fullscreen_state_553564) +
                            ", " + context.getString(
                        R.string.zm_ax_multitasking_container_multitasking_mode_553564,
                        topbarTitle
                    )
                requestContainerFocus()
                replaceAccessibilityAction(
                    pullBarContainer, makeFullScreenId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_make_halfscreen_553564,
                        topbarTitle
                    ), BottomSheetBehavior.STATE_COLLAPSED
                )
                replaceAccessibilityAction(
                    pullBarContainer, hiddenId,
                    context.getString(R.string.zm_ax_multitasking_container_hide_553564, topbarTitle),
                    BottomSheetBehavior.STATE_HIDDEN
                )
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                // Collapsed: the first slot goes back to "make full screen", which expands the
                // sheet.
                rootView.contentDescription = context.getString(
                    R.string.zm_ax_multitasking_container_expanded_halfscreen_state_553564
                ) + ", " + context.getString(
                    R.string.zm_ax_multitasking_container_multitasking_mode_553564, topbarTitle
                )
                requestContainerFocus()
                replaceAccessibilityAction(
                    pullBarContainer, makeFullScreenId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_make_fullscreen_553564,
                        topbarTitle
                    ), BottomSheetBehavior.STATE_EXPANDED
                )
                replaceAccessibilityAction(
                    pullBarContainer, hiddenId,
                    context.getString(R.string.zm_ax_multitasking_container_hide_553564, topbarTitle),
                    BottomSheetBehavior.STATE_HIDDEN
                )
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                // Hidden sets only the description; focus and the two actions are left as they
                // were.
                rootView.contentDescription = ""
                ContextUtils.setAccessibilityDescription(
                    rootView, R.string.zm_ax_multitasking_container_hidden_state_504642
                )
            }
        }
    }

    override fun getBottomSheetRootViewGroup(): ViewGroup {
        // Returns the inflated layout root, not this container.
        return rootView
    }

    /**
     * Clear the title container and release the callbacks.
     */
    private fun clearContentContainer() {
        // The top bar view is removed and both the bottom sheet and the top bar are detached; a
        // new sheet must be attached before they come back.
        multitaskingTitleContainer.removeAllViews()
        releaseCallbacks()
    }

    /**
     * Set the container size based on the state.
     *
     * @param state
     */
    private fun setContainerSize(state: ZmMultitaskingContainerStateEnum) {
        // Only FULL_SCREEN and HALF_SCREEN are passed here; other states would set the height to
        // 0.
        changeContainerSize2(state)
    }

    /**
     * Set visibility of the loading hint.
     *
     * @param isVisible
     */
    private fun setLoadingHintVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden hint takes no layout space.
        fragmentLoadingText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the loading hint to half the screen height and shows it once after a reset.
     */
    private fun updateLoadingLayout() {
        // The hint takes half the screen height, e.g. 1000 for a 2000 screen; it is shown only
        // once until expandToScreenHeight or release sets the flag again.
        val params = fragmentLoadingText.layoutParams
        params.height = (screenHeight * HALF_SCREEN_RATIO).toInt()
        fragmentLoadingText.layoutParams = params
        if (needShowLoadingHint) {
            setLoadingHintVisibility(true)
            needShowLoadingHint = false
        }
    }

    /**
     * @see [IMultitaskingBottomSheetTopBar.onTopBarDisplayed]
     *
     * Notify that the top bar is displayed.
     */
    private fun notifyTopBarDisplayed() {
        // Called on every state change, including transient ones.
        imultitaskingBottomSheetTopbar?.onTopBarDisplayed()
    }

    /**
     * Detaches the callbacks from the current bottom sheet and top bar.
     */
    private fun releaseCallbacks() {
        // The references are cleared as well as the callbacks, so later notifications skip the old
        // sheet and top bar.
        imultitaskingBottomSheet?.let {
            it.setCallback(null)
            imultitaskingBottomSheet = null
        }

        imultitaskingBottomSheetTopbar?.let {
            it.removeCallback(imultitaskingTopBarCallback)
            imultitaskingBottomSheetTopbar = null
        }
    }

    /**
     * Set the size of the container based on the current state.
     *
     * @param state The current state of the container.
     */
    private fun changeContainerSize2(state: ZmMultitaskingContainerStateEnum) {
        Logger2.d(TAG4, "changeContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        // Applied to this container's own layout params, not to the content container.
        val height = calculateScreenHeightForState(state)
        val params = layoutParams
        params.height = height
        layoutParams = params
    }

    /**
     * Calculate screen height based on the container state.
     *
     * @param state The current state of the container.
     * @return The calculated screen height.
     */
    private fun calculateScreenHeightForState(state: ZmMultitaskingContainerStateEnum): Int {
        // Full screen uses the whole screen height and half screen removes the top offset, e.g.
        // 2000 and 1900 with offset 100; hidden and NONE give 0.
        val screenHeight = this.screenHeight
        val statusBarHeight = AppContextHolder3.getInstance().getTopOffset()
        val result = when (state) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> screenHeight
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> screenHeight - statusBarHeight
            else -> 0
        }
        return result
    }

    /**
     * Sets the container height to the screen height.
     */
    private fun expandToScreenHeight() {
        // Used when the sheet is hidden and after a configuration change; it also sets the loading
        // hint to show on the next slide.
        val screenHeight = this.screenHeight
        val params = layoutParams
        params.height = screenHeight
        layoutParams = params
        needShowLoadingHint = true
    }

    /**
     * Get the height of the content container.
     *
     * @return The height of the content container.
     */
    private val contentContainerHeight: Int
        get() {
            // Can be negative when the sheet top is smaller than the two bar heights, for example
            // in a hidden state where the top is 0.
            return bottomSheetTop - pullBarContainer.height - multitaskingTitleContainer.height
        }

    /**
     * Get the top position of the bottom sheet.
     *
     * @return The top position of the bottom sheet.
     */
    private val bottomSheetTop: Int
        get() {
            // Expanded uses this view's own height and collapsed uses peekHeight; every other
            // state returns 0. On phones peekHeight stays 0, so collapsed also gives 0.
            return if (isExpanded()) {
                this.height
            } else if (isCollapsed()) {
                peekHeight
            } else {
                0
            }
        }

    private val screenHeight: Int
        get() = if (DisplayUtils.isTablet(context)) {
            AppContextHolder3.getInstance().getTabletScreenHeight()
        } else {
            DisplayUtils.getScreenHeight(context)
        }

    /**
     * Request focus for the container.
     */
    private fun requestContainerFocus() {
        // Focus is requested at once and again after DELAY_MS.
        if (!ContextUtils.isAccessibilityEnabled(context)) {
            return
        }
        // Focusable in touch mode is set so that requestFocus can succeed while the device is in
        // touch mode.
        rootView.isFocusableInTouchMode = true
        rootView.requestFocus()

        ContextUtils.requestFocusDelayed(rootView, DELAY_MS)
    }

    /**
     * Initialize the peek height based on the screen size.
     */
    private fun updatePeekHeight() {
        // Only tablets set a peek height, here 65% of the current screen height, e.g. 1300 for
        // 2000; it is recalculated after configuration changes.
        if (DisplayUtils.isTablet(context)) {
            val screenHeight = this.screenHeight
            peekHeight = (PEEK_HEIGHT_RATIO * screenHeight).toInt()
            setPeekHeight(peekHeight)
        }
    }

    /**
     * Initialize the completely collapsed state based on device type.
     */
    private fun updateSkipCollapsed() {
        // Called at init and again on every configuration change, so the choice follows the device
        // type each time.
        if (DisplayUtils.isTablet(context)) {
            // When it is PAD, there is a HALF_EXPANDED state.
            setSkipCollapsed(false)
        } else {
            // If the screen is not PAD, there are only two states.
            setSkipCollapsed(true)
        }
    }

    /**
     * Creates an accessibility command based on the state.
     *
     * @param state The bottom sheet state.
     * @return An AccessibilityViewCommand object.
     */
    private fun createAccessibilityCommand(state: Int): AccessibilityViewCommand {
        // The command always reports the action as handled after setting the sheet state.
        return AccessibilityViewCommand { _, _ ->
            bottomSheetState = state
            true
        }
    }

    /**
     * Replaces the accessibility action with the given id by one that moves the sheet to the given state.
     */
    private fun replaceAccessibilityAction(view: View, actionId: Int, label: String, state: Int) {
        // A compat action built with only the id and a null label identifies the action to
        // replace; the new label and command go in its place under the same id.
        ViewCompat.replaceAccessibilityAction(
            view,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null),
            label,
            createAccessibilityCommand(state)
        )
    }

    /**
     * Clamp the slide offset to the range [-1, 1].
     */
    private fun clampOffset(value: Float): Float {
        // Example: -1.3 becomes -1 and 1.2 becomes 1; values inside the range pass unchanged.
        var offset = value
        if (offset < -1) {
            offset = -1f
        } else if (offset > 1) {
            offset = 1f
        }
        return offset
    }

    /**
     * Map the given state to its corresponding bottom sheet state.
     */
    private fun mapStateToResult(st: ZmMultitaskingContainerStateEnum): Result<Int> {
        // The when is exhaustive, so adding a new enum value will make this stop compiling until
        // it is mapped.
        return when (st) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> Result.success(BottomSheetBehavior.STATE_EXPANDED)
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> Result.success(BottomSheetBehavior.STATE_COLLAPSED)
            ZmMultitaskingContainerStateEnum.HIDDEN -> Result.success(BottomSheetBehavior.STATE_HIDDEN)
            ZmMultitaskingContainerStateEnum.NONE -> Result.failure(IllegalArgumentException("state: $st"))
        }
    }

    /**
     * Marks the orientation as changed and resets the sheet layout for the new configuration.
     */
    fun handleConfigurationChange(newConfig: Configuration) {
        // 标记orientation 已经发生变化了，onBottomSheetStateChanged()会检查这个标记
        mIsOrientationChanged = true
        // The hint is hidden at once; expandToScreenHeight below sets it to show again on the next
        // slide.
        setLoadingHintVisibility(false)

        // 更新与状态相关的UI设置
        updateSkipCollapsed()
        // Skip-collapsed and peek height are refreshed with the new screen height before the
        // container is grown to that height.
        updatePeekHeight()
        // This resizes the container but does not change the sheet state, so the orientation flag
        // stays set until the next state change.
        expandToScreenHeight()
    }
    /**
     * SOFT_INPUT_THRESHOLD is the height below which a keyboard height is treated as no keyboard,
     * and DELAY_MS is the wait before the second focus request.
     */
    companion object {
        // 定义用于日志记录的标签
        private const val TAG4 = "ZmMultitaskingViewContainer"
        // 定义 peek 高度比例
        private const val PEEK_HEIGHT_RATIO = 0.65f
        // 定义半屏比例
        private const val HALF_SCREEN_RATIO = 0.5f
        // 定义延迟时间（毫秒）
        private const val DELAY_MS = 200L
        // 定义软输入的阈值
        private const val SOFT_INPUT_THRESHOLD = 100
    }
}
