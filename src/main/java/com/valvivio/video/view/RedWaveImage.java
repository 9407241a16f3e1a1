/*
 * Draws expanding, fading circles behind the image while running. start runs a runnable that
 * records a wave's start time and reposts itself every duration / 3, so about three waves overlap.
 * onDraw turns each start time into progress, drops finished waves and redraws every 16 ms while
 * any remain. stop cancels the runnable and clears the waves at once.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The record button of the short-video shooter: while started, circles grow from the initial radius to the view's
 * edge over the duration and fade, a new one every duration / 3; stop clears them.
 */
public class RedWaveImage extends AppCompatImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> waveStarts = new ArrayList<>();
    private float initialRadius;
    private long duration = 2000;
    private Interpolator interpolator = new LinearInterpolator();
    private boolean running;

    /**
     * Adds waves only while running. stop clears the flag and also removes the pending post.
     */
    private final Runnable addWave = new Runnable() {
        @Override
        public void run() {
            if (running) {
                waveStarts.add(System.currentTimeMillis());
                invalidate();
                postDelayed(this, duration / 3);
            }
        }
    };

    public RedWaveImage(Context context) {
        this(context, null);
    }

    public RedWaveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitialRadius(float initialRadius) {
        this.initialRadius = initialRadius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void start() {
        // A second start while already running is ignored, so two chains of waves are never
        // posted.
        if (!running) {
            running = true;
            addWave.run();
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(addWave);
        waveStarts.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = System.currentTimeMillis();
        // Waves grow to half the view's smaller side, which touches its nearest edges.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        int alpha = paint.getAlpha();
        // Walks the list backwards so that removing a finished wave does not skip the next one.
        for (int i = waveStarts.size() - 1; i >= 0; i--) {
            // At a duration of 2000 ms, a wave started 500 ms ago has progress 0.25. With a linear
            // interpolator it is drawn at alpha 191, a quarter of the way from the initial radius
            // to the edge.
            float progress = (now - waveStarts.get(i)) / (float) duration;
            if (progress >= 1f) {
                waveStarts.remove(i);
                continue;
            }
            float fraction = interpolator.getInterpolation(progress);
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, initialRadius + (maxRadius - initialRadius) * fraction, paint);
        }
        // Restores the alpha that came with the caller's colour, so each frame starts from it
        // again.
        paint.setAlpha(alpha);
        // The image is drawn after the circles, so it sits on top of them.
        super.onDraw(canvas);
        if (!waveStarts.isEmpty()) {
            // Animation continues only while waves remain. After stop the list is empty, so
            // redrawing ends.
            postInvalidateDelayed(16);
        }
    }
}
