/*
 * Inflates a layout holding a background view and a RoundCornerImageView, reads max and current
 * progress from XML attributes, and sizes the progress view to that fraction of the background's
 * width. When the background has not been laid out yet, the width is applied later from a one-shot
 * global layout listener.
 */
package com.lorvedor.module.livestudio.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prirara.renrovia.R;
import com.renrovia.common.util.LogUtil;

/**
 * 进度条View
 */
public class StripeProgressBar extends ConstraintLayout {

    private int maxProgress = 100;
    private int currentProgress = 0;

    //背景View
    private final View progressBackground;
    //当前进度View
    private final RoundCornerImageView progressView;

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StripeProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflation must come first because both final fields are looked up in the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.stripe_progress_view, this);
        progressBackground = findViewById(R.id.progressbg);
        progressView = findViewById(R.id.progress);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StripeProgressBar);
        int maxAtr = ta.getInt(R.styleable.StripeProgressBar_max_p, maxProgress);
        int progressAtr = ta.getInteger(R.styleable.StripeProgressBar_current_p, currentProgress);
        ta.recycle();
        // setMax runs before setProgress because the fraction is computed from maxProgress at the
        // moment setProgress is called.
        setMax(maxAtr);
        setProgress(progressAtr);
    }

    /**
     * Only stores the value; the bar is not resized until the next setProgress.
     */
    public void setMax(int max) {
        maxProgress = max;
    }

    public void setProgress(int progress) {
        currentProgress = progress;
        // The fraction is captured now, so a deferred update uses the max in effect at this call.
        final float percent = (float) progress / (float) maxProgress;
        int ivWidth = progressBackground.getWidth();
        // Width 0 means the background is not laid out yet; the listener removes itself after its
        // first callback.
        if (ivWidth == 0) {
            progressBackground.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            progressBackground.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            updateProgressWidth(percent, progressBackground.getWidth());
                        }
                    }
            );
        } else {
            updateProgressWidth(percent, progressBackground.getWidth());
        }
    }

    private void updateProgressWidth(float percentFloat, int ivWidth) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
        // Equals width times fraction: 300 px at 40 of 100 gives 300 - 180 = 120 px.
        layoutParams.width = (int) (ivWidth - ivWidth * (1 - percentFloat));
        progressView.setLayoutParams(layoutParams);
        progressView.postInvalidate();
        LogUtil.log("setProgress", " percentFloat=" + percentFloat + " ivWidth=" + ivWidth + " prowidth=" + layoutParams.width);
    }
}
