// Stand-in for the meeting SDK's us.zoom.libtools.receiver.HeadsetUtil (not available): records whether a
// Bluetooth headset route may be used; no headset receiver is registered.
package us.zoom.libtools.receiver;

import android.content.Context;

public final class HeadsetUtil {
    private static final HeadsetUtil INSTANCE = new HeadsetUtil();
    private Context context;
    private boolean bluetoothScoSupported;

    public static HeadsetUtil getInstance() { return INSTANCE; }

    public void initialize(Context ctx, boolean scoSupported) {
        context = ctx.getApplicationContext();
        bluetoothScoSupported = scoSupported;
    }

    /** No headset receiver runs, so no Bluetooth headset is known to be on. */
    public boolean isBluetoothHeadsetOn() { return false; }
}
