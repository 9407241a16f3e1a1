package com.valvivio.video.live.pk;

import android.view.animation.RotateAnimation;

/**
 * One full turn about the view's own centre; callers set its duration and repeat count.
 */
public class PkRotateAnimation extends RotateAnimation {

    public PkRotateAnimation() {
        super(0f, 360f, RELATIVE_TO_SELF, 0.5f, RELATIVE_TO_SELF, 0.5f);
    }
}
