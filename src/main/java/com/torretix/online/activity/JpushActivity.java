/*
 * Opened from a push notification, this activity passes its launch intent to
 * MyPushMessageReceiver.checkOpenIntentData. It then shrinks its window to one percent of the
 * screen in each dimension and finishes at once, so it leaves almost nothing on screen.
 */
package com.torretix.online.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.torretix.online.common.jpush.receiver.MyPushMessageReceiver;
import com.torretix.online.core.BaseActivity;

public class JpushActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyPushMessageReceiver.checkOpenIntentData(getIntent(), this);

        setDisplay();
        finish();
    }

    private static final String KEY_EXTRAS = "n_extras";

    private void setDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: on a 2400×1080 display the window becomes 24×10 pixels, because the int cast
        // truncates 10.8 to 10.
        params.height = (int) (dm.heightPixels * 0.01);
        params.width = (int) (dm.widthPixels * 0.01);

        getWindow().setAttributes(params);

    }
}
