/*
 * Shows a centered dialog that cannot be cancelled, holding the tip text and a per-second
 * countdown. Two images rotate and a lightning image pulses in alpha and scale. showCountdown
 * shows the window, starts the animations and subscribes to a one-second interval. That interval
 * updates the label and dismisses the dialog when it reaches zero. dismiss disposes the interval
 * and cancels the lightning animator set, so a later showCountdown starts fresh.
 */
package com.valvivio.video.live.pk.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.live.pk.PkRotateAnimation;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * PK邀请对话框
 */
public class PkWaitingDialog extends Dialog {
    @BindView(R.id.iv_appoint_left)
    ImageView ivAppointLeft;
    @BindView(R.id.iv_appoint_right)
    ImageView ivAppointRight;
    @BindView(R.id.iv_appoint_lightning)
    ImageView ivAppointLightning;
    @BindView(R.id.tv_appoint_content)
    TextView tvAppointContent;
    @BindView(R.id.tv_appoint_second)
    TextView tvAppointSecond;
    /**
     * Holds the interval subscription so dismiss can stop the ticking.
     */
    private Disposable disposable;
    /**
     * Kept so that a repeat start or a dismiss can cancel the running pulse.
     */
    private AnimatorSet lightningSet;
    private Context context;

    public PkWaitingDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_appoint_invite_layout);
        ButterKnife.bind(this);

        this.context = context;
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        // Neither back nor outside taps close it; only the countdown ending or an explicit dismiss
        // does.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        if (disposable != null) {
            disposable.dispose();
        }
        if (lightningSet != null) {
            lightningSet.cancel();
            lightningSet = null;
        }
        super.dismiss();
    }

    /**
     * Each of the three lightning animators runs from 1 to the peak and back to 1 over 1000 ms and
     * repeats, so the pulse loops until the set is cancelled.
     */
    private void startAnimations() {
        PkRotateAnimation rotateAnimationLeft = new PkRotateAnimation();
        PkRotateAnimation rotateAnimationRight = new PkRotateAnimation();
        rotateAnimationLeft.setDuration(1000);
        rotateAnimationLeft.setRepeatCount(Animation.INFINITE);
        rotateAnimationRight.setDuration(1000);
        rotateAnimationRight.setRepeatCount(Animation.INFINITE);
        ivAppointLeft.startAnimation(rotateAnimationLeft);
        ivAppointRight.startAnimation(rotateAnimationRight);

        ObjectAnimator alphaLightningAnimator = ObjectAnimator.ofFloat(ivAppointLightning, "alpha", 1.0f, 0.0f, 1.0f);
        alphaLightningAnimator.setDuration(1000);
        alphaLightningAnimator.setRepeatCount(Animation.INFINITE);
        ObjectAnimator scaleXLightningAnimator = ObjectAnimator.ofFloat(ivAppointLightning, "scaleX", 1.0f, 2f, 1.0f);
        scaleXLightningAnimator.setDuration(1000);
        scaleXLightningAnimator.setRepeatCount(Animation.INFINITE);
        ObjectAnimator scaleYLightningAnimator = ObjectAnimator.ofFloat(ivAppointLightning, "scaleY", 1.0f, 2f, 1.0f);
        scaleYLightningAnimator.setDuration(1000);
        scaleYLightningAnimator.setRepeatCount(Animation.INFINITE);

        // A set left from an earlier show is cancelled before it is replaced, so two pulses never
        // run at once.
        if (lightningSet != null) {
            lightningSet.cancel();
        }
        AnimatorSet set = new AnimatorSet();
        lightningSet = set;
        set.playTogether(alphaLightningAnimator, scaleXLightningAnimator, scaleYLightningAnimator);
        set.setDuration(1000);
        set.start();
    }

    /**
     * Example with second 3: the interval emits 0 at once, then 1 and 2, showing 3, 2 and 1. Tick
     * 3 gives 0 and dismisses. When second is 0 or less, no countdown text or timer is set, and
     * the dialog stays open until dismissed from outside.
     */
    public void showCountdown(final long second, String content) {
        super.show();
        startAnimations();
        tvAppointContent.setText(content);
        if (second > 0) {
            tvAppointSecond.setText(String.format(context.getString(R.string.second_flag), second));

            // Ticks come from an io scheduler but are observed on the main thread, so the label
            // and dismiss calls run on the UI thread.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Stored as soon as the subscription starts, so even a dismiss before
                            // the first tick can dispose it.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            long surplusSecond = second - aLong;
                            if (surplusSecond > 0) {
                                tvAppointSecond.setText(String.format(context.getString(R.string.second_flag), surplusSecond));
                            } else {
                                dismiss();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
