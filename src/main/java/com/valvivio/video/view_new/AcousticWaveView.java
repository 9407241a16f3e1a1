/*
 * A repeating linear animator moves a shared phase from 0 to 1 every 1.5 seconds and invalidates
 * the view on each frame, and onDraw turns that one phase into three ring radii and alphas. The
 * animator field also serves as the on/off switch: startAnim creates it, stopAnim cancels and
 * drops it, and onDraw draws nothing while it is null. Detaching from the window goes through
 * stopAnim as well.
 */
package com.valvivio.video.view_new;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 连麦说话时的声波：三道圆环从中心向外扩散并渐隐，循环播放，直到 stopAnim。
 */
public class AcousticWaveView extends View {

    private static final int WAVES = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AcousticWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void startAnim() {
        // Calling startAnim again while it runs keeps the current animator, so repeated calls do
        // not stack updaters.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Redraws so that, with the animator now null, the rings are cleared from the view.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < WAVES; i++) {
            // Each ring is a third of a cycle ahead of the one before and wraps with % 1; at phase
            // 0.8 the rings sit at 0.8, 0.13 and 0.47 of the largest radius.
            float fraction = (phase + (float) i / WAVES) % 1f;
            // Alpha falls as a ring grows: fraction 0.47 gives 255 * 0.53, about 135, and a ring
            // near full radius is almost transparent.
            paint.setAlpha((int) (255 * (1 - fraction)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * fraction, paint);
        }
    }
}
