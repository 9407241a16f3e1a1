// Stand-in for SVGAPlayer's SVGAParser (not served; its renderer is not rebuilt): reads the .svga file from
// the assets or a stream for real and hands the bytes on as an SVGAVideoEntity, or reports the read error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Reads the whole stream on the calling thread, unlike SVGAPlayer, which decodes on a background
 * pool. cacheKey, alias and playCallback are ignored, so nothing is cached. onComplete or onError
 * still arrives later, posted to the main looper.
 */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private static final SVGAParser shared = new SVGAParser();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static SVGAParser shareParser() {
        return shared;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        if (context == null) {
            mainHandler.post(callback::onError);
            return;
        }
        try {
            decodeFromInputStream(context.getAssets().open(name), name, callback, true, playCallback, name);
        } catch (IOException e) {
            mainHandler.post(callback::onError);
        }
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream, PlayCallback playCallback, String alias) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            if (closeInputStream) {
                inputStream.close();
            }
            SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
            mainHandler.post(() -> callback.onComplete(entity));
        } catch (IOException e) {
            mainHandler.post(callback::onError);
        }
    }
}
