package com.lorvedor.module.livestudio.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A viewer's paid comments in a room: a barrage is paid with coins and sent; a world loudspeaker with none in the
 * backpack is refused as such (the room then shows the loudspeaker tips).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StudioDanmakuModelTest {

    @Test
    public void barrageIsSentAndLoudspeakerWithoutOneIsRefused() throws Exception {
        TestServer.register("13900000081");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13900000082");

        List<String> results = new ArrayList<>();
        StudioDanmakuModel model = new StudioDanmakuModel();
        model.sendBarrage(live.getVid(), "Hello", message -> { results.add("barrage failed " + message); return Unit.INSTANCE; },
                () -> { results.add("barrage sent"); return Unit.INSTANCE; });
        idleUntil(() -> results.size() == 1);
        model.sendWorldLoudspeaker("Hi all", message -> { results.add("loudspeaker failed " + message); return Unit.INSTANCE; },
                () -> { results.add("no loudspeaker"); return Unit.INSTANCE; },
                () -> { results.add("loudspeaker sent"); return Unit.INSTANCE; });
        idleUntil(() -> results.size() == 2);

        assertEquals(List.of("barrage sent", "no loudspeaker"), results);
    }

    /** Runs the main looper (where the answers arrive) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
