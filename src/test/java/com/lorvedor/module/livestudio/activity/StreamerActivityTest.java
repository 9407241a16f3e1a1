package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import api.LiveRepository;
import api.SupplementPayApi;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.LiveSessionHelper;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.talteren.bridge.LiveStudioParams;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import repository.CoverWallRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The anchor's screen: the prepare page's "start" opens a live at the server stand-in (with the typed title), the
 * screen turns to the live views and the server lists the anchor living. The push itself is refused by the streaming
 * engine's licence check (stand-in), so the screen says so; the live's duration ticks in the anchor's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StreamerActivityTest {

    @Test
    public void anchorStartsLiveFromPreparePage() throws Exception {
        LoginEntity anchor = TestServer.register("13805000011");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        LiveSessionHelper.clear(); // no live of an earlier start to resume
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/13805000011.png").blockingFirst();
        ShadowChoreographer.setPaused(true); // the praise bubbles float for as long as the screen shows
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.startStreamerActivity(from, null); // the home live tab's "start live"
        Intent toStreamer = waitFor(() -> shadowOf(from).getNextStartedActivity());
        ActivityController<StreamerActivity> controller = Robolectric.buildActivity(StreamerActivity.class, toStreamer).setup();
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
        TextView duration = activity.findViewById(R.id.player_duration_tv);
        idleUntil(() -> duration.getText().toString().startsWith("00:0"));
        assertTrue("the live's duration ticks: " + duration.getText(), duration.getText().toString().matches("00:0[1-9]"));

        LiveRepository.INSTANCE.stopLive(params.getVid()).blockingFirst();
        controller.pause().stop().destroy();
        LiveSessionHelper.clear(); // the screen keeps its live for a resume until a stop through it
        assertFalse(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
    }

    /**
     * The push refused, the anchor's close button leaves the screen (no push, nothing to end: the pusher's state machine)
     * with his live kept, and his next start offers to resume it ("续播"), which goes on with the same live.
     */
    @Test
    public void refusedPushLeavesAndNextStartResumesTheLive() throws Exception {
        LoginEntity anchor = TestServer.register("13805000021");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LiveSessionHelper.clear();
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/13805000021.png").blockingFirst();
        ShadowChoreographer.setPaused(true);
        ActivityController<StreamerActivity> first = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> first.get().findViewById(R.id.btn_start_live) != null);
        first.get().findViewById(R.id.btn_start_live).performClick();
        LiveStudioParams params = first.get().getLiveStudioParams();
        idleUntil(params::isLiving);
        first.get().findViewById(R.id.iv_exit_studio).performClick();
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        assertTrue(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());

        ActivityController<StreamerActivity> next = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "续播") != null);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "续播").performClick();
        LiveStudioParams resumed = next.get().getLiveStudioParams();
        idleUntil(resumed::isLiving);
        assertEquals(params.getVid(), resumed.getVid());

        LiveRepository.INSTANCE.stopLive(params.getVid()).blockingFirst();
        next.pause().stop().destroy();
        LiveSessionHelper.clear();
    }

    private static View button(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T[] got = (T[]) new Object[1];
        idleUntil(() -> (got[0] = value.get()) != null);
        return got[0];
    }
}
