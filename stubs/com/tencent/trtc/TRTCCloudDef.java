// Stand-in for Tencent TRTC's TRTCCloudDef (native engine): the video frame and texture value types.
package com.tencent.trtc;

import android.opengl.EGLContext;

public class TRTCCloudDef {
    public static class TRTCTexture {
        public int textureId;
        public EGLContext eglContext14;
    }

    public static class TRTCVideoFrame {
        public int pixelFormat;
        public int bufferType;
        public TRTCTexture texture;
        public int width;
        public int height;
        public int rotation;
    }
}
