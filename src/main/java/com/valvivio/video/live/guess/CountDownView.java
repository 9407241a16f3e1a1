/*
 * A vertical LinearLayout that inflates a layout with a time text and a title text, and animates
 * itself in and out. showWithSlide makes it visible and plays a short translate; fadeOut plays an
 * alpha fade. The hideOnEnd flag is shared by both animations and is set by whichever was started
 * last. onAnimationEnd reads it to decide whether the view hides itself once its animation
 * finishes.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirara.renrovia.R;

public class CountDownView extends LinearLayout {

    private TextView timeView;
    private TextView titleView;
    /**
     * True only after fadeOut; showWithSlide clears it so the end of a slide-in does not hide the
     * view.
     */
    private boolean hideOnEnd;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_circle_count_down_layout, this);
        timeView = (TextView) findViewById(R.id.tv_cd_time);
        titleView = (TextView) findViewById(R.id.tv_cd_title);
    }

    public void showWithSlide(int during) {
        hideOnEnd = false;
        setVisibility(VISIBLE);
        // Translate values are in pixels: the view starts 2 px below its place and moves up to 0
        // on the Y axis, with no X movement.
        Animation animation = new TranslateAnimation(0, 0, 2, 0);
        animation.setDuration(during);
        animation.setRepeatCount(0);
        startAnimation(animation);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        if (hideOnEnd) {
            // A plain Animation does not keep its end state, so without this the faded view would
            // reappear at full opacity.
            setVisibility(INVISIBLE);
        }
    }

    public void fadeOut(int duration) {
        hideOnEnd = true;
        Animation animation = new AlphaAnimation(1F, 0F);
        animation.setDuration(duration);
        animation.setRepeatCount(0);
        startAnimation(animation);
    }

    public void setTime(long time) {
        timeView.setText(String.valueOf(time));
    }

    public void setTitle(String title) {
        // A null or empty title hides the title view with INVISIBLE, so its space stays in the
        // layout.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(INVISIBLE);
        }
    }

}
