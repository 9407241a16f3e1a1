package com.valvivio.video.view.gift;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.valvivio.video.view.gift.anim.BaseGiftAnim;
import com.valvivio.video.view.gift.anim.FrameGiftAnim;
import com.valvivio.video.view.gift.anim.NormalGiftAnim;
import com.valvivio.video.view.gift.model.GiftAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Plays the full-screen gift animations one after another: takes the next action from its buffer, plays it
 * on the main thread with the animation that accepts its type and waits for it to end. While paused it
 * waits, and a frame animation still running stops at its next frame.
 */
public class AnimationTask implements GiftTask, Runnable {
    private final Thread thread = new Thread(this, "gift-animation");
    private final GiftBuffer buffer;
    private final List<BaseGiftAnim> anims = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private volatile boolean paused;
    private volatile boolean cancelled;
    private volatile BaseGiftAnim current;

    public AnimationTask(ViewGroup group, GiftBuffer buffer) {
        this.buffer = buffer;
        anims.add(new NormalGiftAnim(group));
        anims.add(new FrameGiftAnim(group));
        for (BaseGiftAnim anim : anims) {
            anim.setAnimationTask(this);
        }
    }

    public void start() {
        thread.start();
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
                final GiftAction action = buffer.take();
                final BaseGiftAnim anim = findAnim(action);
                if (anim == null) {
                    continue;
                }
                final CountDownLatch latch = new CountDownLatch(1);
                current = anim;
                mainHandler.post(() -> anim.play(action, latch));
                latch.await();
                current = null;
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private BaseGiftAnim findAnim(GiftAction action) {
        for (BaseGiftAnim anim : anims) {
            if (anim.accepts(action)) {
                return anim;
            }
        }
        return null;
    }

    /** A frame of a frame animation was shown: once paused, the animation stops there. */
    public void onFrame(int frameIndex) {
        BaseGiftAnim anim = current;
        if (paused && anim != null) {
            anim.cancel();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        synchronized (lock) {
            paused = false;
            lock.notifyAll();
        }
    }

    /** Wakes the task to look at its buffer again. */
    public void trigger() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
        thread.interrupt();
        final BaseGiftAnim anim = current;
        if (anim != null) {
            mainHandler.post(anim::stop);
        }
    }
}
