/*
 * Keeps the image's measured height at its measured width times a ratio, which is square by
 * default.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose height follows its width: height = width x ratio (1 makes it square).
 */
public class RatioImageView extends AppCompatImageView {

    private float mRatio = 1f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Zero, negative and unchanged ratios are ignored, so only a real change triggers a new layout
     * pass.
     */
    public void setmRatio(float ratio) {
        if (ratio > 0 && ratio != mRatio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The parent's height spec is overridden. A width of 300 px at ratio 0.75 gives a height
        // of 225 px, truncated.
        setMeasuredDimension(width, (int) (width * mRatio));
    }
}
