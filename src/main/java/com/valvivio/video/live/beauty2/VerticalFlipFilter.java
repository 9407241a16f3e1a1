/*
 * Draws each input texture with vertically flipped texture coordinates, so frames leave upside
 * down relative to how they came in.
 */
package com.valvivio.video.live.beauty2;

import com.ksyun.media.streamer.filter.imgtex.ImgTexFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.gles.TexTransformUtil;

import java.nio.FloatBuffer;

public class VerticalFlipFilter extends ImgTexFilter {
    /**
     * Fetched once in the constructor and returned for every draw.
     */
    private FloatBuffer flipTexCoords;

    public VerticalFlipFilter(GLRender glRender) {
        super(glRender);
        flipTexCoords = TexTransformUtil.getVFlipTexCoordsBuf();
    }

    @Override
    protected FloatBuffer getTexCoords() {
        return flipTexCoords;
    }
}
