// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): no licence is accepted here, so creating an instance fails and processing leaves frames as they are.
package com.sensetime.stmobile;

import com.sensetime.stmobile.model.STHumanAction;

public class STBeautifyNative {
    /** ST_E_NO_CAPABILITY: the licence grants nothing */
    static final int NO_CAPABILITY = -14;

    public int createInstance() {
        return NO_CAPABILITY;
    }

    public int setParam(int type, float value) {
        return NO_CAPABILITY;
    }

    public int processTexture(int textureIn, int width, int height, int rotate, STHumanAction humanActionIn, int textureOut, STHumanAction humanActionOut) {
        return NO_CAPABILITY;
    }

    public void destroyBeautify() {
    }
}
