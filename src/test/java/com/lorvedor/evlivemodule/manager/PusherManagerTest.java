/*
 * Drives PusherManager against the TestServer for one anchor. startLive reports through three
 * callbacks, each adding its outcome to a shared results list; the start callback also stores the
 * four values that later build StreamerParams. The test pumps the main looper until results
 * changes, checks the server's live status, tries startPush, then stops the live and checks the
 * room is closed. Outcomes are recorded as strings, so a failed run shows which callback fired.
 */
package com.lorvedor.evlivemodule.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import api.SupplementPayApi;
import com.lorvedor.evlivemodule.StreamerParams;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.prirara.furo.pusher.AppContextHolder;
import com.renrovia.network.bean.LoginEntity;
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
 * An anchor goes live through the pusher manager: the server stand-in lists the room as living, the push itself is
 * refused (the streaming engine's licence check stands), and ending the live closes the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class PusherManagerTest {

    @Test
    public void anchorStartsAndEndsLive() throws Exception {
        // The anchor's name is what checkLiveStatus is asked about, before and after the live.
        LoginEntity anchor = TestServer.register("13805000001");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        PusherManager manager = new PusherManager(activity.getApplicationContext(), activity);

        List<String> results = new ArrayList<>();
        // Slots in callback order: vid, push URL, ip, port, the order StreamerParams takes them
        // in.
        String[] live = new String[4];
        manager.startLive("Morning show", LivePermission.PUBLIC, "", null, null, false, false,
                (vid, pushUrl, ip, port) -> {
                    live[0] = vid;
                    live[1] = pushUrl;
                    live[2] = ip;
                    live[3] = port;
                    results.add("started");
                    return Unit.INSTANCE;
                },
                message -> { results.add("failed " + message); return Unit.INSTANCE; },
                error -> { results.add("error " + error); return Unit.INSTANCE; });
        // The callbacks arrive on the main looper, so it must be run; asserting on the whole list
        // also fails if a failure or error callback fired as well.
        idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("started"), results);
        assertTrue(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());

        // The push is refused, yet the manager still holds the vid the start returned.
        assertFalse(manager.startPush(activity, new StreamerParams(live[0], live[1], live[2], live[3])));
        assertEquals(live[0], manager.getStudioId());

        manager.stopLive(() -> { results.add("stopped"); return Unit.INSTANCE; },
                () -> { results.add("stop failed"); return Unit.INSTANCE; });
        // The second entry is either "stopped" or "stop failed"; the assertion below tells which.
        idleUntil(() -> results.size() == 2);
        manager.reset(activity);
        assertEquals(List.of("started", "stopped"), results);
        assertFalse(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
    }

    /** Runs the main looper (where the answers arrive) until done, for at most 15 s. */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 300 rounds of 50 ms sleep give about 15 s; on timeout it returns quietly and the
        // caller's assertion reports the failure.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
