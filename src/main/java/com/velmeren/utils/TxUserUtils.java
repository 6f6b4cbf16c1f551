/*
 * Maps a user JSON object onto a RoomUser, copying named fields and passing the whole object to
 * AppRtcUtils.jsonToMap1 for properties.
 */
package com.velmeren.utils;

import android.text.TextUtils;

import com.velmeren.room.entity.RoomUser;

import org.json.JSONException;
import org.json.JSONObject;

public class TxUserUtils {

    public static RoomUser getTxJsonToUser(JSONObject dat) {
        // A null object gives null. Missing strings become empty and missing ints become 0 through
        // optString and optInt.
        if (dat != null && !TextUtils.isEmpty(dat.toString())) {
            RoomUser user;
            try {
                user = new RoomUser();
                user.setNickName(dat.optString("nickname"));
                user.setRole(dat.optInt("role"));
                user.setPeerId(dat.optString("id"));
                user.setDeviceType(dat.optString("devicetype"));
                user.setUiVersion(dat.optString("uiversion"));
                user.setPublishState(dat.optInt("publishstate"));
                user.setVersion(dat.optString("version"));


                user.setProperties(AppRtcUtils.jsonToMap1(dat));
            } catch (JSONException e) {
                // The checked exception can only come from jsonToMap1, and it is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            return user;

        } else {
            return null;
        }
    }

}
