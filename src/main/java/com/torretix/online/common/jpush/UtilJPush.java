/*
 * Sets up JPush for the logged-in student. init(Application) asks the server for this student's
 * alias and, on is_success "1", passes it to init(alias, application); any other reply, a parse
 * error or a failed request calls Api.removeJpushAlias instead. init(alias, application) starts
 * and resumes push, then sets alias and install channel 7 seconds later. stopPush halts push and
 * sends an empty alias. Both init overloads return at once when BuildConfig.hasJPush is false.
 */
package com.torretix.online.common.jpush;

import android.app.Application;
import android.os.CountDownTimer;

import cn.jpush.android.api.JPushInterface;

import com.torretix.online.BuildConfig;
import com.torretix.online.R;
import com.torretix.online.core.http.Api;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.update.IUpdateHttpService;
import com.torretix.online.utils.update.XHttpUpdateHttpServiceImpl;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.cache.model.CacheMode;
import com.xuexiang.xhttp2.request.GetRequest;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UtilJPush {

    /**
     * 初始化极光推送，7秒后设置别名和渠道
     */
    public static void init(String alias,Application application) {
        if (!BuildConfig.hasJPush) {
            return;
        }
        JPushInterface.setDebugMode(false);
        JPushInterface.init(application);
        // resumePush undoes an earlier stopPush, which init by itself does not.
        JPushInterface.resumePush(application);
        // Interval equals the total, so onTick does nothing useful and onFinish runs once after
        // 7000 ms.
        new CountDownTimer(7000,7000){

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The student id serves as the sequence number; a student who logged out in the 7
                // seconds has none, and no alias is set.
                if (SettingUtils.getStudent() == null) return;
                JPushInterface.setAlias(application,SettingUtils.getStudent().getId(),alias);
                Logger.i("registrationID____"+JPushInterface.getRegistrationID(application));
                // The channel comes from the manifest meta-data entry InstallChannel.
                String Channel = AppUtils.getStringValueInMetaData("InstallChannel");
                JPushInterface.setChannel(application,Channel);
                Logger.i("alias____"+alias);
            }
        }.start();
    }

    public static String getRegistrationID(Application application){
        return   JPushInterface.getRegistrationID(application);
    }

    public static void setAlias(Application application,String alias){
        // The sequence is random in 0 to 99,999,999; JPush returns it with the alias result so a
        // callback can be matched to its request.
        JPushInterface.setAlias(application, (int) (Math.random()*100000000),alias);
    }

    public static void stopPush(Application application){
        JPushInterface.stopPush(application);
        JPushInterface.setAlias(application,(int) (Math.random()*100000000), "" );
    }



    public static void init(Application application) {
        // Without a logged-in student there is no id to key the cache or set the alias by, so
        // nothing is requested.
        if (SettingUtils.getStudent() == null) return;
        if (!BuildConfig.hasJPush) {
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject( result);
                    //获取是否成功标示符
                    String isSuccess = json.getString("is_success");
                    // Compared as text; Android's JSONObject.getString coerces a numeric 1 to "1",
                    // so either form passes.
                    if ("1".equals(isSuccess)) {
                        JSONObject data = json.getJSONObject("data");
                        String alias = data.getString("alias");
                        Logger.i(alias);
                        UtilJPush.init(alias,application);
                    }else {
                        Api.removeJpushAlias();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Api.removeJpushAlias();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                  Api.removeJpushAlias();
            }
        };


        XHttpUpdateHttpServiceImpl httpService = new XHttpUpdateHttpServiceImpl();
        String api_url = SettingUtils.getApiDomain()+Api.api_student_push_jpush_alias_url;
        String key = Api.api_student_push_jpush_alias_url;
        // Appending the student id gives each student a separate cache entry, so one account's
        // cached alias reply is not reused for another.
        if (SettingUtils.getStudent() != null) key += SettingUtils.getStudent().getId();

        Map<String,Object> pram = new HashMap<>();
        pram.put("app_name",application.getString(R.string.app_name));

        // FIRST_CACHE with cacheTime 60*60*24 = 86400 lets a stored reply under key answer first,
        // and keepJson(true) hands the raw JSON text to onSuccess, which parses it itself.
        httpService.asyncGet(
                (GetRequest)XHttp.i(XHttpUpdateHttpServiceImpl.modifyUrl(api_url))
                        .params(pram)
                        .cacheKey(key)
                        .cacheMode(CacheMode.FIRST_CACHE)
                        .cacheTime(60 * 60 * 24)
                        .keepJson(true)
                , callback,true);
    }




}
