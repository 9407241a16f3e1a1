/*
 * Package-private contract for filters that map a bitmap and radius to a bitmap.
 */
package com.valvivio.video.utils.filter;

import android.graphics.Bitmap;

interface ImageFilter {
    public Bitmap apply(Bitmap bitmap, float radius);
}
