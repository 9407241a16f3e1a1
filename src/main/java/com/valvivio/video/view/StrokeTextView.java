/*
 * Draws outlined text by stacking two text views. A hidden TextView built from the same attributes
 * paints the text as a 2-pixel red stroke, and this view then paints its own filled text over it.
 * The overlay is never added to the view hierarchy, so this view passes layout params,
 * measurement, layout and drawing on to it by hand. It also copies its text to the overlay during
 * measurement.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;

//有描边效果的控件，由两个textView组成
public class StrokeTextView extends AppCompatTextView {
    /**
     * Created in each constructor with this view's attributes, so the text size and padding match;
     * it is never attached to a parent.
     */
    private TextView overlayTextView = null;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayTextView = new TextView(context, attrs);
        setupStroke();
    }

    public StrokeTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        overlayTextView = new TextView(context, attrs, defStyle);
        setupStroke();
    }

    /**
     * Gravity is copied once here, so later gravity changes on this view do not reach the overlay.
     */
    public void setupStroke() {
        final TextPaint paint = overlayTextView.getPaint();
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        overlayTextView.setTextColor(getResources().getColor(R.color.text_red));
        overlayTextView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // The overlay draws first so the filled text drawn by super lands on top of the stroke.
        overlayTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        overlayTextView.layout(left, top, right, bottom);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Text is synced only here. When the overlay's text differs, it is copied and a redraw is
        // posted, and then both views measure against the same specs.
        final CharSequence tx = overlayTextView.getText();
        if (tx == null || !tx.equals(this.getText())) {
            overlayTextView.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        overlayTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        overlayTextView.setLayoutParams(params);
    }
}
