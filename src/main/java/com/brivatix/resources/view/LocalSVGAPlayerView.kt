/*
 * Plays an SVGA animation from a local file. The constructor takes the shared SVGAParser, sets a
 * clear fill mode and installs a callback that relays playback finish to a single optional
 * listener. playSvga decodes the file on that parser and, once it is decoded, sets the drawable,
 * starts it and reports onStart. A failed decode also reports onFinished, so a caller waiting for
 * the finish signal hears back even when the file cannot be parsed. Set the listener before
 * calling playSvga, because events that fire while no listener is set are dropped.
 */
package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import com.renrovia.common.util.LogUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream

/**
 * @描述: 本地文件SVGA播放控件
 */
class LocalSVGAPlayerView : SVGAImageView {
    interface AnimationPlayListener {
        fun onStart()

        fun onFinished()
    }

    /**
     * The shared parser instance; the next statements initialise that same instance with this
     * view's context.
     */
    private val parser: SVGAParser
    /**
     * Null until setAnimationPlayListener is called; every relay uses ?. so events with no
     * listener are ignored.
     */
    private var animationPlayListener: AnimationPlayListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        parser = SVGAParser.shareParser()
        SVGAParser.shareParser().init(context)
        // Clear leaves the view blank after the last loop instead of holding the final frame.
        fillMode = FillMode.Clear
        // Only onFinished is wired up. It forwards to the listener's onFinished, and the other two
        // callbacks are no-ops.
        callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                animationPlayListener?.onFinished()
            }

            override fun onStep(i: Int, frameRatio: Double) {
            }
        }
    }

    companion object {

        private val logTag = LocalSVGAPlayerView::class.java.simpleName
    }

    fun setAnimationPlayListener(listener: AnimationPlayListener) {
        animationPlayListener = listener
    }

    /**
     * loops is stored before decoding starts, so the count in effect when startAnimation runs is
     * this one. FileInputStream throws FileNotFoundException to the caller if the file is missing.
     */
    fun playSvga(svgaFile: File, loops: Int) {
        LogUtil.d(logTag, "播放SVGA：${svgaFile.absolutePath}")
        this.loops = loops
        val stream = FileInputStream(svgaFile)
        // The absolute path is the parser's cache key for this file.
        parser.decodeFromInputStream(
            stream,
            svgaFile.absolutePath,
            object : SVGAParser.ParseCompletion {
                // Runs only after a successful decode; the listener's onStart comes after
                // startAnimation has been called.
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    setImageDrawable(drawable)
                    startAnimation()

                    animationPlayListener?.onStart()
                }

                override fun onError() {
                    // 动画加载失败则直接回调动画执行完毕
                    animationPlayListener?.onFinished()

                    LogUtil.d(logTag, "播放异常")
                }
            }, true, null,
            svgaFile.name
        )
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
    }
}
