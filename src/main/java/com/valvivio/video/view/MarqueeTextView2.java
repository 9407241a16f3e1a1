/*
 * Runs a single-line marquee with a linear Scroller attached to the TextView. startScroll computes
 * the distance from the current start offset to the text width and scales the base duration by it,
 * optionally after a first delay. computeScroll runs on each redraw, detects the finished pass and
 * restarts from one view width off the right edge; mode 101 stops after one pass instead. The idle
 * flag keeps a running pass from being restarted, and stopScroll drops pending delayed starts.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;

public class MarqueeTextView2 extends AppCompatTextView {

    private int scrollFirstDelay;
    /**
     * Scroll x where the next pass begins: 0 on the first pass, minus the view width on repeats.
     */
    private int scrollOffset = 0;
    private int scrollMode;
    /**
     * True while no pass is running; it becomes false only when a scroll actually starts, so it
     * stays true during the first delay.
     */
    private boolean idle = true;
    private Scroller scroller;

    private boolean useFirstDelay = true;
    private int rndDuration;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public MarqueeTextView2(Context context) {
        this(context, null);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeTextView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by index: 0 is the first delay (default 1000 ms), 1 is the duration
        // (3000), 2 is the mode (100).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView2);
        rndDuration = typedArray.getInt(1, 3000);
        scrollMode = typedArray.getInt(2, 100);
        scrollFirstDelay = typedArray.getInt(0, 1000);
        typedArray.recycle();
        // A single line with no ellipsis lets the full text extend past the view so it can be
        // scrolled.
        setSingleLine();
        setEllipsize(null);
    }

    private int measureTextWidth() {
        TextPaint paint = getPaint();
        Rect rect = new Rect();
        String text = getText().toString();
        // Width of the text's ink bounds, not its advance width.
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    public void stopScroll() {
        if (null == scroller)
            return;
        handler.removeCallbacksAndMessages(null);
        idle = true;
        // A zero-length, zero-duration scroll leaves the Scroller at 0 and finished; with idle
        // true, computeScroll will not restart it.
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; super applies the Scroller position to scrollX before the finish
        // check below.
        super.computeScroll();
        if (null == scroller)
            return;
        if (scroller.isFinished() && (!idle)) {
            // mode 101: scroll only once
            if (scrollMode == 101) {
                stopScroll();
                return;
            }
            idle = true;
            // Starting one view width left of 0 puts the text just beyond the right edge for the
            // repeat pass.
            scrollOffset = -1 * getWidth();
            useFirstDelay = false;
            startScroll();
        }
    }

    public int getRndDuration() {
        return rndDuration;
    }

    public int getScrollFirstDelay() {
        return scrollFirstDelay;
    }

    public int getScrollMode() {
        return scrollMode;
    }

    public void setContent(String content) {
        setText(content);
        reset();
    }

    public void reset() {
        scrollOffset = 0;
        idle = true;
        useFirstDelay = true;
        startScroll();
    }

    public void setRndDuration(int rndDuration) {
        this.rndDuration = rndDuration;
    }

    public void setScrollFirstDelay(int scrollFirstDelay) {
        this.scrollFirstDelay = scrollFirstDelay;
    }

    public void setScrollMode(int scrollMode) {
        this.scrollMode = scrollMode;
    }

    public void startScroll() {
        if (!idle)
            return;
        // Allows the text to scroll beyond the view bounds.
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            // Registering the Scroller with the TextView lets its computeScroll move the content.
            setScroller(scroller);
        }
        int w = measureTextWidth();
        final int distance = (w - scrollOffset);
        // Duration keeps the speed constant. With rndDuration 3000 and w 200, the first pass
        // covers 200 px in 3000 ms; a repeat in a 100 px view covers 300 px in 4500 ms. With empty
        // text on the first pass, 0/0 gives NaN, which converts to 0.
        int duration = Double.valueOf(
                rndDuration * distance * 1.00000d / w
        ).intValue();
        if (useFirstDelay) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scroller.startScroll(scrollOffset, 0, distance, 0, duration);
                    // The redraw makes computeScroll start polling the Scroller.
                    invalidate();
                    idle = false;
                }
            }, scrollFirstDelay);
        } else {
            scroller.startScroll(scrollOffset, 0, distance, 0, duration);
            invalidate();
            idle = false;
        }
    }

}
