/*
 * Callback contract for reporting progress, a chosen composer node, added or removed files, an
 * on/off toggle and a list of names.
 */
package com.valvivio.video.live.callback;

import com.bytedance.model.ComposerNode;

import java.io.File;

public interface LiveCallback {
    void onProgress(float progress);

    void onConfig(ComposerNode node);

    void onFile(File file);

    void onToggle(boolean enabled);

    void onNames(String[] names);

    void onFileRemoved(File file);
}
