// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): no licence is accepted here, so creating an instance fails and processing leaves frames as they are.
package com.sensetime.stmobile;

import android.content.res.AssetManager;

import com.sensetime.stmobile.model.STHumanAction;

public class STMobileHumanActionNative {
    public int createInstanceFromAssetFile(String modelPath, int config, AssetManager assetManager) {
        return STBeautifyNative.NO_CAPABILITY;
    }

    public int setParam(int type, float value) {
        return STBeautifyNative.NO_CAPABILITY;
    }

    /** finds nothing without a model: an empty result */
    public STHumanAction humanActionDetect(byte[] imgData, int imageFormat, long detectConfig, int rotate, int imageWidth, int imageHeight) {
        return new STHumanAction();
    }

    public void destroyInstance() {
    }
}
