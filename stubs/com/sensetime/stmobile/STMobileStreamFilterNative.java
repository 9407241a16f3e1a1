// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): no licence is accepted here, so creating an instance fails and processing leaves frames as they are.
package com.sensetime.stmobile;

public class STMobileStreamFilterNative {
    public int createInstance() {
        return STBeautifyNative.NO_CAPABILITY;
    }

    public int setStyle(String stylePath) {
        return STBeautifyNative.NO_CAPABILITY;
    }

    public int setParam(int type, float value) {
        return STBeautifyNative.NO_CAPABILITY;
    }

    public int processTexture(int textureIn, int width, int height, int textureOut) {
        return STBeautifyNative.NO_CAPABILITY;
    }

    public void destroyInstance() {
    }
}
