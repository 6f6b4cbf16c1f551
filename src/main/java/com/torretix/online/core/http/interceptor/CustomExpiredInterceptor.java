/*
 * OkHttp interceptor that rewrites JSON response bodies before the app parses them and reacts to
 * two server states. intercept runs onBeforeRequest, then proceeds. On a transport failure it may
 * start a backup site-config load before rethrowing. On a readable body it patches null or empty
 * fields, logs the user out on token-error codes from index API responses, and rebuilds the
 * response. A 503 status is passed to a Handler, which shows an HTML error dialog; errorDialog is
 * kept so only one such dialog shows at a time.
 */
package com.torretix.online.core.http.interceptor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.ContextCompat;

import com.torretix.online.CommonApp;
import com.torretix.online.R;
import com.torretix.online.activity.LoginActivity;
import com.torretix.online.activity.MainActivity;
import com.torretix.online.utils.LoadConfigData;
import com.torretix.online.utils.SettingUtils;
import com.torretix.online.utils.TokenUtils;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.interceptor.BaseExpiredInterceptor;
import com.xuexiang.xhttp2.model.ExpiredInfo;
import com.xuexiang.xhttp2.utils.HttpUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.net.JSONUtils;
import com.xuexiang.xutil.tip.ToastUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CustomExpiredInterceptor extends BaseExpiredInterceptor {

    /**
     * Last 503 dialog built; showDialog503 skips building another while this one is still showing.
     */
    Dialog errorDialog;
    /**
     * Created without a Looper argument, so it handles messages on the thread that constructed the
     * interceptor; what 0 carries the 503 body under key msg.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message)  {
            if (message.what == 0) {
                String msg = message.getData().getString("msg");
                showDialog503(msg);
            }
        }
    };

    /**
     * Builds the dialog on the activity the lifecycle helper reports as current, then renders msg
     * as HTML in the html_text view, loading images against a fixed base URL. Any exception while
     * building or filling the dialog is printed and swallowed.
     */
    private void showDialog503(String msg) {
        if (errorDialog!=null&& errorDialog.isShowing()) {
            return;
        }
        try {
            int width = (int) (ContextCompat.getColor(XUtil.getContext(), R.color.grey_400));
            errorDialog = new MaterialDialog.Builder(XUtil.getActivityLifecycleHelper().getCurrentActivity())
                    .customView(R.layout.dialog_error_503, true)
                    .positiveText(R.string.VT_Global_Sure)
                    .negativeColor(width)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();

                    })
                    .f(false)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    }).show();

            HtmlTextView addressCountry = (HtmlTextView) errorDialog.findViewById(R.id.html_text);
            addressCountry.setHtml(msg, new HtmlHttpImageGetter(addressCountry, "https://www.learning.example/", true));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ExpiredInfo isResponseExpired(Response response, String decodeBody) {
        try {
            JSONUtils.getString(decodeBody.toLowerCase(), "is_success", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ExpiredInfo(0);
    }

    @Override
    @SuppressLint("CheckResult")
    public Response responseExpired(Response response, Interceptor.Chain chain, ExpiredInfo expiredInfo) {
        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request newRequest = null;
        Response response;
        try {
            //获取新的请求
            newRequest = onBeforeRequest(chain.request(), chain);
            // A null result from onBeforeRequest means the original request is sent unchanged.
            if (newRequest == null) {
                newRequest = chain.request();
            }
            //使用新的请求参数进行网络请求
            response = chain.proceed(newRequest);
        } catch (Exception e) {
            e.printStackTrace();
            final String requestURL = newRequest.url().toString();
            // A backup site-config load starts only for a host-resolution failure on a request
            // that is neither the site_config call nor the fixed question URL, so a failing
            // site_config request does not start another load of itself. The exception is rethrown
            // in every case.
            if (requestURL.indexOf("site_config") == -1 &&
                    requestURL.indexOf("https://en.learning.example/q/") == -1 &&
                    e.getMessage().indexOf("Unable to resolve host")!=-1) {
                LoadConfigData.INSTANCE.forceLoadingSiteConfigForBackup(null);
            }
            e.printStackTrace();
            throw e;
        }
        MediaType mediaType = response.body().contentType();
        //判断响应的body是否有效
        if (HttpUtils.d(mediaType)) {
            //读取BODY数据
            String decodeBody;
            // Fields that should be numbers or objects are kept from arriving as null or empty
            // strings: invalid null becomes 0, empty subscription_id and curriculum_points become
            // 0, and null pager becomes {}. These are exact text replaces, so "invalid": null
            // written with a space is left alone.
            decodeBody = HttpUtils.getResponseBodyString(response)
                    .replace("\"invalid\":null","\"invalid\":0")
                    .replace("\"subscription_id\":\"\"","\"subscription_id\":0")
                    .replace("\"curriculum_points\":\"\"",  "\"curriculum_points\":0")
                    .replace("\"pager\":null",  "\"pager\":{}");

            String str0 = "site::basic::api::app::v1::lesson_order";

            // Lesson order responses whose data is an empty object get an empty array instead.
            if (decodeBody.indexOf("\"data\":{}") != -1 && decodeBody.indexOf(str0) != -1) {
                decodeBody = decodeBody.replace("\"data\":{}", "\"data\":[]");
            }
            // Teacher API bodies with no data key get an empty object inserted, e.g.
            // {"is_success":1,"x":2} becomes {"is_success":1,"data":{},"x":2}. Bodies without that
            // exact is_success:1 prefix are left unchanged.
            if (decodeBody.indexOf("\"data\":") == -1 && decodeBody.indexOf("site::basic::api::app::v1::teacher") != -1) {
                decodeBody = decodeBody.replace("\"is_success\":1,", "\"is_success\":1,\"data\":{},");
            }

            if (decodeBody.indexOf("site::basic::api::app::v1::index") != -1) {
                // login requests are not checked for an expired token
                String urlPath = newRequest.url().uri().getPath();
                if (urlPath.indexOf("/login") == -1) {
                    try {
                        JSONObject jsonObject = new JSONObject(decodeBody);
                        // getInt throws JSONException when is_success or error_cd is missing or
                        // not numeric; the catch below then leaves decodeBody as it was.
                        int is_success = jsonObject.getInt("is_success");
                        if (is_success==1) {
                        } else {
                            int errorCode = jsonObject.getInt("error_cd");
                            // Codes 602, 603 and 604 count only while a token is stored. The error
                            // text is replaced with the localised expiry message, the user is
                            // told, and the token is cleared. Because of the hasToken check, later
                            // responses with the same code skip this block, so the logout steps
                            // below run once per stored token.
                            if (602 == errorCode || 603 == errorCode || 604 == errorCode) {
                                if (TokenUtils.hasToken()) {
                                    jsonObject.remove("error");
                                    String expiredMessage = CommonApp.getInstance().getString(R.string.login_token_expired);
                                    jsonObject.put("error", expiredMessage);
                                    decodeBody = jsonObject.toString();
                                    ToastUtils.f(expiredMessage);

                                    TokenUtils.clearToken();
                                    XHttpSDK.g(SettingUtils.getApiURL());
                                    XUtil.getActivityLifecycleHelper().b();
                                    ActivityUtils.d(LoginActivity.class);
                                    MainActivity.getInstance().finish();
                                    SettingUtils.loginOut();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The response is rebuilt around the edited string with the original content type.
            // onAfterRequest may return a replacement; otherwise this rebuilt response is
            // returned.
            ResponseBody responseBody = ResponseBody.create(response.body().contentType(), decodeBody);
            Response beforeResponse = response.newBuilder().body(responseBody).build();
            Response newResponse = onAfterRequest(beforeResponse, chain, decodeBody);
            // The 503 body is posted to the handler, so the dialog is built on the handler's
            // thread rather than on the thread running this interceptor.
            if (beforeResponse.code() == 503) {
                Message message = new Message();
                message.what = 0;
                Bundle bundle = new Bundle();
                bundle.putString("msg", beforeResponse.body().string());
                message.setData(bundle);
                handler.sendMessage(message);
            }

            if (newResponse != null) {
                return newResponse;
            } else {
                return beforeResponse;
            }
        }
        // Bodies whose media type fails the check are passed through untouched.
        return response;
    }

    public static final class ExpiredType {
        /**
         * 自定义异常码
         */
        static final int KEY_TOKEN_EXPIRED = 10;
        static final int KEY_UNREGISTERED_USER = 11;
    }

    /**
     * 自定义server code
     */
    public static final int TOKEN_INVALID = 100;//Token无效
    public static final int TOKEN_MISSING = 101;//Token缺失
    public static final int AUTH_ERROR = 102;//验签失败
}
