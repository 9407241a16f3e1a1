/*
 * Runs one count bar on its own thread. It blocks on its buffer for the next step, posts the step
 * to the bar's animation on the main thread and waits on a latch that is handed to the animation.
 * Once the latch is counted down, it passes the step to the callback. The callback is held weakly,
 * so a collected listener is skipped. setPaused holds the loop before its next take, and cancel
 * ends the loop and hides the bar.
 */
package com.valvivio.video.view.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valvivio.video.view.gift.anim.NotificationGiftAnim;
import com.valvivio.video.view.gift.model.GiftAnimation;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import rx.functions.Action1;

/**
 * Plays the steps of one count bar (the top or the bottom one of the group) in order, and hands each step
 * that was shown to the room's listener. While paused it waits.
 */
public class NotificationFetcher extends Thread implements GiftTask {

    public enum Type {
        TOP, BOTTOM
    }

    private final GiftBuffer buffer;
    private final WeakReference<Action1<GiftAnimation>> callback;
    private final NotificationGiftAnim anim;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private volatile boolean paused;
    private volatile boolean cancelled;

    public NotificationFetcher(ViewGroup group, Type type, WeakReference<Action1<GiftAnimation>> callback, GiftBuffer buffer) {
        this.buffer = buffer;
        this.callback = callback;
        anim = new NotificationGiftAnim(group, type == Type.BOTTOM);
        View bar = anim.getRootView();
        // Gravity is set only when the bar's params are FrameLayout params. Otherwise its
        // placement is left to its own params.
        if (bar.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) bar.getLayoutParams()).gravity = type == Type.TOP ? Gravity.TOP : Gravity.BOTTOM;
        }
        // The bar starts out INVISIBLE, which still keeps its space in the layout.
        bar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void run() {
        while (!cancelled) {
            try {
                synchronized (lock) {
                    while (paused && !cancelled) {
                        lock.wait();
                    }
                }
                // Every action in this buffer must be a GiftAnimation. take blocks until one
                // arrives.
                final GiftAnimation step = (GiftAnimation) buffer.take();
                final CountDownLatch latch = new CountDownLatch(1);
                mainHandler.post(() -> anim.play(step, latch));
                // Waiting here keeps the steps strictly in order. The next take happens only after
                // this latch is counted down.
                latch.await();
                Action1<GiftAnimation> listener = callback.get();
                if (listener != null) {
                    listener.call(step);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Pausing takes effect only before the next take, so a step that was already taken still
     * plays.
     */
    public void setPaused(boolean paused) {
        synchronized (lock) {
            this.paused = paused;
            lock.notifyAll();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        interrupt();
        // Hiding is posted to the main thread because the bar's views must be changed there.
        mainHandler.post(anim::hide);
    }
}
