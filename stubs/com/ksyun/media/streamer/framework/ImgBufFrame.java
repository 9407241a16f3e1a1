// Stand-in for KSYun streamer's ImgBufFrame (com.ksyun, not served): one video frame held in a byte buffer.
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class ImgBufFrame {
    public ImgBufFormat format;
    public ByteBuffer buf;
    public long pts;
    public int textureId;

    public ImgBufFrame(ImgBufFormat format, ByteBuffer buf, long pts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
    }
}
