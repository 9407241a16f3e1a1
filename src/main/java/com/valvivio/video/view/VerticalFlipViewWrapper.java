/*
 * Vertical container that shows a middle frame between a previous image and a next image, each
 * sized to the container's height, and lets a vertical drag or fling switch to the neighbouring
 * item. The rest position is a scroll of one full height. Touch events reach it through
 * onTouchFlip, which moves the scroll with the finger and, on release, snaps back to rest and
 * posts onPrevious2 or onNext2 to the listener. setFlipEnabled(false) hides the side images and
 * pins the scroll at 0, setFlipLocked only ignores touches, and setFinished blocks every later
 * flip.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.utils.LogUtils;

public class VerticalFlipViewWrapper extends LinearLayout {
    private Scroller scroller;
    private float lastTouchY;
    private float downTouchY;
    private ImageView nextImageView;
    private ImageView previousImageView;
    private FrameLayout midLayout;
    /**
     * Height from the last measure spec. It is one unit of scroll, used as the rest position and
     * as the base for the 0.9 and 1.1 thresholds.
     */
    private int measuredHeight;
    private OnFlipListener onFlipListener;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private float lastTouchX;
    /**
     * Kept so onTouchFlip can check whether the host is PlayerActivity.
     */
    private Context context;
    /**
     * Once setFinished sets it, nothing clears it, so every later touch is consumed with no flip.
     */
    private boolean finished;
    private boolean flipEnabled = true;
    private boolean flipLocked = false;//是否锁定纵向滑动事件

    public VerticalFlipViewWrapper(Context context) {
        this(context, null);
    }

    public void setFlipLocked(boolean flipLocked) {
        this.flipLocked = flipLocked;
    }

    public ImageView getNextImageView() {
        return nextImageView;
    }

    public OnFlipListener getOnFlipListener() {
        return onFlipListener;
    }

    public ImageView getPreviousImageView() {
        return previousImageView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These three children are required, since onMeasure and setFlipEnabled use them directly.
        midLayout = (FrameLayout) findViewById(R.id.fl_mid);
        nextImageView = (ImageView) findViewById(R.id.iv_next);
        previousImageView = (ImageView) findViewById(R.id.iv_previous);

        nextImageView.setImageResource(R.mipmap.splash_white);
        previousImageView.setImageResource(R.mipmap.splash_white);
    }

    /**
     * Counts the measure passes that may set the rest scroll; setFlipEnabled(true) resets it to 0.
     */
    private int measureCount = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the spec size, not the measured size. With a height of 1920, every child becomes
        // 1920 px tall and the rest scroll is 1920.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        ViewGroup.LayoutParams layoutParams = midLayout.getLayoutParams();
        layoutParams.height = measuredHeight;
        midLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = nextImageView.getLayoutParams();
        layoutParams1.height = measuredHeight;
        nextImageView.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams2 = previousImageView.getLayoutParams();
        layoutParams2.height = measuredHeight;
        previousImageView.setLayoutParams(layoutParams2);

        // Only the first two passes after enabling set the scroll, so later measure passes leave
        // the current scroll as it is. In disabled mode the scroll is always 0.
        if (flipEnabled) {
            if (measureCount < 2) {
                measureCount++;
                setScrollY(measuredHeight);
            }
        } else {
            setScrollY(0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogUtils.i(VerticalFlipViewWrapper.class.getSimpleName(), "w = " + w + " h= " + h + " oldw=" + oldw + " oldh = " + oldh);
        // A height change recentres on the new measuredHeight when flipping is enabled; width-only
        // changes do nothing.
        if (oldh != h) {
            if (flipEnabled) {
                resetScroll();
            }
        }
    }

    @Override
    public void scrollBy(int dx, int dy) {
        super.scrollBy(dx, dy);
    }

    public void setOnFlipListener(OnFlipListener onFlipListener) {
        this.onFlipListener = onFlipListener;
    }

    @Override
    public void setScrollY(int value) {
        super.setScrollY(value);
    }

    public VerticalFlipViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        scroller = new Scroller(getContext());

        maxFlingVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        // A fixed threshold of 160 px/s, while the cap comes from the device's scaled maximum
        // fling velocity.
        minFlingVelocity = 160;
    }

    /**
     * Callers feed events in; it returns true when the event is consumed. Locked or disabled
     * returns false so other handlers can take it. A running scroller, the finished state or a
     * shown game in PlayerActivity consume the event without effect.
     */
    public boolean onTouchFlip(MotionEvent event) {
        if (flipLocked) return false;

        if (!flipEnabled) return false;

        if (scroller.computeScrollOffset()) {
            return true;
        }
        if (finished) {
            return true;
        }
        if (context instanceof PlayerActivity) {
            if (((PlayerActivity) context).isGameShown()) {
                return true;
            }
        }

        // The tracker is created lazily and collects each event of the gesture until it is
        // recycled at ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "ACTION_DOWN");
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                downTouchY = event.getY();
                break;

            case MotionEvent.ACTION_UP: {
                // Example with a height of 1000: releasing below a scroll of 900 goes to previous,
                // above 1100 goes to next, and between them the fling test decides. Each branch
                // snaps back to 1000 first.
                if (getScrollY() < measuredHeight * 0.9) {
                    setScrollY(measuredHeight);
                    LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "onPrevious()");
                    if (onFlipListener != null) {
                        // Posting runs the callback after this touch event finishes. Without a
                        // listener, the code falls through to the recycling step.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onFlipListener.onPrevious2();
                            }
                        });
                        return true;
                    }
                } else if (getScrollY() > measuredHeight * 1.1) {
                    setScrollY(measuredHeight);
                    LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "onNext()");
                    if (onFlipListener != null) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                onFlipListener.onNext2();
                            }
                        });
                        return true;
                    }
                } else {
                    setScrollY(measuredHeight);
                    VelocityTracker velocityTracker = this.velocityTracker;
                    int pointerId = event.getPointerId(0);
                    // Velocities come out in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity(pointerId);
                    float velocityX = velocityTracker.getXVelocity(pointerId);
                    // A fling needs more than 160 px/s vertically, more vertical than horizontal
                    // speed, and over 160 px of travel since the touch went down.
                    if ((Math.abs(velocityY) > minFlingVelocity) && (Math.abs(velocityX) < Math.abs(velocityY)) && (Math.abs(event.getY() - downTouchY) > 160)) {
                        LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "velocityY=" + velocityY);
                        // A positive velocity means the finger moved down, which maps to previous;
                        // upward flings go to next.
                        if (velocityY > 0) {
                            LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "on Flip onPrevious()");
                            if (onFlipListener != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFlipListener.onPrevious2();
                                    }
                                });
                                return true;
                            }
                        } else {
                            LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "on Flip onNext()");
                            if (onFlipListener != null) {
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onFlipListener.onNext2();
                                    }
                                });
                                return true;
                            }
                        }
                    }
                }

                // Reached only when no flip callback was posted.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                LogUtils.d(VerticalFlipViewWrapper.class.getSimpleName(), "ACTION_MOVE");
                // Offsets are measured from the last event, not from ACTION_DOWN.
                float xOffset = event.getX() - lastTouchX;
                float yOffset = event.getY() - lastTouchY;

                if (Math.abs(xOffset) < Math.abs(yOffset)) {
                    // The scroll moves opposite to the finger: dragging down by 30 px lowers
                    // scrollY by 30, moving toward the previous side.
                    scrollBy(0, -(int) yOffset);
                    lastTouchY = event.getY();
                    lastTouchX = event.getX();
                    return true;
                }
                // Mostly horizontal moves still update the last position, so the next vertical
                // step is measured from here, and then return false.
                lastTouchY = event.getY();
                lastTouchX = event.getX();
                break;
        }
        return false;
    }

    public interface OnFlipListener {
        void onPrevious2();

        void onNext2();
    }

    public void resetScroll() {
        LogUtils.i(VerticalFlipViewWrapper.class.getSimpleName(), "reset");
        // Recentres on the middle frame using the height from the latest measure.
        setScrollY(measuredHeight);
    }

    /**
     * Turning flipping on clears measureCount, so the next two measures restore the rest scroll.
     */
    public void setFlipEnabled(boolean flipEnabled) {
        this.flipEnabled = flipEnabled;
        if (flipEnabled) {
            measureCount = 0;
            nextImageView.setVisibility(View.VISIBLE);
            previousImageView.setVisibility(View.VISIBLE);
        } else {
            nextImageView.setVisibility(View.GONE);
            previousImageView.setVisibility(View.GONE);
        }
    }

    public void setFinished() {
        this.finished = true;
    }
}
