/*
 * Wraps Glide image loading for ImageViews and contexts, and skips the work when the target is
 * missing or its activity is finishing. Each view loader builds one Glide request tied to the
 * view, some with a placeholder, a circle crop or rounded corners. Some loaders wrap the request
 * in a catch that prints and swallows exceptions. loadDrawable fetches a drawable on an IO thread
 * and passes it, or null on failure, to a callback on the main thread. preloadUrl only fills
 * Glide's cache for a later load.
 */
package com.brivatix.ui.util.glide

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renrovia.common.util.LogUtil
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
/**
 * Glide
 */
object GlideUtil {
    private val TAG = GlideUtil::class.java.simpleName

    /**
     * Whether there is no context or it belongs to a finishing activity.
     */
    private fun isContextDestroyed(context: Context?): Boolean {
        if (context == null) {
            return true
        }
        // Only an Activity that is finishing counts; any other context passes, including a wrapper
        // around an activity.
        if (context is Activity && context.isFinishing) {
            return true
        }
        return false
    }

    /**
     * Whether there is no view or its context is a finishing activity.
     */
    private fun isViewDestroyed(view: View?): Boolean {
        if (view == null) {
            return true
        }
        // Applies the same rule as isContextDestroyed to the view's own context.
        val context = view.context
        if (context is Activity && context.isFinishing) {
            return true
        }
        return false
    }

    @JvmStatic
    fun loadLocalRes(image: ImageView, @DrawableRes resId: Int) {
        if (isViewDestroyed(image)) {
            return
        }
        Glide.with(image)
            .load(resId)
            .into(image)
    }

    @JvmStatic
    fun loadUrl(image: ImageView, url: String?) {
        if (isViewDestroyed(image)) {
            return
        }
        // Percent escapes are decoded before loading, so "a%20b" is requested as "a b".
        Glide.with(image)
            .load(Uri.decode(url))
            .into(image)
    }

    @JvmStatic
    fun loadFile(imag: ImageView, path: String) {
        if (isViewDestroyed(imag)) {
            return
        }
        val uri = Uri.fromFile(File(path))
        // The request is tied to the view's context rather than the view, so it follows that
        // context's lifecycle.
        Glide.with(imag.context)
            .load(uri)
            .into(imag)
    }

    fun loadWithPlaceholder(
        image: ImageView,
        o: Any?,
        @DrawableRes placeholder: Int
    ) {
        if (isViewDestroyed(image)) {
            return
        }
        // The placeholder shows while loading and also on failure, including a null model, because
        // the error drawable is the same one.
        Glide.with(image)
            .load(o)
            .placeholder(placeholder)
            .error(placeholder)
            .into(image)
    }

    fun loadUrlWithPlaceholder(
        image: ImageView,
        url: String?,
        @DrawableRes placeholder: Int
    ) {
        if (isViewDestroyed(image)) {
            return
        }
        Glide.with(image)
            .load(url)
            .placeholder(placeholder)
            .error(placeholder)
            .into(image)
    }

    fun loadUrlWithOptions(image: ImageView, url: String) {
        if (isViewDestroyed(image)) {
            return
        }
        Glide.with(image)
            .load(url)
            .apply(RequestOptions.circleCropTransform())
            .into(image)
    }

    fun loadDrawable(context: Context, any: Any?, listener: (drawable: Drawable?) -> Unit) {
        LogUtil.log(TAG, "loadDrawable($context, $any, $listener)")
        // The single empty item only triggers one run of map on an IO thread; the context is not
        // checked here.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // submit().get() blocks that IO thread until the drawable is ready; a load failure
                // is thrown here and reaches onError.
                Glide.with(context).asDrawable().load(any).submit().get()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener.invoke(null)
                },
                onComplete = {
                },
                onNext = {
                    listener.invoke(it)
                }
            )
    }

    @Suppress("TooGenericExceptionCaught")
    fun loadResourceSafely(image: ImageView, @DrawableRes resId: Int) {
        if (isViewDestroyed(image)) {
            return
        }
        // Only exceptions thrown while the request is built and started are caught; they are
        // printed and not passed to the caller.
        try {
            Glide.with(image)
                .load(resId)
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun loadUrlWithRadius(image: ImageView, radius: Int, url: String) {
        if (isViewDestroyed(image)) {
            return
        }
        try {
            Glide.with(image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Suppress("TooGenericExceptionCaught")
    fun loadUrlWithRadiusAndPlaceholder(image: ImageView, radius: Int, url: String, @DrawableRes placeholderId: Int) {
        if (isViewDestroyed(image)) {
            return
        }
        try {
            Glide.with(image)
                .load(url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
                .placeholder(placeholderId)
                .error(placeholderId)
                .into(image)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun preloadUrl(context: Context, url: String?) {
        if (isContextDestroyed(context)) {
            return
        }
        // preload() fetches into Glide's caches without a target, so a later load of the same URL
        // can be served from the cache.
        Glide.with(context)
            .load(url)
            .preload()
    }
}
