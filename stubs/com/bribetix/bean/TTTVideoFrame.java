// Stand-in for the TTT RTC SDK's TTTVideoFrame (com.bribetix, not served; a native RTC engine): one external
// video frame handed to TTTRtcEngine.pushExternalVideoFrame.
package com.bribetix.bean;

import android.opengl.EGLContext;

public class TTTVideoFrame {
    public EGLContext eglContext14;
    public int format;
    public int rotation;
    public int height;
    public int stride;
    public int textureID;
}
