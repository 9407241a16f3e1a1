/*
 * Runs on the UI thread and puts the bitmap from an ImageLoader into that loader's view. When
 * extraction returned null, it shows a placeholder drawable instead.
 */
package com.valvivio.video.adapter_new.item;

import android.graphics.Bitmap;

import com.prirara.renrovia.R;

class ImageSetter implements Runnable
{
    final ImageLoader loader;
    final Bitmap bitmap;

    ImageSetter(ImageLoader loader, Bitmap bitmap)
    {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run()
    {
        if (bitmap == null) {
            loader.view.setImageResource(R.drawable.somebody);
        } else {
            loader.view.setImageBitmap(bitmap);
        }
    }
}
