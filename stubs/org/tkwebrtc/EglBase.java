// Stands in for the renamed WebRTC build (org.tkwebrtc) that the room SDK plays video with: no media; a renderer
// view shows a plain placeholder (a grey area with the text "video") where a stream would be drawn.
package org.tkwebrtc;

public class EglBase {
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
