package com.zalnotra.tools;

import com.zalnotra.R;

/**
 * Switches for what the host app brands and turns on in the classroom: its name and logo, the
 * permission dialog, share and the live-player licence (none here).
 */
public class FunctionSetManage {
    private static final FunctionSetManage instance = new FunctionSetManage();

    public static FunctionSetManage getInstance() {
        return instance;
    }

    public int getAppName() {
        return R.string.app_name;
    }

    public int getAppLogo() {
        return R.mipmap.ic_launcher;
    }

    public boolean isHidePermissionDialog() {
        return false;
    }

    public boolean isOpenUmengShare() {
        return false;
    }

    public String getTxLicenceUrl() {
        return "";
    }

    public String getTxLicenceKey() {
        return "";
    }
}
