/*
 * Forwards video view playback events into three Compose states: loading turns on and off with the
 * load callbacks, errors raise a flag, and the first rendered frame marks rendering started.
 */
package com.prirara.renrovia.view

import androidx.compose.runtime.MutableState
import com.brivatix.ui.view.CustomVideoView

/**
 * 视频播放监听回调
 */

class VideoPlaybackListener(
    private val isError: MutableState<Boolean>,
    private val isVideoRenderingStart: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) : CustomVideoView.CustomVideoViewListener {

    override fun onPlayError() {
        isError.value = true
    }

    override fun onLoadingEnd() {
        isLoading.value = false;
    }

    override fun onLoadingStart() {
        isLoading.value = true;
    }

    override fun onFirstFrameRendered() {
        // A later successful first frame clears any earlier error flag.
        isError.value = false
        isVideoRenderingStart.value = true
    }
}
