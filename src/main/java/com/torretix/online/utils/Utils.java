/*
 * Collects app-wide helpers: a stored application context, URL routing into either a classroom
 * screen or the in-app web page, color and phone-number checks, privacy consent dialogs, an H5
 * domain allow-list check and an install-channel test. Every privacy dialog renders the same
 * clickable text from getPrivacyContent, and its links read the static PRIVACY_URL when the text
 * is built. showMyPrivacyDialog may reassign that field, which changes the link in any dialog
 * shown afterwards. Clicking a link goes back through goWeb, so the classroom check applies there
 * too. init must run before getContext.
 */
package com.torretix.online.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.torretix.online.R;
import com.torretix.online.core.webview.AgentWebActivity;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.app.AppUtils;

import io.sentry.Sentry;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Utils {
    /**
     * Throws even when called through reflection, which keeps the class static-only.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Not final, because showMyPrivacyDialog overwrites both URLs depending on channel and config,
     * and the new values last for the rest of the process.
     */
    private static String PRIVACY_URL="https://www.edu-app.example/static/privacy_policy/child.html";
    private static String PRIVACY_ADULT_URL="https://www.edu-app.example/static/privacy_policy/index.html";

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * 初始化工具类
     */
    public static void init(Context context) {
        Utils.context = context;
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        // Fails fast with a message instead of returning null when init has not been called.
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    public static boolean isChinese() {
        // Compares only the language code, so any Chinese region or script variant counts.
        return TextUtils.equals(Locale.getDefault().getLanguage().toLowerCase(), "zh");
    }


    public static void goWeb(Context context, String url){
        // Classroom URLs are diverted and never reach the web activity; each overload runs this
        // same check first.
        if(checkUrlClassroom(context,url)) return;
        AgentWebActivity.goWeb(context, url,"");
    }
    public static void goWeb(Context context, String url, String title){
        if(checkUrlClassroom(context,url)) return;
        AgentWebActivity.goWeb(context, url,title);
    }
    public static void goWeb(Context context, String url, String title, Boolean iFullScreen){
            if(checkUrlClassroom(context,url)) return;
            AgentWebActivity.goWeb(context, url,title,iFullScreen);
    }
    public static boolean checkUrlClassroom(Context context, String url) {
        // Plain substring tests on the whole URL rather than the host, so a match anywhere in the
        // path or query also counts.
        if(url.contains("pclive.xuedianyun.com/pcRelease")||url.contains("pclive.xuedianyun.com/pcBase")
        ||url.contains("WebAPI/entry/")||url.contains("zoom.us")){
            // Returning true after the hand-off tells goWeb to stop.
            Classroom.enterClassroom(url,context);
            return true;
        }
        return false;
    }

    /**
     * 判断颜色是不是黑色
     */
    public static boolean isColorDark(@ColorInt int color) {
        // Darkness is one minus the weighted luminance scaled to 0..1. Mid grey (128,128,128)
        // gives 1 - 128/255 ≈ 0.498, which counts as dark; (160,160,160) gives ≈ 0.373, which does
        // not; white gives 0.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.382;
    }

    public static boolean isPhoneNumber(String value, boolean checkRegion) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if(checkRegion) {
            // Region mode expects exactly 11 characters: a leading 1, one character from the
            // class, then nine digits, for example 13812345678.
            String regex = "^1[3|4|5|6|7|8|9][0-9]\\d{8}$";
            return Pattern.compile(regex).matcher(value).matches();
        }else{
            // Otherwise any optionally negative decimal passes: "-12.5" and "007" match, while
            // "12." and "1e3" do not.
            String patternstr = "-?\\d+(\\.\\d+)?";
            return value.matches(patternstr);
        }
    }

    private static SpannableStringBuilder getPrivacyContent(Context context) {
        // Both links take the current PRIVACY_URL as the text is built, not when the link is
        // clicked.
        SpannableStringBuilder content = new SpannableStringBuilder()
                .append("    欢迎来到" + ResUtils.getString(R.string.app_name) + "!\n")
                .append("    我们深知个人信息对你的重要性，也感谢你对我们的信任。\n")
                .append("    为了更好地保护你的权益，同时遵守相关监管的要求，我们将通过")
                .append(getPrivacyLink(context, PRIVACY_URL))
                .append("向你说明我们会如何收集、存储、保护、使用及对外提供你的信息，并说明你享有的权利。\n")
                .append("    更多详情，敬请查阅").append(getPrivacyLink(context, PRIVACY_URL)).append("全文。");
        return content;
    }

    private static SpannableString getPrivacyLink(final Context context, final String privacyUrl) {
        // The link text is lab_privacy_name, with the app name substituted into its format
        // placeholder.
        final String privacyName = String.format(ResUtils.getString(R.string.lab_privacy_name), ResUtils.getString(R.string.app_name));
        SpannableString result = new SpannableString(privacyName);
        // The span covers the whole text. It only receives clicks because each dialog sets
        // LinkMovementMethod on its content view after setContent.
        result.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Utils.goWeb(context, privacyUrl);
            }
        }, 0, result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return result;
    }
    /**
     * 打开日历提示对话框
     *
     * @param context   上下文
     * @param callback 按钮回调
     */
    public static Dialog showCalendarTipDialog(Context context, final MaterialDialog.SingleButtonCallback callback) {
        // Agree passes control to the callback, which then owns dismissal; without a callback the
        // dialog just closes. Disagree here only dismisses, with no follow-up.
        MaterialDialog alertDialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .b(false)
                .f(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog, which) -> {
                    if (callback != null) {
                        callback.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative((dialog, which) -> dialog.dismiss())
                .build();
        alertDialog.setContent(getPrivacyContent(context));
        alertDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        alertDialog.show();
        return alertDialog;
    }
    public static Dialog showMyPrivacyDialog(Context context, final MaterialDialog.SingleButtonCallback callback) {

        // Both checks run on every call, and the second one wins when both hold. The new URLs also
        // apply to later dialogs from the other methods.
        if(Utils.isWeihaiKuaiku()){
            PRIVACY_URL="https://www.edu-app.example/static/privacy_policy/wh_child.html";
            PRIVACY_ADULT_URL="https://www.edu-app.example/static/privacy_policy/wh_index.html";
        }

        if(AppConfig.INSTANCE.isCnCampusTop()){
            PRIVACY_URL="https://kids.school-site.example/zh/privacy_agreement/privacy_policy.html";
            PRIVACY_ADULT_URL="https://kids.school-site.example/zh/privacy_agreement/privacy_policy.html";
        }

        MaterialDialog tipDialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .b(false)
                .f(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog, which) -> {
                    if (callback != null) {
                        callback.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.title_reminder),
                            String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)),
                            ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showMyPrivacyDialog(context, callback);
                                }
                            }, ResUtils.getString(R.string.lab_exit_app), (dialog1, which1) -> {
                                dialog1.dismiss();
                                System.exit(0);
                            });

                }).build();
        tipDialog.setContent(getPrivacyContent(context));
        tipDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        tipDialog.show();
        return tipDialog;
    }

    /**
     * 打开隐私政策对话框
     *
     * @param context   上下文
     * @param callback 按钮回调
     */
    public static Dialog showPrivacyDialog(final Context context, final MaterialDialog.SingleButtonCallback callback) {
        // Same layout as the other privacy dialogs, but disagreeing passes through two
        // confirmations before the app can exit.
        MaterialDialog alertDialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .b(false)
                .f(false)
                .positiveText(R.string.lab_agree)
                .onPositive((dialog, which) -> {
                    if (callback != null) {
                        callback.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.lab_disagree)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        // First confirmation: looking again reopens the privacy dialog, while
                        // still disagreeing moves on to a second confirmation.
                        DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.title_reminder),
                                String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)),
                                ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showPrivacyDialog(context, callback);
                                    }
                                }, ResUtils.getString(R.string.lab_still_disagree), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                        // Second confirmation: looking again reopens the dialog
                                        // once more, and exit calls XUtil.exitApp.
                                        DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.content_think_about_it_again),
                                                ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();

                                                        showPrivacyDialog(context, callback);
                                                    }
                                                }, ResUtils.getString(R.string.lab_exit_app), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        XUtil.exitApp();
                                                    }
                                                }

                                        );
                                    }
                                }
                        );
                    }
                }).build();
        alertDialog.setContent(getPrivacyContent(context));
        alertDialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        alertDialog.show();
        return alertDialog;
    }

    public static boolean isInH5WhiteList(Context context, String url,String from) {

       try {
           // Stored settings take precedence. The bundled asset is used when they are empty or
           // lack the domains key.
           String strJson = SettingUtils.getH5WhiteList();
           if(TextUtils.isEmpty(strJson)||!strJson.contains("domains")){
               InputStream is;
               is = context.getAssets().open("h5_white_list.json");
               int size = is.available();

               // Read the entire asset into a local byte buffer.
               byte[] buffer = new byte[size];
               is.read(buffer);
               is.close();

               // Convert the buffer into a string.
               strJson = new String(buffer, "UTF-8");

           }

            // The expected shape is an object holding a domains array of strings; a missing key
            // throws JSONException and ends on the not-allowed path.
            JSONObject jsonObject = new JSONObject(strJson);
            JSONArray Prompt = jsonObject.getJSONArray("domains");
            // Only the URL's host is compared; a null url gives a null host, which matches no
            // entry.
            String host = url == null ? null : Uri.parse(url.trim()).getHost();

            for (int i = 0; i < Prompt.length(); i++) {
                String app = Prompt.getString(i);
                // Returns on the first matching entry; each non-matching entry is printed before
                // the next check.
                if(hostMatchesDomain(host, app)) return true;
                System.out.println("Domain: " + app);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }

        // Reached on no match or on any read or parse failure; each case is reported to Sentry
        // with the caller's from tag and the URL.
        Sentry.captureMessage("h5 is not in white list from:"+from+" " + "url:"+url);
        return false;
    }

    private static boolean hostMatchesDomain(String host, String domain) {
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(domain)) return false;
        String d = domain.trim().toLowerCase(Locale.ROOT);
        if (d.contains("://")) d = Uri.parse(d).getHost();
        else if (d.contains("/")) d = d.substring(0, d.indexOf('/'));
        if (TextUtils.isEmpty(d)) return false;
        if (d.startsWith(".")) d = d.substring(1);
        String h = host.toLowerCase(Locale.ROOT);
        // Matches the exact host or any subdomain: m.example.org matches example.org, but
        // badexample.org does not, because the dot is required.
        return h.equals(d) || h.endsWith("." + d);
    }
    public static boolean isWeihaiKuaiku(){
        // Prefixing "" turns a missing value into the string "null", so the equals calls below
        // never run on null.
        String InstallChannel=""+ AppUtils.getStringValueInMetaData("InstallChannel");
        // True only for the three listed channel values.
        if(InstallChannel.equals("huawei")
         ||InstallChannel.equals("vivo")
         ||InstallChannel.equals("yingyongbao")
        ) return true;
        else
            return false;
    }

}
