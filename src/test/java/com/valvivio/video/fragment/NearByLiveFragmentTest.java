/*
 * Checks that the nearby live fragment drops a room once its live has ended. A user registered on
 * TestServer starts a public live, the stored room is given a location, and the fragment is added
 * to a bare activity. The test polls the adapter until the room shows, stops the live, calls
 * onRefresh as a pull would, and polls again until the room is gone.
 */
package com.valvivio.video.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import api.LiveRepository;
import com.google.gson.JsonObject;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.valvivio.video.adapter_new.NearByLiveRvAdapter;
import com.valvivio.video.bean.VideoInfoEntity;

import app.net.HttpConfig;
import json.OkGoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older nearby tab's live list (NearByFragment pages it): a pull-to-refresh shows the rooms the server lists now. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class NearByLiveFragmentTest {

    /**
     * Scans the adapter's current data for a video id; vid is compared first, so a null id in the
     * list does not throw.
     */
    private static boolean listed(NearByLiveRvAdapter adapter, String vid) {
        for (VideoInfoEntity video : adapter.getData()) {
            if (vid.equals(video.getVid())) return true;
        }
        return false;
    }

    /**
     * Up to 100 rounds of running the main looper and sleeping 50 ms, about 5 seconds. It returns
     * silently on timeout, and the assertion after it decides.
     */
    private static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void refreshDropsALiveThatEnded() throws Exception {
        TestServer.register("13808630003");
        // blockingFirst waits for the server's reply, so the room exists before its stored record
        // is edited.
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Nearby", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        JsonObject room = TestServer.stored("rooms", vid); // the room's point, a kilometre from the viewer's (0, 0)
        room.addProperty("gps_latitude", 0.01);
        room.addProperty("gps_longitude", 0.0);
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        NearByLiveFragment fragment = new NearByLiveFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commitNow creates the fragment's view at once, so its recycler and adapter can be read
        // straight away.
        NearByLiveRvAdapter adapter = (NearByLiveRvAdapter) fragment.mRecyclerView.getAdapter();
        idleUntil(() -> listed(adapter, vid));
        assertTrue(listed(adapter, vid));

        LiveRepository.INSTANCE.stopLive(vid).blockingFirst();
        fragment.onRefresh(fragment.mRefreshLayout); // the user pulls the list down
        idleUntil(() -> !listed(adapter, vid));
        assertFalse(listed(adapter, vid));

        controller.pause().stop().destroy();
        // Running the looper a little after destroy lets teardown callbacks finish before the next
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
