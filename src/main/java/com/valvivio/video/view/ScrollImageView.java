/*
 * Shows an image loaded by Glide from a URL as a window that slides slowly down and back up over
 * it. setImageUrl loads the bitmap and halves its size. It then measures the view on its message
 * queue and derives three things: a window with the view's aspect ratio, how far that window can
 * travel, and a step and interval per tick. Then it starts the loop. ScrollHandler is the loop:
 * each message moves scrollOffset by one step, reverses at either end, invalidates and re-sends
 * itself after scrollInterval ms. onDraw copies the current window onto the whole view, and
 * stopScroll, clearImage and recycleBitmaps end the loop by removing pending messages.
 */
package com.valvivio.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prirara.renrovia.R;

import java.lang.ref.WeakReference;

public class ScrollImageView extends ImageView {
    private ScrollHandler scrollHandler;
    private Bitmap cachedBitmap;
    private Bitmap sourceBitmap;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Height in source-bitmap rows of the shown window; it has the view's height-to-width ratio at
     * the bitmap's width, so the window fills the view without distortion.
     */
    private int visibleHeight;
    /**
     * Largest scrollOffset, bitmapHeight minus visibleHeight, so the window never runs past the
     * bitmap's last row.
     */
    private int scrollRange;
    /**
     * Top row of the shown window, kept within 0..scrollRange by the handler.
     */
    private int scrollOffset;
    /**
     * Direction of travel: false moves the window down the bitmap, true moves it back up.
     */
    private boolean scrollingBack = false;
    /**
     * Target time in ms for one pass from top to bottom; step and interval are derived from it.
     */
    private int scrollDuration = 5000;
    /**
     * Rows moved per tick; it stays 0 until an image is measured, and while it is 0 the handler
     * stops rescheduling.
     */
    private int scrollStep = 0;
    private int scrollInterval = 50;
    private Rect destRect;
    private RectF destRectF;
    private SimpleTarget<Bitmap> loadTarget;

    public ScrollImageView(Context context) {
        super(context);
        initView();
    }

    public ScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            int offset = scrollOffset;
            // Covers rows scrollOffset to scrollOffset+visibleHeight over the full bitmap width;
            // because scrollOffset stays within 0..scrollRange, this rectangle stays inside the
            // bitmap.
            Rect srcRect = new Rect(0, offset, bitmapWidth, visibleHeight + offset);
            if (paint == null) {
                paint = new Paint();
            }
            // destRect is set only once the posted measurement has seen a width above 0.
            if (destRect != null) {
                canvas.drawBitmap(sourceBitmap, srcRect, destRect, paint);
            }
        }
    }

    /**
     * Runs the tick loop on the Looper of the thread that builds the view; it holds the view
     * weakly so queued messages don't keep a discarded view alive.
     */
    static class ScrollHandler extends Handler {
        private WeakReference<ScrollImageView> viewRef;

        public ScrollHandler(ScrollImageView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ScrollImageView view = viewRef.get();
            // Stops the tick loop when the view is gone or when the interval or step is 0.
            if (view != null && view.scrollInterval > 0 && view.scrollStep > 0) {
                view.setImageBitmap(view.cachedBitmap);
                // Bounce: going up, the offset is clamped to 0 and the direction flips; going
                // down, it is clamped to scrollRange. For example, with range 1040 and step 3,
                // offset 1038 becomes 1041, is clamped to 1040, and the window turns back.
                if (view.scrollingBack) {
                    view.scrollOffset -= view.scrollStep;
                    if (view.scrollOffset <= 0) {
                        view.scrollingBack = false;
                        view.scrollOffset = 0;
                    }
                } else {
                    view.scrollOffset += view.scrollStep;
                    if (view.scrollOffset >= view.scrollRange) {
                        view.scrollingBack = true;
                        view.scrollOffset = view.scrollRange;
                    }
                }
                view.invalidate();
                // Re-sending from inside the handler is what keeps the loop alive; removing queued
                // messages stops it.
                sendEmptyMessageDelayed(0, view.scrollInterval);
            }
        }
    }

    /**
     * set image to picture view by url
     *
     * @param url
     */
    public void setImageUrl(String url) {
        if (getContext() == null) {
            return;
        }
        // Cancels the previous request so an older image can't land in this view after a new URL
        // is set.
        if (loadTarget != null) {
            Glide.with(getContext()).clear(loadTarget);
        }
        RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext())
                .asBitmap();
        bitmapRequest.load(url);
        loadTarget = bitmapRequest
                .placeholder(R.drawable.video_loading_bg)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load stops ticking and empties the view.
                        clearImage();
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Stops ticking and recycles the previous bitmaps before the new one is
                        // taken.
                        recycleBitmaps();
                        sourceBitmap = resource;
                        if (sourceBitmap != null) {
                            // Halving both sides leaves a quarter of the pixels, and all later
                            // sizes refer to this scaled copy; for example, 1080x4000 becomes
                            // 540x2000.
                            sourceBitmap = Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, true);
                            bitmapWidth = sourceBitmap.getWidth();
                            bitmapHeight = sourceBitmap.getHeight();
                            // Reads the view's size later on its message queue rather than in this
                            // callback; if the width is still 0 then, scale stays 0 and the image
                            // is cleared.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    viewWidth = getWidth();
                                    viewHeight = getHeight();
                                    float scale = 0;
                                    if (viewWidth > 0) {
                                        // Example: a 1080x1920 view gives scale 1.777..., so a
                                        // 540-wide bitmap shows a window 960 rows tall, and with
                                        // 2000 rows scrollRange is 1040.
                                        scale = 1.0f * viewHeight / viewWidth;
                                        destRect = new Rect(0,0, viewWidth, viewHeight);
                                        destRectF = new RectF(0,0, viewWidth, viewHeight);
                                    }
                                    if (bitmapWidth > 0 && scale > 0) {
                                        visibleHeight = (int) (scale * bitmapWidth);
                                        // A bitmap no taller than the window has nothing to
                                        // scroll, so it is cleared instead of drawn.
                                        if (visibleHeight > 0 && visibleHeight < bitmapHeight) {
                                            scrollRange = bitmapHeight - visibleHeight;
                                            scrollOffset = 0;
                                            scrollStep = scrollRange * scrollInterval / scrollDuration;
                                            // The interval is the rounded time per row, at least
                                            // 1 ms, and the step covers the rows due in that time,
                                            // at least one, so one pass takes about scrollDuration.
                                            scrollInterval = Math.max(1, Math.round((float) scrollDuration / scrollRange));
                                            // Worked example: with duration 5000 and range 1040,
                                            // interval is round(4.81) = 5 ms and step is
                                            // round(1.04) = 1, giving 1040 ticks of 5 ms, about
                                            // 5.2 s per pass; with range 20000, interval
                                            // round(0.25) = 0 is raised to 1 and step is 4.
                                            scrollStep = Math.max(1, Math.round((float) scrollRange * scrollInterval / scrollDuration));
                                            startScroll();
                                        } else {
                                            clearImage();
                                        }
                                    } else {
                                        clearImage();
                                    }
                                }
                            });
                        } else {
                            clearImage();
                        }
                    }
                });
    }

    /**
     * Creates the tick handler and a filtering, antialiased paint so the stretched window is
     * smoothed.
     */
    private void initView() {
        scrollHandler = new ScrollHandler(this);
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        new Path();
        com.rd.utils.DensityUtils.dpToPx(5);
    }

    /**
     * stop scrolling
     */
    public void stopScroll() {
        // Only removes pending ticks; offset and direction are kept, so a later startScroll
        // resumes from the same place.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * start scrolling bitmap, call this method after setImageUrl() has been execute
     */
    public void startScroll() {
        // Requires a loaded bitmap and a derived window; clearing first leaves a single tick
        // chain, since each tick re-sends itself.
        if (scrollHandler != null && sourceBitmap != null && bitmapWidth > 0 && visibleHeight > 0) {
            scrollHandler.removeCallbacksAndMessages(null);
            scrollHandler.sendEmptyMessage(0);
        }
    }

    /**
     * clear image and stop scrolling
     */
    public void clearImage() {
        // Drops the bitmap reference without recycling it, so onDraw draws nothing until another
        // image loads.
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
        sourceBitmap = null;
        setImageBitmap(null);
    }

    /**
     * Frees the pixel memory of both bitmaps after stopping ticks, and nulls each reference so
     * onDraw skips drawing instead of touching a recycled bitmap.
     */
    public void recycleBitmaps() {
        if (scrollHandler != null) {
            scrollHandler.removeCallbacksAndMessages(null);
        }
        if (sourceBitmap != null) {
            sourceBitmap.recycle();
            sourceBitmap = null;
        }
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
}
