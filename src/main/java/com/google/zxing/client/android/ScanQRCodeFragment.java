/*
 * Holds the argument key, the result key and the camera request code for the QR scanner screen. It
 * offers two ways to open that screen from a fragment, each passing the localized scan title under
 * ARG_TITLE_TEXT. One way opens the screen through SimpleActivity by class name, and the other
 * asks a service looked up at run time to open a route path.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.service.SimpleActivityService;

import us.zoom.proguard.jd2;
import us.zoom.uicommon.fragment.c_2;
import us.zoom.videomeetings.R;

public class ScanQRCodeFragment extends c_2 {
    private static final String TAG = "CameraPreviewFragment";
    public static final String ARG_TITLE_TEXT = "ARG_TITLE_TEXT";
    public static final String ARG_RESULT_URL = "ARG_RESULT_URL";

    /**
     * ScanQrCodeWithPermissionFragment sends its camera permission request with this code and
     * matches its result callback on it, so both sides change together.
     */
    public static final int REQUEST_CAMERA_FOR_SCAN_QR = 2007;


    public static void show(@NonNull Fragment fragment, int requestCode) {
        Bundle args = new Bundle();
        // getResources needs the fragment to be attached to a host, so callers should call this
        // only after attach.
        args.putString(ARG_TITLE_TEXT, fragment.getResources().getString(R.string.zm_qr_scan_code_289199));
        SimpleActivity.show(fragment, ScanQRCodeFragment.class.getName(), args, requestCode, 3, false, 0);
    }


    /**
     * 打开扫描二维码界面
     */
    public static void shows(@NonNull Fragment fragment, int requestCode) {
        // 获取上下文对象
        Context context = fragment.getContext();
        // A detached fragment has no context, so nothing opens and no title is read.
        if (context == null) {
            return;
        }
        // 传递参数
        Bundle args = new Bundle();
        args.putString(ARG_TITLE_TEXT, fragment.getResources().getString(R.string.zm_qr_scan_code_289199));
        // 获取实例化
        SimpleActivityService service = us.zoom.bridge.core.c_2.a(SimpleActivityService.class);
        // 跳转
        if (service != null) {
            // If the lookup returns no service, the call quietly does nothing.
            service.show(new jd2(context, fragment, "/ui_common/fragment/scanQRCode", args, 3, requestCode));
        }
    }
}
