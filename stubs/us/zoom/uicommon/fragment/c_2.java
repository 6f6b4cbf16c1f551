// Stand-in for the meeting UI library's camera-preview fragment base (us.zoom.uicommon.fragment.c_2, not
// available): a plain page with the title from its arguments over the phone's camera preview; each preview frame goes
// through zxing's QR decoder, and a decoded text goes to the scanner page that holds it (its decode path).
package us.zoom.uicommon.fragment;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.client.android.ScanQrCodeWithPermissionFragment;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class c_2 extends Fragment implements Camera.PreviewCallback {
    private Camera camera;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setGravity(Gravity.CENTER);
        Bundle args = getArguments();
        if (args != null) title.setText(args.getString("ARG_TITLE_TEXT"));
        return title;
    }

    @Override
    public void onResume() {
        super.onResume();
        camera = Camera.open();
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
    }

    /** A preview frame (NV21: its luminance plane first) read for a QR code. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
            if (getParentFragment() instanceof ScanQrCodeWithPermissionFragment) {
                ((ScanQrCodeWithPermissionFragment) getParentFragment()).onDecodeUrlChanged(text);
            }
        } catch (ReaderException e) {
            // no code in this frame: the next one is read
        }
    }
}
