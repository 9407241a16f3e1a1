/*
 * Feeds beauty-processed textures into an Agora video source as TEXTURE_2D frames, sized from
 * AppContextHolder's video size. When Agora opens the capturer, the Agora frame consumer is cached
 * and this object registers with the TXVideoCustomProcess singleton under its class-name key. From
 * then on, every texture that singleton outputs arrives in consumeTexture and is forwarded with a
 * vertical-flip matrix. Closing clears the consumer and unregisters, and frames arriving before
 * open or after close are dropped because the consumer is null.
 */
package com.brivatix.live.beauty

import android.opengl.Matrix
import com.prirara.furo.pusher.AppContextHolder
import consumer.TextureFrameConsumer
import log.Logger
import io.agora.rtc.mediaio.IVideoFrameConsumer
import io.agora.rtc.mediaio.MediaIO
import io.agora.rtc.mediaio.TextureSource

/**
 * 声网纹理视频源，以 TEXTURE_2D 格式输出处理后的纹理
 */
class AgoraTextureSource : TextureSource(null, AppContextHolder.getVideoSize().width, AppContextHolder.getVideoSize().height), TextureFrameConsumer {

    companion object {
        private val TAG = AgoraTextureSource::class.java.simpleName
    }

    // 上下翻转纹理坐标
    private val texMatrix by lazy {
        FloatArray(16).also { matrix ->
            Matrix.setIdentityM(matrix, 0)
            Matrix.translateM(matrix, 0, 0.0F, 1.0F, 0.0F)
            Matrix.scaleM(matrix, 0, 1.0F, -1.0F, 1.0F)
        }
    }

    private var consumer: IVideoFrameConsumer? = null

    init {
        Logger.debug(TAG, "create")
        mPixelFormat = MediaIO.PixelFormat.TEXTURE_2D.intValue()
    }

    override fun consumeTexture(
        textureId: Int,
        width: Int,
        height: Int
    ) {
        consumer?.consumeTextureFrame(
            textureId,
            MediaIO.PixelFormat.TEXTURE_2D.intValue(),
            width,
            height,
            0,
            System.currentTimeMillis(),
            texMatrix
        )
    }

    override fun onCapturerOpened(): Boolean {
        consumer = mConsumer.get()
        Logger.debug(TAG, "onCapturerOpened() mIVideoFrameConsumer = $consumer")
        TXVideoCustomProcess.instance.addConsumer(TAG, this)
        return true
    }

    override fun getBufferType(): Int {
        return MediaIO.BufferType.TEXTURE.intValue()
    }

    override fun onCapturerStarted(): Boolean {
        Logger.debug(TAG, "onCapturerStarted()")
        return true
    }

    override fun onCapturerStopped() {
        Logger.debug(TAG, "onCapturerStopped()")
    }


    override fun onCapturerClosed() {
        Logger.debug(TAG, "onCapturerClosed()")
        consumer = null
        TXVideoCustomProcess.instance.removeConsumer(TAG)
    }
}
