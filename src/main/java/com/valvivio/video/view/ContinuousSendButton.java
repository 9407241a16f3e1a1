/*
 * Draws a countdown ring around a text button. startSendAnimation animates the arc's sweep
 * linearly from 360 to 0 degrees over COUNTDOWN_MS, storing it and invalidating on each frame, and
 * onDraw draws the arc clockwise from twelve o'clock. When the ring runs out, sweep resets and the
 * callback fires. A new start first strips the old animator's listeners and cancels it, so only
 * the latest ring reports. stopSendAnimation and detaching cancel without calling the callback.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 连送按钮：每次发送后绕按钮走一圈 3 秒的倒计时环；倒计时走完而没有再次点击时通知回调。
 */
public class ContinuousSendButton extends AppCompatTextView {

    public interface AnimationCallback {
        void onAnimationEnd();
    }

    private static final long COUNTDOWN_MS = 3000;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float sweep;
    private AnimationCallback animationCallback;

    public ContinuousSendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke, which is 6 px at density 2.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    /**
     * Restarts the ring; a tap before it closes starts it again.
     */
    public void startSendAnimation() {
        if (animator != null) {
            // Listeners are removed before cancel because cancel also calls onAnimationEnd, which
            // would otherwise fire the callback for the ring being replaced.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(360f, 0f);
        animator.setDuration(COUNTDOWN_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            sweep = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                sweep = 0;
                invalidate();
                if (animationCallback != null) {
                    animationCallback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    /** Stops the countdown ring without telling the callback, and clears it. */
    public void stopSendAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        sweep = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sweep > 0) {
            float half = ringPaint.getStrokeWidth() / 2;
            // The oval is inset by half the stroke so the stroke stays inside the view; a 6 px
            // stroke on a 100 px view gives an oval from 3 to 97.
            oval.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawArc(oval, -90, sweep, false, ringPaint);
        }
    }
}
