/*
 * Runs the shared beauty processor on each TXLivePusher texture, fans the processed texture out to
 * the registered texture consumers and returns the processed id to the pusher. Consumers are keyed
 * by name, so adding under an existing key replaces the earlier consumer. The processor's create
 * and destroy calls follow the pusher's texture lifecycle, which processorCreated tracks.
 */
package com.brivatix.live.beauty

import com.tencent.rtmp.TXLivePusher
import consumer.TextureFrameConsumer
import java.util.concurrent.ConcurrentHashMap

class TXVideoCustomProcess private constructor() : TXLivePusher.VideoCustomProcessListener {
    companion object {
        private val instanceHolder = lazy { TXVideoCustomProcess() }
        val instance by instanceHolder
    }

    private val processor: BeautyProcessor? = BeautyEngine.getInstance().processor
    /**
     * A ConcurrentHashMap lets consumers be added or removed from other threads while a frame is
     * iterating over it, without a ConcurrentModificationException.
     */
    private val consumers = ConcurrentHashMap<String, TextureFrameConsumer>()
    @Volatile
    private var processorCreated = false
    init {
        // The processor is created when the singleton is first accessed, destroyed in
        // onTextureDestoryed, and created again on the next frame after that.
        processor?.onCreate()
        processorCreated = true
    }

    fun removeConsumer(key: String) {
        if (consumers.containsKey(key)) {
            consumers.remove(key)
        }
    }
    override fun onTextureCustomProcess(textureId: Int, width: Int, height: Int): Int {
        var outId = textureId
        if (!processorCreated) {
            processor?.onCreate()
            processorCreated = true
        }
        // If the processor is null, the input id is returned and forwarded unchanged.
        processor?.process(outId, width, height)?.let {
            outId = it
        }

        for ((_, consumer) in consumers) {
            consumer.consumeTexture(outId, width, height)
        }
        return outId
    }

    override fun onDetectFacePoints(points: FloatArray?) {

    }

    override fun onTextureDestoryed() {
        processor?.onDestroy()
        processorCreated = false
    }

    fun addConsumer(key: String, txVideoFrameConsumer: TextureFrameConsumer) {
        this.consumers[key] = txVideoFrameConsumer
    }
}
