/*
 * Shows a non-cancelable "composing" dialog that plays a light rotation and a bouncing item image,
 * then hands off to a result dialog. The constructor builds the views and a sequential AnimatorSet
 * once, and showCompose starts both animations and attaches an end listener. When the bounce
 * sequence finishes, the listener reads the entity's success flag. It then opens either a reused
 * ComposeFinishDialog or a reused ComposeFailDialog, and dismisses itself. dismiss stops both
 * animations and clears the set's listeners.
 */
package com.valvivio.video.activity_new.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.gift.ComposeEntity;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.UserHelper;

/**
 * description 合成弹窗
 */
public class ComposeDialog extends Dialog {

    private ImageView composeLightView;
    private ImageView composeImageView;
    private Context context;
    /**
     * Result dialogs are created on first need and kept for reuse on later compositions.
     */
    private ComposeFinishDialog composeFinishDialog;
    private ComposeFailDialog composeFailDialog;
    private Animation rotateAnimation;
    /**
     * Runs six 500 ms steps one after another, about 3000 ms in total: three lifts of the image by
     * 20 px and back. Its end event drives the switch to the result dialog.
     */
    AnimatorSet animatorSet;

    public ComposeDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);

        this.context = context;

        setContentView(R.layout.dialog_compose_layout);

        composeLightView = (ImageView) findViewById(R.id.iv_compose_light);
        composeImageView = (ImageView) findViewById(R.id.iv_compose);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        // Neither back nor an outside tap closes the dialog, so the user always waits for the
        // animation to end and see a result.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.compose_rotate);

        // Each pair moves translationY from 0 to -20 and back. Separate ObjectAnimator instances
        // are needed because one animator cannot appear twice in playSequentially.
        ObjectAnimator up = ObjectAnimator.ofFloat(composeImageView, "translationY", 0, -20).setDuration(500);
        ObjectAnimator down = ObjectAnimator.ofFloat(composeImageView, "translationY", -20, 0).setDuration(500);
        ObjectAnimator up1 = ObjectAnimator.ofFloat(composeImageView, "translationY", 0, -20).setDuration(500);
        ObjectAnimator down1 = ObjectAnimator.ofFloat(composeImageView, "translationY", -20, 0).setDuration(500);
        ObjectAnimator up2 = ObjectAnimator.ofFloat(composeImageView, "translationY", 0, -20).setDuration(500);
        ObjectAnimator down2 = ObjectAnimator.ofFloat(composeImageView, "translationY", -20, 0).setDuration(500);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(up, down, up1, down1, up2, down2);
    }

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel also reports onAnimationEnd.
     * Without that order, a dismiss during the animation would still open a result dialog.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (composeLightView != null) {
            composeLightView.clearAnimation();
        }
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    /**
     * The entity supplies the tool image shown while animating, the success flag, and the result
     * image, name or fail reason used afterwards.
     */
    public void showCompose(ComposeEntity entity) {
        super.show();

        UserHelper.loadAvatarDefault(context, entity.getToolImg(), composeImageView);
        composeLightView.startAnimation(rotateAnimation);
        // The listener is added just after start. That is enough because the end callback only
        // comes 3000 ms later on the same thread.
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LogUtils.log(ComposeDialog.class.getSimpleName(), "" + entity.isSucess());
                // On success, the finish dialog gets the composed image and name. Otherwise, the
                // fail dialog gets the reason and falls back to a default text when the reason is
                // empty.
                if (entity.isSucess()) {
                    if (composeFinishDialog == null) {
                        composeFinishDialog = new ComposeFinishDialog(context);
                    }
                    composeFinishDialog.showFinish(entity.getComposeImg(), entity.getComposeName());
                } else {
                    if (composeFailDialog == null) {
                        composeFailDialog = new ComposeFailDialog(context);
                    }
                    composeFailDialog.showFailReason(entity.getFailReason());
                }
                // This dismiss runs inside the end callback. Because dismiss removes the listeners
                // before cancelling, this callback is not delivered a second time.
                dismiss();
            }
        });
    }
}
