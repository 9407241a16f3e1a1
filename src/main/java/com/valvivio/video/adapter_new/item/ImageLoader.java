/*
 * Extracts a frame from a video URL off the UI thread and posts an ImageSetter back through the
 * owning Activity. The context given must be an Activity, or the cast in run throws
 * ClassCastException.
 */
package com.valvivio.video.adapter_new.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.valvivio.video.utils.VideoThumbs;

class ImageLoader implements Runnable
{
    final Context context;
    final ImageView view;
    final String url;

    ImageLoader(final ImageView view, final String url, Context context)
    {
        this.url = url;
        this.context = context;
        this.view = view;
    }

    @Override
    public void run()
    {
        Bitmap bitmap = VideoThumbs.getThumbnail(url, 1);

        Activity act = (Activity)context;
        act.runOnUiThread(new ImageSetter(this, bitmap));
    }
}
