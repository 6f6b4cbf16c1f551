// Stand-in for the JPush SDK's JPushInterface (io.github.jpush:jiguang-sdk): no push service can be reached, so the
// SDK's state (registration id, alias, channel, badge, stopped) is kept here and its answers go to the app's
// JPushMessageReceiver. deliver/open/deliverMessage let the start or a test push a message to the app as the
// service would.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Serializable;
import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static boolean debug;
    private static boolean inited;
    private static boolean stopped;
    private static String alias = "";
    private static String channel;
    private static int badge;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void init(Context context) {
        inited = true;
        send(context, "register", getRegistrationID(context));
        send(context, "connected", !stopped);
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static String getRegistrationID(Context context) {
        if (!inited) return "";
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("rid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
            sp.edit().putString("rid", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias == null ? "" : alias;
        send(context, "alias", new JPushMessage(JPushInterface.alias, sequence, inited ? 0 : 6022));
    }

    public static void setChannel(Context context, String channel) {
        JPushInterface.channel = channel;
    }

    public static void setBadgeNumber(Context context, int number) {
        badge = number;
    }

    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk, String data) {
        if (debug) Log.d("JPush", "opened " + msgId);
    }

    /** A notification reaches the device: the receiver hears it arrive. False when push is off. */
    public static boolean deliver(Context context, NotificationMessage message) {
        if (!inited || stopped) return false;
        badge++;
        return send(context, "arrived", message);
    }

    /** The user taps a delivered notification. */
    public static boolean open(Context context, NotificationMessage message) {
        return inited && send(context, "opened", message);
    }

    /** A pass-through (custom) message reaches the app. */
    public static boolean deliverMessage(Context context, CustomMessage message) {
        return inited && !stopped && send(context, "message", message);
    }

    private static boolean send(Context context, String kind, Serializable data) {
        Context app = context.getApplicationContext();
        Intent intent = new Intent(JPushMessageReceiver.ACTION).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.KIND, kind).putExtra(JPushMessageReceiver.DATA, data);
        boolean any = false;
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            try {
                JPushMessageReceiver receiver = (JPushMessageReceiver) Class.forName(info.activityInfo.name)
                        .getDeclaredConstructor().newInstance();
                new Handler(Looper.getMainLooper()).post(() -> receiver.onReceive(app, intent));
                any = true;
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.w("JPush", "receiver " + info.activityInfo.name, e);
            }
        }
        return any;
    }
}
