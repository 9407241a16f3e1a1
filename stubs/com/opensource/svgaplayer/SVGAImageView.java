// Stand-in for SVGAPlayer's SVGAImageView (not served; a renderer): startAnimation draws no frames; with a
// loop count above 0 it reports the end right away, with 0 or less it keeps "playing" until stopAnimation.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Draws nothing. A finish clears the image only with FillMode.Clear, then calls onFinished. onStep
 * and onPause are never called, unlike SVGAPlayer, which reports playback frames through onStep.
 */
public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward, Clear }

    private int loops;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private boolean animating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }


    public void startAnimation() {
        animating = true;
        if (loops > 0) {
            post(this::finish);
        }
    }

    public void stopAnimation() {
        if (animating) {
            finish();
        }
    }

    private void finish() {
        animating = false;
        if (fillMode == FillMode.Clear) {
            setImageDrawable(null);
        }
        if (callback != null) {
            callback.onFinished();
        }
    }
}
