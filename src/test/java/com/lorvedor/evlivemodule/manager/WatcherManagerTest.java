/*
 * Tests the viewer side through WatcherManager. One user registers and starts a live through
 * LiveRepository, then a second user registers and acts as the viewer. A RoomPage is registered
 * with the message monitor for the room's vid before watching starts. The viewer then sends a
 * comment whose listener records its outcome, and the test pumps the main looper until both the
 * send result and the comment's echo in the page have arrived. It then leaves the room, resets the
 * manager and unregisters the page.
 */
package com.lorvedor.evlivemodule.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.bean.LiveStudioMessageInfo;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo;
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor;
import com.lorvedor.evlivemodule.message.callback.ISendMessageListener;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioHistoryComment;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.prirara.furo.pusher.AppContextHolder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A viewer enters a live room through the watcher manager: the room's messages are pulled (the viewer's own comment
 * comes back to the room page), and leaving the room is reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class WatcherManagerTest {

    /** The room page, registered for the room's messages as a room screen is. */
    public static class RoomPage {
        /**
         * Comment texts in arrival order; history and newly received comments both land here.
         */
        final List<String> comments = new ArrayList<>();

        /**
         * The annotation marks this method as the receiver of the room's new comments.
         */
        @EVLiveStudioReceiveComment
        public void onComments(ArrayList<LiveStudioCommentInfo> list) {
            for (LiveStudioCommentInfo comment : list) comments.add(comment.getCommentContent());
        }

        /** A comment stored before the first poll comes with the history, as the room page takes it. */
        @EVLiveStudioHistoryComment
        public void onHistory(ArrayList<LiveStudioCommentInfo> list) {
            // Handled the same as new comments, so "Hi anchor" counts whichever way it arrives.
            onComments(list);
        }
    }

    @Test
    public void viewerPullsRoomMessagesAndLeaves() throws Exception {
        // The live below is started right after this registration and before the viewer's, so it
        // belongs to this user.
        TestServer.register("13805000011");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Night talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        // From here on the second registered user acts as the viewer.
        TestServer.register("13805000012");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());

        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WatcherManager manager = new WatcherManager(activity.getApplicationContext(), activity);
        RoomPage page = new RoomPage();
        // Registered before startWatcher, so the page is known to the monitor by the time the
        // first messages are pulled.
        EVLiveStudioMessageMonitor.getInstance().register(page, live.getVid());
        // Observing the activity's lifecycle ties the manager's work to the screen's state.
        activity.getLifecycle().addObserver(manager);
        manager.startWatcher(activity, live.getVid(), live.getHcsIp(), live.getHcsPort(), false);

        List<String> results = new ArrayList<>();
        manager.sendMessage("Hi anchor", null, null, null, new ISendMessageListener() {
            // Each callback records a distinct string, so the assertion shows which path the send
            // took.
            @Override public void onSendMessageSuccess(LiveStudioMessageInfo info) { results.add("sent"); }
            @Override public void onSendFail(LiveStudioMessageInfo info) { results.add("failed " + info.getCode()); }
            @Override public void onSendFail(String message) { results.add("failed " + message); }
            @Override public void onSendSensitive(LiveStudioMessageInfo info) { results.add("sensitive"); }
            @Override public void onSendShutUp(LiveStudioMessageInfo info) { results.add("shut up"); }
            @Override public void onSendError(Throwable error) { results.add("error " + error); }
        });
        // Waits for both parts, because the send's answer and the comment's echo in the page
        // arrive separately.
        idleUntil(() -> !results.isEmpty() && page.comments.contains("Hi anchor"));
        assertEquals(List.of("sent"), results);
        assertTrue(page.comments.contains("Hi anchor"));

        manager.leaveStudio(() -> { results.add("left"); return Unit.INSTANCE; },
                (message, error) -> { results.add("leave failed " + message); return Unit.INSTANCE; });
        // The second entry is "left" or "leave failed"; the assertion below tells which.
        idleUntil(() -> results.size() == 2);
        manager.reset(activity);
        // Unregistered so the page gets no messages from later polls of this vid.
        EVLiveStudioMessageMonitor.getInstance().unregister(page, live.getVid());
        assertEquals(List.of("sent", "left"), results);
    }

    /** Runs the main looper (where the answers arrive) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // About 15 s at most (300 × 50 ms); a timeout is left to the following assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
