package com.google.zxing.client.android;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMFragment;

/**
 * Launched by class name through SimpleActivity, with no arguments.
 */
public final class ScanQrCodeWithPermissionFragment extends ZMFragment {

    /**
     * Returns a new instance on each call, with no arguments set.
     */
    public static ScanQrCodeWithPermissionFragment newInstance() {
        return new ScanQrCodeWithPermissionFragment();
    }

    /**
     * The args are null, so this fragment must not expect any arguments.
     */
    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, ScanQrCodeWithPermissionFragment.class.getName(),
                null, requestCode, 3, false, 0);
    }

    public void onDecodeUrlChanged(@Nullable String str) {
    }

    public void setTorch(boolean enabled) {
    }
}
