package com.valvivio.video.live.st.beauty.utils;

/** Asset paths of the SenseTime models. */
public class ModelPaths {

    /** The face and action detection model that the ST beauty needs (loaded from the assets). */
    public static String getBeautyModelPath() {
        return "M_SenseME_Action.model";
    }
}
