/*
 * Slides a gift image in from the left to near screen centre, holds it, then accelerates it off
 * the right edge. The base class supplies the layout, and createAnimator loads the gift's image
 * URL before it builds the animator set.
 */
package com.valvivio.video.view.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.model.GiftAction;
import com.valvivio.video.view.gift.model.NormalGiftAction;

/**
 * 普通礼物特效
 */

public class NormalGiftAnim extends BaseGiftAnim {

    ImageView animImage;

    public NormalGiftAnim(ViewGroup parentView) {
        super(parentView);
    }

    @Override
    protected void bindView(ViewGroup container) {
        // 设置基类动画使用的父布局
        setRootView(container);

        animImage = container.findViewById(R.id.anim_iv);
    }

    @Override
    protected boolean acceptsType(AnimType type) {
        return type == AnimType.NORMAL;
    }

    @Override
    protected Animator createAnimator(ViewGroup root, ViewGroup container,
                                      GiftAction action) {

        ShareUtils.loadImage(root.getContext(), ((NormalGiftAction) action).getGiftInfo().getUrl(), animImage);
        Animator enterAnimator = createEnterAnimator(animImage);
        Animator exitAnimator = createExitAnimator(animImage);

        AnimatorSet animatorSet = new AnimatorSet();

        // Enter runs from 0 to 500 ms. after(1000) adds a 1000 ms delay that starts alongside it,
        // and exit waits for both, so exit runs from 1000 to 1500 ms after a 500 ms hold.
        animatorSet.play(enterAnimator).before(exitAnimator);
        animatorSet.play(exitAnimator).after(1000);

        return animatorSet;
    }

    /**
     * Moves x from 100dp off the left edge to 50dp left of screen centre, with overshoot. At 1080
     * px wide and density 3 that is -300 to 390.
     */
    private Animator createEnterAnimator(View target) {
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(target, "x",
                -DensityUtil.dp2px(target.getContext(), 100),
                DensityUtil.getScreenWidth(target.getContext()) / 2f - DensityUtil.dp2px(target.getContext(), 50));
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new OvershootInterpolator());
        return enterAnimator;
    }

    /**
     * Given one value, the animator starts from the view's current x and ends 100dp past the right
     * edge.
     */
    private Animator createExitAnimator(View target) {
        ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(target, "x",
                DensityUtil.getScreenWidth(target.getContext()) + DensityUtil.dp2px(target.getContext(), 100));
        enterAnimator.setDuration(500);
        enterAnimator.setInterpolator(new AccelerateInterpolator());
        return enterAnimator;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_gift_normal;
    }
}
