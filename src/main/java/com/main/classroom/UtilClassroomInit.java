package com.main.classroom;

import android.app.Application;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Settings the classroom module reads: the application, the app channel, the student's language,
 * the page shown after a lesson, and the keys for the web meeting signature.
 */
public class UtilClassroomInit {
    public static Application application;
    public static String APP_MY_CHANNEL = "";
    public static String StuLang = "";
    /**
     * The meeting keys are not part of this build; signatures made with them are refused by a real
     * meeting service.
     */
    public static String QQ_VT_ZOOM_APPKEY = "";
    public static String QQ_VT_ZOOM_APPSECRET = "";

    private static Class<?> lessonFinishPage;

    /**
     * The page opened when a lesson ends, or none when show is false.
     */
    public static void setLessonFinishPage(Class<?> page, boolean show) {
        lessonFinishPage = show ? page : null;
    }

    public static Class<?> getLessonFinishPage() {
        return lessonFinishPage;
    }

    /**
     * Web meeting signature for meeting number cid, role 0 (attendee):
     * base64(key.cid.time.0.base64(hmacSha256(secret, base64(key + cid + time + 0)))).
     */
    public static String generateSignatureForWeb(String apiKey, String apiSecret, String cid) {
        try {
            String ts = Long.toString(System.currentTimeMillis() - 30000);
            String msg = Base64.encodeToString((apiKey + cid + ts + "0").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiSecret.isEmpty() ? new byte[1] : apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String hash = Base64.encodeToString(mac.doFinal(msg.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            String sig = apiKey + "." + cid + "." + ts + ".0." + hash;
            return Base64.encodeToString(sig.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP).replace("=", "");
        } catch (Exception e) {
            return "";
        }
    }
}
