/*
 * Thin VideoFrame subclass whose constructor passes buffer, rotation and timestamp straight
 * through.
 */
package com.velmeren.media.view;

import org.tkwebrtc.VideoFrame;

public class TKVideoFrame extends VideoFrame {
    public TKVideoFrame(Buffer buffer, int rotation, long timestampNs) {
        super(buffer, rotation, timestampNs);
    }
}
