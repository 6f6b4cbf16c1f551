/*
 * Posts to the room server's ClientAPI over HTTPS. A grab request goes first, and when it succeeds
 * a detail request for the same packet follows; its answer is parsed into records for the one
 * registered listener. Both requests send the same parameters, built from the room serial and the
 * local user. A later setOnResponseCall replaces the earlier listener, and results that arrive
 * with none set are dropped.
 */
package com.zalnotra.net;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.talmeno.thirdpartysource.http.RequestParams;
import com.zalnotra.entity.RedpacketRecordBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Opens a red packet for the local user and fetches who has opened it, and tells one listener the results. */
public class RedpacketRequestUtil {
    private static RedpacketRequestUtil mInstance;
    /**
     * Read inside the HTTP callbacks, so the listener in place when an answer arrives is the one
     * told, not the one set when the request began.
     */
    private onResponseCall onResponseCall;

    public interface onResponseCall {
        /**
         * @param redpacketState 1 the user got a share, 2 all shares were taken first, 3 the packet expired
         * @param packetNum      the user's share
         * @param sumNum         how many shares the packet has
         * @param totalAmount    the packet's whole amount
         */
        void onSuccess(int redpacketState, int packetNum, int sumNum, int totalAmount, List<RedpacketRecordBean> redpacketRecordBeans);

        void onFailure(String errorMsg);
    }

    public static synchronized RedpacketRequestUtil getmInstance() {
        if (mInstance == null) {
            mInstance = new RedpacketRequestUtil();
        }
        return mInstance;
    }

    public void setOnResponseCall(onResponseCall call) {
        onResponseCall = call;
    }

    /** Takes a share of the packet, then shows its details. */
    public void onRequestRedpacket(String redpacketId) {
        // The grab answer's body is not read; any success goes on to the detail request, so the
        // state the listener gets comes from the detail answer.
        HttpHelp.getInstance().post(url("grabRedPacket"), params(redpacketId), new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                onRequestRedpacketDetail(redpacketId);
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                fail(response);
            }
        });
    }

    public void onRequestRedpacketDetail(String redpacketId) {
        HttpHelp.getInstance().post(url("getRedPacketDetail"), params(redpacketId), new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                JSONObject data = response.optJSONObject("data");
                // A non-zero result or a missing data object counts as failure, even though the
                // HTTP call itself succeeded.
                if (response.optInt("result") != 0 || data == null) {
                    fail(response);
                    return;
                }
                List<RedpacketRecordBean> records = new ArrayList<>();
                JSONArray list = data.optJSONArray("records");
                // A missing records array gives an empty list rather than a failure.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject r = list.optJSONObject(i);
                    records.add(new RedpacketRecordBean(r.optString("nickname"), r.optString("packetNum")));
                }
                if (onResponseCall != null) {
                    // Missing fields read as 0 through optInt, so a state of 0 matches none of the
                    // listed states.
                    onResponseCall.onSuccess(data.optInt("state"), data.optInt("packetNum"), data.optInt("sumNum"),
                            data.optInt("totalAmount"), records);
                }
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                fail(response);
            }
        });
    }

    private void fail(JSONObject response) {
        // The listener gets the whole JSON answer as text, or "null" when no body came.
        if (onResponseCall != null) onResponseCall.onFailure(String.valueOf(response));
    }

    private static String url(String api) {
        // The host and port are read at each call, so a change to them applies to the next
        // request.
        return "https://" + RoomVariable.host + ":" + RoomVariable.port + "/ClientAPI/" + api;
    }

    private static RequestParams params(String redpacketId) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("packetId", redpacketId);
        params.put("userId", TKUserUtil.mySelf_peerId());
        params.put("nickname", TKUserUtil.mySelf().getNickName());
        return params;
    }
}
