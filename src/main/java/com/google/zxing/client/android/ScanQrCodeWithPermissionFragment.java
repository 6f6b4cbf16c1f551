/*
 * A host screen starts as an empty frame and puts the QR scanner into it only once camera
 * permission is held. When the view is created it checks the permission. If granted, it adds a
 * ScanQRCodeFragment child with the scan title. If not, it requests the permission with the shared
 * request code, and the result callback adds the scanner on a grant. A decoded string is returned
 * to the opening activity as its result under ARG_RESULT_URL, and that activity then finishes.
 */
package com.google.zxing.client.android;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.R;

public final class ScanQrCodeWithPermissionFragment extends ZMFragment {

    public static ScanQrCodeWithPermissionFragment newInstance() {
        return new ScanQrCodeWithPermissionFragment();
    }

    public static void show(@NonNull Fragment fragment, int requestCode) {
        SimpleActivity.show(fragment, ScanQrCodeWithPermissionFragment.class.getName(),
                null, requestCode, 3, false, 0);
    }

    /** The scanner (the camera preview) once the camera is allowed; until then the system's camera prompt. */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // The frame needs a real id because showScanner targets it with requireView().getId();
        // without one the child transaction has no container to use.
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            showScanner();
        } else {
            // The result comes back to onRequestPermissionsResult, which adds the scanner only for
            // this same code.
            zm_requestPermissions(new String[]{Manifest.permission.CAMERA}, ScanQRCodeFragment.REQUEST_CAMERA_FOR_SCAN_QR);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only index 0 is checked because exactly one permission is requested. The view check
        // stops requireView in showScanner from throwing if the view is already gone. On a denial
        // nothing happens and the frame stays empty.
        if (requestCode == ScanQRCodeFragment.REQUEST_CAMERA_FOR_SCAN_QR && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && getView() != null) {
            showScanner();
        }
    }

    private void showScanner() {
        Bundle args = new Bundle();
        args.putString(ScanQRCodeFragment.ARG_TITLE_TEXT, getString(R.string.zm_qr_scan_code_289199));
        ScanQRCodeFragment scanner = new ScanQRCodeFragment();
        scanner.setArguments(args);
        // replace swaps out any scanner already in the frame, so repeated calls leave a single
        // child. commitNow applies the change at once rather than later.
        getChildFragmentManager().beginTransaction().replace(requireView().getId(), scanner).commitNow();
    }

    /** A decoded code goes back to the page that opened the scanner (its request code) under ARG_RESULT_URL. */
    public void onDecodeUrlChanged(@Nullable String str) {
        Activity activity = getActivity();
        // A null string or a missing activity is ignored, and the screen stays open.
        if (activity == null || str == null) return;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(ScanQRCodeFragment.ARG_RESULT_URL, str));
        activity.finish();
    }

    public void setTorch(boolean enabled) {
    }
}
