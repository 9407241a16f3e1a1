// Stand-in for SenseTime STMobile (com.sensetime.stmobile, not served; a native beauty/face engine behind a
// licence): no licence is accepted here, so creating an instance fails and processing leaves frames as they are.
package com.sensetime.stmobile;

public class STBeautyParamsType {
    /** starting strength of each beauty parameter the app reads (17): none, as no effect is applied here */
    public static final float[] mBeautifyParams = new float[17];
}
