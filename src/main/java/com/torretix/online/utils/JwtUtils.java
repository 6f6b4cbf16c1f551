/*
 * Keeps the JWT for API calls in a static field that is mirrored in SettingUtils storage.
 * getToken() tries memory, then storage, and only when both are empty starts an asynchronous GET
 * to api/JWT/sign under the API URL. When the reply arrives, its "item" value is stored with a
 * "Bearer " prefix and the review tags are loaded.
 */
package com.torretix.online.utils;

import com.torretix.online.utils.review.ReviewTagConfig;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JwtUtils {
    static String GET_JWT_URL = "sign";
    static String GET_STUDENT_REPORT = "sign";
    public static String token = null;
    private static final JSONObject studentReport= null;
    public static void clearToken(){
        token=null;
        SettingUtils.removeJWTToken();
    }
    public static String getToken(){
        String temp = token;
        if(temp != null){
            return  temp;
        }
        temp=SettingUtils.getJWTToken();
        token = temp;
        if(temp != null){
            return  temp;
        }
        // 本地没有缓存时异步获取，本次返回 null
        initToken();
        // Callers must handle null on this call; later calls return the token once the request has
        // finished.
        return null;
    }

    private static void initToken(){
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    String temp = jo.getString("item");
                    // A reply that is not JSON or has no "item" throws JSONException, which is
                    // only printed, so the token stays unset.
                    token = "Bearer "+temp ;
                    SettingUtils.setJWTToken(token);
                    ReviewTagConfig.INSTANCE.loadReviewTag();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
            }
        };
        IUpdateHttpService httpService = new XHttpUpdateHttpServiceImpl();
        Map<String, Object> params = new HashMap<>();
        httpService.asyncGet(SettingUtils.getApiURL()+ "api/JWT/sign", params,callback);
    }
    public static String setToken(String t) {
        token = t;
        SettingUtils.setJWTToken(t);
        return token;
    }
    /**
     * Unlike getToken(), this hands the raw reply to the callback and stores nothing.
     */
    public static void getToken(final IUpdateHttpService.Callback callback) {
        IUpdateHttpService httpService = new XHttpUpdateHttpServiceImpl();
        Map<String, Object> params = new HashMap<>();
        httpService.asyncGet(SettingUtils.getApiURL()+"api/JWT/sign", params,callback);
    }
}
