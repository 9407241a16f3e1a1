/*
 * Keeps the user's language choice in private preferences and turns it into a Locale.
 * createLocalizedContext() wraps a base context so its resources use that Locale, and
 * applyCurrentLanguage() pushes it into an existing activity's resources. The first context given
 * to createLocalizedContext() is kept statically. getLanguageCode() and the server-choice writes
 * later use that context and do nothing useful until it is set. It also provides a device id that
 * falls back to a per-install token, and the name of the current process.
 */
package com.valvivio.video.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * The app language (the system's unless one was chosen in the app), the device id and token the requests
 * send, the name of the current process and the stored server choice.
 */
public class LanguageUtils {

    public static final int LANGUAGE_SYSTEM = 0;
    public static final int LANGUAGE_CHINESE = 1;
    public static final int LANGUAGE_ENGLISH = 2;

    private static final String PREFS = "language_prefs";
    private static final String KEY_LANGUAGE = "key_language_type";
    private static final String KEY_DEVICE_TOKEN = "key_device_token";
    /**
     * Set only by the first createLocalizedContext() call. Until then getLanguageCode() uses the
     * default locale and the server-type methods do nothing.
     */
    private static Context appContext;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The chosen language: LANGUAGE_SYSTEM, LANGUAGE_CHINESE or LANGUAGE_ENGLISH. */
    public static int getLanguageType(Context context) {
        return prefs(context).getInt(KEY_LANGUAGE, LANGUAGE_SYSTEM);
    }

    public static void setLanguageType(Context context, int type) {
        prefs(context).edit().putInt(KEY_LANGUAGE, type).apply();
    }

    public static Locale getSystemLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // getLocales() exists from Android N on; older versions have only the single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? configuration.getLocales().get(0) : configuration.locale;
    }

    private static Locale getAppLocale(Context context) {
        switch (getLanguageType(context)) {
            case LANGUAGE_CHINESE:
                return Locale.SIMPLIFIED_CHINESE;
            case LANGUAGE_ENGLISH:
                return Locale.ENGLISH;
            default:
                // LANGUAGE_SYSTEM, or any other stored value, falls back to the process default
                // locale.
                return Locale.getDefault();
        }
    }

    public static boolean isSameLanguage(Locale first, Locale second) {
        // Only the language part is compared, so zh_CN and zh_TW count as the same; a null on
        // either side gives false.
        return first != null && second != null && first.getLanguage().equals(second.getLanguage());
    }

    /** The context to attach: resources resolve in the app language. */
    public static Context createLocalizedContext(Context base) {
        if (appContext == null) {
            appContext = base;
        }
        // Works on a copy, so the base context's own configuration stays as it was.
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(getAppLocale(base));
        return base.createConfigurationContext(configuration);
    }

    public static void applyCurrentLanguage(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        configuration.setLocale(getAppLocale(activity));
        // Unlike createLocalizedContext(), this changes the activity's existing Resources in
        // place.
        activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
    }

    /** The language code the requests send, e.g. "zh" or "en". */
    public static String getLanguageCode() {
        // For example, with LANGUAGE_CHINESE stored, SIMPLIFIED_CHINESE gives "zh".
        Locale locale = appContext == null ? Locale.getDefault() : getAppLocale(appContext);
        return locale.getLanguage();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty or null ANDROID_ID falls back to the installation token.
        return TextUtils.isEmpty(id) ? getDeviceToken(context) : id;
    }

    /** A token made once for this installation. */
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_DEVICE_TOKEN, "");
        // The first call creates and stores a random UUID. apply() writes in the background, but
        // later reads in this process already see the value.
        if (TextUtils.isEmpty(token)) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
        }
        return token;
    }

    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // The process is matched by pid. If nothing matches, the package name is returned
                // instead, which is the main process's default name.
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /** The login screen without a server choice uses the release servers. */
    public static void setServerType() {
        if (appContext != null) {
            appContext.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean("server_type", false).apply();
        }
    }

    public static void clearServerType() {
        if (appContext != null) {
            appContext.getSharedPreferences("", Context.MODE_PRIVATE).edit().remove("server_type").apply();
        }
    }
}
