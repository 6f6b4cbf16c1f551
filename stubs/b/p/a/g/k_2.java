// Stand-in for the list video player library's list helper (GSYVideoHelper of GSYVideoPlayer) under the shrunk name
// b.p.a.g.k_2 the older app calls: it plays list items in one shared player, with options from its builder a_2.
// c() readies it, a(a_2) sets the options, a() takes back presses while the player is full screen, g() releases it.
package b.p.a.g;

import android.content.Context;

public class k_2 {
    public final Context context;
    public a_2 options;
    public boolean ready;

    /** The player's events the screen listens to: a() when the player leaves full screen. */
    public interface b_2 {
        void a();
    }

    public static class a_2 {
        public boolean hideActionBar, hideStatusBar, needLockFull, cacheWithPlay, rotateViewAuto, showFullAnimation;
        public b_2 callback;

        public a_2 f(boolean hide) {
            hideActionBar = hide;
            return this;
        }

        public a_2 c(boolean hide) {
            hideStatusBar = hide;
            return this;
        }

        public a_2 a(boolean lock) {
            needLockFull = lock;
            return this;
        }

        public a_2 e(boolean cache) {
            cacheWithPlay = cache;
            return this;
        }

        public a_2 d(boolean rotate) {
            rotateViewAuto = rotate;
            return this;
        }

        public a_2 b(boolean animate) {
            showFullAnimation = animate;
            return this;
        }

        public a_2 a(b_2 callback) {
            this.callback = callback;
            return this;
        }
    }

    public k_2(Context context) {
        this.context = context;
    }

    public void c() {
        ready = true;
    }

    public void a(a_2 options) {
        this.options = options;
    }

    /** Full screen is entered only from the player's own button, which no list row here shows, so back is not taken. */
    public boolean a() {
        return false;
    }

    public void g() {
        ready = false;
        b.p.a.k_2.q();
    }
}
