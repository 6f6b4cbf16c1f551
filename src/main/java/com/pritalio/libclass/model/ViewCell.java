/*
 * Plain record for one rtc user's video window: its role, button states, position and size as
 * floats, and drag and zoom flags, all public and without logic.
 */
package com.pritalio.libclass.model;

public class ViewCell {
    // rtc 的 userId
    public String id;
    // 实验扩展字段以及状态
    // 角色
    public String userRole;
    // 视频开启状态
    public int videoAudioBtn;
    // 麦克风开启关闭状态
    public int audioMuteBtn;
    // 音频播放状态
    public int volumeBtn;
    // 放大缩小框
    public int zoomBtn;
    public int videoMuteBtn;
    public int stageBtn;
    public float top;
    public float left;
    public float width;
    public float height;
    public float radius;
    public boolean openDrag;
    public boolean openZoomControl;
}
