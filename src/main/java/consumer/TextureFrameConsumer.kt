package consumer

/**
 * 接收美颜处理后的纹理帧（推给 RTC 引擎的视频源）
 */
interface TextureFrameConsumer {

    fun consumeTexture(textureId: Int, width: Int, height: Int)
}
