/*
 * Copies a tree from the APK assets into a directory on disk, and empties directories. copyAssets
 * recurses: a path that lists children is treated as a directory and mirrored under distPath, and
 * any other path is opened and streamed through copyStream, which leaves files that already exist
 * untouched. deleteRecursively removes what lies inside a directory.
 */
package com.bytedance.utils;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileUtils {

    public static void copyAssets(AssetManager assetManager, String assetPath, String distPath) throws IOException {
        // The relative asset path is kept under distPath, so asset "a" with child "b.png" ends up
        // at distPath/a/b.png; children are joined with "/" to build the next asset path.
        if (isAssetDir(assetManager, assetPath)) {
            File dir = new File(distPath + File.separator + assetPath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new IllegalStateException("mkdir failed");
                }
            }
            String[] assets = assetManager.list(assetPath);
            for (String asset : assets) {
                copyAssets(assetManager, assetPath + "/" + asset, distPath);
            }
        } else {
            InputStream is = assetManager.open(assetPath);
            try {
                File dest = new File(distPath, assetPath);
                copyStream(is, dest);
            } finally {
                is.close();
            }
        }
    }

    /**
     * An IOException from list counts as not a directory, as does a path with no children.
     */
    public static boolean isAssetDir(AssetManager manager, String assetPath) {
        try {
            String[] assets = manager.list(assetPath);
            return assets != null && assets.length > 0;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void copyStream(InputStream is, File dest) throws IOException {
        // An existing destination is kept as it is, so a rerun never overwrites; a caller that
        // wants fresh copies must delete first, as AssetUnzipTask does.
        if (dest.exists()) {
            return;
        } else {
            File dir = dest.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
        FileOutputStream fos = new FileOutputStream(dest);
        try {
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 only at end of stream, so a zero-length read just writes nothing and
            // loops.
            while ((len = is.read(buffer)) >= 0) {
                fos.write(buffer, 0, len);
            }
        } finally {
            fos.flush();
            try {
                // A failing sync is ignored so that close still runs.
                fos.getFD().sync();
            } catch (IOException e) {
            }
            fos.close();
        }
    }

    /**
     * Removes the contents of path but not path itself, and returns true whether or not each
     * delete succeeded. Subdirectories are emptied before their own delete, since a non-empty
     * directory cannot be deleted.
     */
    public static boolean deleteRecursively(File path) {
        if (!path.exists()) {
            return true;
        }
        File[] files = path.listFiles();
        for (File f : files) {
            if (f.isDirectory()) {
                deleteRecursively(f);
                f.delete();
            } else if (f.exists()) {
                f.delete();
            }
        }
        return true;
    }
}
