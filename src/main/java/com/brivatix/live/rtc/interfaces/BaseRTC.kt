package com.brivatix.live.rtc.interfaces

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brivatix.live.pusher.view.PusherPreviewView
import com.brivatix.live.rtc.enums.RTCPreviewType
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.prirara.furo.pusher.AppContextHolder
import h3.IRTC
import h3.IRTCErrorListener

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
    protected var errorListener: IRTCErrorListener? = null
        /**
         * Only setRTCErrorListener can change this; subclasses can only read it.
         */
        private set
    protected var connectType = RTCConnectType.PK

    override fun setRTCErrorListener(iRTCErrorListener: IRTCErrorListener) {
        this.errorListener = iRTCErrorListener
    }

    protected val context: Context
        get() = AppContextHolder.getAppContext()

    /**
     * Created on first use and bound to the main looper, so posted work runs on the UI thread.
     */
    private val uiHandler by lazy { Handler(Looper.getMainLooper()) }

    protected fun getUiHandler(): Handler {
        return uiHandler
    }

    /**
     * An empty string counts as no URL.
     */
    fun hasUrl(): Boolean {
        return !url.isNullOrEmpty()
    }
}
