/*
 * Common base for the app's screens. It locks portrait, then runs a fixed setup sequence: layout,
 * registration with ActivityUtils, status bar, data, presenter and listeners. The data, presenter
 * and listener hooks are empty for subclasses to override.
 */
package com.main.online.view.absActivity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import b.k.a.StatusBarUtil;
import b.m.b.g.ActivityUtils;
import b.m.b.h.a.ActivityView;

import java.util.ArrayList;
import java.util.List;

public  abstract  class BaseActivity extends LocalizationActivity implements ActivityView {

    /**
     * Collects every permission not yet granted. If any are still missing, a runtime request is
     * made with request code 2, and its outcome arrives through onRequestPermissionsResult rather
     * than through the return value.
     */
    public boolean checkPermissions(String[] permissions) {
        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (!mPermissionList.isEmpty()) {//存在未授予的权限
            String[] unpermissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组

            ActivityCompat.requestPermissions(this, permissions, 2);
        }
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // initLayout runs first so subclasses have their binding before initPresenter and
        // initListeners use it, as both the login and register screens rely on.
        initLayout();
        ActivityUtils.addActivity(this, this.getClass());
        initStatusBar();
        initData();
        initPresenter();
        initListeners();
    }

    public void initData() {

    }
    public  void initListeners(){

    }

    public void initStatusBar() {
        StatusBarUtil.setTranslucent(this, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initPresenter() {

    }
}
