// Stand-in for the ByteDance effect SDK's RenderManager (com.bytedance.labcv, not served; a native effects
// renderer behind a licence): its licence is never accepted here, so init fails and every effect call
// reports failure; frames pass through unprocessed.
package com.bytedance.labcv.effectsdk;

import android.content.Context;

public class RenderManager {
    /** BEF_RESULT_INVALID_LICENSE */
    private static final int INVALID_LICENSE = -114;

    public String getSDKVersion() {
        return "";
    }

    public int init(Context context, String modelDir, String licensePath) {
        return INVALID_LICENSE;
    }

    public void setPipeline(boolean usePipeline) {
    }

    public boolean processTexture(int srcTextureId, int dstTextureId, int width, int height,
                                  BytedEffectConstants.Rotation rotation, long timeStamp) {
        return false;
    }

    public boolean setFilter(String filterPath) {
        return false;
    }

    public boolean setSticker(String stickerPath) {
        return false;
    }

    public int setComposerNodes(String[] nodes) {
        return INVALID_LICENSE;
    }

    public boolean updateIntensity(int intensityType, float intensity) {
        return false;
    }

    public int updateComposerNodes(String node, String key, float value) {
        return INVALID_LICENSE;
    }

    public void release() {
    }
}
