// Stand-in for the Meiqia chat SDK's image loader base (com.meiqia.meiqiasdk.imageloader.MQImageLoader, named
// lib.media.image.loader.ImageLoader in this code; Meiqia is not served): the app's loader (GlideImageLoader) fills
// in the two loads; resolveUrl turns a local file path into a file:// address and leaves web addresses as they are.
package lib.media.image.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void loadBitmap(Context context, String imageUrl, BitmapCallback bitmapCallback);

    public abstract void loadImage(Activity activity, ImageView target, String imageUrl, int placeHolderResId, int errorResId,
                                   int width, int height, LoadCallback callback);

    protected String resolveUrl(String path) {
        if (path != null && !path.startsWith("http") && !path.startsWith("file")) {
            return "file://" + path;
        }
        return path;
    }

    public interface BitmapCallback {
        void onLoaded(String url, Bitmap bitmap);

        void onFailed(String url);
    }

    public interface LoadCallback {
        void onLoaded(View view, String url);
    }
}
