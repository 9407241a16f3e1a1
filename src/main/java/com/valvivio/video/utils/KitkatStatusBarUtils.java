/*
 * Colours the status bar on KitKat. It makes the bar translucent and adds a plain, tagged view of
 * the bar's height to the decor view. The tag lets later calls reuse that view and lets
 * resetStatusBar() find and remove it.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * Status bar colour on KitKat: the bar is made translucent and a view of the given colour is laid under it.
 */
public class KitkatStatusBarUtils {

    private static final String STATUS_BAR_VIEW_TAG = "kitkat_status_bar_view";

    public static void setStatusBarColor(@NonNull Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        // Found by tag, so repeated calls recolour one view instead of stacking new ones.
        View statusBarView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (statusBarView == null) {
            statusBarView = new View(activity);
            statusBarView.setTag(STATUS_BAR_VIEW_TAG);
            // The height comes from the platform status bar dimen; when that lookup gives 0, the
            // view has no height.
            decorView.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LollipopStatusBarUtils.getStatusBarHeight(activity)));
        }
        statusBarView.setBackgroundColor(color);
    }

    /**
     * Takes the translucent flag and the coloured view away again.
     */
    public static void resetStatusBar(@NonNull Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusBarView = decorView.findViewWithTag(STATUS_BAR_VIEW_TAG);
        if (statusBarView != null) {
            // After this removal, the next setStatusBarColor() call creates a fresh view.
            decorView.removeView(statusBarView);
        }
    }
}
