package b.m.b.h.b;

import b.p.a.g.k_2;

import com.main.online.view.activity.Act_Register;

/**
 * 视频退出全屏后重画列表
 */
public class SwipeConfigListener implements k_2.b_2 {

    private final Act_Register activity;

    public SwipeConfigListener(Act_Register activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.pickerAdapter.notifyDataSetChanged();
    }
}
