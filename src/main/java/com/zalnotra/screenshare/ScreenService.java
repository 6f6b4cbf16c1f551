/*
 * Posts the ongoing screen-sharing notification from a bound service. A client binds, casts the
 * returned binder to LocalBinder and calls onNotify, which builds a notification whose tap reopens
 * the Activity class named by the KEY extra. On Android O and later, onNotify registers a channel
 * and promotes the service to the foreground. On older versions it only posts the notification.
 * onCreate must already have run, because it sets the manager field that onNotify uses. onDestroy
 * and onTaskRemoved undo both steps using the shared id 10010.
 */
package com.zalnotra.screenshare;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.zalnotra.R;
import com.zalnotra.tools.FunctionSetManage;

public class ScreenService extends Service {

    public static final String KEY = "ClassName";
    private final IBinder mBinder = new LocalBinder();

    //定义onBinder方法所返回的对象
    public class LocalBinder extends Binder {

        //声明一个方法，getService。（提供给客户端调用）
        public ScreenService getService() {
             //返回当前对象ScreenService,这样我们就可在客户端端调用Service的公共方法了
            return ScreenService.this;
        }

        /**
         * Called by the client after binding, with the Intent that carries the target Activity
         * class name under KEY.
         */
        public void onNotify(Intent screenServiceIntent, Context context) {
            Notification notification;
            Notification.Builder builder = new Notification.Builder(context);
            Intent intent;
            try {
                // Class.forName throws NullPointerException when the extra is missing, so both a
                // missing and an unknown class fall back to an empty Intent.
                intent = new Intent(context, Class.forName(screenServiceIntent.getStringExtra(KEY)));
            } catch (ClassNotFoundException | NullPointerException e) {
                e.printStackTrace();
                intent = new Intent();
            }
            // SINGLE_TOP reuses the target Activity when it is already on top instead of stacking
            // a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);
             builder
                    .setTicker(getString(FunctionSetManage.getInstance().getAppName()))
                    .setSmallIcon(FunctionSetManage.getInstance().getAppLogo())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                     .setContentTitle(getString(FunctionSetManage.getInstance().getAppName()))
                    .setContentText(getString(R.string.back_hint,getString(FunctionSetManage.getInstance().getAppName())));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "CHANNEL_SHARE_ID";
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "CHANNEL_SHARE_ID", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC); // 在锁屏界面上显示内容
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(channelId);
                notification = builder.build();
                // The same id 10010 is cancelled in onDestroy and onTaskRemoved, so it must stay
                // in sync with those calls.
                startForeground(10010, notification);
                // Recorded so that teardown calls stopForeground only when this branch actually
                // ran.
                isStartFore = true;
            } else {
                notification = builder.build();
                manager.notify(10010, notification);
            }
        }
    }

    /**
     * Null until onCreate runs, which is why the teardown paths check it before cancelling.
     */
    private NotificationManager manager;
    private boolean isStartFore;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null)
            manager.cancel(10010);
        // isStartFore is reset afterwards, so a second teardown does not call stopForeground
        // again.
        if (isStartFore) {
            stopForeground(true);
        }
        isStartFore = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (manager != null)
            manager.cancel(10010);
        if (isStartFore) {
            stopForeground(true);
        }
        isStartFore = false;
    }

    @Override
    public boolean stopService(Intent name) {
        return super.stopService(name);
    }

}
