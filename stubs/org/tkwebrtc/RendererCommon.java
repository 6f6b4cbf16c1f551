// Stands in for the renamed WebRTC build (org.tkwebrtc) that the room SDK plays video with: no media; a renderer
// view shows a plain placeholder (a grey area with the text "video") where a stream would be drawn.
package org.tkwebrtc;

public class RendererCommon {
    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
