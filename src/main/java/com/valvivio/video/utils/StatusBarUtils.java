/*
 * Picks a status bar helper by API level: Lollipop and newer get colour and text-shade control,
 * KitKat gets colour only, and older versions are left untouched.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class StatusBarUtils {

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBarUtils.setStatusBarColor(activity, color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitkatStatusBarUtils.setStatusBarColor(activity, color);
        }
    }

    /**
     * Uses darkText false, so the status bar gets light text.
     */
    public static void setDefaultStatusBar(@NonNull Activity activity) {
        setStatusBarDarkText(activity, false);
    }

    /**
     * On KitKat darkText is ignored and the bar is reset instead.
     */
    public static void setStatusBarDarkText(@NonNull Activity activity, boolean darkText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            LollipopStatusBarUtils.setStatusBarDarkText(activity, darkText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            KitkatStatusBarUtils.resetStatusBar(activity);
        }
    }
}
