package com.valvivio.video.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * The first frame of a video (a URL or a local path) as a thumbnail; null when it cannot be read.
 */
public class VideoThumbs {

    public static Bitmap createThumbnail(String url, int kind) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<>());
            } else {
                retriever.setDataSource(url);
            }
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static Bitmap createVideoThumbnail(String url, int kind) {
        return createThumbnail(url, kind);
    }

    public static Bitmap getThumbnail(String url, int kind) {
        return createThumbnail(url, kind);
    }
}
