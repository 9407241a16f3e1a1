// Stand-in for KSYun streamer's ImgBeautyProFilter (com.ksyun, not served; its GL renderer can't run here): keeps
// the grind, whiten and ruddy ratios it is given; frames pass through as they are.
package com.ksyun.media.streamer.filter.imgtex;

import android.content.Context;

import com.ksyun.media.streamer.util.gles.GLRender;

public class ImgBeautyProFilter extends ImgTexFilter {
    private final int level;
    private float grindRatio;
    private float whitenRatio;
    private float ruddyRatio;

    public ImgBeautyProFilter(GLRender glRender, Context context, int level) {
        super(glRender);
        this.level = level;
    }

    public void setGrindRatio(float ratio) {
        grindRatio = ratio;
    }

    public void setWhitenRatio(float ratio) {
        whitenRatio = ratio;
    }

    public void setRuddyRatio(float ratio) {
        ruddyRatio = ratio;
    }
}
