/*
 * Shows a URL as a looping SVGA animation or as a plain image. A .svga URL is downloaded on an IO
 * thread, parsed on the main thread and played, and any other URL goes to Glide. loadDisposable
 * and loadingUrl track a pending download, so detaching cancels it and reattaching restarts it.
 */
package com.brivatix.ui.view.svga

import android.content.Context
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URL

/**
 * 头像框、兑换物等的动画视图：.svga 地址下载后循环播放，其它地址当作图片显示
 */
class SVGAFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SVGAImageView(context, attrs) {

    /**
     * Set only by startPlay and stopPlay; isPlaying exposes it.
     */
    private var playing = false

    private var loadDisposable: Disposable? = null

    /**
     * Non-null only while a download is pending, and it marks what onAttachedToWindow should
     * reload.
     */
    private var loadingUrl: String? = null

    val isPlaying: Boolean
        get() = playing

    fun startPlay() {
        startAnimation()
        playing = true
    }

    fun stopPlay() {
        stopAnimation()
        playing = false
    }

    fun play(url: String?) {
        // Cancels any earlier download, so a late result cannot replace the new URL.
        loadDisposable?.dispose()
        loadingUrl = null
        // Null or empty stops playback and clears the drawable.
        if (url.isNullOrEmpty()) {
            stopPlay()
            setImageDrawable(null)
            return
        }
        // The query is ignored: "a.svga?v=2" counts as SVGA.
        if (!url.substringBefore('?').endsWith(".svga")) {
            Glide.with(this).load(url).into(this)
            return
        }
        loadingUrl = url
        // tryOnError: a download that dispose interrupts has no one to tell, and an error handed to
        // RxJavaPlugins instead would crash the app.
        loadDisposable = Observable.create<ByteArray> { emitter ->
            try {
                // Reads the whole body into memory before parsing.
                emitter.onNext(URL(url).openStream().use { it.readBytes() })
                emitter.onComplete()
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bytes ->
                loadingUrl = null
                // The parser is told to close the byte stream itself.
                SVGAParser.shareParser().decodeFromInputStream(
                    bytes.inputStream(), url,
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            setImageDrawable(SVGADrawable(videoItem))
                            startPlay()
                        }

                        override fun onError() {
                            // A parse failure stops playback and keeps the earlier drawable.
                            stopPlay()
                        }
                    }, true, null, null
                )
            }, {
                // A failed download clears loadingUrl, so it is not retried on reattach.
                loadingUrl = null
                it.printStackTrace()
            })
    }

    fun setImage(url: String?) = play(url)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only a download cancelled by a detach still has loadingUrl set. A finished or failed one
        // has cleared it, so the view restarts only an interrupted load.
        if (loadDisposable?.isDisposed == true) loadingUrl?.let { play(it) }
    }

    override fun onDetachedFromWindow() {
        // Cancels the download but keeps loadingUrl for onAttachedToWindow.
        loadDisposable?.dispose()
        super.onDetachedFromWindow()
    }
}
