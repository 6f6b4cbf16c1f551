/*
 * Singleton entry point that owns the lazily built PipWindow and forwards audio and video listener
 * callbacks to the controller, which it fetches from ZmPipProvider on each call;
 * onMyVideoStatusChanged is ignored.
 */
package com.galsalin.pip.utils

import com.galsalin.pip.ui.PipWindow

import kotlin.LazyThreadSafetyMode

import us.zoom.proguard.PipListener
import us.zoom.proguard.ZmPipProvider

/**
 * pip入口
 */
object ZmPipEntrance : PipListener {

    /**
     * Built on the first show, hide, dock, close or isWindowShowing call; NONE mode does no
     * locking, so a single instance is certain only when that first access comes from one thread.
     */
    val pipWindow: PipWindow? by lazy(LazyThreadSafetyMode.NONE) {
        PipWindow(
            ZmPipProvider.getContext(),
            ZmPipProvider.getPipModule().getPipUtils(),
            ZmPipProvider.getPipModule().getPipController()
        )
    }

    /**
     * 我的视频状态改变的回调
     */
    override fun onMyVideoStatusChanged() {
        // 不处理
    }

    /**
     * 打开视频的回调
     */
    override fun onVideoOn() {
        ZmPipProvider.getPipModule().getPipController().onVideoOn()
    }

    /**
     * 打开音频的回调
     */
    override fun onAudioOn() {
        ZmPipProvider.getPipModule().getPipController().onAudioOn()
    }

    /**
     * 关闭视频的回调
     */
    override fun onVideoOff() {
        ZmPipProvider.getPipModule().getPipController().onVideoOff()
    }

    /**
     * 关闭音频的回调
     */
    override fun onAudioOff() {
        ZmPipProvider.getPipModule().getPipController().onAudioOff()
    }

    fun showWindow() {
        pipWindow?.showPipWindow()
    }

    fun hideWindow() {
        pipWindow?.hidePipWindow()
    }

    /**
     * 窗口是否在展示
     */
    fun isWindowShowing(): Boolean {
        // Reports false when the window is null.
        return pipWindow?.isWindowShowing() ?: false
    }

    /**
     * Docking and closing both just hide the window, the same as hideWindow.
     */
    fun dockWindow() {
        pipWindow?.hidePipWindow()
    }

    fun closeWindow() {
        pipWindow?.hidePipWindow()
    }
}
