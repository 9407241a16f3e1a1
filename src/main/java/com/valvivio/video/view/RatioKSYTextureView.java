package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ksyun.media.player.KSYTextureView;

/**
 * A video player view whose height follows its width like RatioImageView's: height = width x
 * ratio (1 makes it square), so a card's video lines up with its thumbnail.
 */
public class RatioKSYTextureView extends KSYTextureView {
    private float mRatio = 1f;

    public RatioKSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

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
        setMeasuredDimension(width, (int) (width * mRatio));
    }
}
