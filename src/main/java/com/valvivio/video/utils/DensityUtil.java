/*
 * Converts dp to whole pixels with the current display metrics and gives the screen size in
 * pixels; the three conversion methods return the same value.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Screen sizes and dp conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        // The float result is truncated, e.g. 10dp at density 2.75 is 27.5 and becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static float getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** Dialogs take four fifths of the screen width. */
    public static float getDialogWidth(Context context) {
        // For example, a 1080px wide screen gives 864px.
        return getScreenWidth(context) * 4 / 5;
    }
}
