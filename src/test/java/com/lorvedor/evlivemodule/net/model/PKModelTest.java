/*
 * Walks a designated PK between two live anchors through one PKModel instance, switching the
 * network session with as(). B joins the designated queue, A finds B and invites, B accepts, and
 * two quitPK calls end the PK. After each step the model's status LiveData or the server's PK info
 * for A's room is checked. Mode 0 means no PK is running and 1 means a running one. await waits
 * for either callback and then runs the looper once more, so the status the model posted is
 * visible.
 */
package com.lorvedor.evlivemodule.net.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.pk.PKStatEntity;
import java.util.function.Consumer;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import repository.PKRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A designated PK: one anchor queues, another finds and invites it, the PK runs in both rooms once accepted, and ends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class PKModelTest {

    @Test
    public void designatedPkStartsWhenAcceptedAndEnds() throws Exception {
        LoginEntity a = TestServer.register("13900000121");
        // A's vid is used for every PK info query below.
        String vidA = LiveRepository.INSTANCE.startLive(null, "A", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity b = TestServer.register("13900000122");
        // B also goes live and stays the current user for assignJoin.
        LiveRepository.INSTANCE.startLive(null, "B", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        PKModel model = new PKModel();
        // Both callbacks just mark the call done; the status check after it tells success from
        // failure.
        await(done -> model.assignJoin(b.getName(), () -> ok(done), msg -> ok(done)));
        assertEquals(PKModel.PKStatus.DESIGNATE_PK_WAITING, model.getStatusLiveData().getValue());

        as(a);
        // A's designated list shows B first, the anchor who joined the queue.
        assertEquals(b.getName(), model.getDesignateAnchorList(a.getName()).blockingFirst().getData().getList().get(0).getName());
        await(done -> model.assignInvite(b.getName(), () -> ok(done), msg -> ok(done)));
        assertEquals(PKModel.PKStatus.PK_INVITING, model.getStatusLiveData().getValue());
        // While the invite is pending, A's room has no running PK.
        assertEquals(0, PKRepository.INSTANCE.getPKInfo(vidA).blockingFirst().getData().getMode());

        as(b);
        await(done -> model.assignAccept(() -> ok(done), msg -> ok(done)));
        PKStatEntity running = PKRepository.INSTANCE.getPKInfo(vidA).blockingFirst().getData();
        // Once B accepts, A's room runs the PK with B as the other side.
        assertEquals(1, running.getMode());
        assertEquals(b.getName(), running.getPk().getOtherSideName());

        await(done -> model.quitPK(() -> ok(done), msg -> ok(done)));
        assertEquals("5", PKRepository.INSTANCE.getPKInfo(vidA).blockingFirst().getData().getPk().getPkStatus()); // the result, then the punishment
        await(done -> model.quitPK(() -> ok(done), msg -> ok(done)));
        // The second quit ends the punishment phase and A's room has no PK again.
        assertEquals(0, PKRepository.INSTANCE.getPKInfo(vidA).blockingFirst().getData().getMode());
    }

    /**
     * Later model and repository calls act as this user.
     */
    private static void as(LoginEntity user) {
        EVBaseNetworkClient.Companion.getInstance().setSession(user.getSessionId(), user.getName());
    }

    private static Unit ok(boolean[] done) {
        done[0] = true;
        return Unit.INSTANCE;
    }

    /** Starts a PKModel call and runs the main looper (where its callbacks arrive) until one has, for at most 15 s. */
    private static void await(Consumer<boolean[]> call) throws InterruptedException {
        boolean[] done = {false};
        call.accept(done);
        // About 15 s at most (300 × 50 ms); a timeout shows up in the next assertion.
        for (int i = 0; i < 300 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle(); // the status the callback's model posted
    }
}
