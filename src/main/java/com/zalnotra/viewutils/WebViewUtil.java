/*
 * Sets up WebViews to load pages with JavaScript, DOM storage and no cache, and exposes
 * JSWhitePadInterface to page scripts. Both loadUrl and onHelpWebInit run initWebView before
 * loading; it installs a file chooser that starts a system picker and an SSL error handler. The
 * picker's callback waits in a static field until the hosting activity passes the picker result to
 * onFileChooserResult, so only one file request can be pending at a time. onHelpWebInit builds a
 * help or agreement address from the system language and the given user details.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmeno.Config;
import com.zalnotra.R;
import com.zalnotra.interfaces.JSWhitePadInterface;
import com.zalnotra.tools.GetSystenLanguageUtil;
import com.zalnotra.tools.TKToast;

public class WebViewUtil {

   // Result request code 10; the activity that hosts the page hands the result to
   // onFileChooserResult, which gives it to the page's waiting callback.
   public final static int REQUEST_FILE_PICKER = 10;
   /**
    * Single-Uri callback from openFileChooser. It and mFilePathCallbacks are static, so a new
    * request replaces any stored callback that was never answered.
    */
   private static ValueCallback<Uri> mFilePathCallback;
   private static ValueCallback<Uri[]> mFilePathCallbacks;

   private static void initWebView(final Activity activity, WebView web){
       web.setVisibility(View.VISIBLE);
       WebSettings settings = web.getSettings();
       // JavaScript must be on for page scripts to call the object added below under the name
       // JSWhitePadInterface.
       settings.setJavaScriptEnabled(true);
       settings.setDomStorageEnabled(true);
       // LOAD_NO_CACHE makes every load go to the network instead of the cache.
       settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
       web.addJavascriptInterface(JSWhitePadInterface.getInstance(), "JSWhitePadInterface");
       web.setWebChromeClient(new WebChromeClient() {
           @Override
           public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
               // 以Toast显示alert内容
               TKToast.showToast(activity.getApplicationContext(), message);
               return super.onJsAlert(view, url, message, result);
           }


       });
       web.setWebChromeClient(new WebChromeClient(){

           @Override
           public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
               // Returning true below means the WebView waits for this callback to be answered;
               // onFileChooserResult answers it with the picked Uri or null.
               mFilePathCallbacks = filePathCallback;
               Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
               intent.addCategory(Intent.CATEGORY_OPENABLE);
               intent.setType("*/*");
               activity.startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
               return true;
           }

           // Not annotated as an override; it takes a single-Uri callback and starts the same
           // picker with the same request code.
           public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,String capture) {
               mFilePathCallback = uploadMsg;
               Intent i = new Intent(Intent.ACTION_GET_CONTENT);
               i.addCategory(Intent.CATEGORY_OPENABLE);
               i.setType("*/*");
               activity.startActivityForResult(
                       Intent.createChooser(i, "File Chooser"),
                       REQUEST_FILE_PICKER);

           }
       });

       web.setWebViewClient(new WebViewClient(){
           @Override
           public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
               // 证书错误时取消加载并提示
               handler.cancel();
               // If the activity is gone, finishing or has no window, the load is still cancelled
               // but no dialog is shown, since a dialog needs a live window.
               if (activity==null|| activity.isFinishing()||activity.isDestroyed()||activity.getWindow()==null){
                   return;
               }
               new AlertDialog.Builder(activity)
                       .setTitle(activity.getString(R.string.ssl_error))
                       .setMessage(activity.getResources().getString(R.string.ssl_fail))
                       .setPositiveButton(activity.getResources().getString(R.string.ssl_continue),(dialog,which)->{
                           // The button only closes the dialog; the load stays cancelled.
                           dialog.dismiss();

                       })
                       .setOnKeyListener((dialog, keyCode, event) -> {
                           // Back is handled on key release only, closing the dialog and consuming
                           // the event; other keys pass through.
                           if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                               dialog.dismiss();
                               return true;
                           }
                           return false;
                       })
                       .create().show();
           }
       });
    }

    /**
     * The picked file, or none when the picker was cancelled, goes to the page that asked; the
     * page can then ask again.
     */
    public static void onFileChooserResult(int resultCode, Intent data) {
        // A result other than RESULT_OK, or missing data, gives null, which the array callback
        // receives as null rather than as an empty array.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (mFilePathCallbacks != null) mFilePathCallbacks.onReceiveValue(uri == null ? null : new Uri[]{uri});
        if (mFilePathCallback != null) mFilePathCallback.onReceiveValue(uri);
        // Both callbacks are cleared so each is answered at most once and a later result cannot
        // reach a finished request.
        mFilePathCallbacks = null;
        mFilePathCallback = null;
    }

    /**
     * Settings and clients are applied again on every call, before the URL loads.
     */
    public static void loadUrl(Activity activity,WebView web,String url){
       initWebView(activity,web);
       web.loadUrl(url);
    }

    public static void onHelpWebInit(Activity activity, WebView web, String user, String type, String mail, String phone) {
        initWebView(activity,web);
        String url = "";
        String langType;
        String language = GetSystenLanguageUtil.getSysytemLanguage(activity);
        // zh-CN maps to -cn, zh-TW to -tw and any other language to -en, e.g. type 2 on a zh-TW
        // system gives 2-tw.
        if (language.contains("zh-CN")) {
            langType = type  + "-cn";
        } else if (language.contains("zh-TW")) {
            langType = type  + "-tw";
        }else {
            langType = type + "-en";
        }
        // Type 4 loads Config.ICP_URl alone, ignoring the language and user details. Any other
        // type loads AgreementURl + langType + .html with from=web and the name, telphone and
        // email query values, e.g. 2-cn.html?from=web&name=...
        if ("4".equals(type)) {
            url = Config.ICP_URl;
        } else {
            url = Config.AgreementURl + langType + ".html?from=web&name=" + user + "&telphone=" + phone + "&email="+ mail;
        }
        web.loadUrl(url);
    }




}
