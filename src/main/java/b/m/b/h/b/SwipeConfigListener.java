/*
 * Video callback that makes the register screen's picker adapter redraw its rows when a player
 * leaves fullscreen.
 */
package b.m.b.h.b;

import com.main.online.view.activity.Act_Register;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * 视频退出全屏后重画列表
 */
public class SwipeConfigListener implements VideoAllCallBack {

    private final Act_Register activity;

    public SwipeConfigListener(Act_Register activity) {
        this.activity = activity;
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        activity.pickerAdapter.notifyDataSetChanged();
    }
}
