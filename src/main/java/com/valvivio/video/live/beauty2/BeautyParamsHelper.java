/*
 * Seeds the stored beauty parameters with defaults the first time they are needed, and reads three
 * simple beauty levels back from preferences. Both methods are static and share nothing but the
 * preferences object passed in.
 */
package com.valvivio.video.live.beauty2;

import com.sensetime.stmobile.STBeautyParamsType;

import app.chat.AppPrefs;

import java.util.HashMap;

public class BeautyParamsHelper {

    /**
     * 尚未保存美颜参数时写入默认值
     */
    public static void initBeautyParamMap(AppPrefs appPrefs) {
        // Runs only when nothing is saved yet, so values that are already stored are never
        // replaced by defaults.
        if (appPrefs.getBeautyParams() == null) {
            // The keys are not contiguous: key 1, then 3 to 11, then 20 to 26. Each is paired in
            // order with the next default, so the 17 entries use indices 0 to 16 of the default
            // array.
            HashMap<Integer, Float> mBeautifyValuesMap = new HashMap<>();
            mBeautifyValuesMap.put(1, STBeautyParamsType.mBeautifyParams[0]);
            mBeautifyValuesMap.put(3, STBeautyParamsType.mBeautifyParams[1]);
            mBeautifyValuesMap.put(4, STBeautyParamsType.mBeautifyParams[2]);
            mBeautifyValuesMap.put(5, STBeautyParamsType.mBeautifyParams[3]);
            mBeautifyValuesMap.put(6, STBeautyParamsType.mBeautifyParams[4]);
            mBeautifyValuesMap.put(7, STBeautyParamsType.mBeautifyParams[5]);
            mBeautifyValuesMap.put(8, STBeautyParamsType.mBeautifyParams[6]);
            mBeautifyValuesMap.put(9, STBeautyParamsType.mBeautifyParams[7]);
            mBeautifyValuesMap.put(10, STBeautyParamsType.mBeautifyParams[8]);
            mBeautifyValuesMap.put(11, STBeautyParamsType.mBeautifyParams[9]);
            mBeautifyValuesMap.put(20, STBeautyParamsType.mBeautifyParams[10]);
            mBeautifyValuesMap.put(21, STBeautyParamsType.mBeautifyParams[11]);
            mBeautifyValuesMap.put(22, STBeautyParamsType.mBeautifyParams[12]);
            mBeautifyValuesMap.put(23, STBeautyParamsType.mBeautifyParams[13]);
            mBeautifyValuesMap.put(24, STBeautyParamsType.mBeautifyParams[14]);
            mBeautifyValuesMap.put(25, STBeautyParamsType.mBeautifyParams[15]);
            mBeautifyValuesMap.put(26, STBeautyParamsType.mBeautifyParams[16]);
            appPrefs.saveBeautyParams(mBeautifyValuesMap);
        }
    }

    /**
     * The order is fixed as skin, white, red. A missing key yields 80, 40 or 30 respectively, so
     * preferences with none of the three keys return {80, 40, 30}.
     */
    public static int[] getSimpleBeautyValues(AppPrefs appPrefs) {
        return new int[]{
                appPrefs.getInt("key_beauty_simple_skin", 80),
                appPrefs.getInt("key_beauty_simple_white", 40),
                appPrefs.getInt("key_beauty_simple_red", 30)
        };
    }
}
