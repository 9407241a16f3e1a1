// Stand-in for MagicIndicator's ClipPagerTitleView (pager indicator library, not served): a tab title drawn in the
// text colour, and in the clip colour (and clip text size, where one is set) while its page is selected.
package com.valvivio.video.view.indicator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.valvivio.video.view.indicator.base.IPagerTitleView;

/**
 * Draws its text centred, wholly in the clip colour while selected and in the text colour
 * otherwise. The library's ClipPagerTitleView sweeps the clip colour across the text as the pager
 * scrolls, while this stub only switches colour on select and deselect.
 */
public class ClipPagerTitleView extends View implements IPagerTitleView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float textSize;
    private float clipTextSize;
    private int textColor = 0xFF999999;
    private int clipColor = 0xFF000000;
    private boolean selected;

    public ClipPagerTitleView(Context context) {
        super(context);
        textSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        requestLayout();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        requestLayout();
    }

    public void setmClipTextSize(float clipTextSize) {
        this.clipTextSize = clipTextSize;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.clipColor = clipColor;
        invalidate();
    }

    private float currentTextSize() {
        return selected && clipTextSize > 0 ? clipTextSize : textSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(Math.max(textSize, clipTextSize));
        int width = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(currentTextSize());
        paint.setColor(selected ? clipColor : textColor);
        float x = (getWidth() - paint.measureText(text)) / 2;
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        invalidate();
    }
}
