/*
 * Slides its text in from the right by scrolling. Setting text measures it and scrolls to minus
 * its width, and each run of the Runnable moves 5 px further and reposts itself every 3 ms until
 * the offset passes zero.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 直播间跑马灯效果动画
 */
public class MarqueeRunWayTextView extends AppCompatTextView implements Runnable{

    private int scrollOffset;
    private int textWidth;

    public MarqueeRunWayTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    public MarqueeRunWayTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void measureTextWidth() {
        Paint paint = this.getPaint();
        String text = this.getText().toString();
        textWidth = (int) paint.measureText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while scrollX is exactly 0.
        if (this.getScrollX() == 0) {
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public void run() {
        // Example: text width 12 gives offsets -12, -7, -2, then 3, which ends the reposting.
        scrollOffset = scrollOffset + 5;
        scrollTo(scrollOffset, 0);
        if (scrollOffset > 0)
            removeCallbacks(this);
        else
            postDelayed(this, 3);
    }

    // 不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        measureTextWidth();
        // Each text change resets the position; motion begins only when this view is run or posted
        // as a Runnable.
        scrollOffset = -textWidth;
        scrollTo(scrollOffset, 0);
    }

    // 始终视为获得焦点,以保持走马灯效果
    @Override
    public boolean isFocused() {
        return true;
    }
}
