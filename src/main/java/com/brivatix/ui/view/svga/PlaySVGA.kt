/*
 * Plays one SVGA file from assets a single time. The SVGA callback and the parse error path both
 * end in the same onFinish, so callers hear once either way.
 */
package com.brivatix.ui.view.svga

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * 播放 assets 中的一个 SVGA，播放一遍（或解析失败）后回调 onFinish
 */
class PlaySVGA(context: Context, attrs: AttributeSet?) : SVGAImageView(context, attrs) {

    interface AnimationPlayListener {
        fun onFinish()
    }

    private var animationPlayListener: AnimationPlayListener? = null

    init {
        // One loop, so onFinished fires after a single pass.
        loops = 1
        callback = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                // The listener may be null, and then the end goes unreported.
                animationPlayListener?.onFinish()
            }

            override fun onStep(i: Int, frameRatio: Double) {
            }
        }
    }

    fun setAnimationPlayListener(listener: AnimationPlayListener) {
        animationPlayListener = listener
    }

    fun playSvga(assetPath: String) {
        // The shared parser is given the context before decoding from assets.
        val parser = SVGAParser.shareParser()
        parser.init(context)
        parser.decodeFromAssets(assetPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                setImageDrawable(SVGADrawable(videoItem))
                startAnimation()
            }

            override fun onError() {
                // A parse failure also reports onFinish, so a caller waiting for the end is not
                // left hanging.
                animationPlayListener?.onFinish()
            }
        }, null)
    }
}
