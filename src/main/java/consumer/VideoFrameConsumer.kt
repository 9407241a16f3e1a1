/*
 * Each call carries the source frame and the destination frame together.
 */
package consumer

import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame

/**
 * 接收推流器的原始帧与美颜处理后的帧
 */
interface VideoFrameConsumer {

    fun consume(srcFrame: V2TXLiveVideoFrame, dstFrame: V2TXLiveVideoFrame)
}
