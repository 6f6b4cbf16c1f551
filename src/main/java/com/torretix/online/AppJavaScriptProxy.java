/*
 * Exposes methods to a WebView's JavaScript (those marked @JavascriptInterface) for sharing links,
 * images and text to WeChat and other social platforms, for saving downloaded images and Base64
 * files to shared storage, and for checking storage write permission. Share calls run through
 * canGoAuth and getPlatform to pick a SHARE_MEDIA, then build a ShareAction whose callback,
 * shareListener, closes the progress dialog. Twitter and Facebook link shares go out instead as
 * Android intents, either to the installed app or to a web share page. Static methods reach the
 * Activity through activityStatic, which each constructor overwrites, so they use the Activity of
 * the most recently built proxy.
 */
package com.torretix.online;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.SocializeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class AppJavaScriptProxy {
    /**
     * Set by both constructors; the static methods downloadCourseware, checkPermission and
     * requestWritePermissions use it because they have no instance of their own.
     */
    public static Activity activityStatic;
    /**
     * Absolute path of the Pictures folder under the external storage root, ending in a separator;
     * saveBitmap writes its JPEGs here.
     */
    public static final String PICTURES = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
    public Activity activity = null;
    /**
     * Drawable resource id used as the fallback WeChat thumbnail and as the shared image in
     * shareTextAndImage.
     */
    private final int icon;
    private String wxAppid = "YOUR_WX_APP_ID";
    /**
     * Nothing in this class reassigns this, so shareToLinkForWeChat always targets the timeline
     * scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
    private ProgressDialog dialog;
    /**
     * Edge length in pixels of the square WeChat thumbnails; each source image is scaled to
     * 150x150, so its aspect ratio is not kept.
     */
    private static final int THUMB_SIZE = 150;

    public AppJavaScriptProxy(Activity activity, int icon) {
        this.activity = activity;
        AppJavaScriptProxy.activityStatic = activity;
        this.icon = icon;
        dialog = new ProgressDialog(activity);
    }

    public AppJavaScriptProxy(FragmentActivity activity, int icon, String wx_appid) {
        this.activity = activity;
        AppJavaScriptProxy.activityStatic = activity;
        this.icon = icon;
        this.wxAppid = wx_appid;
    }


    /**
     * Sends a web page card to WeChat. A non-empty icon string is fetched as a URL for the
     * thumbnail, and an empty one falls back to the drawable this.icon, since the string parameter
     * hides the int field. Any failure, such as a network error or a null icon, is printed and the
     * share is dropped.
     */
    @JavascriptInterface
    public void shareToLinkForWeChat(String url, String title, String icon) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppid, false);
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;

            if (icon.length() > 0) {
                //网络图片
                URL fileUrl;
                Bitmap bmp = null;
                //初始化URL
                fileUrl = new URL(icon);
                //获取图像
                bmp = BitmapFactory.decodeStream(fileUrl.openStream());
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            } else {
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), this.icon);
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                bmp.recycle();
                msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current millisecond time (see
            // buildTransaction).
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = mTargetScene;
            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @JavascriptInterface
    public void canShareToFacebook() {}

    @JavascriptInterface
    public void canShareToLine() {}

    @JavascriptInterface
    public void canShareToTwitter() {}

    @JavascriptInterface
    public void canShareToWhatsapp() {}

    @JavascriptInterface
    public void canCheckPermission() {}

    @JavascriptInterface
    public void canDownloadCourseware() {
    }

    /**
     * Decodes content as Base64 and writes the bytes to the public Downloads folder, then toasts
     * the full path. A blank name becomes the current millisecond time with no extension.
     * Otherwise only the last path segment is kept, so "a/b/c.pdf" is saved as "c.pdf". Any
     * exception, including bad Base64 or a failed write, is swallowed without a message.
     */
    @JavascriptInterface
    public static void downloadCourseware(String content, String name) {
        try {

            byte[] pdfData = Base64.decode(new StringBuilder(content).toString(), Base64.DEFAULT);
            // 只取文件名部分，防止写到下载目录之外
            String finalFileName = TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : new File(name).getName();

            // 保存到本地存储
            File pdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), finalFileName);
            FileOutputStream fos = new FileOutputStream(pdfFile);
            fos.write(pdfData);
            fos.close();
            Toast.makeText(activityStatic, pdfFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
            System.out.println("PDF文件已成功创建: " + pdfFile.getAbsolutePath());

        } catch (Exception e) {
        }
    }


    /**
     * Returns whether WRITE_EXTERNAL_STORAGE is granted. When it is not, a request is started, but
     * XXPermissions delivers the user's answer through a callback. The re-check that follows may
     * therefore not reflect that answer yet, and JavaScript has to call again to see the outcome.
     */
    @JavascriptInterface
    public static boolean checkPermission() {
        boolean hasPermission = XXPermissions.isGranted(activityStatic, "android.permission.WRITE_EXTERNAL_STORAGE");
        if (!hasPermission) {
            requestWritePermissions();
        }
        hasPermission = XXPermissions.isGranted(activityStatic, "android.permission.WRITE_EXTERNAL_STORAGE");
        return hasPermission;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through XXPermissions. A grant needs no action here. A
     * permanent denial (doNotAskAgain) opens the app's system permission settings so the user can
     * enable it by hand.
     */
    public static void requestWritePermissions() {
        XXPermissions.with(activityStatic)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {

                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(activityStatic, permissions);
                        }
                    }
                });
    }


    /**
     * 图片下载
     */
    @JavascriptInterface
    public void imageDownload(String imgUrl) {

        // Fetches the image over HTTP with a 6-second connect timeout and caching off, decodes it
        // and hands it to saveBitmap. If decoding yields null, the compress call in saveBitmap
        // throws and its catch shows the failure toast. Network errors here are only printed.
        try {
            // 获取网络图片
            URL myURL = new URL(imgUrl);
            HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);

            saveBitmap(bitmap);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存bitmap到本地相册
     */
    private void saveBitmap(Bitmap bitmap) {

        // Creates the Pictures folder if it is missing, then writes a JPEG at quality 100 named by
        // the current millisecond time, for example 1712345678901.jpg. Any exception shows the
        // failure toast instead of the success one.
        try {
            File file = new File(PICTURES);
            if (!file.exists()) {
                file.mkdirs();
            }
            File picFile = new File(PICTURES, System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(picFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            // The media-scanner broadcast lets gallery apps index the new file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(picFile));
            activity.sendBroadcast(intent);
            Toast.makeText(activity.getApplicationContext(), "文件保存成功", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Toast.makeText(activity.getApplicationContext(), "文件保存失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }


    /**
     * Percent-encodes with UTF-8 form encoding, so a space becomes "+". On any error, including
     * null input, it returns an empty string.
     */
    private String urlEncode(String str) {
        String retStr = "";
        try {
            retStr = URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            retStr = "";
        }
        return retStr;
    }

    private void authTwitter() {

    }

    /**
     * Sends the text to the installed Twitter app with ACTION_SEND. Without that app, it opens the
     * web tweet-intent page with the text encoded in its text parameter, so "a b" becomes
     * text=a+b.
     */
    public void shareToTweet(String url) {
        try {
            if (DeviceConfig.isAppInstalled("com.twitter.android", activity)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, url);

                intent.setType("text/plain");
                intent.setPackage("com.twitter.android");
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setAction(Intent.ACTION_VIEW);
                String webUrl = "https://twitter.com/intent/tweet?text=" + urlEncode(url);
                intent.setData(Uri.parse(webUrl));
                activity.startActivity(intent);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares an image URL through ShareAction and uses the image as its own thumbnail. For
     * "twitter" nothing is sent: canGoAuth returns early, or the platform check below skips the
     * share.
     */
    @JavascriptInterface
    public void shareImage(String platform, String url) {
        try {
            if (canGoAuth(platform)) {
                return;
            }
            SHARE_MEDIA p = getPlatform(platform);
            UMImage image = new UMImage(activity, url);

            if (!"twitter".equals(platform)) {
                image.setThumb(image);
                new ShareAction(activity)
                        .withMedia(image)
                        .setPlatform(p)
                        .setCallback(shareListener)
                        .share();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * An exact "twitter" goes to shareToTweet before any authorization check. A differently cased
     * "Twitter" passes that test and reaches the Twitter branch of canGoAuth.
     */
    @JavascriptInterface
    public void shareText(String platform, String text) {
        try {
            if ("twitter".equals(platform)) {
                shareToTweet(text);
                return;
            }
            if (canGoAuth(platform)) {
                return;
            }
            SHARE_MEDIA p = getPlatform(platform);
            new ShareAction(activity)
                    .withText(text)
                    .setPlatform(p)
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the drawable this.icon as the image, with url loaded as its thumbnail and tip used as
     * both title and text; type picks the platform through getPlatform.
     */
    @JavascriptInterface
    public void shareTextAndImage(String type, String url, String tip) {

        try {
            if (canGoAuth(type)) {
                return;
            }
            SHARE_MEDIA p = getPlatform(type);
            UMImage imageLocal = new UMImage(activity, this.icon);
            UMImage thumb = new UMImage(activity, url);
            imageLocal.setThumb(thumb);
            imageLocal.setTitle(tip);
            new ShareAction(activity)
                    .withText(tip)
                    .withMedia(imageLocal)
                    .setPlatform(p)
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Twitter gets the title and url joined by a space as plain text, and Facebook gets only the
     * url through shareToFaceBook. Other types go out as a web card with title and description,
     * plus a thumbnail loaded from icon when icon is non-empty. A null icon throws, and the outer
     * catch drops the share.
     */
    @JavascriptInterface
    public void shareUrl(String type, String url, String icon, String h5Title, String h5Description) {

        try {
            if ("twitter".equals(type)) {
                shareToTweet(h5Title + " " + url);
                return;
            }
            if ("facebook".equals(type)) {
                shareToFaceBook(url);
                return;
            }
            if (canGoAuth(type)) {
                return;
            }
            SHARE_MEDIA p = getPlatform(type);
            UMWeb web = new UMWeb(url);
            web.setTitle(h5Title);
            web.setDescription(h5Description);
            if (!icon.equals("")) {
                UMImage thumb = new UMImage(activity, icon);
                web.setThumb(thumb);
            }

            try {
                new ShareAction(activity)
                        .withMedia(web)
                        .setPlatform(p)
                        .setCallback(shareListener)
                        .share();

            } catch (Exception e) {
                e.printStackTrace();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like shareToTweet: a direct ACTION_SEND to the Facebook app when it is installed,
     * otherwise the web sharer page with the url encoded in the u parameter.
     */
    public void shareToFaceBook(String url) {
        try {
            boolean isHasFB = DeviceConfig.isAppInstalled("com.facebook.katana", activity);
            if (isHasFB) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setPackage("com.facebook.katana");
                activity.startActivity(intent);

            } else {
                Intent intent = new Intent();
                intent.putExtra(Intent.EXTRA_TEXT, url);
                intent.setAction(Intent.ACTION_VIEW);
                String webUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlEncode(url);
                intent.setData(Uri.parse(webUrl));
                activity.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loginTwitter(Activity applicationContext) {

    }

    /**
     * Maps a name, ignoring case, to a SHARE_MEDIA through its SnsPlatform. Unknown names map to
     * MORE, so "LINE" gives LINE and "wechat" gives MORE. A null type throws inside the try, and
     * the method returns null.
     */
    public SHARE_MEDIA getPlatform(String type) {
        try {
            SnsPlatform share_media;
            String lowText = type.toLowerCase();
            if (lowText.equals("facebook"))
                share_media = SHARE_MEDIA.FACEBOOK.toSnsPlatform();
            else if (lowText.equals("facebook_message"))
                share_media = SHARE_MEDIA.FACEBOOK_MESSAGER.toSnsPlatform();
            else if (lowText.equals("twitter"))
                share_media = SHARE_MEDIA.TWITTER.toSnsPlatform();
            else if (lowText.equals("whatsapp"))
                share_media = SHARE_MEDIA.WHATSAPP.toSnsPlatform();
            else if (lowText.equals("line"))
                share_media = SHARE_MEDIA.LINE.toSnsPlatform();
            else share_media = SHARE_MEDIA.MORE.toSnsPlatform();
            return share_media.mPlatform;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when type is "twitter" in any case and UMShareAPI reports that Twitter is
     * not yet authorized; authTwitter is called first, and callers then abort the share. When
     * Twitter is already authorized, it shows a toast and returns false. Every other type, or any
     * exception, also returns false.
     */
    public boolean canGoAuth(String type) {
        try {
            SHARE_MEDIA platform = getPlatform(type);
            if ("twitter".equalsIgnoreCase(type)) {
                boolean isauth = UMShareAPI.get(this.activity).isAuthorize(this.activity, platform);
                if (!isauth) {
                    authTwitter();
                    return true;
                } else {
                    Toast.makeText(this.activity, "已经授权", Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads imagePath and sends it to WeChat as an image with a 150x150 thumbnail. The target
     * is the chat session when chatId is exactly "wxsession" and the timeline otherwise. Any
     * failure shows a failure toast.
     */
    @JavascriptInterface
    public void imageShare(String imagePath, String chatId) {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppid, false);
            Bitmap imgBitmap = BitmapFactory.decodeStream(new URL(imagePath).openStream());
            WXImageObject imgObj = new WXImageObject(imgBitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap thumb = Bitmap.createScaledBitmap(imgBitmap, THUMB_SIZE, THUMB_SIZE, true);
            imgBitmap.recycle();
            msg.thumbData = WXUtil.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            int targetScene = TextUtils.equals(chatId, "wxsession") ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            req.scene = targetScene;
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "分享失败，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the current millisecond time to type, so "img" gives a value like
     * "img1712345678901"; a null type gives only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Sends the fixed text "shareText" to the Facebook app in a new task. Unlike shareToFaceBook
     * it has no web fallback, so when the app is absent the exception from startActivity is only
     * printed.
     */
    public void shareToFacebook() {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, "shareText");
            share.setType("text/plain");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            share.setPackage("com.facebook.katana");
            activity.startActivity(share);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every ShareAction built here uses this listener. It closes dialog through safeCloseDialog on
     * result, error or cancel, and does nothing on start.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
        }
    };

}
