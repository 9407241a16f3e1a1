package com.valvivio.video.activity_new.activity.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.j.h;
import com.bumptech.glide.request.j.j;

import lib.media.image.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void loadBitmap(Context context, String imageUrl, BitmapCallback bitmapCallback) {
        final String url = resolveUrl(imageUrl);
        if(context != null){

            f_2<Bitmap>   builder = com.bumptech.glide.b.d(context.getApplicationContext()).b();
            builder.a(url);
            builder.a(new h<Bitmap>() {
                @Override
                public void b(@Nullable Drawable drawable) {
                    super.b(drawable);
                    if (bitmapCallback != null) {
                        bitmapCallback.onFailed(url);
                    }
                }

                @Override
                public void a(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.k.f_2<? super Bitmap> transition) {
                    if(bitmapCallback != null)
                        bitmapCallback.onLoaded(url, resource);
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
    public void loadImage(Activity activity, final ImageView target, String imageUrl, @DrawableRes int placeHolderResId, @DrawableRes int errorResId, int width, int heigh, final LoadCallback callback) {

        final String url = resolveUrl(imageUrl);
        if (activity != null) {
            com.bumptech.glide.request.f_2<Bitmap>  litener= new com.bumptech.glide.request.f_2<Bitmap>() {


                @Override
                public boolean a(@Nullable GlideException e, Object model, j<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean a(Bitmap resource, Object model, j<Bitmap> glideTarget, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null)
                        callback.onLoaded(target, url);
                    return false;
                }
            };
            f_2<Bitmap>   builder = com.bumptech.glide.b.a(activity).b();
            builder.a(url);

            builder.c(placeHolderResId)
                    .a(errorResId)
                    .a(width, heigh)
                    .b(litener)
                    .a(target);
        }
    }
}
