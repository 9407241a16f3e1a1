/*
 * Tests link-mic through MicModel with two users. The viewer applies on the anchor's live, then
 * the session is switched to the anchor, who picks the viewer once with success; a second pick
 * returns the server's failure message. await turns each callback-based call into a returned
 * string through a one-slot array that the callbacks fill.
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
import java.util.function.Consumer;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** Link-mic: a viewer applies, the anchor picks the viewer from the queue once; a second pick of the same viewer fails. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MicModelTest {

    @Test
    public void anchorPicksAViewerWhoApplied() throws Exception {
        LoginEntity anchor = TestServer.register("13900000091");
        String vid = LiveRepository.INSTANCE.startLive(null, "Mic", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity viewer = TestServer.register("13900000092");
        MicModel model = new MicModel();
        // Success fills "ok" and failure its message, so one assertion tells the two outcomes
        // apart.
        assertEquals("ok", await(done -> model.micApply(vid, () -> ok(done, "ok"), msg -> ok(done, msg))));

        // Picking a viewer is the anchor's action, so his session must be current.
        EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
        assertEquals("ok", await(done -> model.chooseUserToLinkMic(vid, viewer.getName(), () -> ok(done, "ok"), msg -> ok(done, msg))));
        // After the first pick the viewer is no longer queued, so the same pick fails with this
        // message.
        assertEquals("not in the queue",
                await(done -> model.chooseUserToLinkMic(vid, viewer.getName(), () -> ok(done, "ok"), msg -> ok(done, msg))));
    }

    /**
     * Returns Unit because the model's Kotlin callbacks expect it.
     */
    private static Unit ok(String[] done, String result) {
        done[0] = result;
        return Unit.INSTANCE;
    }

    /** Starts a MicModel call and runs the main looper until its callback has given a result, for at most 15 s. */
    private static String await(Consumer<String[]> call) throws InterruptedException {
        // null means no answer yet; after about 15 s without one, await returns null and the
        // assertion fails.
        String[] done = {null};
        call.accept(done);
        for (int i = 0; i < 300 && done[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return done[0];
    }
}
