package com.bytedance.effect;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Whether the beauty SDK's resource package ("resource" in the assets, unzipped by AssetUnzipTask
 * into the external files dir) is in place for a given package version.
 */
public class ResourceHelper {

    private static final String PREFS = "effect_resource";
    private static final String KEY_READY = "resource_ready";
    private static final String KEY_VERSION = "resource_version";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Ready only when the package was unzipped for this same version. */
    public static boolean isResourceReady(Context context, int versionCode) {
        SharedPreferences prefs = prefs(context);
        return prefs.getBoolean(KEY_READY, false) && prefs.getInt(KEY_VERSION, 0) == versionCode;
    }

    public static void setResourceReady(Context context, boolean isReady, int versionCode) {
        prefs(context).edit().putBoolean(KEY_READY, isReady).putInt(KEY_VERSION, versionCode).apply();
    }

    private static File resourceDir(Context context) {
        return new File(context.getExternalFilesDir("assets"), "resource");
    }

    /** Where the composer packages lie; a node's path is this followed by its package name. */
    public static String getComposePath(Context context) {
        return new File(resourceDir(context), "ComposeMakeup.bundle/ComposeMakeup").getAbsolutePath() + File.separator;
    }

    /** The licence file of the package (the first in its licence bundle), or "" when there is none. */
    public static String getLicensePath(Context context) {
        File[] files = new File(resourceDir(context), "LicenseBag.bundle").listFiles();
        return files == null || files.length == 0 ? "" : files[0].getAbsolutePath();
    }

    public static String getModelDir(Context context) {
        return new File(resourceDir(context), "ModelResource.bundle").getAbsolutePath();
    }
}
