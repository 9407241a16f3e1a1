/*
 * Score panel that shows the pea totals of the two PK sides and can slide them apart. updateScores
 * writes pushed totals into the two count views. reset() cancels any running slide and puts both
 * views back in place with a count of 0. startAnimation moves the views outward with a
 * ValueAnimator that reports to its listener when it ends, and the animator is also cancelled when
 * the view leaves the window.
 */
package com.valvivio.video.live.guess;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.IndexCallback;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.renrovia.network.bean.pk.pk.PkGuessScoreEntity;

/**
 * 挑战竞猜左右两边分数面板
 */

public class PkGuessAnchorView extends FrameLayout {

    private TextView leftCountView;
    private TextView rightCountView;

    private Context context;

    private ValueAnimator animator;

    public PkGuessAnchorView(@NonNull Context context) {
        this(context, null);
    }

    public PkGuessAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkGuessAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pk_guess_score_anchor_layout, this);
        leftCountView = (TextView) findViewById(R.id.tv_guess_pea_count_left);
        rightCountView = (TextView) findViewById(R.id.tv_guess_pea_count_right);
    }

    public void reset() {
        if (animator != null) {
            // Cancelling a ValueAnimator also fires onAnimationEnd, so a listener passed to
            // startAnimation still gets onIndex(0) when reset() stops it early.
            animator.cancel();
        }
        leftCountView.setTranslationX(0);
        rightCountView.setTranslationX(0);
        leftCountView.setText(context.getString(R.string.guess_peas_count, 0));
        rightCountView.setText(context.getString(R.string.guess_peas_count, 0));
    }

    public void setPkTitle(String title) {
    }

    public void updateScores(PkGuessPushEntity guessPushEntity) {
        if (guessPushEntity == null) {
            return;
        }

        // The from side's total goes to the left view and the to side's total to the right view. A
        // missing side leaves its view unchanged.
        PkGuessScoreEntity right = guessPushEntity.getFrom();
        if (right != null) {
            leftCountView.setText(context.getString(R.string.guess_peas_count, right.getTotalAmount()));
        }

        PkGuessScoreEntity left = guessPushEntity.getTo();
        if (left != null) {
            rightCountView.setText(context.getString(R.string.guess_peas_count, left.getTotalAmount()));
        }
    }

    /**
     * @param duration set the animation duration
     * @param listener notified when the animation ends
     */
    public void startAnimation(int duration, final IndexCallback listener) {
        // Runs once from 0 to 1, speeding up toward the end.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.setRepeatCount(0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                // Each view moves by its own measured width times v. With a width of 120 px, v =
                // 0.5 gives -60 and +60, and the end value 1 moves the views a full 120 px left
                // and right.
                leftCountView.setTranslationX(-leftCountView.getMeasuredWidth() * v);
                rightCountView.setTranslationX(rightCountView.getMeasuredWidth() * v);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onIndex(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            // Stops the update callbacks once the view is detached; as with reset(), the end
            // listener is still notified.
            animator.cancel();
        }
    }
}
