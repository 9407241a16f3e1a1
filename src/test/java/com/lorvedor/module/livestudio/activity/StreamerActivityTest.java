package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import api.LiveRepository;
import api.SupplementPayApi;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.bridge.LiveStudioParams;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import repository.CoverWallRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The anchor's screen: the prepare page's "start" opens a live at the server stand-in (with the typed title), the
 * screen turns to the live views and the server lists the anchor living. The push itself is refused by the streaming
 * engine's licence check (stand-in), so the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StreamerActivityTest {

    @Test
    public void anchorStartsLiveFromPreparePage() throws Exception {
        LoginEntity anchor = TestServer.register("13805000011");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/13805000011.png").blockingFirst();
        ActivityController<StreamerActivity> controller = Robolectric.buildActivity(StreamerActivity.class).setup();
        StreamerActivity activity = controller.get();
        idleUntil(() -> activity.findViewById(R.id.btn_start_live) != null);
        ((TextView) activity.findViewById(R.id.tv_live_title)).setText("Evening songs");

        activity.findViewById(R.id.btn_start_live).performClick();
        LiveStudioParams params = activity.getLiveStudioParams();
        idleUntil(() -> params.isLiving());

        assertTrue(params.isLiving());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_living).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_layout_live_prepare).getVisibility());
        assertTrue(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
        assertEquals("Evening songs", TestServer.stored("rooms", params.getVid()).get("title").getAsString());
        assertTrue("the push is refused", ShadowToast.showedToast("推流失败，请稍后重试"));

        LiveRepository.INSTANCE.stopLive(params.getVid()).blockingFirst();
        controller.pause().stop().destroy();
        assertFalse(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
