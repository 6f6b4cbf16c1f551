/*
 * Two video stream choices, big and small, with no fields or methods.
 */
package com.velmeren.room.entity;

public enum TK_VIDEO_STREAM_TYPE {
    TK_VIDEO_STREAM_BIG,
    TK_VIDEO_STREAM_SMALL
}
