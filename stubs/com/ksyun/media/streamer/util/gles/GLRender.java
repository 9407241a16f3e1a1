// Stand-in for KSYun streamer's GLRender (com.ksyun, not served; a GL renderer): there is no GL thread here, so
// queued events run at once and a screenshot request is answered with no bitmap.
package com.ksyun.media.streamer.util.gles;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;

public class GLRender {
    public interface ScreenShotListener {
        void onBitmapAvailable(Bitmap bitmap);
    }

    private final FboManager fboManager = new FboManager();

    public FboManager getFboManager() {
        return fboManager;
    }

    public EGLContext getEGLContext() {
        return EGL14.EGL_NO_CONTEXT;
    }

    public void queueEvent(Runnable runnable) {
        runnable.run();
    }
}
