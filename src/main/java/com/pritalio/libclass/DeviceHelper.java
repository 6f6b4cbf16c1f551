/*
 * Builds string-keyed maps of device facts for the class page. systemInfo reports the OS release,
 * API level, brand and model. deviceInfo reports camera and microphone hardware, whether their
 * permissions are granted, and the screen size when an activity is given.
 */
package com.pritalio.libclass;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * The device and system facts the class page asks for.
 */
public class DeviceHelper {
    public static Map<String, Object> systemInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("os", "android");
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("sdkInt", Build.VERSION.SDK_INT);
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        return map;
    }

    public static Map<String, Object> deviceInfo(Context context, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        PackageManager pm = context.getPackageManager();
        // FEATURE_CAMERA_ANY counts any camera: front, back or external.
        map.put("camera", pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
        map.put("microphone", pm.hasSystemFeature(PackageManager.FEATURE_MICROPHONE));
        // This only checks the grant and requests nothing, so false covers both never asked and
        // denied.
        map.put("cameraPermission", ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        map.put("microphonePermission", ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
        // With a null activity the map has no screenWidth or screenHeight keys at all.
        if (activity != null) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            map.put("screenWidth", dm.widthPixels);
            map.put("screenHeight", dm.heightPixels);
        }
        return map;
    }
}
