/*
 * The static imageUri is shared state: openCamera sets it, and uploadCaremaImage reads it when the
 * camera hands back no data, so a camera result is only usable after openCamera has run. The
 * result codes 1 and 2 reach the upload methods through the activity's result handling. upload
 * does all network work on a new thread and posts the outcome to the main thread.
 */
package com.zalnotra.tools;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.velmeren.utils.AsyncHttpUrlConnection;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomVariable;
import com.zalnotra.utils.ChatManager;
import com.zalnotra.utils.TKUserUtil;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The classroom's pictures: opens the camera (result 1) or the gallery (result 2) and uploads the chosen picture to
 * the room's document server; a chat picture (type 101) is then sent to the chat, any other becomes a courseware
 * document of the room.
 */
public class PhotoUtils {
    /** Where the camera writes the photo when it hands no data back. */
    public static Uri imageUri;

    /** 2 when the camera may be used now, 1 when its permission must be asked first. */
    public static int cameraIsCanUse(Activity activity) {
        // Only the camera permission is checked; the caller asks for it when 1 comes back.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED ? 2 : 1;
    }

    public static void openCamera(Activity activity) {
        // Inserting an empty row into the shared images collection gives the camera a place to
        // write the full photo. If the insert fails, imageUri is null and no output is set.
        imageUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (imageUri != null) intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, 1);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Setting the type replaces the intent's data, so the picker is asked for any image by
        // type alone.
        intent.setType("image/*");
        activity.startActivityForResult(intent, 2);
    }

    /** The picture chosen in the gallery, for what type says (101 chat, else courseware). */
    public static void uploadAlbumImage(Activity activity, Intent data, int type) {
        // Without a picked URI nothing is uploaded and no message is shown.
        if (data != null && data.getData() != null) upload(activity, data.getData(), type);
    }

    /** The photo just taken (result 1) or the file chosen (result 1001), as courseware. */
    public static void uploadCaremaImage(Activity activity, int requestCode, Intent data) {
        // A URI in the result comes first. With none, only request 1 falls back to imageUri, and
        // any other request with no data uploads nothing. Type 102 is not 101, so the photo is
        // never sent to the chat.
        Uri uri = data != null && data.getData() != null ? data.getData() : requestCode == 1 ? imageUri : null;
        if (uri != null) upload(activity, uri, 102);
    }

    private static void upload(Activity activity, Uri uri, int type) {
        // The handler is made on the calling thread before the worker starts, and it is bound to
        // the main looper so the toast and chat send run on the UI thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject answer = null;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                // The whole picture is read into memory before the request is built. If the
                // resolver gives no stream, the loop does not run and an empty file part is sent.
                ByteArrayOutputStream file = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; in != null && (n = in.read(buf)) > 0; ) file.write(buf, 0, n);
                // The time-based boundary separates the multipart parts; each part starts with
                // "--" and the boundary, and the last one is closed with a trailing "--".
                String boundary = "----tk" + System.currentTimeMillis();
                // The scheme follows the HTTP client's plainHttp flag, and the host is the room's
                // web server.
                HttpURLConnection c = (HttpURLConnection) new URL((AsyncHttpUrlConnection.plainHttp ? "http://" : "https://") + RoomClient.webServer + "/ClientAPI/uploaddocument").openConnection();
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = c.getOutputStream()) {
                    // Form fields sent before the file: room serial, own peer id, own nickname,
                    // file type "jpg" and "1" for alluser; a null value is written as an empty
                    // field.
                    String[][] fields = {{"serial", RoomVariable.serial}, {"userid", TKUserUtil.mySelf_peerId()},
                            {"sender", TKUserUtil.mySelf().getNickName()}, {"filetype", "jpg"}, {"alluser", "1"}};
                    for (String[] f : fields) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n"
                                + (f[1] == null ? "" : f[1]) + "\r\n").getBytes(StandardCharsets.UTF_8));
                    }
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"filedata\"; filename=\"photo.jpg\"\r\n"
                            + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    file.writeTo(out);
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                }
                // Reading the response waits for the server. A non-2xx status makes getInputStream
                // throw, which ends in the failure toast below.
                try (InputStream body = c.getInputStream()) {
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    for (int n; (n = body.read(buf)) > 0; ) text.write(buf, 0, n);
                    answer = new JSONObject(text.toString("UTF-8"));
                }
            } catch (Exception e) {
                // Any failure in reading, sending or parsing leaves answer null, so the user sees
                // one toast for every failure.
                answer = null;
            }
            JSONObject done = answer;
            main.post(() -> {
                // Success needs a "result" of 0; a missing key reads as -1 and counts as a
                // failure.
                if (done == null || done.optInt("result", -1) != 0) {
                    TKToast.showToast(activity, activity.getString(com.zalnotra.R.string.tk_upload_failed));
                } else if (type == 101) {
                    // On success only type 101 does anything on the device: the returned swfpath
                    // and cospath are handed to the chat as an image message.
                    ChatManager.getInstance().sendImageMessage(done.optString("swfpath"), done.optString("cospath"));
                }
            });
        }).start();
    }
}
