/*
 * Builds JSON signaling messages and publishes them through the room manager's pubMsg. A question
 * is serialized from a model and wrapped as a "question" typed message for all users. A sign-in
 * notice carries the local peer id and goes to "__allSuperUsers". One lazily created singleton
 * serves callers, and JSON errors are printed and the message is dropped.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.ui.live.model.TKMyQuestionModel;
import com.zalnotra.utils.TKJsonUtil;
import com.zalnotra.utils.TKUserUtil;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class TKLiveSignalingApi {


    private static volatile TKLiveSignalingApi mInstance;

    private TKLiveSignalingApi() {
        // Refuses to build a second instance once the singleton field is already set.
        if (mInstance != null) {
            throw new RuntimeException("TKLiveSignalingApi instance is exist!");
        }
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads before they skip the lock.
     */
    public static TKLiveSignalingApi getInstance() {
        if (mInstance == null) {
            synchronized (TKLiveSignalingApi.class) {
                if (mInstance == null) {
                    mInstance = new TKLiveSignalingApi();
                }
            }
        }
        return mInstance;
    }


    public void sendSignalingMyQuestion(TKMyQuestionModel.MyQuestionData data) {
        String myQuestionStr = null;

        try {
            myQuestionStr = TKJsonUtil.objectToJson(data);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "question");
            // The model is turned into a JSON string and parsed back, so it nests as an object
            // rather than as a quoted string.
            jsonObject.put("data", new JSONObject(myQuestionStr));

            TKRoomManager.getInstance().pubMsg("questionAnswer", "questionAnswer", RoomPubMsgToIdUtil.getInstance().getToAll(), jsonObject.toString(), false, "questionAnswer", null);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendSignalingSignIn() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", TKUserUtil.mySelf().getPeerId());
            // The payload holds only the caller's own peer id, taken from the local user at send
            // time.
            TKRoomManager.getInstance().pubMsg("UserSignIn", "UserSignIn", "__allSuperUsers", jsonObject.toString(), false, "InitSignIn", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
