/*
 * with must be called first: ADJUST_RESIZE shrinks the window, so the container, which must be a
 * KeyboardListenLayout, reports its new height.
 */
package b.m.b.b.b;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.main.online.base.keyborder.KeyboardListenLayout;

/**
 * 软键盘弹出时把页面往上移，让 anchor 露出来（最多移 offset 像素）；键盘收起时移回
 */
public class KeyboardAdjuster {

    private int offset;

    public static KeyboardAdjuster with(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return new KeyboardAdjuster();
    }

    public void bindViews(View container, View anchor) {
        ((KeyboardListenLayout) container).setOnSizeChangedListener((show, h, oldh) -> {
            // Here h is the new height; for example, anchor bottom 900, parent top 100 and h 700
            // cover 300, capped at an offset of 200; negative values become 0.
            int covered = anchor.getBottom() + ((View) anchor.getParent()).getTop() - h;
            container.scrollTo(0, show ? Math.max(0, Math.min(offset, covered)) : 0);
        });
    }

    /**
     * 页面本身就是要露出来的部分
     */
    public void bindViews(View container) {
        bindViews(container, container);
    }

    /**
     * offset starts at 0, so nothing scrolls until this is called.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
