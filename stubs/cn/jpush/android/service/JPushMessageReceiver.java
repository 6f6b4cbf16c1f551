// Stand-in for the JPush SDK's JPushMessageReceiver. The app declares its subclass in the manifest with the action
// cn.jpush.android.intent.RECEIVE_MESSAGE; JPushInterface (the push stand-in) hands it registrations, alias results,
// notifications and pass-through messages, and onReceive turns each into the matching callback.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String KIND = "jpush.kind";
    public static final String DATA = "jpush.data";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(KIND);
        Object data = intent.getSerializableExtra(DATA);
        if (kind == null) return;
        // Only these seven kinds reach a callback, so onCommandResult, onTagOperatorResult,
        // onCheckTagOperatorResult, onMobileNumberOperatorResult, onMultiActionClicked and
        // onNotificationSettingsCheck are never called from here, whereas the JPush SDK calls them
        // when their events occur.
        switch (kind) {
            case "register": onRegister(context, (String) data); break;
            case "connected": onConnected(context, (Boolean) data); break;
            case "alias": onAliasOperatorResult(context, (JPushMessage) data); break;
            case "arrived": onNotifyMessageArrived(context, (NotificationMessage) data); break;
            case "opened": onNotifyMessageOpened(context, (NotificationMessage) data); break;
            case "dismiss": onNotifyMessageDismiss(context, (NotificationMessage) data); break;
            case "message": onMessage(context, (CustomMessage) data); break;
            default: break;
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
