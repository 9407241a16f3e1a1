// Stand-in for AgentWeb's AgentWebConfig (com.just.agentweb, not served): clears the WebView disk cache.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "webviewCache"));
        delete(new File(context.getDir("webview", Context.MODE_PRIVATE), "Cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
