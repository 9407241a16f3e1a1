/*
 * Hooks the V2TXLivePusher callbacks to drive the shared beauty processor and to keep readable
 * push status and statistics text. The GL context callbacks create and destroy the processor, so
 * processing happens only between those two events. For each frame in between, the source texture
 * is processed, the result is written into the destination frame, and then every entry in
 * frameConsumers sees both frames. A status update stores a label that the next statistics update
 * puts into a multi-line summary, which is kept in statsText and logged. One lazily built instance
 * is exposed through instance.
 */
package com.brivatix.live.beauty

import android.os.Bundle
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus
import com.tencent.live2.V2TXLiveDef.V2TXLivePusherStatistics
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame
import com.tencent.live2.V2TXLivePusherObserver
import consumer.VideoFrameConsumer
import log.Logger

class CustomV2TXLivePusherObserver private constructor(): V2TXLivePusherObserver() {
    companion object {
        private val TAG = CustomV2TXLivePusherObserver::class.java.simpleName
        private val instanceHolder = lazy { CustomV2TXLivePusherObserver() }
        val instance by instanceHolder
    }

    /**
     * Read once when the singleton is built; if BeautyEngine has no processor, the GL callbacks do
     * nothing and frames pass through unprocessed.
     */
    private val processor: BeautyProcessor? = BeautyEngine.getInstance().processor

    override fun onGLContextCreated() {
        super.onGLContextCreated()
        Logger.debug("V2TXLivePusherObserver", "onGLContextCreated")
        processor?.onCreate()
    }

    override fun onGLContextDestroyed() {
        super.onGLContextDestroyed()
        Logger.debug("V2TXLivePusherObserver", "onGLContextDestroyed")
        processor?.onDestroy()
    }
    private val frameConsumers = HashMap<String, VideoFrameConsumer>()
    override fun onProcessVideoFrame(
        srcFrame: V2TXLiveVideoFrame,
        dstFrame: V2TXLiveVideoFrame
    ): Int {
        Logger.debug("V2TXLivePusherObserver", "onProcessVideoFrame")
        val srcId = srcFrame.texture.textureId
        val srcWidth = srcFrame.width
        val srcHeight = srcFrame.height

        // With no processor the source texture id is reused, so the destination frame carries the
        // unprocessed image.
        val afterId = processor?.process(srcId, srcWidth, srcHeight) ?: srcId
        dstFrame.texture.textureId = afterId

        for ((_, consumer) in frameConsumers) {
            consumer.consume(srcFrame, dstFrame)
        }
        return 0
    }

    private var statusText: String? = null

    override fun onPushStatusUpdate(
        status: V2TXLivePushStatus?,
        msg: String?,
        extraInfo: Bundle?
    ) {
        super.onPushStatusUpdate(status, msg, extraInfo)
        Logger.debug("V2TXLivePusherObserver", "onPushStatusUpdate($status, $msg, $extraInfo)")

        // Known states get a Chinese label; any other status uses its enum name, and a null status
        // stores null.
        statusText = when (status) {
            V2TXLivePushStatus.V2TXLivePushStatusConnecting -> {
                "连接中..."
            }
            V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess -> {
                "连接成功"
            }
            V2TXLivePushStatus.V2TXLivePushStatusReconnecting -> {
                "重连中..."
            }
            V2TXLivePushStatus.V2TXLivePushStatusDisconnected -> {
                "连接断开"
            }
            else -> {
                status?.name
            }
        }
    }

    private var statsText: String? = null

    override fun onStatisticsUpdate(statistics: V2TXLivePusherStatistics?) {
        super.onStatisticsUpdate(statistics)

        // statusText holds whatever the last status update stored, so before any status update it
        // is written as null; fields of a null statistics object are also written as null.
        val stats = StringBuffer()
        stats.append("状态:").append(statusText).append("\n")
        stats.append("CPU使用率:").append(statistics?.appCpu).append("%").append("\n")
        stats.append("视频宽x高:")
            .append(statistics?.width).append(" x ")
            .append(statistics?.height).append("\n")
        stats.append("视频帧率:").append(statistics?.fps).append("\t┃\t")
        stats.append("视频码率:").append(statistics?.videoBitrate).append("\t┃\t")
        stats.append("音频码率:").append(statistics?.audioBitrate).append("\n")
        statsText = stats.toString()

        Logger.debug("V2TXLivePusherObserver", "onStatisticsUpdate($statistics) $statsText")
    }

    override fun onWarning(warningCode: Int, msg: String?, extraInfo: Bundle?) {
        super.onWarning(warningCode, msg, extraInfo)
    }
}
