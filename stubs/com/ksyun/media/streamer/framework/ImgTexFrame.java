// Stand-in for KSYun streamer's ImgTexFrame (com.ksyun, not served): one video frame held in a GL texture.
package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

public class ImgTexFrame {
    public ImgTexFormat format;
    public int textureId;
    public float[] texMatrix;
    public long pts;
    public ByteBuffer buf;

    public ImgTexFrame(ImgTexFormat format, int textureId, float[] texMatrix, long pts) {
        this.format = format;
        this.textureId = textureId;
        this.texMatrix = texMatrix;
        this.pts = pts;
    }
}
