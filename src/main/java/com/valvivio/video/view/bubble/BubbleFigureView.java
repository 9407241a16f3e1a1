/*
 * Shows an amber "x<count>" label that scales up from half size in 200 ms. After durationMs it
 * fades out over 300 ms and goes GONE. Each call restarts this cycle, so a rising combo keeps the
 * label on screen until calls stop arriving for durationMs.
 */
package com.valvivio.video.view.bubble;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a gift combo count ("x12") that pops in and fades out after the given time.
 */
public class BubbleFigureView extends AppCompatTextView {

    private final Runnable hide = () -> animate().alpha(0f).setDuration(300)
            .withEndAction(() -> setVisibility(View.GONE)).start();

    public BubbleFigureView(Context context) {
        this(context, null);
    }

    public BubbleFigureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.rgb(0xFF, 0xC1, 0x07));
        setTextSize(28);
        setVisibility(View.GONE);
    }

    public void showFigure(int count, long durationMs) {
        // Cancelling the pending hide and any running animation first keeps an earlier call's fade
        // from cutting the new count short.
        removeCallbacks(hide);
        animate().cancel();
        setText("x" + count);
        setAlpha(1f);
        setScaleX(0.5f);
        setScaleY(0.5f);
        setVisibility(View.VISIBLE);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
        postDelayed(hide, durationMs);
    }

    /**
     * Does the same as showFigure, as do showBubble, playBubbles and showCount.
     */
    public void showBubbles(int count, long durationMs) {
        showFigure(count, durationMs);
    }

    public void showBubble(int count, long durationMs) {
        showFigure(count, durationMs);
    }

    public void playBubbles(int count, long durationMs) {
        showFigure(count, durationMs);
    }

    public void showCount(int count, long durationMs) {
        showFigure(count, durationMs);
    }
}
