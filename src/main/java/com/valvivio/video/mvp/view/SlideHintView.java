/*
 * Builds the hint entirely in code: a full-size translucent layer, a centred label and a repeating
 * animator that moves the label sideways. The animation starts when the view is attached, and
 * stops on stopAnimation or on detach, so removing the view from its parent also stops it.
 */
package com.valvivio.video.mvp.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * First-visit hint over the swipe cards: a dimmed layer whose label slides left and right until
 * the host removes it on a tap and calls stopAnimation().
 */
public class SlideHintView extends FrameLayout {

    private final ObjectAnimator slideAnimator;

    public SlideHintView(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ARGB colour: the top byte makes the black layer partly see-through over the cards.
        setBackgroundColor(0x99000000);
        // Being clickable makes the layer take the touches instead of the cards beneath it.
        setClickable(true);

        TextView label = new TextView(context);
        label.setText(R.string.tab_swipe);
        label.setTextColor(Color.WHITE);
        label.setTextSize(20);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Converts 60 dp to pixels: on a screen with density 3 that is 180 px each way.
        float distance = 60 * getResources().getDisplayMetrics().density;
        slideAnimator = ObjectAnimator.ofFloat(label, "translationX", -distance, distance);
        slideAnimator.setDuration(800);
        // INFINITE with REVERSE gives 800 ms to one side, then 800 ms back, repeating until
        // cancelled.
        slideAnimator.setRepeatCount(ValueAnimator.INFINITE);
        slideAnimator.setRepeatMode(ValueAnimator.REVERSE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        slideAnimator.start();
    }

    public void stopAnimation() {
        slideAnimator.cancel();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
