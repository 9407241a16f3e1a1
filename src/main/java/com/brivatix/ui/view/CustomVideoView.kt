/*
 * Configures a looping video view on top of FixedTextureVideoView. The constructor installs
 * MediaPlayer callbacks that apply scaling, looping and volume once the player is prepared. It
 * also forwards first-frame, buffering and error events to an optional CustomVideoViewListener.
 * The mute flag and the listener are read only when those events fire, so they should be set
 * before setUrl starts preparation.
 */
package com.brivatix.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.renrovia.common.util.LogUtil

@StabilityInferred(parameters = 0)
class CustomVideoView: FixedTextureVideoView {

    companion object{
        private val TAG = CustomVideoView::class.java.simpleName
    }
    /**
     * Read only in the prepared callback; changing it after preparation does not affect the
     * current player.
     */
    private var mute = false
    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOnPreparedListener {
            LogUtil.log(TAG,"setOnPreparedListener ")
            // mCrop is an inherited field set through setCrop; this scaling mode is applied only
            // when it is false.
            if (!mCrop) {
                it.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            }
            it.isLooping = true
            if(mute) {
                it.setVolume(0f, 0f)
            }else{
                it.setVolume(1f, 1f)
            }
        }
        setOnCompletionListener {
            LogUtil.log(TAG,"setOnCompletionListener ")
        }
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        setOnErrorListener { mp, what, extra ->
            LogUtil.log(TAG,"setOnErrorListener  mp = $mp  what = $what  extra = $extra")
            listener?.onPlayError()
            true
        }
        setOnInfoListener { mp, what, extra ->
            LogUtil.log(TAG,"setOnInfoListener  mp = $mp  what = $what  extra = $extra")
            when (what) {
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    // 开始渲染第一帧
                    LogUtil.log(TAG,"setOnInfoListener  开始渲染第一帧")
                    listener?.onFirstFrameRendered()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    // loading 结束
                    LogUtil.log(TAG,"setOnInfoListener  Loading 结束")
                    listener?.onLoadingEnd()
                }
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    // loading 开始
                    LogUtil.log(TAG,"setOnInfoListener  Loading 开始")
                    listener?.onLoadingStart()
                }
            }
            /**
             * 返回 true 表示“拦截”事件(后续不再执行默认逻辑)，false 表示不拦截事件(继续执行默认逻辑)
             */
            true
        }
    }



    /**
     * Nullable; each forwarding uses a safe call, so events that fire before
     * setICustomVideoViewListener is called are dropped.
     */
    private var listener:CustomVideoViewListener?=null
    fun setUrl(url: String?) {
        LogUtil.log(TAG, "setUrl($url)")
        setVideoURI(Uri.parse(url))
    }

    fun setCrop(crop: Boolean) {
        mCrop = crop
    }

    fun setICustomVideoViewListener(listener: CustomVideoViewListener) {
        this.listener = listener
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
    }

    interface CustomVideoViewListener {
        fun onFirstFrameRendered()
        fun onLoadingEnd()
        fun onLoadingStart()
        fun onPlayError()
    }
}
