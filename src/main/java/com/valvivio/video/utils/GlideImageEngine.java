/*
 * Loads images for the Matisse picker through Glide, and each method does nothing when the context
 * is null. Both thumbnail methods share one chain: placeholder, centre crop, a square override of
 * resize pixels, and disk caching of the source data. Full images are centre-cropped to the
 * requested width and height.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(final Context context, final int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        // With a null context nothing is requested and the view keeps whatever it showed.
        if (context != null) {
            // DATA writes the fetched source to disk before decoding, rather than the cropped
            // result.
            Glide.with(context)
                    .load(uri)
                    .placeholder(placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(resize, resize)
                    .into(imageView);
        }
    }

    /**
     * Same chain as loadThumbnail; no gif-specific option is set.
     */
    @Override
    public void loadGifThumbnail(final Context context, final int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .placeholder(placeholder)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(resize, resize)
                    .into(imageView);
        }
    }


    /**
     * Sets no disk cache strategy, so Glide's default applies. The result goes into a SimpleTarget
     * whose callback puts the drawable on the view itself, with no placeholder shown meanwhile.
     */
    @Override
    public void loadImage(final Context context, final int resizeX, final int resizeY, final ImageView imageView, final Uri uri) {
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .override(resizeX, resizeY)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> glideAnimation) {
                            if (drawable != null) {
                                imageView.setImageDrawable(drawable);
                            }
                        }
                    });
        }
    }

    /**
     * Same crop and size as loadImage, but binds straight into the view and caches source data.
     */
    @Override
    public void loadGifImage(final Context context, final int resizeX, final int resizeY, final ImageView imageView, final Uri uri) {
        if (context != null) {
            Glide.with(context)
                    .load(uri)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(resizeX, resizeY)
                    .into(imageView);
        }
    }

}
