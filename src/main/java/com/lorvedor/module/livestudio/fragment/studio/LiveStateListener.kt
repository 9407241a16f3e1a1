package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.evlivemodule.StreamerParams

/**
 * The anchor's screen under the prepare page: told when the live's vid and push address exist,
 * then handed the streamer params to start pushing; told again when the live is closed.
 */
interface LiveStateListener {

    fun onLiveCreated(vid: String, pushUrl: String)

    fun onLiveClosed(vid: String)

    fun onStreamerParamsReady(streamerParams: StreamerParams)
}
