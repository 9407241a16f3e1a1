/*
 * Checks that another viewer's comment and gift reach a room page through the singleton message
 * looper. An anchor starts a live, a second user registers a RoomPage with the monitor for that
 * vid and starts the looper for it. After the first real-time callback shows polling is running, a
 * third user joins through the message sender, comments and buys a gift. The test pumps the main
 * looper until the page holds both, stops the looper and compares exact lists. Each user acts
 * after registering, so registration order decides who does what.
 */
package com.lorvedor.evlivemodule.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo;
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A viewer's comment and gift in a live room reach another viewer's room page through the room message server's
 * polls, dispatched to its @EVLiveStudio* methods.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class EVLiveStudioMessageLooperTest {

    /** The watching viewer's room page. */
    public static class RoomPage {
        final List<String> comments = new ArrayList<>();
        final List<String> gifts = new ArrayList<>();
        /**
         * Counts real-time callbacks; only whether it is above zero is used, as the sign that
         * polls have begun.
         */
        int polls;

        @EVLiveStudioRealTimeInfo
        public void onRealTimeInfo(LiveStudioRealTimeInfo info) {
            polls++;
        }

        @EVLiveStudioReceiveComment
        public void onComments(ArrayList<LiveStudioCommentInfo> list) {
            for (LiveStudioCommentInfo comment : list) comments.add(comment.getCommentContent());
        }

        @EVLiveStudioReceiveGift
        public void onGifts(ArrayList<LiveStudioGiftInfo> list) {
            // Each gift becomes "name xcount"; the purchase below (gift 1, count 2) is expected to
            // read "Rose x2".
            for (LiveStudioGiftInfo gift : list) gifts.add(gift.getGiftName() + " x" + gift.getGiftCount());
        }
    }

    @Test
    public void commentAndGiftReachAnotherViewer() throws Exception {
        LoginEntity anchor = TestServer.register("13900000061");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        // The vid keys the page's registration, the looper's listening and the sender's join
        // alike.
        String vid = live.getVid();

        TestServer.register("13900000062");
        RoomPage page = new RoomPage();
        EVLiveStudioMessageMonitor.getInstance().register(page, vid);
        EVLiveStudioMessageLooper looper = EVLiveStudioMessageLooper.Companion.getInstance();
        looper.startListening(page, vid, live.getHcsIp(), live.getHcsPort()); // as the room's page starts it
        // Activating the page for the vid after starting is what lets its polls dispatch to it.
        looper.setActive(page, vid, true);
        // The comment and gift are sent only after a poll has answered, so they come in a later
        // poll.
        idleUntil(() -> page.polls > 0);

        TestServer.register("13900000063");
        // A plain object serves as the talker's key with the sender; join must come before
        // sendMessage for it.
        Object talkerPage = new Object();
        EVLiveStudioMessageSender.Companion.getInstance().join(talkerPage, vid, live.getHcsIp(), live.getHcsPort());
        EVLiveStudioMessageSender.Companion.getInstance().sendMessage(talkerPage, "Hello room", null, null, null, null);
        // The gift goes to the anchor by name: gift id 1, count 2, in this room.
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                anchor.getName(), 1, 2, vid, null, null).blockingFirst();

        idleUntil(() -> !page.comments.isEmpty() && !page.gifts.isEmpty());
        // Stopped before the assertions, so polling ends even when one of them fails.
        looper.stop(page);
        assertEquals(List.of("Hello room"), page.comments);
        assertEquals(List.of("Rose x2"), page.gifts);
    }

    /** Runs the main looper (where the looper dispatches) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // About 15 s at most (300 × 50 ms); on timeout the assertions report it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
