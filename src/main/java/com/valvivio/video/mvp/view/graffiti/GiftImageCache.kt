package com.valvivio.video.mvp.view.graffiti

import android.graphics.Bitmap
import android.util.LruCache

/**
 * Bitmaps of the graffiti gifts by gift id: GiftDialog preloads them, GraffitiDisplayView draws
 * the received points with them and empties the cache when it is released.
 */
class GiftImageCache {

    companion object Store {
        // Sized in kilobytes: an eighth of the heap the app may use.
        private val cache = object : LruCache<Int, Bitmap>((Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()) {
            override fun sizeOf(key: Int, value: Bitmap): Int = value.byteCount / 1024
        }

        @JvmStatic
        fun getCache(): LruCache<Int, Bitmap> = cache
    }
}
