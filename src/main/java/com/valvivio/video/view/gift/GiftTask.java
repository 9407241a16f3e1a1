package com.valvivio.video.view.gift;

/**
 * A worker of the gift overlay that plays what its buffer holds until it is cancelled.
 */
public interface GiftTask {
    void cancel();
}
