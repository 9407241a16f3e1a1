/*
 * Runs the room message loop end to end against the test server. An anchor starts a room; a
 * watching viewer's RoomPage registers with the message monitor and starts polling; a third user
 * joins, sends a comment and buys a gift for the anchor. The monitor hands each batch to
 * RoomPage's annotated methods, which convert it through CommentMessageFactory and add the results
 * to the LiveStudioCommentListView. shows searches the view tree for text, and idleUntil pumps the
 * main looper until both lines appear. The io scheduler is swapped for a trampoline while polling
 * runs and reset before the assertions.
 */
package com.lorvedor.module.livestudio.view.comment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper;
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo;
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveGift;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.talteren.bridge.LiveStudioParams;
import converter.CommentMessageFactory;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A viewer's comment and gift, polled from the room message server, are drawn as lines of another viewer's
 * comment list, converted as the room page converts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveStudioCommentListViewTest {

    /** The watching viewer's room page with its comment list. */
    public static class RoomPage {
        final LiveStudioCommentListView list;
        /**
         * A default LiveStudioParams is passed to every comment conversion; the test sets none of
         * its fields.
         */
        final LiveStudioParams params = new LiveStudioParams();

        RoomPage(LiveStudioCommentListView list) {
            this.list = list;
        }

        /**
         * Marked with the comment annotation, this receives the comment batches the monitor
         * delivers for the room the page was registered with.
         */
        @EVLiveStudioReceiveComment
        public void onComments(ArrayList<LiveStudioCommentInfo> comments) {
            list.addComments(CommentMessageFactory.INSTANCE.toCommentMessages(comments, params));
        }

        @EVLiveStudioReceiveGift
        public void onGifts(ArrayList<LiveStudioGiftInfo> gifts) {
            // The converted gift items are added one at a time because addGiftMessage takes a
            // single item.
            for (LiveStudioCommentListView.GiftItemEntity gift : CommentMessageFactory.INSTANCE.toGiftMessages(gifts)) {
                list.addGiftMessage(gift);
            }
        }
    }

    @Test
    public void commentAndGiftShowInAnotherViewersList() throws Exception {
        LoginEntity anchor = TestServer.register("13900000071");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        String vid = live.getVid();

        // The lines are drawn on the thread that delivers them (views are built off the main thread only on a device)
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TestServer.register("13900000072");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioCommentListView list = new LiveStudioCommentListView(activity, null);
        activity.setContentView(list, new ViewGroup.LayoutParams(720, 1280));
        RoomPage page = new RoomPage(list);
        // The page is registered with the monitor before startListening, so the first polled batch
        // already has a receiver.
        EVLiveStudioMessageMonitor.getInstance().register(page, vid);
        EVLiveStudioMessageLooper looper = EVLiveStudioMessageLooper.Companion.getInstance();
        looper.startListening(page, vid, live.getHcsIp(), live.getHcsPort());
        // startListening and setActive are both keyed by the same page object and vid; the same
        // page is later passed to stop.
        looper.setActive(page, vid, true);

        // Registering a third user switches the signed-in session, so the comment and the gift
        // come from this user rather than the watching viewer.
        TestServer.register("13900000073");
        // A plain Object serves as the sender's page key; join and sendMessage must receive the
        // same instance.
        Object talkerPage = new Object();
        EVLiveStudioMessageSender.Companion.getInstance().join(talkerPage, vid, live.getHcsIp(), live.getHcsPort());
        EVLiveStudioMessageSender.Companion.getInstance().sendMessage(talkerPage, "Hello room", null, null, null, null);
        // The gift is bought in the LIVE_STUDIO scene for the anchor's name and this vid;
        // blockingFirst returns once the server has answered.
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                anchor.getName(), 1, 2, vid, null, null).blockingFirst();

        idleUntil(() -> shows(list, "Hello room") && shows(list, "送出Rose"));
        // The loop is stopped before the scheduler handler is reset, so no poll runs after the
        // trampoline is removed.
        looper.stop(page);
        RxJavaPlugins.setIoSchedulerHandler(null); // only what this test set: the app keeps its own hooks
        assertTrue(shows(list, "Hello room"));
        assertTrue(shows(list, "送出Rose"));
    }

    private static boolean shows(View view, String text) {
        // A TextView matches when its text contains the string, so a line that adds a name or
        // prefix around it still matches; groups are searched depth-first.
        if (view instanceof TextView) return ((TextView) view).getText().toString().contains(text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Runs the main looper until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
