// Stand-in for the list video player library's video manager (GSYVideoManager of GSYVideoPlayer) under the shrunk
// name b.p.a.k_2 the older app calls: o() is the one manager, a(Context) gives it the application context, p()
// pauses and q() releases the player it holds.
package b.p.a;

import android.content.Context;
import android.media.MediaPlayer;

public class k_2 {
    private static final k_2 instance = new k_2();
    public Context context;
    public MediaPlayer player;

    public static k_2 o() {
        return instance;
    }

    public void a(Context context) {
        this.context = context;
    }

    public static void p() {
        if (instance.player != null && instance.player.isPlaying()) instance.player.pause();
    }

    public static void q() {
        if (instance.player != null) instance.player.release();
        instance.player = null;
    }
}
