/*
 * Plays a looping SVGA animation under a title and subtitle, all three read from FastMatchView XML
 * attributes. The constructor reads the attributes, fills the text and configures the image view.
 * It then starts an asynchronous decode from the app's assets, and the completion callback sets
 * the decoded movie as the drawable and starts it.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewFastMatchBinding
import com.renrovia.common.util.LogUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.prirara.renrovia.R
import java.io.File

class FastMatchView : ConstraintLayout {
    private val binding = ViewFastMatchBinding.inflate(LayoutInflater.from(context), this, true)
    private var title: String? = null
    private var subtitle: String? = null
    private var svgaUrl: String? = null

    private val svgaParser: SVGAParser

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The shared parser is initialised with this context before any decode call uses it.
        svgaParser = SVGAParser.shareParser()
        svgaParser.init(context)
        loadAttributes(context, attrs)
        binding.title.text = title
        binding.subtitle.text = subtitle

        // SVGAImageView treats a loop count of zero or below as endless repetition, and
        // FillMode.Clear blanks the view when playback stops.
        binding.svgaImageView.loops = -1
        binding.svgaImageView.fillMode = SVGAImageView.FillMode.Clear

        // Without the svga attribute no decode is started, and the image view keeps whatever the
        // layout gave it.
        svgaUrl?.let {
            LogUtil.log("FastMatchView", "mSVGA = $it")
            // The attribute value is used as an asset path, not a network address.
            svgaParser.decodeFromAssets(it, object : SVGAParser.ParseCompletion {
                // parseCompletion
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val drawable = SVGADrawable(videoItem)
                    binding.svgaImageView.setImageDrawable(drawable)
                    binding.svgaImageView.run { startAnimation() }
                }

                override fun onError() {
                    // parseFailure
                }
            }, object : SVGAParser.PlayCallback {

                override fun onPlay(file: List<File>) {
                }
            })
        }
    }

    private fun loadAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null)
            return
        val array = context.obtainStyledAttributes(attrs, R.styleable.FastMatchView)
        if (array != null) {
            title = array.getString(R.styleable.FastMatchView_title)
            subtitle = array.getString(R.styleable.FastMatchView_subtitle)
            svgaUrl = array.getString(R.styleable.FastMatchView_svga)
            array.recycle()
        }
    }
}
