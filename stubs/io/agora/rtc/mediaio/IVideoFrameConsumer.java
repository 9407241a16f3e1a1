// Stand-in for Agora RTC 3.x IVideoFrameConsumer (native engine): takes the frames of a custom source.
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestampMs, float[] matrix);
}
