package com.valvivio.video.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * ScrollAnimator controls the animations to scroll the content of a View. It does so by modifying
 * the scrollX or scrollY of the View.
 * </p>
 * ScrollAnimator can be used to set up a horizontal scroll, vertical scroll, or a diagonal zig zag
 * scroll.
 * </p>
 * You can manipulate the following attributes of the scroll animation
 * <li>Animation repeat cycles</li>
 * <li>Speed of the animation as constant pixels per seconds</li>
 * <li>Initial delay of the animation</li>
 * <li>Interpolator for the animation</li>
 * </p>
 * You can listen for these animation events
 * <li>Animation begins</li>
 * <li>Animation iteration </li>
 * <li>Animation ends</li>
 */
public class ScrollAnimator {

    private View view;

    /**
     * Pattern chosen in setup: 0 box, 1 horizontal, 2 vertical, 3 diagonal. Any other value builds
     * an empty set.
     */
    private int style;
    private boolean running;
    private boolean infinite = true;
    /**
     * A negative value means infinite. Setting a negative count later leaves the last non-negative
     * count here.
     */
    private int repeatCount = -1;
    /**
     * Counts down once per finished run when not infinite, and is reset from repeatCount on every
     * start.
     */
    private int remainingRepeats;
    private float offsetX;
    private float offsetY;
    private int speed = 50; // in pixels per second
    private long startDelay = 0;

    private AnimatorSet animatorSet;
    /**
     * Path length in pixels of each child animator, in the same order as getChildAnimations,
     * because setSpeed pairs the two by index.
     */
    private ArrayList<Float> distances;
    private Interpolator interpolator;
    private Animator.AnimatorListener listener;

    public ScrollAnimator(View view) {
        this.view = view;
        running = false;
        animatorSet = new AnimatorSet();
        distances = new ArrayList<Float>();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Order matters: the new set must exist before the repeat listener and the stored settings are
     * applied to it.
     */
    private void build() {
        buildAnimatorSet();
        attachListener();
        applyConfig();
    }

    private void buildAnimatorSet() {

        AnimatorSet animatorSet = new AnimatorSet();
        // Refilled by the create methods. Arguments are evaluated left to right, so distances stay
        // in play order.
        distances.clear();

        // Sets up the animation by playing the components in the right sequence
        switch (style) {
            case 1: // horizontal
                animatorSet.playSequentially(createHorizontalAnimator(0, offsetX),
                        createHorizontalAnimator(offsetX, 0));
                break;
            case 2: // vertical
                animatorSet.playSequentially(createVerticalAnimator(0, offsetY),
                        createVerticalAnimator(offsetY, 0));
                break;
            case 3: // diagonal
                animatorSet.playSequentially(createDiagonalAnimator(0, offsetX, 0, offsetY),
                        createDiagonalAnimator(offsetX, 0, offsetY, 0));
                break;
            // The six legs end back at 0,0, so each repeat starts where the previous run stopped.
            case 0: // box
                animatorSet.playSequentially(createVerticalAnimator(0, offsetY),
                        createDiagonalAnimator(0, offsetX, offsetY, 0),
                        createHorizontalAnimator(offsetX, 0),
                        createDiagonalAnimator(0, offsetX, 0, offsetY),
                        createHorizontalAnimator(offsetX, 0),
                        createVerticalAnimator(offsetY, 0));
                break;
        }

        // remove the older instance of the AnimatorSet
        if (this.animatorSet != null) {
            // this.animatorSet still points to the old set here, so stop() ends the old set and
            // sets running to false.
            this.animatorSet.removeAllListeners();
            stop();
        }

        this.animatorSet = animatorSet;
    }

    /**
     * The new set has none of the old settings. setListener re-adds the user listener that was
     * attached to the old set.
     */
    private void applyConfig() {
        setListener(listener);
        setSpeed(speed);
        setStartDelay(startDelay);
        setRepeatCount(infinite ? -1 : repeatCount);
        setInterpolator(interpolator);
    }

    private void attachListener() {
        animatorSet.addListener(repeatListener);
    }


    /**
     * Sets up the View with different parameters
     *
     * @param style
     * @param offsetX
     * @param offsetY
     */
    public void setup(int style, float offsetX, float offsetY) {
        this.style = style;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        build();
    }

    /**
     * Starts the animation
     */
    public void start() {
        // style is -1 only if setup was given -1, and then start does nothing.
        if (style != -1) {
            running = true;
            if (!infinite) {
                // Restores the countdown so that a restart after stop plays the full count again.
                remainingRepeats = repeatCount;
            }
            animatorSet.removeListener(repeatListener);
            attachListener();
            animatorSet.start();
        }
    }


    /**
     * Stops the animation
     */
    public void stop() {
        running = false;
        // Removing the repeat listener and clearing running both keep onAnimationEnd from
        // restarting the set.
        animatorSet.removeListener(repeatListener);
        animatorSet.end();
        view.clearAnimation();
    }

    private ObjectAnimator createVerticalAnimator(float from, float to) {
        distances.add(Math.abs(from - to));
        return createIntAnimator("scrollY", from, to);
    }

    private ObjectAnimator createHorizontalAnimator(float from, float to) {
        distances.add(Math.abs(from - to));
        return createIntAnimator("scrollX", from, to);
    }

    /**
     * Both axes move in one animator so they share duration and interpolation. The duration comes
     * from the straight-line length.
     */
    private ObjectAnimator createDiagonalAnimator(float x1, float x2, float y1, float y2) {
        float hypotenuse = hypot(Math.abs(x1 - x2), Math.abs(y1 - y2));
        distances.add(hypotenuse);

        PropertyValuesHolder pvHolder1 = createHolder("scrollX", x1, x2);
        PropertyValuesHolder pvHolder2 = createHolder("scrollY", y1, y2);

        return ObjectAnimator.ofPropertyValuesHolder(view, pvHolder1, pvHolder2);
    }

    private ObjectAnimator createIntAnimator(String property, float from, float to) {
        // Offsets are truncated toward zero, e.g. 12.7 becomes 12.
        return ObjectAnimator.ofInt(view, property, new int[]{(int) from, (int) to});
    }

    private PropertyValuesHolder createHolder(String property, float from, float to) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(property, (int) from, (int) to);
        return holder;
    }

    /**
     * Straight-line length, e.g. 30 and 40 give 50.
     */
    private static float hypot(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Listener used to achieve infinite scrolling or finite scrolling with repeat count
     */
    private Animator.AnimatorListener repeatListener = new AnimatorListenerAdapter() {


        @Override
        public void onAnimationEnd(final Animator animation) {
            // Posted so the restart runs after the current end callback has returned, not inside
            // it.
            view.post(new Runnable() {

                @Override
                public void run() {

                    // stop() may have run between the end event and this posted run.
                    if (!running) {
                        return;
                    }

                    if (infinite) {
                        animatorSet.start();
                        if (listener != null) {
                            listener.onAnimationRepeat(animation);
                        }
                    } else {
                        // A count of 3 plays the set three times (3 to 2 and 2 to 1 restart, 1 to
                        // 0 stops). Counts 0 and 1 both play it once.
                        --remainingRepeats;
                        if (remainingRepeats > 0) {
                            animatorSet.start();
                            if (listener != null) {
                                listener.onAnimationRepeat(animation);
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Controls the repeat count of the scroll animation
     * <li> -1 implies infinite repetition</li>
     * <li> Positive numbers signify the repeat cycles </li>
     *
     * @param repeatCount Repeat count of animation
     */
    public void setRepeatCount(int repeatCount) {
        // A negative count only switches to infinite and does not overwrite repeatCount.
        if (repeatCount < 0) {
            infinite = true;
        } else {
            this.repeatCount = repeatCount;
            this.remainingRepeats = repeatCount;
            infinite = false;
        }
    }

    /**
     * Controls the speed of the animation by setting constant pixels per second
     *
     * @param speed Pixels per second for scrolling
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        List<Animator> aniList = animatorSet.getChildAnimations();
        // Index i of the child list and index i of distances must describe the same leg.
        for (int i = 0; i < aniList.size(); i++) {
            Animator ani = aniList.get(i);
            ani.setDuration(durationFor(distances.get(i)));
        }
    }

    /**
     * Milliseconds for one leg, e.g. 100 px at 50 px/s gives 2000 ms. Speed must be positive: 0
     * divides by zero before the cast, and a negative duration is rejected by the animator.
     */
    private long durationFor(float distance) {
        return (long) ((distance / speed) * 1000f);
    }

    /**
     * Sets the interpolator for the animation
     *
     * @param interpolator Interpolator between animation start and animation end.
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        animatorSet.setInterpolator(interpolator);
    }

    /**
     * Sets the initial delay of the animation
     *
     * @param startDelay
     */
    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        animatorSet.setStartDelay(startDelay);
    }


    /**
     * Sets an animatorlistener to listen for animation start, animation end, and animation iterations
     *
     * @param listener Listener for animation events
     */
    public void setListener(Animator.AnimatorListener listener) {
        // Any earlier listener is removed first, so at most one user listener is attached. Passing
        // null only clears it.
        clearListener();
        if (listener != null) {
            this.listener = listener;
            animatorSet.addListener(this.listener);
        }
    }

    /**
     * Removes the AnimatorListener, if any.
     */
    public void clearListener() {
        if (listener != null) {
            animatorSet.removeListener(listener);
            listener = null;
        }
    }

}
