/*
 * Plays entry banners for users as they arrive, as a FrameLayout overlay with two banner rows and
 * a separate gift-triggered banner. addUsers appends users to a list, and showNextUser posts a
 * runnable that picks the user at currentIndex. Users with an image entity of aniType 3 or 5 go to
 * PlayerActivity, other users with an image entity go to showLevelJoin (row 2), and the rest go to
 * showNormalJoin (row 1). Each row slides in with ViewPropertyAnimator, then delayed JoinHandler
 * messages slide it out, park it off screen, hide it and call listener.onAnimationsDone;
 * defaultListener counts down pendingCount and re-posts the same runnable 200 ms later while users
 * remain. Separately, an EventBus message with what 45 and a GiftAction payload fills
 * joinBackground and plays a three-step AnimatorSet across the screen, and the handler, posted
 * runnables and MAIN-mode subscriber all touch the same fields without locking.
 */
package com.valvivio.video.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.prirara.renrovia.R;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.UserImageEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.gift.model.GiftAction;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Needs an Activity context: init casts it to Activity to read the screen width, and the
 * PlayerActivity hand-off only happens when the context is one.
 */
public class JoinAnimationView extends FrameLayout {
    /**
     * Assigned only by refreshListener, to defaultListener; every handler end step, the exhausted
     * branch of showNextUser and the end of the gift slide call it.
     */
    private OnJoinFinishListener listener;
    /**
     * Users still to be announced, counting the one on screen. Example: three users added at once
     * set it to 3; after the first, second and third banners it reads 2, 1 and 0, and only the
     * first two decrements bring on another user.
     */
    private int pendingCount;
    private int totalCount;
    /**
     * Every user queued so far, in order; entries are never removed, so currentIndex walks forward
     * through it.
     */
    private List<WatchingUserEntity> pendingUsers = new ArrayList<>();

    private FrameLayout animatorLayout;
    private RelativeLayout level1Layout;
    private RelativeLayout level2Layout;
    private RelativeLayout level1Container;
    private TextView level1NameText;
    private ImageView level1Icon;
    private ImageView level1NobleIcon;
    private TextView level2NameText;
    private ImageView level2Icon;
    private ImageView level2NobleIcon;

    private View level1Panel;
    private View levelBackground;
    private ImageView levelBadgeImage;

    private ImageView level1BadgeImage;
    private Context context;
    /**
     * Index in pendingUsers of the next user to show; it advances only after a user has been
     * dispatched.
     */
    private int currentIndex;
    /**
     * Holds the runnable created by showNextUser so defaultListener can re-post the same one for
     * the next user.
     */
    private Runnable showNextRunnable;


    protected JoinHandler handler;

    /**
     * Row 1 codes form chains: a slide-out code (190 to 194, 291, 292) moves the row to x -850
     * over 1000 ms, a park code (222 to 226, 293, 294) snaps it to x 1200, and 30 ms later an end
     * code (227 to 231, 295, 296) hides it and reports done. Row 2 uses 232, 233 and 297 the same
     * way, and 300 and 301 choose which row is visible.
     */
    protected static class JoinHandler extends Handler {

        /**
         * The soft reference lets the view be reclaimed while messages are still queued;
         * handleMessage then drops the message.
         */
        private SoftReference<JoinAnimationView> viewRef;

        public JoinHandler(JoinAnimationView view) {
            this.viewRef = new SoftReference<>(view);
        }

        @Override

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JoinAnimationView view = viewRef.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case 300:
                    //初始时动画
                    view.showLevel1Only();
                    break;
                case 301:
                    view.showLevel2Only();
                    break;
                case 190:
                    // The duration set on the first call governs the move started by x(), so the
                    // row leaves to the left over 1000 ms and the park step is timed to run as
                    // that move ends.
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(222, 1000);
                    break;
                case 291:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(293, 1000);
                    break;
                case 292:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(294, 1000);
                    break;
                case 222:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    // A 3 ms move to x 1200 puts the row off the right edge, so the next x(0)
                    // slides it in from there; the 30 ms delay lets this finish before the row is
                    // hidden.
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(227, 30);
                    break;
                case 191:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(223, 1000);
                    break;
                case 223:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(228, 30);
                    break;
                case 192:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(224, 1000);
                    break;
                case 224:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(229, 30);
                    break;
                case 193:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(225, 1000);
                    break;
                case 225:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(230, 30);
                    break;
                case 194:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level1Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(226, 1000);
                    break;
                case 226:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(231, 30);
                    break;
                case 227:
                    // The row and container are hidden before notifying because onAnimationsDone
                    // may post the next user, who then starts from a hidden state.
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                // showNormalJoin sends 293 directly for gt 3, so those users skip the slide-out
                // and jump straight to the parked position.
                case 293:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(295, 30);
                    break;
                case 294:
                    ViewPropertyAnimator.animate(view.level1Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level1Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(296, 30);
                    break;
                case 228:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                case 229:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                case 230:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                case 231:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                // Row 2 chain, started by startLevel2Animation at 3000 ms: out to the left by 4000
                // ms, parked at 4030 ms through 233, then hidden and reported through 297.
                case 232:
                    ViewPropertyAnimator.animate(view.level2Layout).setDuration(1000);
                    ViewPropertyAnimator.animate(view.level2Layout).x(-850);
                    view.handler.sendEmptyMessageDelayed(233, 1000);
                    break;
                case 295:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                case 296:
                    view.level1Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
                case 233:
                    ViewPropertyAnimator.animate(view.level2Layout).setDuration(3);
                    ViewPropertyAnimator.animate(view.level2Layout).x(1200);
                    view.handler.sendEmptyMessageDelayed(297, 30);
                    break;
                case 297:
                    // Hides level2Layout rather than level1Layout, plus the container used by both
                    // show methods.
                    view.level2Layout.setVisibility(View.INVISIBLE);
                    view.level1Container.setVisibility(View.GONE);
                    view.listener.onAnimationsDone();
                    //结束逻辑
                    break;
            }
        }
    }

    /**
     * Sent as message 300, 100 ms after showNormalJoin starts the slide-in.
     */
    private void showLevel1Only() {
        level1Container.setVisibility(VISIBLE);
        level1Layout.setVisibility(VISIBLE);
        level2Layout.setVisibility(INVISIBLE);
    }

    /**
     * Sent as message 301, 100 ms after startLevel2Animation starts the slide-in.
     */
    private void showLevel2Only() {
        level1Container.setVisibility(VISIBLE);
        level1Layout.setVisibility(INVISIBLE);
        level2Layout.setVisibility(VISIBLE);
    }

    /**
     * 进场动画结束监听
     */
    public interface OnJoinFinishListener {
        /**
         * Called once per finished banner; the implementation decides whether to show the next
         * queued user.
         */
        void onAnimationsDone();
    }


    /**
     * Registers with EventBus at once, which is why onAttachedToWindow checks isRegistered:
     * EventBus rejects a second register of the same subscriber. The layout is inflated without a
     * parent and then added as this view's child, so every looked-up view lives inside it.
     */
    private void init(Context context) {
        EventBus.getDefault().register(this);
        // The cast requires an Activity context; screenWidth feeds the positions of the gift
        // slide.
        screenWidth = ShareUtils.getScreenSize((Activity) context)[0];
        this.context = context;
        handler = new JoinHandler(this);
        View view = LayoutInflater.from(context).inflate(R.layout.view_join_animation_view, null);
        animatorLayout = view.findViewById(R.id.join_animator);
        level1Layout = view.findViewById(R.id.join_animation_level1);
        level2Layout = view.findViewById(R.id.join_animation_level2);
        level1Container = view.findViewById(R.id.join_animation_level1_rl);
        level1NameText = view.findViewById(R.id.level1_tv1);
        level1Icon = view.findViewById(R.id.iv_level1);
        level1NobleIcon = view.findViewById(R.id.iv_noble_level1);
        level2NameText = view.findViewById(R.id.level1_tv2);
        level2Icon = view.findViewById(R.id.iv_level2);
        level2NobleIcon = view.findViewById(R.id.iv_noble_level2);

        level1Panel = view.findViewById(R.id.ll_animator1);
        levelBackground = view.findViewById(R.id.ll_animator);
        levelBadgeImage = view.findViewById(R.id.level_image);
        level1BadgeImage = view.findViewById(R.id.level_image1);

        // Gift banner views, used only by bindUserInfo and startSlideAnimation.
        joinBackground = view.findViewById(R.id.ll_join_bg);
        userNameText = view.findViewById(R.id.tv_user_name);
        levelIcon = view.findViewById(R.id.iv_level);
        nobleIcon = view.findViewById(R.id.iv_noble_level);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point mScreenSize = new Point();
        windowManager.getDefaultDisplay().getSize(mScreenSize);
        addView(view);
    }

    public JoinAnimationView(Context context) {
        super(context);
        init(context);
    }

    /**
     * While pendingCount stays above zero, re-posts showNextRunnable after a 200 ms gap, which
     * shows pendingUsers at currentIndex. The else branch clamps the count at zero, so an extra
     * callback, such as the one from showNextUser running past the list, cannot push it negative.
     */
    private OnJoinFinishListener defaultListener = new OnJoinFinishListener() {

        @Override
        public void onAnimationsDone() {
            pendingCount--;
            if (pendingCount > 0) {
                postDelayed(showNextRunnable, 200);
            } else {
                pendingCount = 0;
            }
        }
    };

    public OnJoinFinishListener getJoinAnimationViewListener() {
        return defaultListener;
    }

    /**
     * Current gift slide; replaced by each startSlideAnimation and cancelled on detach.
     */
    AnimatorSet slideAnimator;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On re-attach after onDetachedFromWindow has unregistered, this registers again; on the
        // first attach init has already registered, and the check prevents a second call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this); //反注册EventBus
        // removeAllListeners runs before cancel because cancel also delivers onAnimationEnd, which
        // would report a banner done and hide joinBackground for a view that is leaving.
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    /**
     * Only what 45 carrying a GiftAction is handled; a null message or payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage eventBusMessage) {
        if (eventBusMessage == null) {
            return;
        }
        if (eventBusMessage.getObject() == null) {
            return;
        }
        if (eventBusMessage.getWhat() == 45) {
            if (eventBusMessage.getObject() instanceof GiftAction)
                bindUserInfo((GiftAction) eventBusMessage.getObject());
        }
    }

    /**
     * Level and noble icons appear only for values above zero, and the background depends on gt
     * first and on the level otherwise.
     */
    private void bindUserInfo(GiftAction user) {
        userNameText.setText(user.getNickname());
        if (user.getVipLevel() > 0) {
            levelIcon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 2, user.getVipLevel(), levelIcon);
        } else {
            levelIcon.setVisibility(GONE);
        }
        if (user.getNobleLevel() > 0) {
            nobleIcon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 5, user.getNobleLevel(), nobleIcon);
        } else {
            nobleIcon.setVisibility(GONE);
        }
        if (user.getGt() > 0) {
            joinBackground.setBackgroundResource(R.drawable.ic_join_gt);
        } else {
            // Levels above 9 or below 0 hide the banner here, but startSlideAnimation sets it
            // VISIBLE again before starting.
            switch (user.getVipLevel()) {
                case 0: //等级为0时按1级显示
                case 1:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level1);
                    break;
                case 2:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level2);
                    break;
                case 3:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level3);
                    break;
                case 4:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level4);
                    break;
                case 5:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level5);
                    break;
                case 6:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level6);
                    break;
                case 7:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level7);
                    break;
                case 8:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level8);
                    break;
                case 9:
                    joinBackground.setBackgroundResource(R.drawable.ic_join_level9);
                    break;
                default:
                    joinBackground.setVisibility(View.INVISIBLE);
                    break;
            }
        }
        final GiftAction finalUser = user;
        // post defers the start until joinBackground has been laid out with the new text, so
        // getWidth gives the width that drives every position in the slide.
        joinBackground.post(() -> startSlideAnimation(joinBackground.getWidth(), joinBackground.getHeight(), finalUser));
    }

    /**
     * The only assignment of listener; it must run before any banner reports done.
     */
    public void refreshListener() {
        listener = getJoinAnimationViewListener();
    }

    public void release() {

    }

    public void onAnimationsDone() {

    }

    public JoinAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JoinAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public JoinAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Fills row 1 and picks the exit chain: levels 3, 4 and 5 start at 190, 191 and 192, and
     * levels 6 to 9 all at 193. gt 3 or gt 2 overrides this with 293 or 292 and the gt background,
     * while keeping the level badge.
     */
    public void showNormalJoin(int level, String userName1, int gt, int nobleLevel) {
        String userName = userName1 + " " + context.getResources().getString(R.string.user_join);
        level1NameText.setText(userName1);
        if (level > 0) {
            level1Icon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 2, level, level1Icon);
        } else {
            level1Icon.setVisibility(GONE);
        }
        if (nobleLevel > 0) {
            level1NobleIcon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 5, nobleLevel, level1NobleIcon);
        } else {
            level1NobleIcon.setVisibility(GONE);
        }
        int what = -1;
        // Clearing the badge first means a level outside 3..9 shows no badge rather than the
        // previous user's.
        level1BadgeImage.setImageResource(0);
        if (level == 3) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level3);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image3);
            what = 190;
        } else if (level == 4) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level4);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image4);
            what = 191;
        } else if (level == 5) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level5);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image5);
            what = 192;
        } else if (level == 6) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level6);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image6);
            what = 193;
        } else if (level == 7) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level7);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image7);
            what = 193;
        } else if (level == 8) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level8);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image8);
            what = 193;
        } else if (level == 9) {
            level1Panel.setBackgroundResource(R.drawable.ic_join_level9);
            level1BadgeImage.setImageResource(R.drawable.ic_join_image9);
            what = 193;
        }

        // Example: level 5 with gt 2 ends with what 292 and the gt background; at 3000 ms the row
        // slides out, it parks at 4000 ms through 294 and is reported done at 4030 ms through 296.
        if(gt == 3){
            what = 293;
            level1Panel.setBackgroundResource(R.drawable.ic_join_gt);
        }else if(gt == 2){
            what = 292;
            level1Panel.setBackgroundResource(R.drawable.ic_join_gt);
        }

        // 300 is queued before 295 with the same 100 ms delay, so for a user who doesn't slide in,
        // the container is first shown and then hidden by 295 in the next message.
        handler.sendEmptyMessageDelayed(300, 100);
        // Only levels 3..9, or gt of 2 and above, slide in; other users are hidden and reported
        // done via 295 after 100 ms. The slide takes 1500 ms and the exit starts at 3000 ms, so
        // the entry holds at x 0 for 1500 ms.
        if ((level > 2 && level < 10) || gt >= 2){
            level1Container.setVisibility(View.VISIBLE);
            ViewPropertyAnimator.animate(level1Layout).setDuration(1500);
            ViewPropertyAnimator.animate(level1Layout).x(0);
            // what is still -1 only when gt is above 3 and the level is outside 3..9; 292 then
            // gives that user the gt 2 exit.
            handler.sendEmptyMessageDelayed(what == -1 ? 292 : what, 3000);
        } else {
            handler.sendEmptyMessageDelayed(295, 100);
        }
    }

    private LinearLayout joinBackground;
    private TextView userNameText;
    private ImageView levelIcon;
    private ImageView nobleIcon;
    /**
     * Screen width in pixels, set in init.
     */
    private int screenWidth;

    /**
     * Slides joinBackground in from the right, holds it centred, then moves it past the left edge,
     * all through translationX.
     */
    private void startSlideAnimation(int bgWidth, int bgHeight, GiftAction user) {
        // Positions are computed from this call's widths; any earlier set is dropped first.
        // Example: screenWidth 1080 and bgWidth 600 give startX 1680,
        // showX 240 (centred) and endX -600. The whole run takes 1500 + 4000 + 500 = 6000 ms.
        if (slideAnimator != null) {
            slideAnimator.removeAllListeners();
            slideAnimator.cancel();
        }
        int startX = screenWidth + bgWidth;
        int showX = screenWidth / 2 - bgWidth / 2;
        int endX = -bgWidth;

        ObjectAnimator startToShowAnimator =  ObjectAnimator.ofFloat(joinBackground, "translationX", startX, showX);
        startToShowAnimator.setDuration(1500);

        // A zero-distance animator keeps the banner still for 4000 ms while playSequentially times
        // the hold.
        ObjectAnimator showToShowAnimator = ObjectAnimator.ofFloat(joinBackground, "translationX", showX, showX);
        showToShowAnimator.setDuration(4000);

        ObjectAnimator showToEndAnimator = ObjectAnimator.ofFloat(joinBackground, "translationX", showX, endX);
        showToEndAnimator.setDuration(500);
        slideAnimator = new AnimatorSet();
        slideAnimator.playSequentially(startToShowAnimator, showToShowAnimator, showToEndAnimator);
        joinBackground.setVisibility(View.VISIBLE);
        level1Container.setVisibility(View.VISIBLE);
        slideAnimator.start();
        slideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                joinBackground.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The gift banner reports done only when no joining users are pending, so it does
                // not count down pendingCount while a user banner is still playing.
                if (pendingCount == 0) {
                    listener.onAnimationsDone();
                }
                joinBackground.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
    }

    /**
     * Fills row 2 for a user with an image entity. When isHaveFlash is true, the row starts only
     * after Glide loads user.url into levelBadgeImage or fails to; otherwise it starts at once.
     */
    public void showLevelJoin(UserImageEntity user, String userName, int level, boolean isHaveFlash, int gt, int nobleLevel) {
        level2NameText.setText(userName);
        if (level > 0) {
            level2Icon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 2, level, level2Icon);
        } else {
            level2Icon.setVisibility(GONE);
        }
        if (nobleLevel > 0) {
            level2NobleIcon.setVisibility(VISIBLE);
            UserHelper.setUserLevelDrawable(context, 5, nobleLevel, level2NobleIcon);
        } else {
            level2NobleIcon.setVisibility(GONE);
        }
        levelBackground.setVisibility(View.VISIBLE);
        if (gt > 0) {
            levelBackground.setBackgroundResource(R.drawable.ic_join_gt);
        } else {
            switch (level) {
                case 0: //等级为0时按1级显示
                case 1:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level1);
                    break;
                case 2:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level2);
                    break;
                case 3:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level3);
                    break;
                case 4:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level4);
                    break;
                case 5:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level5);
                    break;
                case 6:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level6);
                    break;
                case 7:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level7);
                    break;
                case 8:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level8);
                    break;
                case 9:
                    levelBackground.setBackgroundResource(R.drawable.ic_join_level9);
                    break;
                default:
                    levelBackground.setVisibility(View.INVISIBLE);
                    break;
            }
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) levelBackground.getLayoutParams();
        // With a badge image the background shifts 15 dp left, except for gt 2 or gt 3, whose
        // margin stays 0; without one the margin is 0 and the badge is hidden.
        if (isHaveFlash) {
            if (gt == 2 || gt == 3) {
                params.leftMargin = 0;
            } else {
                params.leftMargin = -ShareUtils.dp2px(context, 15.0F);
            }
            levelBackground.setLayoutParams(params);
            levelBadgeImage.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                RequestBuilder<Drawable> builder = (RequestBuilder) Glide.with(getContext()).load(user.url).centerCrop();
                builder.listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A failed load still starts the row, so the queue moves on without the
                        // badge.
                        startLevel2Animation();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the drawable into levelBadgeImage;
                        // posting starts the row after this callback has returned.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                startLevel2Animation();
                            }
                        });
                        return false;
                    }
                });
                builder.into(levelBadgeImage);
            }
        } else {
            params.leftMargin = 0;
            startLevel2Animation();
            levelBackground.setLayoutParams(params);
            levelBadgeImage.setVisibility(View.GONE);
        }
    }

    /**
     * Row 2 timing matches row 1: visible at 100 ms through 301, at x 0 by 1500 ms, and the 232
     * exit chain from 3000 ms ends with 297 at 4030 ms.
     */
    private void startLevel2Animation() {

        handler.sendEmptyMessageDelayed(301, 100);
        ViewPropertyAnimator.animate(level2Layout).setDuration(1500);
        ViewPropertyAnimator.animate(level2Layout).x(0);
        handler.sendEmptyMessageDelayed(232, 3000);

    }


    /**
     * Starts the queue only when nothing is pending. pendingCount is set after showNextUser, and
     * this works because showNextUser only posts, so the runnable runs after the count is in
     * place. Example: adding 2 users to an idle view posts one runnable and sets pendingCount to
     * 2.
     */
    public void addUsers(List<WatchingUserEntity> userEntities) {
        try {
            // Incremented once per call, whatever the size of the batch.
            this.totalCount++;
            pendingUsers.addAll(userEntities);
            if (pendingCount == 0) {
                showNextUser();
            }
            pendingCount = pendingUsers.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores and posts one runnable that shows the user at currentIndex. It does not loop; later
     * users are reached through defaultListener re-posting the same runnable.
     */
    private void showNextUser() {
        post(showNextRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (currentIndex < pendingUsers.size()) {
                        final WatchingUserEntity userEntity = pendingUsers.get(currentIndex);
                        // A stealth user is announced under the mystery_man string, and this
                        // overwrites the nickname in the list entry itself.
                        if (userEntity.isLiveStealth()) {
                            userEntity.setNickname(context.getResources().getString(R.string.mystery_man));
                        }
                        // An image entity, looked up by uiid, selects row 2 or the hand-off;
                        // without one the user gets row 1.
                        UserImageEntity userImageEntity = ShareUtils.getUserImageEntity(getContext(),
                                userEntity.getUiid());
                        if (userImageEntity != null) {
                            // aniType 3 or 5 starts no row here. If the context isn't a
                            // PlayerActivity the user gets no display at all, and currentIndex
                            // still advances.
                            if (userImageEntity.aniType == 3 || userImageEntity.aniType == 5) {
                                //交给播放页处理
                                if (context instanceof PlayerActivity) {
                                    ((PlayerActivity) context).sendUserImage(userImageEntity, userEntity);
                                }
                            } else {
                                showLevelJoin(userImageEntity, userEntity.getNickname(), userEntity.getVip_level(), !TextUtils.isEmpty(userImageEntity.url), userEntity.getGt(), userEntity.getNoble_level());
                            }
                        } else {
                            showNormalJoin(userEntity.getVip_level(), userEntity.getNickname(), userEntity.getGt(), userEntity.getNoble_level());
                        }
                        currentIndex++;
                    } else {
                        // Past the end of the list, this reports done at once so defaultListener
                        // can finish its countdown.
                        listener.onAnimationsDone();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
