/*
 * Builds a GiftDispatcher from a map of buffer sets keyed by Type, feeds it gift actions and then
 * inspects the buffers directly. Two notification buffers stand for the count bars and one
 * animation buffer for the full-screen queue. The integer passed to dispatch is 1 for the bar
 * entries and 2 for the animation entry.
 */
package com.valvivio.video.view.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.view.gift.action.type.Type;
import com.valvivio.video.view.gift.model.GiftAnimation;
import com.valvivio.video.view.gift.model.NormalGiftAction;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The gift overlay's routing: a sender's combo stays on the count bar that shows it, another sender's gift takes the
 * other bar, full-screen pictures queue for the animation task, and pausing drops the pictures not yet played.
 */
public class GiftDispatcherTest {

    @Test
    public void combosStayOnTheirBarAndPausingDropsQueuedAnimations() throws Exception {
        GiftBuffer.NotificationBuffer top = new GiftBuffer.NotificationBuffer();
        GiftBuffer.NotificationBuffer bottom = new GiftBuffer.NotificationBuffer();
        GiftBuffer.AnimationBuffer animations = new GiftBuffer.AnimationBuffer();
        Map<Type, Set<GiftBuffer>> buffers = new HashMap<>();
        // LinkedHashSet keeps insertion order, so iterating the set yields top before bottom.
        Set<GiftBuffer> bars = new LinkedHashSet<>();
        bars.add(top);
        bars.add(bottom);
        buffers.put(Type.NOTIFICATION, bars);
        Set<GiftBuffer> animationSet = new LinkedHashSet<>();
        animationSet.add(animations);
        buffers.put(Type.ANIMATION, animationSet);
        GiftDispatcher dispatcher = new GiftDispatcher(buffers);

        ChatGiftEntity rose = gift("alice", 7);
        dispatcher.dispatch(rose, new GiftAnimation(rose, 0, false, false), 1, "lianSong");
        // This has the same sender and gift id as the first dispatch, so the combo is expected to
        // join top rather than take bottom.
        dispatcher.dispatch(rose, new GiftAnimation(rose, 1, true, false), 1, "lianSong");
        ChatGiftEntity car = gift("bob", 9);
        dispatcher.dispatch(car, new GiftAnimation(car, 0, true, false), 1, "normal");

        assertEquals(2, top.size());
        assertEquals(1, bottom.size());
        // take removes the head, so this is the first of alice's two entries.
        GiftAnimation first = (GiftAnimation) top.take();
        assertEquals("lianSong", first.getSendType());
        assertEquals("alice", first.getUserName());
        // assertSame means the name carried is the very String object held by the entity.
        assertSame(car.getNk(), ((GiftAnimation) bottom.take()).getUserName());

        dispatcher.dispatch(car, new NormalGiftAction(car, 0), 2, "normal");
        assertEquals(2, animations.size());
        // pause is expected to empty the animation buffer; the bar buffers are not checked after
        // it.
        dispatcher.pause();
        assertEquals(0, animations.size());
    }

    /**
     * Every gift has count 2; only the sender and the gift id vary.
     */
    private static ChatGiftEntity gift(String sender, int giftId) {
        ChatGiftEntity entity = new ChatGiftEntity();
        entity.setNk(sender);
        entity.gdid = giftId;
        entity.setGcnt(2);
        return entity;
    }
}
