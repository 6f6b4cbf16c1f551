package com.velmeren.room.entity;

/** Whether the local video is shown mirrored: only for the front camera, always, or never. */
public enum TKVideoMirrorMode {
    TKVideoMirrorModeAuto,
    TKVideoMirrorModeEnable,
    TKVideoMirrorModeDisabled
}
