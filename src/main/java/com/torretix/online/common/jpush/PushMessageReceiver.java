/*
 * Receives JPush callbacks and turns some of them into app actions. Tag, alias, check-tag and
 * mobile-number results go first to the TagAliasOperatorHelper singleton, then to the base class.
 * A tapped notification opens an activity loaded by class name, carrying the notification's title
 * and content, and registration sends a broadcast with no extras. Connection changes, command
 * results, dismissals and notification-bar button presses lead to no action.
 */
package com.torretix.online.common.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.xuexiang.xutil.common.logger.Logger;

/**
 * 自定义极光推送接收器
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    public static final String TAG = "PushMessageReceiver";

    /**
     * Extra keys for the content and title bundled into the activity intent; whatever reads those
     * extras has to use the same strings.
     */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";

    @Override
    public void onRegister(Context context, String registrationId) {
        // Only the action is sent; the registrationId itself is not passed along.
        context.sendBroadcast(new Intent("com.jiguang.demo.register"));
    }

    /**
     * Left empty, so connection state changes are ignored.
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        Logger.i("xxxxx"+jPushMessage.getAlias());
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logger.i("[onNotifyMessageOpened]--------------------------------------------------");
        try {
            //打开自定义的Activity
            Class cls = Class.forName("com.torretix.online.activity.JpushActivity", true, Thread.currentThread().getContextClassLoader());
           Intent i = new Intent(context, cls);
            Bundle bundle = new Bundle();
            bundle.putString(EXTRA_NOTIFICATION_TITLE, notificationMessage.notificationTitle);
            bundle.putString(EXTRA_ALERT, notificationMessage.notificationContent);
            i.putExtras(bundle);
            // NEW_TASK is required because the receiver's context is not an Activity; CLEAR_TOP
            // closes activities above an existing instance of the target in its task instead of
            // stacking another one.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    /**
     * 用户点击通知栏按钮 action 接收
     */
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        // A missing extra returns early, and the three known values fall through with no action.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            // 通知栏按钮一：暂不处理
        } else if (nActionExtra.equals("my_extra2")) {
            // 通知栏按钮二：暂不处理
        } else if (nActionExtra.equals("my_extra3")) {
            // 通知栏按钮三：暂不处理
        }
    }

    /**
     * 透传消息，转发为广播
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The raw message text travels under the "msg" extra to listeners for this action within this app.
        Intent intent = new Intent("com.jiguang.demo.message");
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", customMessage.message);
        context.sendBroadcast(intent);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
    }

    /**
     * 收到新 q message 消息时的处理
     */
    private void newQMessageForNotification(){
    }

    /**
     * 收到取消上课消息时的处理
     */
    private void cancelLessonForNotification(){
    }

}
