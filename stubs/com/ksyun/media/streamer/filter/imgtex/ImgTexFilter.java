// Stand-in for KSYun streamer's ImgTexFilter (com.ksyun, not served; its GL renderer can't run here): a texture
// filter drawn with the texture coordinates getTexCoords gives; frames pass through as they are.
package com.ksyun.media.streamer.filter.imgtex;

import com.ksyun.media.streamer.util.gles.GLRender;
import com.ksyun.media.streamer.util.gles.TexTransformUtil;

import java.nio.FloatBuffer;

public class ImgTexFilter extends ImgTexFilterBase {
    public ImgTexFilter(GLRender glRender) {
        super(glRender);
    }

    protected FloatBuffer getTexCoords() {
        return TexTransformUtil.getTexCoordsBuf();
    }
}
