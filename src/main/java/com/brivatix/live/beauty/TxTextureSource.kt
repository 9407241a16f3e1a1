/*
 * Base class that turns each texture from TXVideoCustomProcess into a reused TRTC video frame and
 * hands it to deliverFrame. Every subclass registers under the same key, so registering one
 * instance replaces any other instance already registered.
 */
package com.brivatix.live.beauty

import android.opengl.EGL14
import com.tencent.trtc.TRTCCloudDef
import consumer.TextureFrameConsumer

abstract class TxTextureSource : TextureFrameConsumer {
    companion object {
        private val TAG = TxTextureSource::class.java.simpleName
    }
    private val frame by lazy { TRTCCloudDef.TRTCVideoFrame() }

    override fun consumeTexture(textureId: Int, width: Int, height: Int) {
        frame.texture = TRTCCloudDef.TRTCTexture()
        frame.texture.textureId = textureId
        // Taken from whichever EGL context is current on the calling thread when each frame
        // arrives.
        frame.texture.eglContext14 = EGL14.eglGetCurrentContext()
        frame.width = width
        frame.height = height
        // 2D 纹理
        frame.pixelFormat = 2
        // 纹理缓冲
        frame.bufferType = 3
        frame.rotation = 0
        deliverFrame(frame)
    }

    fun registerProcessor() {
        TXVideoCustomProcess.instance.addConsumer(TAG, this)
    }
    fun unregisterProcessor() {
        TXVideoCustomProcess.instance.removeConsumer(TAG)
    }

    abstract fun deliverFrame(frame: TRTCCloudDef.TRTCVideoFrame)
}
