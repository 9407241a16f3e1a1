package com.lorvedor.module.livestudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import api.LiveRepository;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.lorvedor.module.livestudio.activity.BaseRoomActivity;
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity;
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity;
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity;
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.activity.MainActivity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.renrovia.network.repository.hibi.UserTagRepository;
import com.prirara.renrovia.R;
import com.renrovia.window.FloatWindowManager2;
import com.renrovia.window.FloatWindowService;
import com.renrovia.window.FloatWindowView;
import com.talteren.bridge.dialog.ExitStudioDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import repository.AppgwRepository;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Entering live rooms from the home's live tab (a click on a room of its list), the way that tab and the user center do
 * (LiveStudioManager with a room of the live list, with a user's name), and a comment
 * and a gift of one viewer reaching another viewer's room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveStudioManagerTest {

    @Before
    public void setUp() {
        // The room's like bubbles float for as long as it is shown: frames run only as the test's clock advances
        ShadowChoreographer.setPaused(true);
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
    }

    @Test
    public void roomOfTheLiveListOpensWithItsAnchor() throws Exception {
        LoginEntity anchor = TestServer.register("13804000031");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Evening talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000032");
        VideoEntity room = null;
        for (VideoEntity v : AppgwRepository.INSTANCE.getVideoList(0, 20).blockingFirst().getData().getVideos()) {
            if (live.getVid().equals(v.getVid())) room = v;
        }
        assertNotNull("the live list shows the room", room);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openScrollableLiveStudioWithParams(from, room.getVid(), room.getName(), room.getLogourl(),
                room.getNickname(), ScrollableLiveStudioAdapter.StudioType.LIVE);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScrollableLiveStudioActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<ScrollableLiveStudioActivity> screen = Robolectric.buildActivity(ScrollableLiveStudioActivity.class, intent).setup();
        try {
            ScrollableLiveStudioActivity activity = screen.get();
            View root = activity.getWindow().getDecorView();
            String nickname = room.getNickname();
            idleUntil(() -> activity.getLiveStudioParams() != null && activity.getLiveStudioParams().isLiving() && shows(root, nickname));
            assertEquals(anchor.getName(), activity.getLiveStudioParams().getAnchorName());
            assertTrue(texts(root) + " shows the anchor " + nickname, shows(root, nickname));
        } finally {
            screen.pause().stop().destroy(); // leaves the room: no room polling left for the next test
            endLive(anchor, live);
        }
    }

    /** The home's live tab lists the anchor's room by itself; a click on it opens the room, which loads that live. */
    @Test
    public void homeLiveTabOpensTheRoomClicked() throws Exception {
        LoginEntity anchor = TestServer.register("13804000071");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Home talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        String nickname = TestServer.stored("users", anchor.getName()).get("nickname").getAsString();
        TestServer.register("13804000072");
        UserInfoRepository.INSTANCE.updateProfile("2", "1", null, null, "rooms72").blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();

        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            MainActivity main = home.get();
            main.findViewById(R.id.group_tab_2).performClick(); // the live tab
            Fragment[] hot = new Fragment[1];
            idleUntil(() -> {
                Fragment liveTab = main.getSupportFragmentManager().findFragmentByTag("f1");
                hot[0] = liveTab == null || !liveTab.isAdded() ? null : liveTab.getChildFragmentManager().findFragmentByTag("f1");
                return hot[0] != null && hot[0].getView() != null;
            });
            View root = hot[0].getView();
            idleUntil(() -> find(root, nickname) != null);
            assertNotNull(texts(root) + " shows " + nickname, find(root, nickname));
            for (int i = 0; i < 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the list lays out
            View row = find(root, nickname);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            (row.findViewById(R.id.container) != null ? row.findViewById(R.id.container) : row).performClick();
            Intent[] started = new Intent[1];
            idleUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
            Intent intent = started[0];
            assertNotNull("the click opens a room", intent);

            Class<? extends Activity> roomClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(roomClass, intent).setup();
            BaseRoomActivity room = (BaseRoomActivity) screen.get();
            idleUntil(() -> room.getLiveStudioParams() != null && room.getLiveStudioParams().isLiving());
            assertEquals(live.getVid(), room.getLiveStudioParams().getVid());
            room.finish();
            screen.pause().stop().destroy();
        } finally {
            home.get().finish(); // left as a user leaves
            home.pause().stop().destroy();
            // the closed screens' Compose views post their last work to Compose's main dispatcher: run it now, or the
            // looper's reset after the test drops it and that dispatcher, static, waits for it for good (later Compose
            // screens in this JVM would never run their effects)
            shadowOf(Looper.getMainLooper()).idle();
            endLive(anchor, live);
        }
    }


    /** The user center's "enter the room": the room of that user's live opens. */
    @Test
    public void userRoomOpensTheLiveOfThatUser() throws Exception {
        LoginEntity anchor = TestServer.register("13804000051");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Morning", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        String nickname = TestServer.stored("users", anchor.getName()).get("nickname").getAsString();
        TestServer.register("13804000052");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openUserLiveStudio(from, anchor.getName()); // the user center's "enter the room"
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<UserLiveStudioActivity> screen = Robolectric.buildActivity(UserLiveStudioActivity.class, intent).setup();
        try {
            BaseRoomActivity activity = screen.get();
            View root = activity.getWindow().getDecorView();
            idleUntil(() -> activity.getLiveStudioParams() != null && activity.getLiveStudioParams().isLiving() && shows(root, nickname));
            assertEquals(live.getVid(), activity.getLiveStudioParams().getVid());
            assertTrue(texts(root) + " shows the anchor " + nickname, shows(root, nickname));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    @Test
    public void commentAndGiftOfOneViewerShowInAnothersRoom() throws Exception {
        LoginEntity anchor = TestServer.register("13804000041");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Gift night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity talker = TestServer.register("13804000042");
        LoginEntity watcher = TestServer.register("13804000043");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<LiveStudioWatcherActivity> screen = Robolectric.buildActivity(LiveStudioWatcherActivity.class, intent).setup();
        try {
            BaseRoomActivity activity = screen.get();
            idleUntil(() -> activity.getLiveStudioParams() != null && activity.getLiveStudioParams().isLiving());
            long polled = System.currentTimeMillis() + 3000; // the room's first poll of its message server
            idleUntil(() -> System.currentTimeMillis() > polled);

            // the other viewer, in the same room, comments and gives a rose (the calls of his room's input panel and gift dialog)
            EVBaseNetworkClient.Companion.getInstance().setSession(talker.getSessionId(), talker.getName());
            Object talkerRoom = new Object();
            EVLiveStudioMessageSender.Companion.getInstance().join(talkerRoom, live.getVid(), live.getHcsIp(), live.getHcsPort());
            EVLiveStudioMessageSender.Companion.getInstance().sendMessage(talkerRoom, "Hello room", null, null, null, null);
            GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                    anchor.getName(), 1, 2, live.getVid(), null, null).blockingFirst();
            EVBaseNetworkClient.Companion.getInstance().setSession(watcher.getSessionId(), watcher.getName());

            View comments = activity.findViewById(R.id.live_studio_comment_list_view);
            idleUntil(() -> shows(comments, "Hello room") && shows(comments, "送出Rose"));
            assertTrue("the comment shows", shows(comments, "Hello room"));
            assertTrue(texts(comments) + " shows the gift", shows(comments, "送出Rose"));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** A replay (an ended live) is in the live list: the room's next page plays it (the adapter's PLAYBACK type). */
    @Test
    public void replayOfAnEndedLiveIsTheRoomsNextPage() throws Exception {
        LoginEntity earlier = TestServer.register("13804000091");
        StartLiveEntity ended = LiveRepository.INSTANCE
                .startLive(null, "Last night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        endLive(earlier, ended);
        LoginEntity anchor = TestServer.register("13804000092");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Tonight", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000093");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openScrollableLiveStudioWithParams(from, live.getVid(), anchor.getName(), null, null,
                ScrollableLiveStudioAdapter.StudioType.LIVE);
        ActivityController<ScrollableLiveStudioActivity> screen =
                Robolectric.buildActivity(ScrollableLiveStudioActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            ViewPager pager = screen.get().findViewById(R.id.vertical_view_pager);
            ScrollableLiveStudioAdapter pages = (ScrollableLiveStudioAdapter) pager.getAdapter();
            idleUntil(() -> pages.getCount() > 1); // the room adds the list's next live
            assertEquals(ended.getVid(), pages.getVid(1));
            pager.setCurrentItem(1); // the viewer swipes up
            assertTrue(pages.getCachedFragment(1) instanceof PlaybackFragment);
            JsonArray viewers = TestServer.stored("rooms", ended.getVid()).getAsJsonArray("viewers");
            idleUntil(() -> viewers.contains(new JsonPrimitive(viewer.getName())));
            assertTrue("the replay page loaded the replay", viewers.contains(new JsonPrimitive(viewer.getName())));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The anchor ends his live (clean state for the next test's live list). */
    /** With the small window on (settings) and the overlay allowed, leaving a live room by Back opens its small window. */
    @Test
    public void leavingTheRoomWithTheSmallWindowOnOpensIt() throws Exception {
        LoginEntity anchor = TestServer.register("13804000081");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Window talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000082");
        AppLocalConfig.Companion.setFloatWindowSwitch(true);
        ShadowSettings.setCanDrawOverlays(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openScrollableLiveStudioWithParams(from, live.getVid(), anchor.getName(), "", "",
                ScrollableLiveStudioAdapter.StudioType.LIVE);
        System.setProperty("robolectric.createActivityContexts", "true"); // Back reads the screen's rotation from its display
        ActivityController<ScrollableLiveStudioActivity> screen =
                Robolectric.buildActivity(ScrollableLiveStudioActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        System.clearProperty("robolectric.createActivityContexts");
        try {
            ScrollableLiveStudioActivity room = screen.get();
            idleUntil(() -> room.getLiveStudioParams() != null && room.getLiveStudioParams().isLiving()
                    && !room.getLiveStudioParams().isFollowed()); // he does not follow the anchor: Back asks first
            room.onBackPressed();
            ExitStudioDialog[] ask = new ExitStudioDialog[1];
            idleUntil(() -> {
                for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof ExitStudioDialog) ask[0] = (ExitStudioDialog) f;
                return ask[0] != null && ask[0].getView() != null;
            });
            ask[0].requireView().findViewById(R.id.btn_left).performClick(); // leave

            Application app = RuntimeEnvironment.getApplication();
            Intent window = shadowOf(app).getNextStartedService();
            assertEquals(FloatWindowService.class.getName(), window.getComponent().getClassName());
            assertNotNull("declared", app.getPackageManager().resolveService(window, 0));
            Robolectric.buildService(FloatWindowService.class, window).create().startCommand(0, 1);
            WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
            boolean shown = false;
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) shown |= v instanceof FloatWindowView;
            assertTrue("the small window is on screen", shown);
        } finally {
            AppLocalConfig.Companion.setFloatWindowSwitch(false);
            FloatWindowManager2.closeWindow();
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    private static void endLive(LoginEntity anchor, StartLiveEntity live) {
        EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
        LiveRepository.INSTANCE.stopLive(live.getVid()).blockingFirst();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        if (view instanceof TextView) return view.isShown() ? "[" + ((TextView) view).getText() + "]" : "";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Runs the main looper, its clock going on, until done (at most 15 s). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
