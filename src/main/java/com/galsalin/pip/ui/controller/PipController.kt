/*
 * Keeps the picture-in-picture window's UI state: private Boolean flags are rebuilt into two
 * immutable snapshots and pushed through StateFlows by refreshUIState whenever a flag changes.
 * User taps go out to PipUseCase, with the action chosen by the current state that PipDataSource
 * reports. The audio and video flags change only when the PipListener callbacks come back, so the
 * UI shows confirmed state. The action panel hides itself through a main-looper Handler, and each
 * tap, panel show or window move pushes that hide five seconds ahead; release cancels the pending
 * hide. A replayed permission flow starts at false and turns true once the overlay permission
 * result arrives.
 */
package com.galsalin.pip.ui.controller

import android.os.Handler
import android.os.Looper

import com.galsalin.pip.utils.WindowRatioEnum

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import us.zoom.proguard.ActionPanelUiState
import us.zoom.proguard.GlobalLayerUiState
import us.zoom.proguard.PipDataSource
import us.zoom.proguard.PipListener
import us.zoom.proguard.PipLogger
import us.zoom.proguard.PipUseCase
import us.zoom.proguard.PipUtils

/**
 * 浮窗 UI 状态管理器
 */
class PipController(
    private val pipUseCase: PipUseCase,
    private val pipDataSource: PipDataSource,
    private val pipUtils: PipUtils
) : PipListener {

    companion object {
        private const val TAG = "PipController"
        /**
         * Auto-hide delay for the action panel: 1000 * 5 = 5000 ms.
         */
        private const val HIDE_DELAY_MS = 1000L * 5
    }

    // 音频开关
    private var audioOn = false

    // 视频开关
    private var videoOn = false

    // 离开按钮
    private var leaveOn = false

    // 是否全屏
    private var isWindowExpanded = true

    // 是否展示操作按钮面板
    private var showActionPanel = true

    // 是否展示音频按钮
    private var showAudioButton = true

    // 是否展示视频按钮
    private var showVideoButton = true

    // 为了对 UI 层隐藏内部可变性，由开发封装一层 Flow -> StateFlow
    private val _pipWindowUiState = MutableStateFlow(buildGlobalLayerState())
    // 面板 UI 状态
    private val _actionPanelUiState = MutableStateFlow(buildActionPanelState())

    /**
     * Read-only view for collectors; its first value is built from the flag defaults above, which
     * are already set because property initializers run in declaration order.
     */
    val pipWindowUiStateFlow: StateFlow<GlobalLayerUiState> = _pipWindowUiState


    /**
     * Despite its name this carries ActionPanelUiState, and getActionPanelUiStateFlow returns it.
     */
    val globalLayerStateFlow: StateFlow<ActionPanelUiState> = _actionPanelUiState

    // 权限结果广播流，用于通知 UI 层去更新，初始值为 false
    private val _permissionResultFlow = MutableSharedFlow<Boolean>(replay = 1).apply { tryEmit(false) }
    /**
     * A replay of 1 seeded with false means a collector that subscribes late still receives the
     * most recent permission result, which is false until true has been emitted.
     */
    val permissionResultFlow: SharedFlow<Boolean> = _permissionResultFlow

    // 用于延迟隐藏的 Handler
    private val handler = Handler(Looper.getMainLooper())

    // 自动隐藏操作面板的 Runnable
    private val hideActionPanelRunnable = Runnable { dismissActionPanel() }

    /**
     * 用户授予权限的回调处理函数
     */
    suspend fun onDrawOverlaysPermissionResult() {
        coroutineScope {
            // Emitting true replaces the replayed false, so later collectors of getShowWindowFlow
            // also see it.
            _permissionResultFlow.emit(true)
        }
    }

    /**
     * 切换视频状态
     */
    fun switchVideoStatus() {
        PipLogger.log(TAG, "switchVideoStatus() called")
        // Branches on the data source, not on videoOn; videoOn changes only when onVideoOn or
        // onVideoOff is called back.
        if (pipDataSource.isVideoOn()) {
            pipUseCase.stopVideo()
        } else {
            pipUseCase.startVideo()
        }
    }

    /**
     * 切换音频状态
     */
    fun switchAudioStatus() {
        PipLogger.log(TAG, "switchAudioStatus() called")
        if (pipDataSource.isAudioOn()) {
            pipUseCase.muteAudio()
        } else {
            pipUseCase.unmuteAudio()
        }
    }

    /**
     * 点击视频按钮
     */
    fun toggleVideo() {
        PipLogger.log(TAG, "clickVideoBtn() called")
        // Restarting the timer first keeps the panel up for five seconds after each tap.
        startActionPanelHiddenTimer()
        switchVideoStatus()
    }

    /**
     * 点击音频按钮
     */
    fun toggleAudio() {
        PipLogger.log(TAG, "clickAudioBtn() called")
        startActionPanelHiddenTimer()
        switchAudioStatus()
    }

    /**
     * 点击离开会议按钮
     */
    fun clickLeaveButton() {
        PipLogger.log(TAG, "clickLeaveBtn() called")
    }

    /**
     * Runs on the main looper when the hide delay elapses, and republishes state even if the panel
     * is already hidden.
     */
    private fun dismissActionPanel() {
        showActionPanel = false
        refreshUIState()
        PipLogger.log(
            TAG, "dismissActionPanel() called, stateShowActionPanel=$showActionPanel"
        )
    }

    private fun buildActionPanelState(): ActionPanelUiState {
        // The arguments are positional Booleans, so their order has to match the
        // ActionPanelUiState constructor.
        return ActionPanelUiState(showAudioButton, showVideoButton, audioOn, videoOn)
    }

    private fun buildGlobalLayerState(): GlobalLayerUiState {
        // The first field is passed as a constant true; the rest are positional and must follow
        // the GlobalLayerUiState constructor order.
        return GlobalLayerUiState(true, isWindowExpanded, showActionPanel, leaveOn)
    }

    private fun isPortrait(): Boolean {
        return pipDataSource.getWindowRatio() == WindowRatioEnum.PORTRAIT
    }

    private fun refreshUIState() {
        // Both snapshots are rebuilt on every call, but a StateFlow notifies collectors only when
        // the new value is not equal to the current one.
        _pipWindowUiState.value = buildGlobalLayerState()
        _actionPanelUiState.value = buildActionPanelState()
        PipLogger.log(
            TAG,
            "refreshUIState() called, _globalLayerUIState.value=${_pipWindowUiState.value}, _actionPanelUiStateFlow.value=${_actionPanelUiState.value}"
        )
    }

    override fun onAudioOff() {
        PipLogger.log(TAG, "onAudioOff() called")
        audioOn = false
        refreshUIState()
    }

    override fun onAudioOn() {
        PipLogger.log(TAG, "onAudioOn() called")
        audioOn = true
        refreshUIState()
    }

    override fun onVideoOff() {
        PipLogger.log(TAG, "onVideoOff() called")
        videoOn = false
        refreshUIState()
    }

    override fun onVideoOn() {
        PipLogger.log(TAG, "onVideoOn() called")
        videoOn = true
        refreshUIState()
    }

    /**
     * No flag changes here; the snapshots are just republished.
     */
    override fun onMyVideoStatusChanged() {
        PipLogger.log(TAG, "onMyVideoStatusChanged() called")
        refreshUIState()
    }

    /**
     * 释放资源，取消操作面板的自动隐藏
     */
    fun release() {
        PipLogger.log(TAG, "release() called")
        // 清理 Handler 中的回调
        handler.removeCallbacks(hideActionPanelRunnable)
    }

    /**
     * 操作面板隐藏
     */
    fun startActionPanelHiddenTimer() {
        PipLogger.log(TAG, "startActionPanelHiddenTimer() called")
        // Cancelling first keeps at most one hide pending, so repeated calls push the deadline to
        // five seconds after the latest call; for example, taps at 0 s and 3 s hide the panel at 8
        // s.
        handler.removeCallbacks(hideActionPanelRunnable)
        // * 点击浮窗视频或音频按钮时:
        // * 操作面板保持显示，隐藏时间向后延迟5s
        handler.postDelayed(hideActionPanelRunnable, HIDE_DELAY_MS)
    }

    /**
     * 切换面板显隐状态
     */
    fun toggleActionPanelVisibility() {
        // Toggling does not touch the hide timer, so showing the panel this way starts auto-hide
        // only if onActionPanelShown is also called.
        showActionPanel = !showActionPanel
        refreshUIState()
        PipLogger.log(
            TAG, "toggleActionPanelVisibility() called, stateShowActionPanel=$showActionPanel"
        )
    }

    /**
     * Any ratio other than PORTRAIT counts as landscape.
     */
    fun isLandscape(): Boolean = !isPortrait()

    fun getGlobalLayerUIStateFlow(): StateFlow<GlobalLayerUiState> = pipWindowUiStateFlow

    fun getActionPanelUiStateFlow(): StateFlow<ActionPanelUiState> = globalLayerStateFlow

    fun getShowWindowFlow(): SharedFlow<Boolean> = permissionResultFlow

    /**
     * Showing the panel or moving the window restarts the five-second hide countdown.
     */
    fun onActionPanelShown() = startActionPanelHiddenTimer()

    fun onWindowPositionChanged() = startActionPanelHiddenTimer()

    /**
     * Hiding the window only cancels the pending panel hide and leaves both state flows unchanged.
     */
    fun onHidePipWindow() = release()

    fun expand() {
        // Flips rather than sets: starting from true, the first call collapses the window and a
        // second call expands it again.
        isWindowExpanded = !isWindowExpanded
        refreshUIState()
    }
}
