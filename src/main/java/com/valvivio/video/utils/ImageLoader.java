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
        if (context == null || view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.somebody);
            return;
        }
        Glide.with(context).load(url).placeholder(R.drawable.somebody).error(R.drawable.somebody).into(view);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        load(context, view, url);
    }
}
