/*
 * Builds the app's directory paths under one root folder on external storage and the file names
 * kept in its files dir. It also has helpers that create those directories, copy an asset, total
 * up cache sizes and delete recursively. The paths are fixed when the class loads, so ensureDirs()
 * should run before anything is written into them. Several constants are aliases that hold the
 * same path or name.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's directories and file names on external storage, and the small file helpers the older screens
 * use: copying an asset, sizing and deleting the caches.
 */
public class FileConstants {

    /**
     * Read once, when the class loads, from the external storage root.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "renrovia";
    public static final String cacheDir = rootDir + File.separator + "cache";
    public static final String glideCacheDir = cacheDir + File.separator + "glide";
    public static final String CACHE_DIR = cacheDir;
    public static final String IMAGE_CACHE_DIR = cacheDir + File.separator + "image";
    public static final String WEB_CACHE_PATH = cacheDir + File.separator + "web";
    public static final String TEMP_DIR = rootDir + File.separator + "temp";
    public static final String IMAGE_DIR = rootDir + File.separator + "image";
    public static final String VIDEO_DIR = rootDir + File.separator + "video";
    public static final String THUMB_DIR = rootDir + File.separator + "thumb";
    public static final String DOWNLOAD_DIR = rootDir + File.separator + "download";
    public static final String SHARE_DIR = rootDir + File.separator + "share";
    public static final String SHARE_IMAGE_DIR = SHARE_DIR + File.separator + "image";

    /** Files the app keeps in its files dir. */
    public static final String ASSET_FILE_NAME = "assets.zip";
    public static final String EXTRA_ASSET_FILE_NAME = "extra_assets.zip";
    public static final String logoFileName = "logo.jpg";
    public static final String SHARE_IMAGE_NAME = "share_image.jpg";
    public static final String SHARE_IMAGE_FILE_NAME = SHARE_IMAGE_NAME;
    public static final String DEFAULT_SHARE_IMAGE = "default_share_image.png";
    public static final String DEFAULT_SHARE_IMAGE_NAME = DEFAULT_SHARE_IMAGE;
    public static final String DEFAULT_SHARE_FILE_NAME = DEFAULT_SHARE_IMAGE;

    /** Creates the app's directories that do not exist yet. */
    public static void ensureDirs() {
        // Parents are listed before their children, though mkdirs() creates missing parents
        // anyway; CACHE_DIR is the same path as cacheDir, so it is not listed.
        String[] dirs = {rootDir, cacheDir, glideCacheDir, IMAGE_CACHE_DIR, WEB_CACHE_PATH, TEMP_DIR, IMAGE_DIR,
                VIDEO_DIR, THUMB_DIR, DOWNLOAD_DIR, SHARE_DIR, SHARE_IMAGE_DIR};
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /** A new name for a live cover image. */
    public static String newCoverFileName() {
        // The name is unique per millisecond; two calls in the same millisecond give the same
        // name.
        return "cover_" + System.currentTimeMillis() + ".jpg";
    }

    /** Copies an asset to a file; returns whether it was copied. */
    public static boolean copyAsset(Context context, String assetName, String targetPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            // Creates or truncates the target. Its parent directory must already exist; otherwise
            // this throws and the method returns false.
            out = new FileOutputStream(targetPath);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The finally block still runs after this return, so both streams are closed on
            // success and on failure.
            return true;
        } catch (IOException e) {
            LogUtils.e("FileConstants", "copy asset failed: " + assetName, e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The total size of the files under the given paths, shown in megabytes, e.g. "1.25M". */
    public static String getCacheSize(String... paths) {
        long size = 0;
        for (String path : paths) {
            size += sizeOf(new File(path));
        }
        // Bytes are shown as megabytes with two decimals, e.g. 1310720 bytes is 1.25, giving
        // "1.25M"; Locale.US keeps the decimal point a dot.
        return String.format(java.util.Locale.US, "%.2fM", size / (1024f * 1024f));
    }

    /**
     * Recurses into directories. A missing path counts as 0, and a directory whose listFiles()
     * returns null adds nothing for its contents.
     */
    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /** Deletes a file, or a directory with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first because File.delete() does not remove a directory that still
        // has entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
