/*
 * Holds a left and a right bar that are shifted outward, each by its own measured width. The
 * animator is cancelled when the bars are reset or the view is detached.
 */
package com.valvivio.video.live.guess;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirara.renrovia.R;

/**
 * 左右风车进度条
 */

public class PkProgressAnimView extends FrameLayout {

    private View leftBar;
    private View rightBar;

    private Context context;

    private ValueAnimator animator;

    public PkProgressAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_pk_progress_anim_layout, this);

        leftBar = (View) findViewById(R.id.v_left);
        rightBar = (View) findViewById(R.id.v_right);

        // This runs during construction, before any measure pass, when getMeasuredWidth() returns
        // 0. The bars therefore start untranslated until resetPosition() is called again after
        // layout.
        resetPosition();
    }

    public void resetPosition() {
        if (animator != null) {
            animator.cancel();
        }
        // A width of 80 px moves the left bar 80 px left of its layout position and the right bar
        // 80 px to the right.
        leftBar.setTranslationX(-leftBar.getMeasuredWidth());
        rightBar.setTranslationX(rightBar.getMeasuredWidth());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
