package com.valvivio.video.live.callback;

import com.bytedance.model.ComposerNode;

import java.io.File;

/**
 * Each callback receives a single value; progress arrives as a float.
 */
public interface LiveCallback {
    void onProgress(float arg0);

    void onConfig(ComposerNode arg1);

    void onFile(File arg1);

    void onToggle(boolean arg1);

    void onNames(String[] arg1);

    void onFileRemoved(File arg1);
}
