/*
 * Watcher-side RTC handling. Link-mic preparation passes no push URL and mutes the player, while
 * reset unmutes it, stops and releases the engine, and ends the link-mic heartbeat. PK preparation
 * does nothing for watchers.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager

abstract class WatcherRTCManager(applicationContext: Context, storeOwner: ViewModelStoreOwner) :
    BaseStudioManager(applicationContext, storeOwner) {

    override fun prepareLinkMic() {
        rtcEngine?.prepare(
            null,
            previewView,
            playerView
        )
        playerView?.setMute(true)
    }

    override fun resetConnection() {
        playerView?.setMute(false)
        rtcEngine?.stop()
        rtcEngine?.release()

        HeartbeatsManager.stopLinkMicHeartBeat()
    }

    override fun preparePk() {
    }
}
