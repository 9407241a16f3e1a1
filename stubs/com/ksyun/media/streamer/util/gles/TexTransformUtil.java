// Stand-in for KSYun streamer's TexTransformUtil (com.ksyun, not served): texture coordinates for a quad, as is
// and flipped vertically.
package com.ksyun.media.streamer.util.gles;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class TexTransformUtil {
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};
    private static final float[] V_FLIP_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public static FloatBuffer getTexCoordsBuf() {
        return toBuffer(TEX_COORDS);
    }

    public static FloatBuffer getVFlipTexCoordsBuf() {
        return toBuffer(V_FLIP_TEX_COORDS);
    }

    private static FloatBuffer toBuffer(float[] coords) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(coords.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(coords).position(0);
        return buffer;
    }
}
