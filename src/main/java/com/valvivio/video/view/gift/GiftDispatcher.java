package com.valvivio.video.view.gift;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.view.gift.action.type.Type;
import com.valvivio.video.view.gift.model.GiftAction;
import com.valvivio.video.view.gift.model.GiftAnimation;

import java.util.Map;
import java.util.Set;

/**
 * Puts each gift action into a buffer: count-bar steps into the bar that last showed the same sender's same
 * gift (else the bar with the shorter queue), the rest into the animation buffer.
 */
public class GiftDispatcher {
    private final Map<Type, Set<GiftBuffer>> buffers;

    public GiftDispatcher(Map<Type, Set<GiftBuffer>> buffers) {
        this.buffers = buffers;
    }

    /** Queues action times times; a count-bar step takes the send's mode ("normal", "lianSong" ...). */
    public void dispatch(ChatGiftEntity entity, GiftAction action, int times, String mode) {
        boolean notification = action instanceof GiftAnimation;
        if (notification) {
            action.setMode(mode);
        }
        Set<GiftBuffer> candidates = buffers.get(notification ? Type.NOTIFICATION : Type.ANIMATION);
        if (candidates == null || candidates.isEmpty()) {
            return;
        }
        String key = entity.getNk() + "#" + entity.gdid;
        GiftBuffer target = null;
        for (GiftBuffer buffer : candidates) {
            if (buffer instanceof GiftBuffer.NotificationBuffer
                    && key.equals(((GiftBuffer.NotificationBuffer) buffer).getLastKey())) {
                target = buffer;
                break;
            }
            if (target == null || buffer.size() < target.size()) {
                target = buffer;
            }
        }
        if (target instanceof GiftBuffer.NotificationBuffer) {
            ((GiftBuffer.NotificationBuffer) target).setLastKey(key);
        }
        for (int i = 0; i < times; i++) {
            target.put(action);
        }
    }

    /** Full-screen animations not yet played are dropped. */
    public void pause() {
        Set<GiftBuffer> animations = buffers.get(Type.ANIMATION);
        if (animations != null) {
            for (GiftBuffer buffer : animations) {
                buffer.clear();
            }
        }
    }
}
