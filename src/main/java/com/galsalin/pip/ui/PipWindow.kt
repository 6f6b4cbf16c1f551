/*
 * Shows the meeting's floating picture-in-picture window: an inflated layout with video content, a
 * hint text, a title overlay and an action panel of audio, video, close and expand buttons.
 * initialize() builds the view tree, wires the buttons to PipController and starts
 * listenToEvents(), which collects three controller flows on the window's own lifecycle. The
 * global layer flow sets which regions are visible. The action panel flow sets the button icons
 * and the hint text. The show flow opens the window. Taps go back to the controller, so the
 * controller's flows, not the click handlers, drive what the buttons look like.
 */
package com.galsalin.pip.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.galsalin.pip.ui.controller.PipController
import kotlinx.coroutines.launch
import us.zoom.proguard.ActionPanelUiState
import us.zoom.proguard.GlobalLayerUIState
import us.zoom.proguard.Logger
import us.zoom.proguard.PipActionPanelBinding
import us.zoom.proguard.PipOverlayBinding
import us.zoom.proguard.PipUtils
import us.zoom.proguard.PipWindowBinding
import us.zoom.videomeetings.R

/**
 * The Picture-in-Picture window of the meeting.
 */
class PipWindow(
    context: Context,
    private val pipUtils: PipUtils,
    private val controller: PipController
) : AbsFloatingWindow(context) {

    companion object {

        private const val TAG = "PipWindow"

        /**
         * Fraction of the screen width used for the window's long side; see computeWindowSize.
         */
        private const val WIDTH_RATIO = 0.35f

        /**
         * Short side divided by long side, equal to 9/16.
         */
        private const val ASPECT_RATIO = 0.5625f

    }

    /**
     * These view references stay null until initialize() copies them out of the bindings, so the
     * null-safe calls on them do nothing before that.
     */
    private var contentFrame: FrameLayout? = null

    private var actionPanelContainer: FrameLayout? = null

    private var audioButton: AppCompatImageButton? = null

    private var videoButton: AppCompatImageButton? = null

    private var closeButton: AppCompatImageButton? = null

    private var expandButton: AppCompatImageButton? = null

    private var hintText: AppCompatTextView? = null

    private var titleText: AppCompatTextView? = null

    private var subtitleText: AppCompatTextView? = null

    private var viewBinding = PipWindowBinding.inflate(LayoutInflater.from(context))

    private var actionPanelBinding = PipActionPanelBinding.inflate(LayoutInflater.from(context))

    /**
     * Binds to the window layout's root rather than inflating anew, so the title and subtitle
     * views are part of the window's own view tree.
     */
    private var overlayBinding = PipOverlayBinding.bind(viewBinding.root)

    /**
     * Exposes the base window's lifecycle, which listenToEvents uses to scope its collectors.
     */
    val floatingWindowLifecycle: Lifecycle
        get() = super.lifecycle

    override fun initialize() {
        super.initialize()
        // Clearing first keeps a repeated initialize() from stacking a second copy of the root
        // layout.
        removeAllViews()
        addView(viewBinding.root)
        hintText = viewBinding.hintText
        contentFrame = viewBinding.contentFrame
        actionPanelContainer = viewBinding.actionPanelContainer
        val actionBinding = actionPanelBinding.root
        // Same reason for the action panel: its container holds only the one inflated panel.
        actionPanelContainer?.removeAllViews()
        actionPanelContainer?.addView(actionBinding)
        audioButton = actionPanelBinding.audioButton
        videoButton = actionPanelBinding.videoButton
        closeButton = actionPanelBinding.closeButton
        expandButton = actionPanelBinding.expandButton
        titleText = overlayBinding.titleText
        subtitleText = overlayBinding.subtitleText
        // The title and subtitle start hidden until the global layer flow reports them visible.
        subtitleText?.visibility = View.INVISIBLE
        overlayBinding.titleText.visibility = View.INVISIBLE

        audioButton?.setOnClickListener {
            controller.toggleAudio()
        }
        videoButton?.setOnClickListener {
            controller.toggleVideo()
        }
        closeButton?.setOnClickListener {
            // Hides the window directly, without the controller.onHidePipWindow() call that
            // hidePipWindow() makes.
            hideWindow()
        }
        expandButton?.setOnClickListener {
            controller.expand()
        }
        // The size follows the orientation reported at initialize() time; nothing else in this
        // class sets it again.
        setWindowLayoutParams(controller.isLandscape())
        listenToEvents()
    }

    override fun release() {
        super.release()
        // The bindings stay in their fields, so a later initialize() can add the same views again.
        removeAllViews()
    }

    /**
     * Hide the pip window.
     */
    fun hidePipWindow() {
        Logger.d(TAG, "hidePipWindow() called")
        controller.onHidePipWindow()
        hideWindow()
    }

    override fun onPositionChanged(x: Float, y: Float) {
        // The new coordinates are not passed on; the controller is only told that the window
        // moved.
        controller.onWindowPositionChanged()
    }

    /**
     * Show the pip window.
     */
    fun showPipWindow() {
        Logger.d(TAG, "showPipWindow() called")
        // When canShowPipWindow() returns false, the request is dropped with no other effect.
        if (pipUtils.canShowPipWindow()) {
            showWindow()
        }
    }

    private fun setWindowLayoutParams(isLandscape: Boolean) {
        viewBinding.root.layoutParams = createLayoutParams(isLandscape)
    }

    private fun setActionPanelVisible(visible: Boolean) {
        actionPanelContainer?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshVideoUi(isVideoOn: Boolean) {
        Logger.d(TAG, "refreshVideoUI, isVideoOn=$isVideoOn")
        videoButton?.let {
            if (isVideoOn) {
                // The icon shows the action a tap performs: with video on it offers stop, with
                // video off it offers start.
                it.setImageResource(R.drawable.ic_pip_stop_video)
                it.contentDescription = "stop video"
            } else {
                it.setImageResource(R.drawable.ic_pip_start_video)
                it.contentDescription = "start video"
            }
        }
    }

    private fun refreshAudioUi(isAudioOn: Boolean) {
        Logger.d(TAG, "refreshAudioUI, isAudioOn=$isAudioOn")
        audioButton?.let {
            if (isAudioOn) {
                // As with video, the icon and description name what a tap does next, muting when
                // audio is on.
                it.setImageResource(R.drawable.ic_pip_mute)
                it.contentDescription = "mute audio"
            } else {
                it.setImageResource(R.drawable.ic_pip_unmute)
                it.contentDescription = "unmute audio"
            }
        }
    }

    private fun refreshHintUi(isAudioOn: Boolean, isVideoOn: Boolean) {
        Logger.d(TAG, "refreshHintUI() called, isAudioOn=$isAudioOn, isVideoOn=$isVideoOn")
        hintText?.text = getHintText(isAudioOn, isVideoOn)
    }

    private fun getHintText(isAudioOn: Boolean, isVideoOn: Boolean): SpannableStringBuilder {
        Logger.d(TAG, "getHintText() called, isAudioOn=$isAudioOn, isVideoOn=$isVideoOn")
        return SpannableStringBuilder().apply {
            append("Your audio is ")
            // startIndex marks where the ON/OFF word begins, so the spans cover only that word;
            // after "Your audio is " (14 characters) the span is 14..16 for "ON" or 14..17 for
            // "OFF".
            var startIndex = length
            append(if (isAudioOn) "ON" else "OFF")
            val red = Color.RED
            // EXCLUSIVE_EXCLUSIVE keeps the red color and the 1.2x size from spreading onto text
            // appended later, such as the newline and the video line.
            setSpan(ForegroundColorSpan(red), startIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.2f), startIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append("\n")
            append("Your video is ")
            // Reset to the current length so the second pair of spans starts at the video state
            // word.
            startIndex = length
            append(if (isVideoOn) "ON" else "OFF")
            setSpan(ForegroundColorSpan(red), startIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(RelativeSizeSpan(1.2f), startIndex, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun createLayoutParams(isLandscape: Boolean): FrameLayout.LayoutParams {
        val (width, height) = computeWindowSize(isLandscape)
        return FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            this.width = width
            this.height = height
        }
    }

    private fun computeWindowSize(isLandscape: Boolean): Pair<Int, Int> {
        // Example: a 1080-pixel screen width gives sideLength 378. Portrait yields 378 by 212 (378
        // × 0.5625 = 212.625, truncated), and landscape swaps these to 212 by 378.
        val sideLength = (pipUtils.getScreenWidth() * WIDTH_RATIO).toInt()
        return if (isLandscape) {
            Pair((sideLength * ASPECT_RATIO).toInt(), sideLength)
        } else {
            Pair(sideLength, (sideLength * ASPECT_RATIO).toInt())
        }
    }

    private fun listenToEvents() {
        Logger.d(TAG, "listenToEvents() called")
        // Three coroutines run side by side in the lifecycle's scope. Each repeatOnLifecycle block
        // cancels its collector when the lifecycle falls below the given state and restarts it on
        // return, so each restart collects the flow anew.
        floatingWindowLifecycle.coroutineScope.apply {
            launch {
                floatingWindowLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    controller.getGlobalLayerUIStateFlow().collect { state: GlobalLayerUIState ->
                        Logger.d(TAG, "globalLayerUIStateFlow=$state")
                        actionPanelContainer?.visibility = if (state.isContainerVisible()) View.VISIBLE else View.GONE
                        actionPanelContainer?.visibility = if (state.isActionPanelVisible()) View.VISIBLE else View.GONE
                        // onActionPanelShown() runs on every emission that reports the panel
                        // visible, not only when it changes from hidden to visible.
                        if (state.isActionPanelVisible()) {
                            controller.onActionPanelShown()
                        }
                        hintText?.visibility = if (state.isHintVisible()) View.VISIBLE else View.GONE
                        titleText?.visibility = if (state.isTitleVisible()) View.VISIBLE else View.GONE
                        subtitleText?.visibility = if (state.isTitleVisible()) View.VISIBLE else View.GONE
                    }
                }
            }
            launch {
                floatingWindowLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    controller.getActionPanelUiStateFlow().collect { state: ActionPanelUiState ->
                        Logger.d(TAG, "actionPanelUiState=$state")
                        audioButton?.visibility = if (state.isAudioButtonVisible()) View.VISIBLE else View.GONE
                        videoButton?.visibility = if (state.isVideoButtonVisible()) View.VISIBLE else View.GONE
                        // Button icons and the hint are rebuilt from the same state object, so the
                        // hint always matches the buttons after each emission.
                        refreshAudioUi(state.isAudioOn())
                        refreshVideoUi(state.isVideoOn())
                        refreshHintUi(state.isAudioOn(), state.isVideoOn())
                    }
                }
            }
            launch {
                // CREATED, the state of a hidden window, so a request to show reaches the window
                // while it is not shown.
                repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Only true opens the window; false is ignored here, so hiding goes through
                    // hidePipWindow() or the close button.
                    controller.getShowWindowFlow().collect { state: Boolean ->
                        if (state) {
                            showWindow()
                        }
                    }
                }
            }
        }
    }

}
