/*
 * Two small static helpers: a 300 ms fast-click check whose lastClickTime is shared by all
 * callers, and a builder of file names from a millisecond timestamp.
 */
package com.bytedance.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastClickTime;

    /**
     * 判断是否是快速点击
     */
    public static boolean isDoubleClick() {
        // Every call updates lastClickTime, so in a run of taps each under 300 ms apart, every tap
        // after the first counts as a fast click.
        if (System.currentTimeMillis() - lastClickTime < 300) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    public static synchronized String buildTimestampName(String suffix) {
        Date date = new Date(System.currentTimeMillis());
        // A new formatter is made on each call. The name is 17 digits down to the millisecond,
        // followed by the suffix, for example ".jpg".
        SimpleDateFormat       simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault());
        return simpleDateFormat.format(date) + suffix;
    }
}
