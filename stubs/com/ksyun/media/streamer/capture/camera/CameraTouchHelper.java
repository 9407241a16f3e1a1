// Stand-in for KSYun streamer's CameraTouchHelper (com.ksyun, not served; a camera device): the preview's touch
// handler for focus and zoom; with no camera open, touches are left to the view.
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {
    private CameraCapture cameraCapture;
    private boolean enableZoom;
    private boolean enableTouchFocus;

    public void setCameraCapture(CameraCapture cameraCapture) {
        this.cameraCapture = cameraCapture;
    }

    public void setEnableZoom(boolean enable) {
        enableZoom = enable;
    }

    public void setEnableTouchFocus(boolean enable) {
        enableTouchFocus = enable;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
