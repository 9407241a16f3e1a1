package com.valvivio.video.view.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.valvivio.video.view.gift.AnimationTask;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.model.GiftAction;

import java.util.concurrent.CountDownLatch;

/**
 * One kind of gift animation over parentView. Its views are inflated from getLayoutResId once, when it is
 * made (bindView finds them; setRootView puts the root into parentView). play runs the animator that
 * createAnimator builds for an action, on the main thread, and counts the latch down when it ends or is
 * stopped, so the task that waits on it goes on with the next action.
 */
public abstract class BaseGiftAnim {
    protected final ViewGroup parentView;
    protected ViewGroup rootView;
    protected GiftAction action;
    protected AnimationTask animationTask;
    private Animator running;
    private CountDownLatch latch;

    private final AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == running) {
                running = null;
            }
            release(latch);
        }
    };

    public BaseGiftAnim(ViewGroup parentView) {
        this.parentView = parentView;
        onViewsReady();
    }

    protected abstract int getLayoutResId();

    protected abstract boolean acceptsType(AnimType type);

    protected abstract void bindView(ViewGroup container);

    protected abstract Animator createAnimator(ViewGroup root, ViewGroup container, GiftAction action);

    protected void onViewsReady() {
        ViewGroup container = (ViewGroup) LayoutInflater.from(parentView.getContext())
                .inflate(getLayoutResId(), parentView, false);
        bindView(container);
    }

    protected void setRootView(ViewGroup root) {
        rootView = root;
        if (root.getParent() == null) {
            parentView.addView(root);
        }
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public void setAnimationTask(AnimationTask animationTask) {
        this.animationTask = animationTask;
    }

    public boolean accepts(GiftAction action) {
        return action != null && acceptsType(action.getAnimType());
    }

    public GiftAction getAction() {
        return action;
    }

    public void play(GiftAction action, CountDownLatch latch) {
        this.action = action;
        this.latch = latch;
        Animator animator = createAnimator(parentView, rootView, action);
        if (animator == null) {
            release(latch);
            return;
        }
        running = animator;
        animator.removeListener(endListener);
        animator.addListener(endListener);
        animator.start();
    }

    public void stop() {
        Animator animator = running;
        running = null;
        if (animator != null) {
            animator.cancel();
        }
        release(latch);
    }

    public void cancel() {
        stop();
    }

    private static void release(CountDownLatch latch) {
        if (latch != null) {
            latch.countDown();
        }
    }
}
