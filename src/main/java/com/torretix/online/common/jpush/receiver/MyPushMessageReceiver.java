/*
 * Turns tapped push notifications into in-app navigation driven by the notification's JSON extras.
 * On open, the raw extras string is packed into an Intent under ExtrasKey; with a live
 * MainActivity it is dispatched at once through checkPushMessageData, otherwise MainActivity is
 * started with that Intent. checkOpenIntentData handles a second path, a full JSON payload carried
 * in the Intent's data or its "JMessageExtra" extra, and reports the open back to JPush. Both
 * paths end in goAction, which marks the push notice read and then opens a web link or an app page
 * according to "type".
 */
package com.torretix.online.common.jpush.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.bean.QMessageList;
import com.torretix.online.bean.model.Curriculum;
import com.torretix.online.bean.model.Informations;
import com.torretix.online.common.jpush.PushMessageReceiver;
import com.torretix.online.core.BaseActivity;
import com.torretix.online.core.http.ApiSite;
import com.torretix.online.core.http.ApiUtils;
import com.torretix.online.fragment.message.information.DetailFragmentPage;
import com.torretix.online.fragment.message.qmessage.QMessageDetailFragmentPage;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.Utils;
import com.xuexiang.xutil.common.logger.Logger;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {

    public static final String ExtrasKey = "PushMessageExtras";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, null);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        List<Curriculum> commonCurriculumIds = SettingUtils.getStudent().getCommonCurriculumIds();
        if (commonCurriculumIds.size() < 0) {
            return;
        }
        try {
            String extras = message.notificationExtras;
            // Empty extras means there is nothing to route, so no activity is launched.
            if (TextUtils.isEmpty(extras)) {
                return;
            }
            // parsed only to reject malformed extras before opening the page
            JsonObject element = new JsonParser().parse(extras).getAsJsonObject();
            Intent intent = new Intent(context, MainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PushMessageExtras", extras);
            intent.putExtras(bundle);
            // NEW_TASK is required because the start comes from a receiver Context rather than an
            // Activity; CLEAR_TOP brings an existing MainActivity forward instead of stacking
            // another.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (MainActivity.getInstance() != null) {
                checkPushMessageData(intent, MainActivity.getInstance());
            } else {
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * The keys below name fields of the JSON payload read by checkOpenIntentData.
     */
    public static final String ACTION_KEY = "action_key";
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";


    /**
     * Exits quietly on a null Intent, missing extras or an empty string, but parsing is not
     * guarded here, so malformed JSON throws to the caller.
     */
    public static void checkPushMessageData(Intent intent, BaseActivity baseActivity) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String pushMessageExtras = bundle.getString(MyPushMessageReceiver.ExtrasKey);
        if (TextUtils.isEmpty(pushMessageExtras)) {
            return;
        }
        JsonObject element = new JsonParser().parse(pushMessageExtras).getAsJsonObject();
        goAction(baseActivity, element);

    }

    public static void checkOpenIntentData(Intent intent, BaseActivity baseActivity) {
        if (intent == null) {
            return;
        }
        String data = null;
        // The data URI is used unless the action is ACTION_VIEW; otherwise, or when it is empty,
        // the "JMessageExtra" extra is tried.
        if (intent.getData() != null && !intent.getAction().equals(Intent.ACTION_VIEW)) {
            data = intent.getData().toString();
        }
        if (TextUtils.isEmpty(data) && intent.getExtras() != null) {
            data = intent.getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JsonObject json = new JsonParser().parse(data).getAsJsonObject();
            // All five keys must exist: a missing one makes get return null, the following call
            // throws, and the catch abandons both navigation and reporting.
            String msgId = json.get(KEY_MSGID).getAsString();
            // The int is narrowed to a byte because reportNotificationOpened takes the platform as
            // a byte.
            byte whichPushSDK = (byte) json.get(KEY_WHICH_PUSH_SDK).getAsInt();
            String title = json.get(KEY_TITLE).getAsString();
            String content = json.get(KEY_CONTENT).getAsString();
            JsonObject extras = json.get(KEY_EXTRAS).getAsJsonObject();
            // The optional q_notice_uid marks that message read before navigating.
            if (json.has("q_notice_uid")) {
                readQMessage(json.get("q_notice_uid").getAsString());
            }
            goAction(baseActivity, extras);
            // Reporting follows navigation, so if goAction throws the open is never reported.
            JPushInterface.reportNotificationOpened(baseActivity, msgId, whichPushSDK, data);
        } catch (Exception e) {
        }
    }


    private static void readQMessage(String uid){
        ApiUtils.INSTANCE.readQMessage(uid);
    }

    /***
     * 根据action跳转页面
     *
     * @param baseActivity
     * @param extras
     */
    public static void goAction(BaseActivity baseActivity, JsonObject extras) {
        // Both "type" and "push_notice_uid" are required; a missing one throws from this method.
        String actionName = extras.get("type").getAsString();

        String push_notice_uid = extras.get("push_notice_uid").getAsString();
        // Marking the notice read comes before the type check, so a payload with an empty type
        // still marks it read.
        if (!TextUtils.isEmpty(push_notice_uid)) {
            ApiSite.INSTANCE.readQMessage(push_notice_uid);
        }
        //读消息

        Logger.i("xxxxxx" + extras.toString());

        if (TextUtils.isEmpty(actionName)) {
            return;
        }

        // Unrecognised types do nothing.
        switch (actionName) {
            case "jump_link":
                // For "jump_link", params.link_url is handed to Utils.goWeb.
                JsonObject params = extras.getAsJsonObject("params");
                String link_url = params.get("link_url").getAsString();
                Utils.goWeb(baseActivity, link_url);
                break;
            case "app_view":
                JsonObject params1 = extras.getAsJsonObject("params");

                String view = params1.get("view").getAsString();
                if (TextUtils.isEmpty(view)) {
                    return;
                }
                // Each known view builds a bean holding only an id, here information_uid or
                // q_notice_uid, and opens the matching detail page with the result of JsonUtil.b
                // on that bean; other views open nothing.
                switch (view) {
                    case "information":
                        String informationId = params1.get("information_uid").getAsString();
                        Informations informations = new Informations();
                        informations.setId(informationId);
                        baseActivity.openNewPage(DetailFragmentPage.class, JsonUtil.b(informations));
                        break;
                    case "qmessage":
                        String qnoticeid = params1.get("q_notice_uid").getAsString();
                        QMessageList.ItemsBean items = new QMessageList.ItemsBean();
                        items.setUid(qnoticeid);
                        baseActivity.openNewPage(QMessageDetailFragmentPage.class, JsonUtil.b(items));
                        break;
                }
                break;
        }


    }
}
