package com.valvivio.video.live.pk;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * The pulse of the anchor's mic-apply icon: each run grows the icon around its centre to 1.2 times
 * its size and back.
 */
public class PkIconAnimation extends Animation {
    private float pivotX;
    private float pivotY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        pivotX = width / 2f;
        pivotY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float scale = 1f + 0.2f * (1f - Math.abs(2f * interpolatedTime - 1f));
        t.getMatrix().setScale(scale, scale, pivotX, pivotY);
    }
}
