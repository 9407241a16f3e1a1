// Stand-in for KSYun streamer's ImgBufFormat (com.ksyun, not served): a buffer frame's colour format and size.
package com.ksyun.media.streamer.framework;

public class ImgBufFormat {
    public final int colorFormat;
    public final int width;
    public final int height;

    public ImgBufFormat(int colorFormat, int width, int height) {
        this.colorFormat = colorFormat;
        this.width = width;
        this.height = height;
    }
}
