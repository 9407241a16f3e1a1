// Stand-in for the Meiqia chat SDK's image loader base (com.meiqia.meiqiasdk.imageloader.MQImageLoader; Meiqia is not
// served): the app's loader (GlideImageLoader) fills in the two loads; getPath turns a local file path into a file://
// address and leaves web addresses as they are.
package com.meiqia.meiqiasdk.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class MQImageLoader {

    public abstract void downloadImage(Context context, String path, MQDownloadImageListener downloadImageListener);

    public abstract void displayImage(Activity activity, ImageView imageView, String path, int loadingResId, int failResId,
                                      int width, int height, MQDisplayImageListener displayImageListener);

    protected String getPath(String path) {
        if (path != null && !path.startsWith("http") && !path.startsWith("file")) {
            return "file://" + path;
        }
        return path;
    }

    public interface MQDownloadImageListener {
        void onSuccess(String path, Bitmap bitmap);

        void onFailed(String path);
    }

    public interface MQDisplayImageListener {
        void onSuccess(View view, String path);
    }
}
