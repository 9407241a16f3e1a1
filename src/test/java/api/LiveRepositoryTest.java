package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.network.bean.studio.EmptyStudioEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** An anchor prepares and starts a live; another user finds the anchor living in that room, with its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveRepositoryTest {

    /**
     * Drives a whole live start through the test server. The anchor prepares and starts a room,
     * then after a second user is registered, the anchor's status and studio are read back.
     */
    @Test
    public void startedLiveIsSeenByAnotherUser() throws Exception {
        LoginEntity anchor = TestServer.register("13900000011");
        // prepareLive(false) gives the vid that startLive must be given.
        PrepareLiveEntity prepared = LiveRepository.INSTANCE.prepareLive(false).blockingFirst();
        StartLiveEntity started = LiveRepository.INSTANCE
                .startLive(prepared.getVid(), "Evening songs", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        // Equal vids show the room that started is the one that was prepared.
        assertEquals(prepared.getVid(), started.getVid());

        TestServer.register("13900000012");
        // Looked up by the anchor's name, the status must report living with that same vid.
        EmptyStudioEntity status = SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst();
        assertTrue(status.getLiving());
        assertEquals(started.getVid(), status.getVid());
        // The studio's title must be the one passed to startLive, which ties the read-back to this
        // start.
        assertEquals("Evening songs", SupplementPayApi.INSTANCE.getStudio(status.getVid(), true).blockingFirst().getTitle());
    }
}
