/*
 * Builds a map of registration and device details and posts it as JSON to the student device-info
 * save endpoint. A caller gets the map from getDeviceInfo, may adjust it, then passes it to
 * update. The two methods share no state. The map mixes fixed "register" labels, device and screen
 * data read from utility classes, and a nested params_json string whose keys depend on whether
 * code is null.
 */
package com.torretix.online.utils;

import com.google.gson.Gson;
import com.torretix.online.core.http.Api;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.net.NetworkUtils;
import com.xuexiang.xutil.system.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoUpdate {

    public static Map<String,Object> getDeviceInfo(String studentId, String code, String webviewVersion, String InspectAreas){


        Map<String,Object> params = new HashMap<>();

        params.put("namespace_label","register");
        params.put("version","v"+ AppUtils.c());

        // A null code selects the payload that holds only InspectAreas under "phone". Otherwise
        // code and webviewVersion go in as activation_log_id and email. Both branches set site_id
        // to studentId.
        if(code == null){

            params.put("site_id", studentId);

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("phone",InspectAreas);
                params.put("params_json",jsonObject.toString());

            } catch (JSONException e) {
                // If building the JSON fails, params_json is left out of the map, and the device
                // fields below are still filled.
                e.printStackTrace();
            }


        }else{

            params.put("site_id", studentId);

            try {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("activation_log_id",code);
                jsonObject.put("email",webviewVersion);
                params.put("params_json",jsonObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        params.put("app_channel_label","register");
        params.put("band", DeviceUtils.getManufacturer());
        params.put("device", DeviceUtils.getDeviceModel());
        params.put("os", DeviceUtils.getSDKVersionName());
        // Formats the size as width x height. For example, a width of 1080 and a height of 2400
        // give "1080x2400".
        params.put("screen",""+ DensityUtils.getScreenWidth()+"x"+ DensityUtils.getScreenHeight());

        // Stays an empty string when none of the checks below passes, and is sent as such.
        String networkType = "";

        if (NetworkUtils.isWifi())
            networkType = "wifi";
        else if (NetworkUtils.c())
            networkType = "3g";

        if (NetworkUtils.c())
            networkType = "4g";

        params.put("network",networkType);

        params.put("isp","register");


        return params;
    }


    public static void update(Map<String,Object> params){

        // The endpoint is the configured API domain with the device-info save path appended, so it
        // is read fresh on each call.
        String codeUrl = SettingUtils.getApiDomain()+ Api.api_student_device_info_save_url;
        IUpdateHttpService.Callback mCallback = new IUpdateHttpService.Callback() {
            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onSuccess(String s) {
                new StringBuilder().append("onSuccess: ").append(s);
            }
        };
        XHttpUpdateHttpServiceImpl xHttpUpdateHttpService = new XHttpUpdateHttpServiceImpl();
        // Gson turns the map into the request body. The call returns at once, and the outcome
        // reaches only the callback, which prints errors.
        xHttpUpdateHttpService.asyncPost(codeUrl, new Gson().toJson(params),null,mCallback,false);


    }

}
