// Stand-in for Tencent LiteAV's device manager (com.tencent.liteav.device.TXDeviceManager): camera selection.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
