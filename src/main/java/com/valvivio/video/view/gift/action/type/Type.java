package com.valvivio.video.view.gift.action.type;

/**
 * The two kinds of gift buffers: the count bars (NOTIFICATION) and the full-screen animations (ANIMATION).
 */
public enum Type {
    NOTIFICATION, ANIMATION
}
