/*
 * Bridges a WebView page and room messaging in both directions. remoteMsg wraps a JSON string as
 * {type, data} and runs the page's nativeToWebFormAction with it. webFormAction is exposed to page
 * script; it parses the page's JSON and publishes or deletes room messages by type. The static
 * webView is shared by all instances and is set by the most recent constructor, so remoteMsg
 * always targets the last WebView passed in.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.room.RoomSession;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiQiAndroidToJsUtil {

    /**
     * Stays null until an instance is built; remoteMsg does nothing while it is null.
     */
    private static WebView webView;
    /**
     * Play counter for this instance, used to give each published play its own id so a back action
     * can delete the latest one.
     */
    private int number = 0;
    Context context;

    public WeiQiAndroidToJsUtil(Context context, WebView webView) {
        this.context = context;
        WeiQiAndroidToJsUtil.webView = webView;
    }

    /**
     * object must be a String holding JSON object text; bad JSON is caught and printed, but a
     * non-String object fails the cast. An empty or null type sends nothing, and when isWeiQi is
     * false the type is replaced with "WeiQi_back".
     */
    public static void remoteMsg(Object object, String type, boolean isWeiQi) {
        try {
            if (!TextUtils.isEmpty(type)) {
                JSONObject jsonObject = new JSONObject();
                if(isWeiQi) {
                    jsonObject.put("type", type);
                }else{
                    jsonObject.put("type", "WeiQi_back");
                }
                jsonObject.put("data", new JSONObject((String) object));
                if (webView != null) {
                    // The JSON text, '%' escaped as the URL is percent-decoded, is placed into the
                    // script as an object literal for nativeToWebFormAction.
                    webView.loadUrl("javascript:nativeToWebFormAction(" + jsonObject.toString().replace("%", "%25") + ")");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void webFormAction(String json) {
        String command;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "type" key throws JSONException, which is caught below, so nothing is
            // sent.
            if (!TextUtils.isEmpty((String) jsonObject.get("type"))) {
                if (((String) jsonObject.get("type")).equals("webFormAction_play")) {
                    // Incremented before the id is built, so the first play is published as
                    // "WeiQi_playId_1".
                    number++;
                    command = "WeiQi_playId_" + number;
                    // The recipient is the id from getToExauditor once class has begun, otherwise
                    // the local user's own peer id; the same choice is made for every message type
                    // below.
                    TKRoomManager.getInstance().pubMsg("WeiQi_play", command, RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                } else if (((String) jsonObject.get("type")).equals("webFormAction_back")) {
                    if (number < 0) {
                        return;
                    }
                    // Deletes the message under the current counter id and then decrements, so
                    // repeated backs remove plays newest first, for example ids 2 then 1 after two
                    // plays.
                    command = "WeiQi_playId_" + number;
                    TKRoomManager.getInstance().delMsg("WeiQi_play", command, RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), jsonObject.get("data").toString());
                    number--;
                } else if (((String) jsonObject.get("type")).equals("webFormAction_step")) {
                    // Step and liberty messages use a fixed id equal to their name and do not
                    // touch the counter.
                    TKRoomManager.getInstance().pubMsg("WeiQi_step", "WeiQi_step", RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                } else if (((String) jsonObject.get("type")).equals("webFormAction_liberty")) {
                    TKRoomManager.getInstance().pubMsg("WeiQi_liberty", "WeiQi_liberty", RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKUserUtil.mySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
