/*
 * Sets the status bar's icon contrast for an activity. Each public method first tries two
 * vendor-specific window hooks found by reflection, then on API 23 and above replaces the decor
 * view's system UI visibility flags. The hooks run before the version check, so they also act on
 * older devices. Each hook swallows every exception, so it does nothing where the looked-up class
 * or fields are absent.
 */
package app.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public StatusBarUtil() {
    }

    @TargetApi(23)
    public static void setLightStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, false);
        setMeizuStatusBarDarkIcon(activity, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // 1024: 布局延伸到状态栏
            int systemUiVisibility = 1024;
            // setSystemUiVisibility replaces the whole flag set, so any flags set elsewhere on
            // this decor view are cleared.
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    @TargetApi(23)
    public static void setDarkStatusBar(Activity activity) {
        setMiuiStatusBarDarkMode(activity, true);
        setMeizuStatusBarDarkIcon(activity, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // 9216: 布局延伸到状态栏，并使用深色状态栏图标
            int systemUiVisibility = 9216;
            // 9216 is 1024 plus 8192, the value of View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    private static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean darkMode) {
        Class clazz = activity.getWindow().getClass();

        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            // setExtraFlags takes a value and a mask. With darkModeFlag as the mask only that bit
            // changes: it is set when darkMode is true and cleared by passing 0 otherwise.
            Method extraFlagField = clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE);
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
        }

    }

    private static void setMeizuStatusBarDarkIcon(@NonNull Activity activity, boolean dark) {
        try {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt((Object)null);
            int value = meizuFlags.getInt(params);
            // Only the flag bit changes: with value 0b0100 and bit 0b0001, dark gives 0b0101 and
            // light gives 0b0100 again.
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }

            meizuFlags.setInt(params, value);
            // setAttributes is needed for the window to apply the changed meizuFlags value.
            activity.getWindow().setAttributes(params);
        } catch (Exception e) {
        }

    }
}
