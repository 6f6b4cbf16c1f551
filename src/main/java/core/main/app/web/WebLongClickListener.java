/*
 * Returns true for every long press, so it counts as handled and the view's default long-press
 * behaviour doesn't run.
 */
package core.main.app.web;

import android.view.View;

import com.main.edudemo2.web.WebActivity;

/**
 * 长按网页不弹出系统的选择菜单
 */
public class WebLongClickListener implements View.OnLongClickListener {

    public WebLongClickListener(WebActivity activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
