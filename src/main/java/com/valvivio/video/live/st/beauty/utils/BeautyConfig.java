package com.valvivio.video.live.st.beauty.utils;

import android.content.Context;

import com.sensetime.stmobile.STBeautifyNative;

/**
 * The SenseTime (ST) beauty's switch and licence. The ST filter runs only while the app enables it and the
 * SDK accepts its licence (it creates its beautifier only under a valid one); otherwise the anchor gets the
 * plain beauty filter.
 */
public class BeautyConfig {

    /** Set by the app at start; the server's beauty switch decides whether the ST filter is offered. */
    public static boolean enabled;
    private static Boolean licensed;

    /** Asks the SDK once; later checks use its answer. */
    public static void init(Context context) {
        STBeautifyNative beautify = new STBeautifyNative();
        licensed = beautify.createInstance() == 0;
        if (licensed) {
            beautify.destroyBeautify();
        }
    }

    public static boolean hasLicense(Context context) {
        if (licensed == null) {
            init(context);
        }
        return licensed;
    }

    public static boolean isSupported(Context context) {
        return enabled && hasLicense(context);
    }
}
