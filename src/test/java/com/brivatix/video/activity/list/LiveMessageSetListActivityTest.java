/*
 * Registers two users at TestServer, has the second follow the first, and opens the live-notice
 * settings screen. The list must hold one row with no empty view shown. Tapping the row's toggle
 * must lead the server to report that follow as subscribed, which the test reads back through
 * UserApi. A second case, in which the user follows nobody, waits for the empty view to appear.
 */
package com.brivatix.video.activity.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import api.UserApi;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Live-notice settings: the screen lists the anchors I follow from the server stand-in, and ticking an anchor's switch
 * turns its live notices on at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveMessageSetListActivityTest {

    @Test
    public void listsFollowedAnchorsAndTheSwitchSubscribesToTheirLiveNotices() throws Exception {
        LoginEntity star = TestServer.register("13900000091");
        LoginEntity fan = TestServer.register("13900000092");
        // The asserts below read the fan's follow list, in which the star is the only entry.
        UserApi.follow(star.getName()).blockingFirst();

        LiveMessageSetListActivity activity = Robolectric.buildActivity(LiveMessageSetListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.refresh_lv);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(false, activity.findViewById(R.id.empty_view).isShown()); // no empty view under the rows

        // The row is reached as the RecyclerView's first child view, which is laid out by this
        // point.
        Reach.tap(list.getChildAt(0).findViewById(R.id.location_toggle_tbs));
        // Polls the server rather than the UI, so it waits until the request sent by the toggle
        // has taken effect.
        idleUntil(() -> UserApi.getFollowList(fan.getName(), 0, 20).blockingFirst().getList().get(0).getSubscribed());
        assertTrue(UserApi.getFollowList(fan.getName(), 0, 20).blockingFirst().getList().get(0).getSubscribed());
    }

    @Test
    public void followingNobodyShowsTheEmptyView() throws Exception {
        TestServer.register("13900000093");
        LiveMessageSetListActivity activity = Robolectric.buildActivity(LiveMessageSetListActivity.class).setup().get();
        android.view.View empty = activity.findViewById(R.id.empty_view);
        // isShown is true only when the view and all of its ancestors are visible and attached, so
        // hidden parents also keep this waiting.
        idleUntil(empty::isShown);
        Reach.seen(empty);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs due main-looper tasks for at most 100 rounds, with a 50 ms real sleep between them.
        // On timeout it returns quietly, and the assert after it fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
