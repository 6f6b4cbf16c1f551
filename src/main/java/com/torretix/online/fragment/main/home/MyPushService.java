/*
 * Runs as a started service that puts itself in the foreground as soon as it is created, showing
 * an ongoing notification that opens MainActivity. On Android 8.0 and later the channel is deleted
 * and recreated on each creation, so it always carries the settings given here. onStartCommand
 * returns START_STICKY, so the system recreates the service after killing it.
 */
package com.torretix.online.fragment.main.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;

public class MyPushService  extends Service {
    private static final String CHANNEL_ID = "my_channel_id";
    private static final String CHANNEL_NAME = "My Channel";
    private static final String CHANNEL_DESCRIPTION = "My Channel Description";
    public MyPushService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Create the notification channel (for Android 8.0 and above)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // An existing channel keeps its importance when it is created again with the same id,
            // so it is deleted first to make the new importance and badge setting apply.
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(CHANNEL_DESCRIPTION);
            notificationChannel.setShowBadge(false); // Hide badges for this channel

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Start the foreground service with a generic notification.
        Context context = this;
        String notificationTitle = context.getString(R.string.app_name);
        // The message resource is a format string that receives the app name as its argument.
        String notificationMessage = String.format(context.getString(R.string.VT_Notice_Setting_back_run_service),notificationTitle);
        // Tapping the notification opens MainActivity through this intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                0,
                new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE); // For Android 12 and above

        // setPriority is called twice, and the builder keeps the later value, PRIORITY_HIGH. On
        // Android 8.0 and later the channel's low importance decides how the notification is
        // presented instead.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setSmallIcon(R.mipmap.ic_launcher) // Set a generic icon
                .setOngoing(true) // Make the notification persistent
                .setNumber(0) // Set the number of badges to 0
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setShowWhen(false)
                .build();
        // startForeground requires a non-zero notification id; 1 identifies this notification.
        startForeground(1, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * With START_STICKY a recreated service may receive a null intent; the intent is not read
     * here, so that case needs no handling.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If we get killed, after returning from here, restart
        return START_STICKY;
    }
}
