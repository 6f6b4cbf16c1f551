/*
 * Full-screen activity that sets its window flags, inflates its layout, asks for its listed
 * runtime permissions if any is missing, then stores the display's sides in UserConfig and sizes a
 * log text view from them. The permission check runs once in onCreate, and the reply comes back
 * through onRequestPermissionsResult. That method only shows a toast when something is refused; it
 * does not retry or close the screen. The sides are stored as the longer side then the shorter
 * side, so the log view gets the same size in portrait and landscape.
 */
package com.av.xrtc.appui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.av.xrtc.R;

public class XrtcActivity extends AppCompatActivity {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to
     * recognise the reply.
     */
    private static final int PERMISSION_REQ_CODE = 16;

    private String[] PERMISSIONS = {
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.ACCESS_WIFI_STATE,
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WAKE_LOCK
    };


    /**
     * Stops at the first missing permission and then requests the whole list, not only the missing
     * ones; nothing is requested when all are granted.
     */
    private void checkPermission() {
        boolean granted = true;
        for (String per : PERMISSIONS) {
            if (!permissionGranted(per)) {
                granted = false;
                break;
            }
        }
        if (!granted) {
            requestPermissions();
        }

    }

    private boolean permissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQ_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // The ban flag is read only here, so changing it later does not change a window that
        // already exists.
        if (UserConfig.isBanScreenShot()) {
            //禁止截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xrtc_activity);
        checkPermission();
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point outPoint = new Point();
        display.getSize(outPoint);
        int w = outPoint.x;
        int h = outPoint.y;
        // Storing the max and then the min makes width the longer side: a 1080 by 2340 display
        // gives width 2340 and height 1080 in either orientation.
        UserConfig.setMaxScreenWidth(Math.max(w, h));
        UserConfig.setMaxScreenHeight(Math.min(w, h));

        TextView textView = findViewById(R.id.log_viewer);
        ViewGroup inputBox = findViewById(R.id.input_container);
        // With those sides the log view is 1170 wide, half of 2340, and 930 tall, 1080 minus 150.
        LinearLayout.LayoutParams logOverlap = new LinearLayout.LayoutParams(UserConfig.getMaxScreenWidth() / 2, UserConfig.getMaxScreenHeight() - 150);
        textView.setLayoutParams(logOverlap);
        // The cast requires the input container's parent in the layout to be a FrameLayout; any
        // other parent type throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) inputBox.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        inputBox.setLayoutParams(layoutParams);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == PERMISSION_REQ_CODE) {
            boolean granted = true;
            // An empty results array leaves granted true, so the method returns without a toast.
            for (int result : grantResults) {
                granted = (result == PackageManager.PERMISSION_GRANTED);
                if (!granted) break;
            }

            if (granted) return;

            Toast.makeText(this, R.string.need_necessary_permissions, Toast.LENGTH_LONG).show();
        }
    }
}
