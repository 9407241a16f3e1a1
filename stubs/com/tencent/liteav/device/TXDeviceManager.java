// Stand-in for Tencent LiteAV's TXDeviceManager (native engine): the camera state the app sets and reads;
// the torch only lights on the back camera.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;
    private boolean torchOn;

    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        torchOn = false;
        return 0;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean enableCameraTorch(boolean enable) {
        if (frontCamera) {
            return false;
        }
        torchOn = enable;
        return true;
    }

    public int enableCameraAutoFocus(boolean enable) {
        return 0;
    }
}
