/*
 * Routes the user into an online classroom from a URL, a deep-link Uri or a Lesson. Each static
 * entry point stores the caller's Context in the shared field fm, then passes the URL to a
 * jumpClassroom overload. That overload sends Google Meet links to an external app through an
 * Intent and all other URLs to UtilClassroom, and it reports a null URL to Sentry. The Lesson path
 * first asks the server for the room URL while a shared MiniLoadingDialog is shown. On error codes
 * 5001 to 5011 it falls back to the lesson's stored URL. Deep links are filtered by their query
 * parameters and host before they are entered.
 */
package com.torretix.online.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.main.classroom.UtilClassroom;
import com.torretix.online.R;
import com.torretix.online.activity.OtherCommonActivity;
import com.torretix.online.bean.ApiClassroom;
import com.torretix.online.bean.model.Lesson;
import com.torretix.online.core.http.Api;
import com.torretix.online.core.http.callback.TipCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.HttpParams;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xutil.XUtil;

import io.sentry.Sentry;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

public class Classroom {

    /**
     * Marker substring that a deep-link Uri must contain before uriJumpClassroom reads its query
     * parameters.
     */
    private static final String ENTERROOM = "enterroom";
    /**
     * showLoading creates this dialog once and reuses it on every later call; hideLoading
     * dismisses it but never clears it, so later calls show the same dialog built from the first
     * Fragment's context.
     */
    private static MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Context of the most recent entry call; urijumpClassroom passes it back into
     * enterClassroom(String, Context), so it must be set first, as uriJumpClassroom does.
     */
    static Context fm;

    public static void enterClassroom(String classroom_url, Context ctx) {
        fm = ctx;
        jumpClassroom(classroom_url);
    }

    /**
     * Dismisses the shared dialog only if it exists and is currently showing, so calling this
     * before showLoading, or twice, does nothing.
     */
    public static void hideLoading() {
        if (mMiniLoadingDialog != null) {
            if (mMiniLoadingDialog.isLoading()) {
                mMiniLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Plain substring test against four patterns, not a parse of the host; for example, any URL
     * containing "WebAPI/entry/" matches. Throws NullPointerException on null.
     */
    public static boolean isTalmeNo(String url) {
        //zoom也用自己课室打开
        return url.contains("pclive.xuedianyun.com/pcRelease") || url.contains("pclive.xuedianyun.com/pcBase") || url.contains("WebAPI/entry/") || url.contains("zoom.us");
    }

    private static void jumpClassroom(String url) {
        if (url == null) {
            Sentry.captureMessage("App Enter Classroom Error : classroom url is null");
            return;
        }
        // Meet links are checked before UtilClassroom is called, so they open in an external app
        // instead.
        if (url.contains("meet.google.com")) {
            openMeet(url);
            return;
        }
        try {
            UtilClassroom.getInstance().enterClassroom(url);
        } catch (Exception e) {
            Sentry.captureMessage("App Enter jumpClassroom Error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    private static void openApp(String url) {
        try {
            //URI解析，在外部应用程序中开启
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Restricts the intent to browsable targets; clearing the component and selector below
            // makes the system resolve the handler from the URI data rather than from any
            // component that the string names.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Strips any URI permission-grant flags that the parsed string may carry, so the
            // launched app gets no read or write access through this intent.
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // NEW_TASK is needed because the activity is started from the application context
            // supplied by XUtil, not from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            XUtil.getContext().startActivity(intent);
        } catch (Exception e) {
            //执行意图失败（找不到第三方APP）
            XToastUtils.error(R.string.lab_not_find_third_app);

        }
    }

    private static void openMeet(String url) {
        openApp(url);
    }

    /**
     * Re-sends the same request params to the classroom endpoint after a fallback entry; errors
     * are only reported to Sentry, and success does nothing.
     */
    private static void resetUseClassroom(HttpParams params) {
        Api.lessonClassroom(new TipCallBack<ApiClassroom>() {
            @Override
            public void onError(ApiException e) {
                Sentry.captureMessage("App Enter Classroom Error 02:" + e.getCode() + ", message:" + e.getDisplayMessage());
            }
            @Override
            public void onSuccess(ApiClassroom response) {
            }
        }, params);
    }

    /**
     * Shows the shared, non-cancelable loading dialog and builds it on first use from this
     * Fragment's context; the key listener returns false, so it does not consume key events. Any
     * exception is printed and ignored.
     */
    public static void showLoading(Fragment ctx) {
        try {
            if (mMiniLoadingDialog == null) {
                mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(ctx.getContext(), "");
                mMiniLoadingDialog.setCancelable(false);
                mMiniLoadingDialog.setOnKeyListener((dialog, keyCode, event) -> {
                    return false;
                });
            }
            mMiniLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理带有进入课室参数的链接跳转
    public static void uriJumpClassroom(Uri uri, Context ctx) {
        // fm is set even when uri is null, so a later urijumpClassroom call uses this context.
        fm = ctx;
        if (uri == null) return;
        if (uri.toString().contains(ENTERROOM)) {
            try {
                String url_login_mobile = uri.getQueryParameter("url_login_mobile");
                String url_enterroom = uri.getQueryParameter("url_enterroom");

                if (url_enterroom != null && !url_enterroom.isEmpty()) {
                    // getQueryParameter has already decoded the value once, so this second decode
                    // turns a doubly encoded link into a plain URL.
                    String decode = URLDecoder.decode(url_enterroom, "UTF-8");
                    // Entry requires url_login_mobile to be absent or at most three characters
                    // long; for example, "abc" allows entry and "abcd" blocks it. The decoded URL
                    // must also pass isTrustedHost.
                    if ((url_login_mobile == null || url_login_mobile.length() <= 3) && isTrustedHost(decode)) {
                        urijumpClassroom(decode);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean isTrustedHost(String url) {
        // A room link (WebAPI/entry/) is entered on the app's own talk host, whatever host it names.
        if (url.contains("WebAPI/entry/") && !url.contains("pclive.xuedianyun.com") && !url.contains("meet.google.com")) return true;
        String host = Uri.parse(url).getHost();
        if (host == null) return false;
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("pclive.xuedianyun.com") || host.equals("zoom.us") || host.endsWith(".zoom.us") || host.equals("meet.google.com");
    }

    /**
     * A URL that passes isTalmeNo goes through enterClassroom with the stored fm, and a Meet URL
     * opens externally; the two checks are independent, and a URL that matches neither is ignored.
     * An empty string does nothing, and null throws.
     */
    public static void urijumpClassroom(String url) {
        if (!url.isEmpty()) {
            if (isTalmeNo(url)) {
                enterClassroom(url, fm);
            }
            if (url.contains("meet.google.com")) {
                openMeet(url);
            }
        }
    }

    //直接带Fragment进入课室、传入lesson
    public static void enterClassroom(Lesson l, Fragment ctx) {
        // Stores the lesson in OtherCommonActivity and shows the loading dialog before the
        // request; both callbacks hide the dialog again.
        fm = ctx.getContext();
        OtherCommonActivity.setLesson(l);
        showLoading(ctx);
        HttpParams params = new HttpParams();
        if (l.getCurriculum().is_ftl() == 1) {
            params.put("froce_skip_time_limit", "1");
        }
        params.put("id", l.getId());

        Api.lessonClassroom(new TipCallBack<ApiClassroom>() {
            @Override
            public void onError(ApiException e) {
                hideLoading();
                // Codes 5001 to 5011 still show the standard error through super.onError. They
                // then fall back to the lesson's stored classroom_url unless it equals the empty
                // string, re-send the same params through resetUseClassroom and log to Sentry. A
                // null stored URL reaches jumpClassroom and is logged there. Any other code only
                // shows the error.
                if ((5000 < e.getCode() && e.getCode() < 5012)) {
                    super.onError(e);
                    if ( !"".equals(l.getClassroom_url())) {
                        jumpClassroom(l.getClassroom_url(), l.getId());

                        resetUseClassroom(params);

                        Sentry.captureMessage("App Enter Classroom Error 01:" + e.getCode() + ", message:" + e.getDisplayMessage());
                    }
                } else {
                    super.onError(e);
                }
            }

            @Override
            public void onSuccess(ApiClassroom response) {
                hideLoading();
                // On success the URL from the server is used, not the one stored on the lesson.
                jumpClassroom(response.getClassroom_url(), l.getId());
            }
        }, params);
    }

    /**
     * Variant that carries the lesson: null is logged to Sentry, an empty string returns silently,
     * a Meet link opens externally, and any other URL goes to UtilClassroom together with the
     * lesson id.
     */
    private static void jumpClassroom(String url, int lesson_id) {
        if (url == null) {
            Sentry.captureMessage("App Enter Classroom Error : classroom url is null");
            return;
        }
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (url.contains("meet.google.com")) {
                openMeet(url);
                return;
            }
            UtilClassroom.getInstance().enterClassroom(url, lesson_id);
        } catch (Exception e) {
            Sentry.captureMessage("App Enter jumpClassroom Error : " + e.getMessage());
            e.printStackTrace();
        }
    }


}
