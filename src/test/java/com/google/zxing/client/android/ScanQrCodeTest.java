package com.google.zxing.client.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    @Test
    public void theScanScreenOpensWithItsTitle() {
        SimpleActivity host = Robolectric.buildActivity(SimpleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SimpleActivity.class)
                        .putExtra("fragmentClass", Fragment.class.getName())).setup().get();
        Fragment caller = host.getSupportFragmentManager().getFragments().get(0);

        ScanQRCodeFragment.show(caller, ScanQRCodeFragment.REQUEST_CAMERA_FOR_SCAN_QR);

        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SimpleActivity.class.getName(), started.intent.getComponent().getClassName());
        SimpleActivity scan = Robolectric.buildActivity(SimpleActivity.class, started.intent).setup().get();
        Fragment shown = scan.getSupportFragmentManager().getFragments().get(0);
        assertEquals(ScanQRCodeFragment.class, shown.getClass());
        assertEquals(host.getString(us.zoom.videomeetings.R.string.zm_qr_scan_code_289199),
                shown.requireArguments().getString(ScanQRCodeFragment.ARG_TITLE_TEXT));
    }
}
