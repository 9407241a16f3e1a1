/*
 * Plays a gift as a sequence of image files from a directory, drawn into one ImageView by the
 * shared FramePlayer. play() reads frame rate, play count, layer key and canvas placement from the
 * action's parameters, then collects and sorts the matching files. It then posts a task to the
 * player that attaches the view, hands the action to GiftPlayer and starts playback. The player's
 * listener forwards each frame index and calls stop() when playback finishes, or on the first
 * frame after cancel(). stop() releases the view and player and counts down the latch passed to
 * play() in a finally block, so the waiting caller is released even if releasing throws.
 */
package com.valvivio.video.view.gift.anim;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.activity_new.gift.GiftPlayer;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.gift.FramePlayer;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.brivatix.video.view.gift.beans.AnimationParameters;
import com.valvivio.video.view.gift.model.FrameGiftAction;
import com.valvivio.video.view.gift.model.GiftAction;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class FrameGiftAnim extends BaseGiftAnim {

    private GiftAction currentAction;

    private ViewGroup container;
    private ImageView imageView;
    private int viewWidth;
    private int viewHeight;
    private int totalDuration;
    private int frameInterval;
    private int playTimes;
    private int frameRate;
    /**
     * Set by cancel() and cleared by play(). It is checked on each frame, so cancelling takes
     * effect at the next frame callback rather than immediately.
     */
    private boolean finishPending;
    /**
     * Latch from the latest play() call. stop() counts it down, and both the failure path and the
     * player's finish callback lead there.
     */
    private CountDownLatch latch;
    private FramePlayer framePlayer;
    private FrameLayout.LayoutParams layoutParams;
    private int layoutType;
    private int targetWidth;
    private int targetHeight;
    private FramePlayer.PlayerListener playerListener;

    public FrameGiftAnim(ViewGroup parentView) {
        super(parentView);

        parentView.getContext();

        playerListener = new FramePlayer.PlayerListener() {
            @Override
            public void onStart() {
            }

            // Runs for each displayed frame. It passes the index to the base task when one is set
            // and stores the index on the action.
            @Override
            public void onFrame(int frameIndex) {
                if (animationTask != null) {
                    animationTask.onFrame(frameIndex);
                }
                action.setFrameIndex(frameIndex);
                // A cancel() since play() ends playback here, at the first frame after it was
                // requested.
                if (finishPending) {
                    stop();
                }
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_new_frame_gift_layout;
    }

    @Override
    protected boolean acceptsType(AnimType type) {
        return type == AnimType.NEWAUTOPLAY;
    }

    @Override
    protected void bindView(ViewGroup container) {
        this.container = container;
        imageView = container.findViewById(R.id.iv_anim);
    }

    /**
     * release() sits in try so the latch in finally is still counted down when release throws.
     */
    @Override
    public void stop() {
        try {
            release();
        } finally {
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * 获取当前Action
     */
    @Override
    public GiftAction getAction() {
        // Returns the base-class action, which play() assigns only inside the posted task. Until
        // that task runs, this is still the previous action, while currentAction already holds the
        // new one.
        LogUtils.log("Worker getAction", "mAction== " + action);
        return this.action;
    }

    /**
     * Frame gifts use no Animator: FramePlayer drives playback from play(), so this returns null.
     */
    @Override
    protected Animator createAnimator(ViewGroup root, ViewGroup container,
                                      GiftAction action) {
        return null;
    }

    /**
     * prepareFrames must succeed before the task is posted, because it sets the frame list, timing
     * and layout that the task then applies.
     */
    @Override
    public void play(final GiftAction action, CountDownLatch latch) {
        this.latch = latch;
        currentAction = action;
        finishPending = false;
        if (action instanceof FrameGiftAction && prepareFrames((FrameGiftAction) action)) {
            framePlayer = FramePlayer.getInstance();
            // The view and GiftPlayer work runs through the player, and playback starts only after
            // GiftPlayer.playGift has received the action with its duration set.
            framePlayer.post(new Runnable() {
                @Override
                public void run() {
                    imageView.setLayoutParams(layoutParams);
                    setRootView(container);
                    FrameGiftAnim.this.action = action;
                    // totalDuration already includes playTimes. For example, at 15 fps with 2
                    // plays, totalDuration is 66 * 2 = 132, so this sets 132 ms.
                    action.setDuration((long) totalDuration);
                    GiftPlayer.playGift(action);
                    stopPlayer();
                }
            });
        } else {
            // This path covers an action that is not a frame action, or one with no frames found.
            // stop() releases everything and frees the latch, and an event with code 45 is posted
            // only when the action asks for it.
            stop();
            if (action != null) {
                if (action.shouldNotifyFailure()) {
                    EventBusMessage data = new EventBusMessage(45, action);
                    EventBus.getDefault().post(data);
                }
            }
        }
    }

    /**
     * Returns true only when the frame directory exists and holds at least one file whose name
     * starts with the layer key; a null or empty key also gives false. Layout type, play times,
     * frame rate and canvas layout are read before that check, while timing and player settings
     * are written only on success.
     */
    private boolean prepareFrames(FrameGiftAction action) {
        layoutType = action.getLayoutType();
        File parent = action.getFrameDir();
        String key = resolveLayerKey(action.getParameters());
        playTimes = resolvePlayTimes(action.getParameters());
        frameRate = resolveFrameRate(action.getParameters());

        if (action.getParameters() != null) {
            applyCanvasLayout(action.getParameters());
        }

        if (parent != null && parent.exists() && parent.isDirectory() && !TextUtils.isEmpty(key)) {
            File[] frames = parent.listFiles();
            List<String> names = new ArrayList<>();
            for (File f : frames) {
                if (f.getName().startsWith(key)) {
                    names.add(f.getAbsolutePath());
                }
            }

            if (names.size() > 0) {
                // Paths are compared as plain strings, so a name ending _10 sorts before one
                // ending _2 unless frame numbers are zero-padded.
                Collections.sort(names, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareTo(s2);
                    }
                });

                // Integer division: the default 15 fps gives a 66 ms interval.
                frameInterval = 1000 / frameRate;
                totalDuration = frameInterval * playTimes;
                framePlayer = FramePlayer.getInstance();
                framePlayer.setFrameInterval(frameInterval);
                framePlayer.setPlayTimes(playTimes);
                framePlayer.setLayoutType(layoutType);
                framePlayer.setPlayerListener(playerListener);
                framePlayer.setFrames(imageView, names);
                return true;
            }
        }

        return false;
    }

    /**
     * Null parameters or a count of zero or less fall back to one play.
     */
    private int resolvePlayTimes(AnimationParameters p) {
        if (p != null && p.getPlayTimes() > 0) {
            return p.getPlayTimes();
        }
        return 1;
    }

    /**
     * A missing or non-positive rate falls back to 15 fps, which also keeps the division in
     * prepareFrames off zero.
     */
    private int resolveFrameRate(AnimationParameters p) {
        if (p != null && p.getFrameRate() > 0) {
            return p.getFrameRate();
        }
        return 15;
    }

    /**
     * Uses the first layer's key as the file-name prefix. With no parameters or an empty layer
     * list, the prefix is layer0.
     */
    private String resolveLayerKey(AnimationParameters p) {
        if (p != null && p.getLayers() != null && p.getLayers().size() > 0) {
            return p.getLayers().get(0).getKey();
        }
        return "layer0";
    }

    /**
     * Sizes are fractions of the parent's measured size, and the aspect ratio is height over
     * width. Example: a 1080x1920 parent with relative width 0.5 and ratio 1.5 gives 540x810; when
     * no usable pair is set, the frame fills the parent. Before the parent is measured, both sizes
     * are 0 and every branch ends in MATCH_PARENT.
     */
    private void applyCanvasLayout(AnimationParameters p) {
        double sw = p.getCanvas().getSize().getRelativeWidth();
        double sh = p.getCanvas().getSize().getRelativeHeight();
        double sa = p.getCanvas().getSize().getAspectRatio();

        double px = p.getCanvas().getPosition().getAnchorPointX();
        double py = p.getCanvas().getPosition().getAnchorPointY();
        double x = p.getCanvas().getPosition().getX();
        double y = p.getCanvas().getPosition().getY();

        viewWidth = parentView.getMeasuredWidth();
        viewHeight = parentView.getMeasuredHeight();

        if (sw > 0 && sh > 0) {
            targetWidth = (int) (viewWidth * sw);
            targetHeight = (int) (viewHeight * sh);
        } else if (sw > 0 && sa > 0) {
            targetWidth = (int) (viewWidth * sw);
            targetHeight = (int) (targetWidth * sa);
        } else if (sh > 0 && sa > 0) {
            targetHeight = (int) (viewHeight * sh);
            targetWidth = (int) (targetHeight / sa);
        } else {
            targetWidth = viewWidth;
            targetHeight = viewHeight;
        }

        layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);

        // A dimension equal to the parent's becomes MATCH_PARENT, so it follows the parent rather
        // than a fixed pixel size.
        if (targetWidth == viewWidth && targetHeight == viewHeight) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (targetWidth == viewWidth) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (targetHeight == viewHeight) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = targetWidth;
            layoutParams.height = targetHeight;
        }

        // Places the view's anchor point (fractions px, py of its own size) at fractions x, y of
        // the parent. Example: with x and px both 0.5, a 1080 parent and a 540 view, leftMargin is
        // 540 - 270 = 270, which centres it.
        int leftMargin = (int) (x * viewWidth - px * targetWidth);
        int topMargin = (int) (y * viewHeight - py * targetHeight);
        layoutParams.leftMargin = leftMargin;
        layoutParams.topMargin = topMargin;
    }

    /**
     * Only sets a flag; the listener stops playback at the next frame callback.
     */
    @Override
    public void cancel() {
        finishPending = true;
    }

    /**
     * Starts the shared player; does nothing once release() has cleared the field.
     */
    private void stopPlayer() {
        if (framePlayer == null) {
            return;
        }
        framePlayer.start();
    }

    /**
     * Removes the container only when it is attached. It then releases the shared FramePlayer and
     * clears the field, so a later stopPlayer() does nothing.
     */
    public void release() {
        if (container != null && container.getParent() != null) {
            parentView.removeView(container);
        }
        if (framePlayer != null) {
            framePlayer.release();
            framePlayer = null;
        }
    }
}
