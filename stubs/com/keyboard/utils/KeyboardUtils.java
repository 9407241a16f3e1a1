// Stand-in for the emoticon keyboard module's KeyboardUtils (com.keyboard, an in-house module not in this
// tree): screen sizes, the remembered soft-keyboard height and hiding the soft keyboard.
package com.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    private static final String PREFS = "keyboard_utils";
    private static final String KEY_HEIGHT = "keyboard_height";
    /** until a real keyboard was measured: a typical soft keyboard, in dp */
    private static final int DEFAULT_HEIGHT_DP = 260;

    private static boolean landscape;

    public static void init(Context context, boolean isLandscape) {
        landscape = isLandscape;
        prefs(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getLandscapeWidth(Context context) {
        return Math.max(getScreenWidth(context), getScreenHeight(context));
    }

    public static int getKeyboardHeight(Context context) {
        int fallback = (int) (DEFAULT_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        return prefs(context).getInt(KEY_HEIGHT, fallback);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    public static void closeSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }
}
