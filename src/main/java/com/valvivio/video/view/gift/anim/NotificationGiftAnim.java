/*
 * Shows a reusable gift notification card with sender avatar, name, gift image and a count, driven
 * by one GiftAnimation at a time. createAnimator binds the data, then picks the animation from the
 * card's state: slide in when hidden, slide out when the action is the end, otherwise pop or roll
 * the count. The enter and exit animators are built once and reused. Their listeners keep canEnter
 * and canExit false while they run, and stop() checks both before calling the base stop. The exit
 * listener hides the card, so the next action enters again.
 */
package com.valvivio.video.view.gift.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.view.ScrollNumberImageView;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.model.GiftAction;
import com.valvivio.video.view.gift.model.GiftAnimation;

public class NotificationGiftAnim extends BaseGiftAnim {

    /**
     * Cached across calls: enterSet and exitAnimator are built once, while numberAnimator is
     * replaced on each count update, so stop() reaches only the latest one.
     */
    AnimatorSet enterSet;
    Animator numberAnimator;
    Animator exitAnimator;
    private boolean compact = false;
    private ImageView avatarView;
    private ImageView giftView;
    private TextView nameText;
    private TextView giftCountText;
    private ScrollNumberImageView scrollNumber;
    private ImageView xIcon;
    /**
     * False while the enter or exit animator runs; stop() skips the base stop unless both are
     * true.
     */
    private boolean canEnter = true;
    private boolean canExit = true;
    /**
     * URLs last loaded into the gift and avatar views, so repeated actions with the same images
     * skip reloading them.
     */
    String lastGiftUrl = "";
    String lastAvatarUrl = "";


    public NotificationGiftAnim(ViewGroup parentView, boolean compact) {
        super(parentView);
        this.compact = compact;
        initBase();
    }

    /**
     * onViewsReady is overridden empty below, so the base version runs through this call, after
     * compact has been assigned.
     */
    private void initBase() {
        super.onViewsReady();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_gift_notification;
    }

    @Override
    protected void onViewsReady() {
    }

    /**
     * Stops through the base class without the running-animation check in stop(), then hides the
     * card while keeping its layout space.
     */
    public void hide() {
        super.stop();
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void stop() {
        // The base stop is skipped while enter or exit runs. Each animator is then ended before it
        // is cancelled, so a running one jumps to its final position and its end listener resets
        // the flags; for exit, that listener also hides the card.
        if (canEnter && canExit) {
            super.stop();
        }
        if (exitAnimator != null) {
            exitAnimator.end();
            exitAnimator.cancel();
        }
        if (numberAnimator != null) {
            numberAnimator.end();
            numberAnimator.cancel();
        }
        if (enterSet != null) {
            enterSet.end();
            enterSet.cancel();
        }
    }

    @Override
    protected boolean acceptsType(AnimType type) {
        return type == AnimType.NOTIFICATION || type == AnimType.EMOJI;
    }

    @Override
    protected void bindView(ViewGroup container) {
        if (compact) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            container.setLayoutParams(params);
        }
        setRootView(container);
        avatarView = container.findViewById(R.id.avatar_iv);
        giftView = container.findViewById(R.id.gift_iv);
        nameText = container.findViewById(R.id.name_tv);
        giftCountText = container.findViewById(R.id.tv_gift);
        scrollNumber = container.findViewById(R.id.gift_number);
        View headContainer = container.findViewById(R.id.head_container);
        // Background and count colour differ by build flavor, and the x icon is shown only in the
        // flavor that FlavorConfig checks.
        if (FlavorConfig.isFurongBuild()) {
            headContainer.setBackgroundResource(R.drawable.shape_gift_notification);
            giftCountText.setTextColor(Color.WHITE);
        } else {
            headContainer.setBackgroundResource(R.drawable.show_gift_bg_purple);
            giftCountText.setTextColor(container.getContext().getResources().getColor(R.color.gift_count));
        }

        xIcon = container.findViewById(R.id.iv_x);
        if (FlavorConfig.isFurongBuild()) {
            xIcon.setVisibility(View.VISIBLE);
        } else {
            xIcon.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindData(GiftAnimation giftAnimation) {
        // A mystery sender gets a fixed avatar. lastAvatarUrl is cleared so the next real avatar loads.
        if (giftAnimation.isMystery()) {
            avatarView.setImageResource(R.drawable.ic_mystery_man);
            lastAvatarUrl = "";
        } else {
            if (!TextUtils.equals(lastAvatarUrl, giftAnimation.getAvatar().getUrl())) {
                Glide.with(avatarView).load(giftAnimation.getAvatar().getUrl())
                        .placeholder(R.drawable.somebody).into(avatarView);
                lastAvatarUrl = giftAnimation.getAvatar().getUrl();
            }
        }
        // The Glide load is skipped when the URL matches the last one bound, so combo updates do
        // not reload the same image.
        if (!TextUtils.equals(lastGiftUrl, giftAnimation.getGiftImage().getUrl())) {
            Glide.with(giftView).load(giftAnimation.getGiftImage().getUrl()).placeholder(R.drawable.somebody).into(giftView);
            lastGiftUrl = giftAnimation.getGiftImage().getUrl();
        }
        giftCountText.setText(rootView.getContext().getString(R.string.receive_gift_tip) + giftAnimation.getGiftName());
        // && binds tighter than ||, so this is true for a non-empty send type equal to either
        // combo name, and those actions show the combo count. Rolling actions show the count as it
        // is, and all others show count + 1, so a count of 4 displays 5.
        if (!TextUtils.isEmpty(giftAnimation.getSendType()) && giftAnimation.getSendType().equals("lianSong")
                || !TextUtils.isEmpty(giftAnimation.getSendType()) && giftAnimation.getSendType().equals("remoteLianSong")) {
            scrollNumber.setList(giftAnimation.getComboCount());
        } else if (giftAnimation.isRolling()) {

            scrollNumber.setList(giftAnimation.getCount());
        } else {

            scrollNumber.setList(giftAnimation.getCount() + 1);
        }


        nameText.setText(giftAnimation.getUserName());
        // The x icon image depends on whether the card's context is PlayerActivity.
        if (rootView.getContext() instanceof PlayerActivity) {
            xIcon.setImageResource(R.mipmap.furong_room_gift_number_x);
        } else {
            xIcon.setImageResource(R.mipmap.furong_other_gift_number_x);
        }
    }

    @Override
    protected Animator createAnimator(ViewGroup root, ViewGroup container, GiftAction action) {
        GiftAnimation giftAnimation = (GiftAnimation) action;
        // A failure while binding is printed and swallowed, so the card still animates with
        // whatever was bound before the exception.
        try {
            bindData(giftAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // isShown is false when the card or an ancestor is not visible, as after the exit listener
        // sets INVISIBLE, so the next action enters again.
        if (!container.isShown()) {
            return createEnter(container, giftAnimation);
        } else if (giftAnimation.isEnd()) {
            return createExit(container, action);
        } else {
            return createNumberAnimator(giftAnimation);
        }
    }

    /**
     * Built on the first call and reused. Its listener makes the target visible at start and holds
     * canEnter false during the 500 ms slide from -200dp to x 0.
     */
    private Animator createEnter(final ViewGroup target, final GiftAnimation giftAnimation) {
        String tag = "进场动画" + giftAnimation.getCount();
        if (enterSet == null) {
            ObjectAnimator enterAnimator = ObjectAnimator
                    .ofFloat(target, "x", DensityUtil.dp2px(target.getContext(), -200), 0);
            enterAnimator.setDuration(500);
            enterAnimator.addListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    canEnter = false;
                    target.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    canEnter = true;
                }
            });
            enterSet = new AnimatorSet();
            enterSet.play(enterAnimator);
        }

        return enterSet;
    }

    private Animator createExit(final ViewGroup target, GiftAction action) {

        // Created once, and the count's deviation is reset only on that first build. The card
        // waits 1500 ms, then slides left by the screen width over 500 ms.
        if (exitAnimator == null) {
            scrollNumber.resetDeviation();
            exitAnimator = ObjectAnimator.ofFloat(target, "x",
                    -target.getResources().getDisplayMetrics().widthPixels);
            exitAnimator.setDuration(500);
            exitAnimator.setStartDelay(1500);
            exitAnimator.addListener(new EmptyAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    canExit = false;

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // On end the card is hidden, and in the checked flavor the count is reset to
                    // 1, so the next action slides in from the start.
                    canExit = true;
                    if (FlavorConfig.isFurongBuild()) {
                        scrollNumber.setList(1);
                    }
                    target.setVisibility(View.INVISIBLE);
                }
            });
        }
        return exitAnimator;
    }

    /**
     * Rolling counts animate the deviation factor from 0 to 1 and reset it on end. Other counts
     * pop in scale and alpha from 0.5 to 1 over 200 ms.
     */
    private Animator createNumberAnimator(GiftAnimation giftAnimation) {
        if (giftAnimation.isRolling()) {
            scrollNumber.setRollerIntegerList(giftAnimation.getRollerNumbers());
            scrollNumber.setDeviationFactor(1f);

            numberAnimator = ValueAnimator.ofFloat(0f, 1f);
            numberAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

            // Integer division: speed 4 gives 250 ms, and a speed of 0 or less uses 100 ms.
            if (giftAnimation.getSpeed() > 0) {
                numberAnimator.setDuration(1000 / giftAnimation.getSpeed());
            } else {
                numberAnimator.setDuration(100);
            }

            ((ValueAnimator) numberAnimator).addUpdateListener(animation -> scrollNumber.setDeviationFactor((float) animation.getAnimatedValue()));

            numberAnimator.addListener(new AnimatorEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (scrollNumber != null) {
                        scrollNumber.resetDeviation();
                    }
                }
            });
        } else {
            scrollNumber.resetDeviation();
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f);
            PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f);
            numberAnimator = ObjectAnimator.ofPropertyValuesHolder(scrollNumber, pvhX, pvhY, pvhA);
            numberAnimator.setDuration(200);
            numberAnimator.setInterpolator(new OvershootInterpolator());
        }
        return numberAnimator;
    }

    /**
     * Sets the bottom margin in dp to 135 or 216 depending on isFingerBoard, each 50 higher when
     * compact. This requires rootView to have FrameLayout params.
     */
    public void setBottomSpace(boolean isFingerBoard) {
        if (isFingerBoard) {
            ((FrameLayout.LayoutParams) rootView.getLayoutParams())
                    .bottomMargin = DensityUtil.dp2px(rootView.getContext(), compact ? 185 : 135);
        } else {
            ((FrameLayout.LayoutParams) rootView.getLayoutParams())
                    .bottomMargin = DensityUtil.dp2px(rootView.getContext(), compact ? 266 : 216);
        }
    }

    /**
     * No-op listener, so the anonymous listeners above override only the callbacks they need.
     */
    class EmptyAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
