/*
 * Builds a GIF view that shows the voice-play animation, given only a Context.
 */
package com.prirara.renrovia.activity.discover.publish

import android.content.Context
import android.view.ViewGroup
import com.brivatix.ui.view.GifImageView
import com.prirara.renrovia.R

internal object DiscoverVoiceViewGifFactory : (Context) -> GifImageView {
    override fun invoke(context: Context): GifImageView {
        return GifImageView(context).apply {
            setImageResource(R.drawable.gif_voice_play)
            // Both dimensions match the parent, so the animation covers its whole container.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
}
