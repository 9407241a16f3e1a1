/*
 * Adapts the MQImageLoader base class to Glide through two paths. downloadImage fetches a raw
 * Bitmap and hands it to a download listener. displayImage loads a sized Bitmap straight into an
 * ImageView, with placeholder and error drawables, and tells a display listener when it succeeds.
 * Both paths first pass the incoming URL through the inherited getPath. When the given context or
 * activity is null, both do nothing, so no listener is ever called in that case.
 */
package com.valvivio.video.activity_new.activity.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import com.meiqia.meiqiasdk.imageloader.MQImageLoader;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;

public class GlideImageLoader extends MQImageLoader {

    @Override
    public void downloadImage(Context context, String imageUrl, MQDownloadImageListener bitmapCallback) {
        final String url = getPath(imageUrl);
        if(context != null){

            // Glide ties a request to the lifecycle of the context it is given, so using the
            // application context keeps this download running even if the calling screen is
            // destroyed.
            RequestBuilder<Bitmap>   builder = Glide.with(context.getApplicationContext()).asBitmap();
            builder.load(url);
            // This target holds no view. Success passes the resolved url and the decoded Bitmap to
            // the listener; failure passes only the url.
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed(@Nullable Drawable drawable) {
                    super.onLoadFailed(drawable);
                    if (bitmapCallback != null) {
                        bitmapCallback.onFailed(url);
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if(bitmapCallback != null)
                        bitmapCallback.onSuccess(url, resource);
                }
            });
        }
    }

    /**
     * Activity页面加载
     * @param placeHolderResId 占位符
     * @param errorResId 加载出错时的图片
     */
    @Override
    public void displayImage(Activity activity, final ImageView target, String imageUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, int width, int heigh, final MQDisplayImageListener callback) {

        final String url = getPath(imageUrl);
        if (activity != null) {
            // onLoadFailed returns false so Glide still puts errorResId into the view. The display
            // listener is only called on success and hears nothing on failure.
            com.bumptech.glide.request.RequestListener<Bitmap>  litener= new com.bumptech.glide.request.RequestListener<Bitmap>() {


                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null)
                        callback.onSuccess(target, url);
                    // Returning false lets Glide go on and set the bitmap into the ImageView
                    // itself after the callback runs.
                    return false;
                }
            };
            // Unlike downloadImage, this request is bound to the activity, so Glide stops it along
            // with that activity's lifecycle.
            RequestBuilder<Bitmap>   builder = Glide.with(activity).asBitmap();
            builder.load(url);

            // override makes Glide decode to width by heigh instead of the view's measured size.
            builder.placeholder(placeHolderResId)
                    .error(errorResId)
                    .override(width, heigh)
                    .listener(litener)
                    .into(target);
        }
    }
}
