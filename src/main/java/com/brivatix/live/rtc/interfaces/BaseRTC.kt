/*
 * Holds the state shared by IRTC implementations: the engine, push url, preview and player views,
 * preview type, enabled flag, error callback and connect type, all filled in by subclasses. stop
 * only leaves the channel and keeps the callback registered. isPushing reports the enabled flag
 * rather than asking the engine.
 */
package com.brivatix.live.rtc.interfaces

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.prirara.furo.pusher.AppContextHolder
import h3.IRTC
import rtcengine.RTCEngineCallback

abstract class BaseRTC : IRTC {

    enum class RTCConnectType {
        MIC,
        PK
    }

    protected var engine: RTCEngine? = null
    protected var url: String? = null
    protected var previewView: PusherPreviewView? = null
    protected var playerView: EVMediaPlayerView? = null
    protected var previewType: RTCPreviewType? = null
    protected var enabled: Boolean = false
    protected var errorListener: RTCEngineCallback? = null
        /**
         * Only setCallback and removeCallbacks can change this; subclasses can only read it.
         */
        private set
    /**
     * Defaults to PK until a subclass changes it.
     */
    protected var connectType = RTCConnectType.PK

    override fun setCallback(callback: RTCEngineCallback) {
        this.errorListener = callback
    }

    override fun removeCallbacks() {
        this.errorListener = null
    }

    /**
     * 停止连麦/PK：离开频道
     */
    override fun stop() {
        leaveChannel()
    }

    /**
     * 旁路推流是否在推
     */
    override fun isPushing(): Boolean {
        return enabled
    }

    protected val context: Context
        get() = AppContextHolder.getAppContext()

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    protected val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    fun hasUrl(): Boolean {
        // Null and empty strings both count as no url.
        return !url.isNullOrEmpty()
    }
}
