/*
 * saveChannelFromApk scans the APK for the channel entry and stores the result once, falling back
 * to the default channel. Later calls keep whatever is already stored. The getters read the
 * preferences and also fall back to the default. The static appContext, set by saveChannelFromApk
 * or getChannelName, lets isInternalBuild and isProdEnv run without a context argument. Before it
 * is set, they report false and true respectively.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.network.NetworkPrefs;

/**
 * The distribution channel of this build and the server environment. The channel is the name of a
 * "META-INF/channel_<name>" entry of the APK, read once by saveChannelFromApk and kept in preferences.
 */
public class ChannelUtils {

    private static final String PREFS = "channel_prefs";
    private static final String KEY_CHANNEL = "channel_name";
    private static final String DEFAULT_CHANNEL = "official";
    private static final String CHANNEL_ENTRY_PREFIX = "META-INF/channel_";
    private static Context appContext;

    public static void saveChannelFromApk(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Any stored value, including the fallback, stops all later scans.
        if (prefs.contains(KEY_CHANNEL)) {
            return;
        }
        String channel = DEFAULT_CHANNEL;
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_ENTRY_PREFIX)) {
                    // The channel is everything after the prefix: an entry "META-INF/channel_abc"
                    // gives "abc". The first matching entry wins.
                    channel = name.substring(CHANNEL_ENTRY_PREFIX.length());
                    break;
                }
            }
        } catch (Exception e) {
            // After a read failure the default is still stored, and because of the check above the
            // APK is not scanned again.
            LogUtils.e("ChannelUtils", "read channel failed", e);
        }
        prefs.edit().putString(KEY_CHANNEL, channel).apply();
    }

    public static String getChannelName(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        String channel = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CHANNEL, "");
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }

    public static boolean isGoogleChannel(Context context) {
        // A case-insensitive substring match, so "GooglePlay" and "xx_google" both count.
        return getChannelName(context).toLowerCase().contains("google");
    }

    public static boolean isGreenChannel(Context context) {
        return getChannelName(context).toLowerCase().contains("green");
    }

    public static boolean isInternalBuild() {
        // False until some call has recorded a context. The comparison is exact and
        // case-sensitive.
        return appContext != null && "internal".equals(getChannelName(appContext));
    }

    /** The release servers are used unless the debug server was chosen in the network settings. */
    public static boolean isProdEnv() {
        // Before appContext is set, this reports the release environment.
        return appContext == null || !NetworkPrefs.isDebugMode(appContext);
    }

    public static boolean isDevEnv() {
        return !isProdEnv();
    }

    public static String getAppName() {
        return "renrovia";
    }
}
