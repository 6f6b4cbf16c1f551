/*
 * Tests the QR-scan screens. ScanQRCodeFragment.show starts a SimpleActivity for result that hosts
 * the scan fragment with its title argument. ScanQrCodeWithPermissionFragment requests the camera
 * and adds no preview child until that permission is answered. A synthetic camera frame with a QR
 * code is then fed through Robolectric's camera shadow. The scan activity is expected to finish
 * with RESULT_OK and the decoded URL in its result intent. Each host activity is built with a
 * plain Fragment named by the "fragmentClass" extra, which serves as the calling fragment.
 */
package com.google.zxing.client.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    @Test
    public void theScanScreenOpensWithItsTitle() {
        // SimpleActivity instantiates the fragment class named in the "fragmentClass" extra; a
        // bare Fragment is enough to act as the caller.
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                        .putExtra("fragmentClass", Fragment.class.getName())).setup().get();
        Fragment caller = host.getSupportFragmentManager().getFragments().get(0);

        ScanQRCodeFragment.show(caller, ScanQRCodeFragment.REQUEST_CAMERA_FOR_SCAN_QR);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SimpleActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric only records the start, so the scan activity is built by hand from the
        // recorded intent.
        SimpleActivity scan = Robolectric.buildActivity(SimpleActivity.class, started.intent).setup().get();
        Fragment shown = scan.getSupportFragmentManager().getFragments().get(0);
        assertEquals(ScanQRCodeFragment.class, shown.getClass());
        assertEquals(host.getString(us.zoom.videomeetings.R.string.zm_qr_scan_code_289199),
                shown.requireArguments().getString(ScanQRCodeFragment.ARG_TITLE_TEXT));
    }

    @Test
    public void theScannerAsksForTheCameraThenHandsBackTheCodeInTheCamerasFrame() throws Exception {
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                        .putExtra("fragmentClass", Fragment.class.getName())).setup().get();
        // 9 is the request code passed to show.
        ScanQrCodeWithPermissionFragment.show(host.getSupportFragmentManager().getFragments().get(0), 9);
        SimpleActivity scan = Robolectric.buildActivity(SimpleActivity.class, shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(scan).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
        // No preview child fragment exists before the permission is answered.
        assertTrue(scan.findMainFragment().getChildFragmentManager().getFragments().isEmpty());

        com.torretix.online.start.Phone.allow(scan);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment preview = scan.findMainFragment().getChildFragmentManager().getFragments().get(0);
        // The preview fragment's Camera is read from its private "camera" field to reach the
        // shadowed device.
        Camera camera = ReflectionHelpers.getField(preview, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is drawn as a square whose side is the preview height, so it fits in the
        // frame's rows.
        BitMatrix code = new QRCodeWriter().encode("https://meet.example/j/508", BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 frame: width×height luma bytes followed by half as many chroma bytes; a
        // 640×480 preview gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            int x = i % size.width, y = i / size.width;
            // Luma only: pixel i sits at column i % width and row i / width (width 640, i = 641
            // gives (1, 1)). Pixels set in the code inside the left square become 0 (black), and
            // all others become 255 (white).
            frame[i] = x < size.height && code.get(x, y) ? 0 : (byte) 255;
        }
        // The assertions follow with no looper idle, so decoding and finishing are expected within
        // this call.
        shadowOf(camera).invokePreviewCallback(frame);

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://meet.example/j/508", shadowOf(scan).getResultIntent().getStringExtra(ScanQRCodeFragment.ARG_RESULT_URL));
    }
}
