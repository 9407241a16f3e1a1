package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;

/**
 * Loads an image URL (or local path) into a view, with the default avatar while loading and on failure.
 */
public class ImageLoader {

    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url, R.drawable.somebody);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }

    public static void load(Context context, ImageView view, String url, int placeholderResId) {
        loadImage(context, view, url, placeholderResId);
    }

    /** The given image stands while loading, on failure and for an empty url. */
    public static void loadImage(Context context, ImageView view, String url, int placeholderResId) {
        if (context == null || view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderResId);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderResId).error(placeholderResId).into(view);
    }
}
