/*
 * Bridges JavaScript in a page hosted by AgentWebFragment to native actions: status bar and title
 * styling, navigation into MainActivity or allowed native pages, and adding, removing and querying
 * calendar reminders. The WebView calls these methods on its own bridge thread, so view changes
 * are posted to the UI thread. Calendar writes request the whole calendar permission group through
 * XXPermissions and act only in the asynchronous callback. Each bridge method reads the host
 * fragment, so the proxy relies on the one-argument constructor having set it.
 */
package com.torretix.online.core.webview;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.torretix.online.R;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.fragment.main.my.family.FamilyFragmentPage;
import com.torretix.online.fragment.setting.notice.NoticeSettingsFragment;
import com.torretix.online.utils.ToastUtils;
import com.torretix.online.utils.UtilCalendarProviderForWeb;
import com.xuexiang.xpage.core.PageOption;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

import java.util.Arrays;
import java.util.List;

public class MyJavaScriptProxy {

    /**
     * Host fragment whose activity, context and WebView the bridge methods use.
     */
    AgentWebFragment fragment ;
    public MyJavaScriptProxy(AgentWebFragment fragment){
        this.fragment = fragment;
    }

    public MyJavaScriptProxy(){

    }

    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    /**
     * The native pages that a web page may open by class name.
     */
    private static final List<String> NATIVE_PAGES = Arrays.asList(NoticeSettingsFragment.class.getName(), FamilyFragmentPage.class.getName());
    /**
     * Views can't be touched from the bridge thread, so the work is posted to the UI thread;
     * fitsSystemWindows(false) lets the page draw under the status bar, here with light icons. Any
     * exception, such as getActivity() returning null after detaching, is only logged.
     */
    @JavascriptInterface
    public void hideTitleAndLightFont() {
        try {
            fragment.getActivity().runOnUiThread(()->{
                fragment.hideTitleView();
                ImmersionBar.with(fragment).fitsSystemWindows(false).statusBarDarkFont(false).init();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as hideTitleAndLightFont except for dark status bar icons; keep the two in step.
     */
    @JavascriptInterface
    public void hideTitleAndDarkFont() {
        try {
            fragment.getActivity().runOnUiThread(()->{
                fragment.hideTitleView();
                ImmersionBar.with(fragment).fitsSystemWindows(false).statusBarDarkFont(true).init();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returned strings go straight back to the calling script as its result.
     */
    @JavascriptInterface
    public String getAndroidVersion(){
        return AppUtils.c();
    }
    @JavascriptInterface
    public String getAndroidChannel(){
        return "qqe";
    }

    @JavascriptInterface
    public void closeWebView(){
        try {
            fragment.getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public String canSaveLocalStorageForApp(){
        return "true";
    }

    @JavascriptInterface
    public void showLoading(){

    }

    @JavascriptInterface
    public void goHomePage(){
        ActivityUtils.d(MainActivity.class);
    }
    /**
     * 提供跳转原生页面
     */
    @JavascriptInterface
    public void openNativePage(String data){
        // Four fixed keys hand over to MainActivity's home page and close this web activity.
        // Otherwise data must be a full class name from NATIVE_PAGES, which opens that page in a
        // new activity with showTitle set. Any other string does nothing.
        try {
            if("learningrecord".equals(data) || "fixorder".equals(data) || "searchteacher".equals(data) || "order".equals(data)){
                MainActivity.getInstance().goHomePage(data);
                fragment.getActivity().finish();
            }else if(NATIVE_PAGES.contains(data)) {
                // Class.forName is reached only for names already in NATIVE_PAGES.
                PageOption.to(Class.forName(data)).putBoolean("showTitle",true).setNewActivity(true).open(fragment);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Three-argument overload: pulls the aigcData object out of the JSON in param, writes it back
     * to a string and passes it with ary to MainActivity's goOrderPage. An empty param returns at
     * once; malformed JSON throws and is only logged.
     */
    @JavascriptInterface
    public void openNativePage(String type,String ary,String param){
        if(TextUtils.isEmpty(param)){
            return;
        }
        try {
            // 解析JSON字符串为JSONObject
            JsonObject saveLocalStorageParam = new Gson().fromJson(param, JsonObject.class);
            JsonObject aigcData = saveLocalStorageParam.getAsJsonObject("aigcData");
            String aigcDataJson = new Gson().toJson(aigcData);
            // MainActivity is started and this activity finished before goOrderPage is called on
            // the static MainActivity instance.
            ActivityUtils.d(MainActivity.class);
            fragment.getActivity().finish();
            MainActivity.getInstance().goOrderPage(ary,aigcDataJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加日历
     */
    @JavascriptInterface
    public void addCalendarTip(String title,String subTitle,String beginTimeStr){
        // The request is asynchronous, so this returns before anything is written. The reminder is
        // added only when every calendar permission is granted; a partial grant does nothing. If
        // the user chose never to ask again, a toast is shown and the app's permission settings
        // screen opens.
        XXPermissions.with(fragment.getContext())
                .permission(Permission.Group.CALENDAR)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            //授权成功之后的回调
                            try {
                                UtilCalendarProviderForWeb.addCalendarRemind(fragment.getContext(),title,subTitle,beginTimeStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            ToastUtils.showLong(R.string.QQ_VTCalenderTip);
                            XXPermissions.startPermissionActivity(fragment.getContext(), permissions);
                        }
                    }
                });
    }

    /**
     * 删除日历
     */
    @JavascriptInterface
    public boolean removeCalendarRemind(String beginTimeStr){
        // The removal happens later in onGranted, so the false returned below says nothing about
        // whether a reminder was removed.
        XXPermissions.with(fragment.getContext())
                .permission(Permission.Group.CALENDAR)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            //授权成功之后的回调
                            try {
                                UtilCalendarProviderForWeb.removeCalendarRemind(fragment.getContext(),beginTimeStr);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            ToastUtils.showLong(R.string.QQ_VTCalenderTip);
                            XXPermissions.startPermissionActivity(fragment.getContext(), permissions);
                        }
                    }
                });
        return false;
    }
   /**
    * Returns true when calendar permission is already held. Otherwise it starts a request and
    * returns false; the page learns of a later grant through exposeAndroidCallback, which receives
    * the permissionCallback string.
    */
   @JavascriptInterface
   public boolean hasCalendarPermissions(String permissionCallback){
        Boolean hasPermission = XXPermissions.isGranted(fragment.getContext(), Permission.Group.CALENDAR);
        if(hasPermission){
            return true;
        }else {
            requestPermissions(permissionCallback);
            return false;
        }
    }

    public void requestPermissions(String permissionCallback){
        XXPermissions.with(fragment.getContext())
                .permission(Permission.Group.CALENDAR)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        //授权成功之后回调，告诉前端已成功授权，可执行下一步操作
                        // 转义后再拼入单引号字符串，防止注入脚本
                        String safeCallback = permissionCallback == null ? null : permissionCallback
                                .replace("\\", "\\\\").replace("'", "\\'")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        // Example: a callback of a'b becomes exposeAndroidCallback('a\'b'); a null
                        // callback is concatenated as the bare text null inside the quotes.
                        String jsCode = "javascript:exposeAndroidCallback('"+safeCallback+"')";
                        // A javascript: URL runs the snippet in the currently loaded page instead
                        // of navigating.
                        fragment.getWebview().loadUrl(jsCode);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            ToastUtils.showLong(R.string.QQ_VTCalenderTip);
                            XXPermissions.startPermissionActivity(fragment.getContext(), permissions);
                        }
                    }
                });
    }

    /**
     * 查询日历是否存在
     */
    @JavascriptInterface
    public boolean hasCalendarRemind(String beginTimeStr){
        // Reads the calendar without requesting permission; any exception is logged and reported
        // to the page as false.
        try {
            return UtilCalendarProviderForWeb.hasCalendarRemind(fragment.getContext(),beginTimeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  false;
    }

}
