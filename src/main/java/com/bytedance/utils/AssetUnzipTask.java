/*
 * Runs the asset copy off the main thread. The first argument names an asset path; its old copy
 * under the app's external "assets" files directory is deleted, then copyAssets copies it afresh.
 * A Callback supplies the Context, hears onStart before the work and hears onResult after it. The
 * callback is held weakly: if it has been collected, the background step returns false and the
 * start and result notifications are skipped.
 */
package com.bytedance.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.valvivio.video.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class AssetUnzipTask extends AsyncTask<String, Void, Boolean> {

    private WeakReference<Callback> callbackRef;

    public interface Callback {
        Context getContext();

        void onStart();

        void onResult(boolean success);
    }

    public AssetUnzipTask(Callback callback) {
        super();
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    protected Boolean doInBackground(String... assetPaths) {
        Callback callback = callbackRef.get();
        if (null == callback) {
            return false;
        }

        // Only the first path is used; any further arguments are ignored.
        String assetPath = assetPaths[0];

        File storagePath = callback.getContext().getExternalFilesDir("assets");

        File fileDirpath = new File(storagePath, assetPath);
        // Clearing first matters because copyStream skips files that already exist, so without it
        // old files would survive the copy.
        AssetFileUtils.deleteRecursively(fileDirpath);

        // 拷贝 assets/ResourcePath 下所有文件到 storagePath/ResourcePath 目录下
        try {
            AssetFileUtils.copyAssets(callback.getContext().getAssets(), assetPath, storagePath.getAbsolutePath());
            return true;
        } catch (IOException e) {
            // An IOException is logged and the task falls through to report false.
            LogUtils.error("byte_dance", "\u540e\u53f0\u89e3\u538b\u6296\u97f3\u7f8e\u989cSDK\u8d44\u6e90 \u5f02\u5e38...." + e.toString());
        }

        return false;
    }

    @Override
    protected void onPreExecute() {
        Callback callback = callbackRef.get();
        if (null == callback) {
            return;
        }

        callback.onStart();

        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        Callback callback = callbackRef.get();
        if (null == callback) {
            return;
        }

        callback.onResult(success);

    }
}
