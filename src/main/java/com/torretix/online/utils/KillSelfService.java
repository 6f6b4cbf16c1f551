/*
 * Waits for a delay, then starts the launch activity of the package named in the start intent and
 * stops itself.
 */
package com.torretix.online.utils;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class KillSelfService extends Service {

    private static long stopDelayed = 2000;
    private String PackageName;
    private final Handler handler = new Handler();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The "Delayed" extra is in milliseconds and defaults to 2000. Because the field is
        // static, each start overwrites the value.
        stopDelayed= intent.getLongExtra("Delayed",2000);
        PackageName = intent.getStringExtra("PackageName");
        handler.postDelayed(() -> {

            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage( PackageName);
            startActivity(mStartActivity);
            this.stopSelf();

        }, stopDelayed);
        return super.onStartCommand(intent, flags, startId);
    }

}
