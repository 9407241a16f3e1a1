package com.valvivio.video.view.gift;

import com.valvivio.video.view.gift.model.GiftAction;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * The queue of gift actions that one task plays in order; take waits for the next one.
 */
public abstract class GiftBuffer {
    private final LinkedBlockingQueue<GiftAction> queue = new LinkedBlockingQueue<>();

    public void put(GiftAction action) {
        queue.offer(action);
    }

    public GiftAction take() throws InterruptedException {
        return queue.take();
    }

    public int size() {
        return queue.size();
    }

    public void clear() {
        queue.clear();
    }

    /**
     * The steps of one count bar. It remembers whose gift it was given last, so a combo stays on one bar.
     */
    public static class NotificationBuffer extends GiftBuffer {
        private String lastKey;

        public String getLastKey() {
            return lastKey;
        }

        public void setLastKey(String lastKey) {
            this.lastKey = lastKey;
        }
    }

    /** The full-screen animations. */
    public static class AnimationBuffer extends GiftBuffer {
    }
}
