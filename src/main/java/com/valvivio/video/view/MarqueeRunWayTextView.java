/*
 * Slides one line of text leftward into its normal position by stepping the horizontal scroll
 * offset. Setting text measures its width and shifts the content right by that width. Each run of
 * the Runnable then advances the offset by 5 px and reposts itself after 3 ms until the offset
 * turns positive.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeRunWayTextView extends AppCompatTextView implements Runnable{
    private int scrollPosition;// 当前滚动的位置
    private int textWidth;// 文本长度

    public MarqueeRunWayTextView(Context context) {
        super(context);
    }

    public MarqueeRunWayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MarqueeRunWayTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Touch events are never consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Stores the advance width of the current text, measured with the view's own paint.
     */
    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Text is drawn only while the scroll offset is non-zero, so at offset 0 nothing appears.
        if (getScrollX() != 0) {
            super.onDraw(canvas);
        }

    }

    @Override
    public void run() {
        // Example: a 100 px text starts at -100. Twenty steps bring it to 0, which still reposts,
        // and the twenty-first reaches 5 and stops.
        scrollTo(scrollPosition+=5, 0);
        if (scrollPosition > 0){
            removeCallbacks(this);
        } else {
            postDelayed(this,3);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);

        // 获取文本位宽
        getTextWidth();
        // A negative scroll shifts the content right by its own width, giving the start point that
        // run() steps toward 0.
        scrollPosition = -textWidth;
        scrollTo(scrollPosition, 0);
    }
}
