package com.lorvedor.module.livestudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import api.LiveRepository;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import cache.CacheDirectoryHelper;
import com.brivatix.resources.room.repository.DBResourcesGiftRepository;
import com.brivatix.resources.service.DownloadService;
import com.google.gson.JsonElement;
import com.lorvedor.module.livestudio.view.livecorner.LiveCornerView;
import com.renrovia.network.cache.AppConfigCache;
import com.renrovia.network.repository.hibi.PraiseRepository;
import com.youth.banner.Banner;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.robolectric.shadows.ShadowLog;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageSender;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.lorvedor.module.livestudio.activity.BaseRoomActivity;
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity;
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity;
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity;
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.JsonArray;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton;
import com.google.gson.JsonPrimitive;
import com.lorvedor.module.livestudio.fragment.studio.PlaybackFragment;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.activity.MainActivity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.renrovia.network.repository.hibi.UserTagRepository;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.window.FloatWindowManager2;
import com.renrovia.window.FloatWindowService;
import com.renrovia.window.FloatWindowView;
import com.talteren.bridge.dialog.ExitStudioDialog;
import com.talteren.bridge.fragment.LiveStudioWatcherListFragment;
import com.talteren.bridge.utils.AppLocalConfig;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.repository.hibi.AppInitRepository;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.google.gson.JsonObject;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import repository.AppgwRepository;
import server.TestServer;
import zeus.ShadowZeusApp;
import android.content.Context;
import android.view.WindowManager;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Entering live rooms from the home's live tab (a click on a room of its list), the way that tab and the user center do
 * (LiveStudioManager with a room of the live list, with a user's name), and a comment
 * and a gift of one viewer reaching another viewer's room, the viewer's gift panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveStudioManagerTest {

    @Before
    public void setUp() {
        // The room's like bubbles float for as long as it is shown: frames run only as the test's clock advances
        ShadowChoreographer.setPaused(true);
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppConfigCache.setConfig(null); // the start's config, loaded by some tests: none for the next test class
    }

    @Test
    public void roomOfTheLiveListOpensWithItsAnchor() throws Exception {
        LoginEntity anchor = TestServer.register("13804000031");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Evening talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000032");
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
            seenText(root, nickname);

            long polled = System.currentTimeMillis() + 5000; // the room's polls: no title news while the title stays
            idleUntil(() -> System.currentTimeMillis() > polled && polled(live.getVid()));
            assertFalse(ShadowToast.showedToast("直播标题更新：Evening talk"));
            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            LiveRepository.INSTANCE.startLive(live.getVid(), "Late talk", LivePermission.PUBLIC, null, null, null, false, true).blockingFirst();
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName()); // the anchor's live goes on under a new title
            idleUntil(() -> ShadowToast.showedToast("直播标题更新：Late talk"));
            assertTrue("the new title is told", ShadowToast.showedToast("直播标题更新：Late talk"));
            ShadowToast.reset();
            long next = System.currentTimeMillis() + 5000; // the next polls
            idleUntil(() -> System.currentTimeMillis() > next);
            assertFalse("told once", ShadowToast.showedToast("直播标题更新：Late talk"));
        } finally {
            screen.pause().stop().destroy(); // leaves the room: no room polling left for the next test
            endLive(anchor, live);
        }
    }

    /** The home's live tab lists the anchor's room by itself; a tap on it opens the room, which loads that live. */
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
            idleUntil(() -> main.findViewById(R.id.tv_tab_text_2).getWidth() > 0); // the home is laid out
            ViewGroup window = (ViewGroup) main.getWindow().getDecorView();
            int layers = window.getChildCount(); // before the tab opens, so a guide shown by then is counted as one
            Reach.tap(main.findViewById(R.id.tv_tab_text_2)); // the live tab
            Fragment[] hot = new Fragment[1];
            idleUntil(() -> {
                Fragment liveTab = main.getSupportFragmentManager().findFragmentByTag("f1");
                hot[0] = liveTab == null || !liveTab.isAdded() ? null : liveTab.getChildFragmentManager().findFragmentByTag("f1");
                return hot[0] != null && hot[0].getView() != null;
            });
            View root = hot[0].getView();
            idleUntil(() -> find(root, nickname) != null);
            assertNotNull(texts(root) + " shows " + nickname, find(root, nickname));
            com.scwang.smart.refresh.layout.SmartRefreshLayout list = root.findViewById(R.id.refresh_view);
            for (int calm = 0; calm < 4; ) { // the guide's choice, 1 s after the tab resumes, is made and stays
                idleUntil(() -> hot[0].isResumed() && list.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None
                        && (window.getChildCount() > layers || (Boolean) org.robolectric.util.ReflectionHelpers.getField(root, "scrollable")));
                if (window.getChildCount() > layers) {
                    Reach.tap(window.getChildAt(layers)); // a new user's guide lies over the list: a tap puts it away
                    calm = 0;
                } else {
                    calm++;
                    Thread.sleep(500);
                }
            }
            View[] card = new View[1]; // the room's row, bound to its place in the list (which may load again meanwhile)
            idleUntil(() -> {
                View row = find(root, nickname);
                while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                if (row == null || ((RecyclerView) row.getParent()).getChildAdapterPosition(row) == RecyclerView.NO_POSITION) return false;
                card[0] = row.findViewById(R.id.container) != null ? row.findViewById(R.id.container) : row;
                return true;
            });
            assertNotNull(texts(root) + " binds the room's row", card[0]);
            Reach.tap(card[0]);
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
            idleUntil(() -> loaded(activity, live.getVid())); // the room's first poll of its message server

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
            seenText(comments, "Hello room");
            seenText(comments, "送出Rose");
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** A viewer opens the comment box from the room's bar, picks Barrage and sends one: it spends one of his danmaku cards. */
    @Test
    public void viewerSendsABarrageWithADanmakuCard() throws Exception {
        LoginEntity anchor = TestServer.register("13804000261");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Barrage talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000262");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            Activity room = screen.get();
            assertEquals("3张弹幕卡", barrageHint(room, "3张弹幕卡"));
            EditText editor = room.findViewById(R.id.et_editor);
            EditorInfo keyboard = new EditorInfo();
            InputConnection keys = editor.onCreateInputConnection(keyboard); // the keyboard types, then its action key
            keys.commitText("Hello barrage", 1);
            keys.performEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
            assertEquals("2张弹幕卡", barrageHint(room, "2张弹幕卡"));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The comment box's hint once opened from the bar and Barrage picked, as soon as it reads expected (at most 15 s). */
    private static String barrageHint(Activity room, String expected) throws InterruptedException {
        idleUntil(() -> !room.findViewById(R.id.et_editor).isShown()); // the box of a barrage sent closes
        tap(room.findViewById(R.id.tv_editor));
        tap(room.findViewById(R.id.rb_barrage));
        TextView editor = room.findViewById(R.id.et_editor);
        idleUntil(() -> expected.contentEquals(editor.getHint()));
        return String.valueOf(seen(editor).getHint());
    }

    /**
     * A logged-in viewer enters a room (which loads its anchor): he stays the current user, the welcome greets him by
     * his own nickname, and the audience list (the viewer count) loads the room's viewers.
     */
    @Test
    public void viewerIsWelcomedByHisOwnNameAndSeesTheAudience() throws Exception {
        LoginEntity anchor = TestServer.register("13804000251");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Welcome talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000253");
        api.SupplementPayApi.INSTANCE.getStudio(live.getVid(), true).blockingFirst(); // another viewer is in the room
        LoginEntity viewer = TestServer.register("13804000252");
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfoByName(viewer.getName()).subscribeOn(Schedulers.io()).blockingFirst()); // as login does
        String nickname = TestServer.stored("users", viewer.getName()).get("nickname").getAsString();
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            View comments = activity.findViewById(R.id.live_studio_comment_list_view);
            idleUntil(() -> shows(comments, "欢迎" + nickname));
            assertTrue(texts(comments) + " welcomes " + nickname, shows(comments, "欢迎" + nickname));
            seenText(comments, "欢迎" + nickname);
            assertEquals(viewer.getName(), AppLocalConfig.getCurrentUserInfo().getName());

            RecyclerView watchers = activity.findViewById(R.id.live_studio_watcher_list_view).findViewById(R.id.recycler_view);
            idleUntil(() -> watchers.getChildCount() == 2);
            android.graphics.Rect first = new android.graphics.Rect(), second = new android.graphics.Rect();
            idleFor(1000); // the list settles (each poll of the room binds its viewers anew): both read at once
            Reach.seen(watchers.getChildAt(0)).getGlobalVisibleRect(first);
            Reach.seen(watchers.getChildAt(1)).getGlobalVisibleRect(second);
            assertTrue("the two viewers show side by side: " + first + " " + second, first.right <= second.left
                    && first.top == second.top && first.width() > 0
                    && new android.graphics.Rect(0, 0, watchers.getRootView().getWidth(), watchers.getRootView().getHeight()).contains(second));

            tap(activity.findViewById(R.id.tv_watcher_count));
            LiveStudioWatcherListFragment[] audience = new LiveStudioWatcherListFragment[1];
            idleUntil(() -> (audience[0] = find(activity.getSupportFragmentManager(), LiveStudioWatcherListFragment.class)) != null
                    && audience[0].getView() != null && shows(audience[0].getView(), nickname));
            assertTrue("the audience lists the viewer", shows(audience[0].getView(), nickname));
            seenText(audience[0].getView(), nickname);
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The room shows no red envelope icon until the anchor sends one; then the anchor's envelope icon shows. */
    @Test
    public void anchorsRedEnvelopeShowsItsIconInTheRoom() throws Exception {
        LoginEntity anchor = TestServer.register("13804000131");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Envelope hour", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000132");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            View icon = screen.get().findViewById(R.id.iv_red_envelope_anchor);
            assertEquals(View.GONE, icon.getVisibility());
            assertEquals(View.GONE, screen.get().findViewById(R.id.iv_red_envelope_popular).getVisibility());

            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            GiftRepository.INSTANCE.sendRedEnvelope(live.getVid(), 100, 2, "Lucky").blockingFirst(); // the anchor's envelope dialog
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            idleUntil(() -> icon.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, icon.getVisibility());
            seen(icon);
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * A replay (an ended live) is in the live list, after the living rooms: the room's next page plays it (the adapter's
     * PLAYBACK type).
     */
    @Test
    public void replayOfAnEndedLiveIsTheRoomsNextPage() throws Exception {
        for (Map.Entry<String, JsonElement> e : TestServer.storedTable("rooms").entrySet()) { // no live of earlier test classes on
            if (e.getValue().getAsJsonObject().get("living").getAsBoolean()) e.getValue().getAsJsonObject().addProperty("living", false);
        }
        LoginEntity anchor = TestServer.register("13804000092");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Tonight", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity earlier = TestServer.register("13804000091"); // a newer live, ended
        StartLiveEntity ended = LiveRepository.INSTANCE
                .startLive(null, "Last night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        endLive(earlier, ended);
        LoginEntity viewer = TestServer.register("13804000093");
        assertEquals(live.getVid(), AppgwRepository.INSTANCE.getVideoList(0, 20).blockingFirst().getData().getVideos().get(0).getVid());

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

    /** The viewer's gift panel opens from the room's bottom bar, lists the gifts and sends two different ones. */
    @Test
    public void giftPanelListsTheGiftsAndSendsTwoOfThem() throws Exception {
        LoginEntity anchor = TestServer.register("13804000101");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Gift panel", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000102");
        TestServer.stored("users", viewer.getName()).addProperty("ecoin", 1000000);
        TestServer.stored("users", viewer.getName()).addProperty("barley", 1000000);
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // as the start does (SplashModel)

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
        ActivityController<LiveStudioWatcherActivity> screen =
                Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            BaseRoomActivity activity = screen.get();
            idleUntil(() -> loaded(activity, live.getVid())); // the bar rebinds its buttons as the room loads
            RecyclerView tools = activity.findViewById(R.id.live_studio_bottom_tool_bar).findViewById(R.id.recycler_view);
            idleFor(1000); // the bar settles
            idleUntil(() -> giftTool(tools) != null);
            Reach.tap(giftTool(tools));

            GiftDialog[] panel = new GiftDialog[1];
            RecyclerView[] gifts = new RecyclerView[1]; // the first page of the panel's first tab
            idleUntil(() -> (panel[0] = find(activity.getSupportFragmentManager(), GiftDialog.class)) != null && panel[0].getView() != null
                    && panel[0].requireView().findViewById(R.id.view_pager_2) != null
                    && (gifts[0] = panel[0].requireView().findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view)) != null
                    && gifts[0].getAdapter() != null && gifts[0].getAdapter().getItemCount() > 1);
            View send = panel[0].requireView().findViewById(R.id.btn_confirm);
            for (int i = 0; i < 2; i++) {
                int at = i;
                idleUntil(() -> gifts[0].findViewHolderForAdapterPosition(at) != null); // the page lays out its gifts
                tap(gifts[0].findViewHolderForAdapterPosition(i).itemView);
                idleUntil(send::isShown);
                tap(send);
                idleUntil(() -> !send.isShown()); // the combo button counts the send, then the panel's button is back
            }

            java.util.Set<String> sent = new java.util.HashSet<>();
            idleUntil(() -> {
                for (com.google.gson.JsonElement e : TestServer.storedList("giftLog", "all")) {
                    JsonObject gift = e.getAsJsonObject();
                    if (viewer.getName().equals(gift.get("from").getAsString()) && live.getVid().equals(gift.get("vid").getAsString())) {
                        sent.add(gift.get("giftId").getAsString());
                    }
                }
                return sent.size() == 2;
            });
            assertEquals("two different gifts reached the anchor; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), 2, sent.size());
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    private static View giftTool(RecyclerView tools) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tools.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((LiveStudioBottomToolBar.ToolBarItem) adapter.getData().get(i)).getType() == LiveStudioBottomToolBarItemButton.Type.GIFT) {
                RecyclerView.ViewHolder holder = tools.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount()); // after the "more" button
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    private static <T extends Fragment> T find(androidx.fragment.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The anchor's red envelope shows in a viewer's room; the viewer opens it and gets a share of it. */
    @Test
    public void anchorsRedEnvelopeIsSeenAndOpenedByAViewer() throws Exception {
        LoginEntity anchor = TestServer.register("13804000201");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Lucky night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000202");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            GiftRepository.INSTANCE.sendRedEnvelope(live.getVid(), 100, 2, "Lucky").blockingFirst(); // the anchor's envelope dialog
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            View envelope = activity.findViewById(R.id.iv_red_envelope_anchor);
            idleUntil(envelope::isShown); // the room's next polls bring the envelope
            assertTrue("the anchor's envelope shows", envelope.isShown());

            tap(envelope);
            View[] open = new View[1];
            idleUntil(() -> (open[0] = dialogView(activity, R.id.tv_open)) != null);
            assertNotNull("the envelope opens", open[0]);
            assertEquals("100金币", ((TextView) seen(dialogView(activity, R.id.tv_amount))).getText().toString());
            tap(open[0]);
            View[] share = new View[1];
            idleUntil(() -> (share[0] = dialogView(activity, R.id.red_envelope_end_coin)) != null);
            JsonObject grab = null;
            for (Map.Entry<String, JsonElement> e : TestServer.storedTable("redpacks").entrySet()) {
                JsonObject pack = e.getValue().getAsJsonObject();
                if (anchor.getName().equals(pack.get("name").getAsString())) grab = pack.getAsJsonArray("grabs").get(0).getAsJsonObject();
            }
            assertEquals(viewer.getName(), grab.get("name").getAsString());
            assertTrue(texts(share[0]) + " shows the share", texts(share[0]).contains(grab.get("amount").getAsString()));
            seen(share[0]);
            View time = waitForDialogView(activity, R.id.item_popular_red_pack_time); // the openers' rows: when each opened it
            seen(time);
            assertTrue(((TextView) time).getText().toString(), ((TextView) time).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            assertFalse("the opened envelope leaves the room's bar", envelope.isShown());
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * The start's resources (SplashModel) list an animated gift: the download service stores its file, and when another
     * viewer gives that gift in the room, the room's gift player is handed the file.
     */
    @Test
    public void animatedGiftIsDownloadedAndPlayedWhenItArrives() throws Exception {
        LoginEntity anchor = TestServer.register("13804000211");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Rocket night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity giver = TestServer.register("13804000212");
        LoginEntity viewer = TestServer.register("13804000213");
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File animation = new File(CacheDirectoryHelper.getGiftAniDir(4), "rocket.svga");
        idleUntil(animation::isFile);
        assertTrue("the animation is stored", animation.isFile());
        idleUntil(LiveStudioManagerTest::rocketPrepared);
        assertTrue("the download is recorded", rocketPrepared());

        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            EVBaseNetworkClient.Companion.getInstance().setSession(giver.getSessionId(), giver.getName());
            GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                    anchor.getName(), 4, 1, live.getVid(), null, null).blockingFirst();
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            BooleanSupplier played = () -> ShadowLog.getLogsForTag("LocalSVGAPlayerView").stream()
                    .anyMatch(l -> l.msg.contains(animation.getAbsolutePath()));
            idleUntil(played);
            assertTrue("the player got the stored animation", played.getAsBoolean());
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The config's dice: the room's game button offers it; the dice thrown shows in the room's comments. */
    @Test
    public void diceFromTheGameButtonShowsInTheRoom() throws Exception {
        LoginEntity anchor = TestServer.register("13804000221");
        AppInitRepository.INSTANCE.fetchAppInfo().blockingFirst(); // the start's config (SplashModel)
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Dice night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000222");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            View game = find(activity.findViewById(R.id.live_studio_bottom_tool_bar), LiveStudioBottomToolBarItemButton.Type.GAME);
            assertNotNull("the room has a game button", game);
            tap(game);
            RecyclerView plays = (RecyclerView) waitForDialogView(activity, R.id.play_center_list_view);
            idleUntil(() -> find(plays, "比大小") != null);
            View dice = find(plays, "比大小");
            assertNotNull(texts(plays) + " offers the dice", dice);
            while (dice.getParent() != plays) dice = (View) dice.getParent();
            tap(dice);
            View comments = activity.findViewById(R.id.live_studio_comment_list_view);
            idleUntil(() -> shows(comments, "掷出了"));
            assertTrue(texts(comments) + " shows the dice", shows(comments, "掷出了"));
            seenText(comments, "掷出了");

            tap(game); // the lucky wheel opens its page (the config's lotteryUrl, a page of the stand-in)
            RecyclerView again = (RecyclerView) waitForDialogView(activity, R.id.play_center_list_view);
            idleUntil(() -> find(again, "幸运转盘") != null);
            View wheel = find(again, "幸运转盘");
            while (wheel.getParent() != again) wheel = (View) wheel.getParent();
            tap(wheel);
            WebView[] web = new WebView[1];
            idleUntil(() -> (web[0] = findWebView(dialogView(activity, R.id.web_view))) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
            seen(dialogView(activity, R.id.frame_layout_web)); // the page's frame (a WebView measures nothing here)
            String url = shadowOf(web[0]).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AppConfigCache.getLotteryUrl()));
            try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue(page.body().string().contains("幸运转盘"));
            }
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * The room shows its banners and its like goal, which follows the likes of other viewers; the hour rank opens its
     * page, which lists the rooms of the hour by their gifts.
     */
    @Test
    public void bannersLikeGoalAndHourRankShowInTheRoom() throws Exception {
        LoginEntity anchor = TestServer.register("13804000231");
        AppInitRepository.INSTANCE.fetchAppInfo().blockingFirst();
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Likes night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        String nickname = TestServer.stored("users", anchor.getName()).get("nickname").getAsString();
        LoginEntity other = TestServer.register("13804000232");
        LoginEntity viewer = TestServer.register("13804000233");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            Banner<?, ?> banner = activity.findViewById(R.id.activity_banner);
            idleUntil(() -> banner.getRealCount() > 0);
            assertEquals("the room's banner", 1, banner.getRealCount());
            seen(banner);
            TextView goal = ((LiveCornerView) activity.findViewById(R.id.live_studio_live_corner_view)).getPraisePdLayout().findViewById(R.id.progressNum);
            idleUntil(() -> "0/100".equals(goal.getText().toString()));
            assertEquals("0/100", goal.getText().toString());

            EVBaseNetworkClient.Companion.getInstance().setSession(other.getSessionId(), other.getName());
            AtomicBoolean liked = new AtomicBoolean();
            PraiseRepository.INSTANCE.praise(anchor.getName(), live.getVid(), 5).subscribe(x -> liked.set(true));
            idleUntil(liked::get);
            GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                    anchor.getName(), 1, 1, live.getVid(), null, null).blockingFirst();
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            idleUntil(() -> "5/100".equals(goal.getText().toString()));
            assertEquals("the goal follows the other viewer's likes", "5/100", goal.getText().toString());
            ViewPager corner = activity.findViewById(R.id.live_studio_live_corner_view).findViewById(R.id.pager);
            swipeToLastPage(corner); // the viewer swipes the corner to its last page, the goal
            Reach.seen(goal); // read as it settles: the corner's touched countdown (5 s) has not turned it on

            View room = seen(activity.findViewById(R.id.praise_view)); // the viewer's own taps on the room send likes
            long likes = TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong();
            for (int i = 0; i < 3; i++) touch(room);
            idleUntil(() -> TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong() > likes);
            assertTrue("the taps sent likes", TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong() > likes);

            tap(activity.findViewById(R.id.live_studio_real_time_rankings_view));
            WebView[] web = new WebView[1];
            idleUntil(() -> (web[0] = findWebView(dialogView(activity, R.id.web_view))) != null && shadowOf(web[0]).getLastLoadedUrl() != null);
            seen(dialogView(activity, R.id.frame_layout_web)); // the page's frame (a WebView measures nothing here)
            String url = shadowOf(web[0]).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AppConfigCache.getHourRankUrl()));
            try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue("the page lists the room", page.body().string().contains(nickname));
            }
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** One tap on the room, the first after a pause, sends a like. */
    @Test
    public void aSingleTapOnTheRoomSendsALike() throws Exception {
        LoginEntity anchor = TestServer.register("13804000231");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "One like", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000233");
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            View room = seen(screen.get().findViewById(R.id.praise_view));
            idleFor(2500); // more than two seconds since any earlier tap
            long likes = TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong();
            touch(room);
            idleUntil(() -> TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong() > likes);
            assertEquals(likes + 1, TestServer.stored("rooms", live.getVid()).get("likeCount").getAsLong());
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * A finger's swipes, right to left across the pager, until its last page has settled; each touch restarts the
     * corner's countdown (its ticks already due run before the finger lands), as a user's touch does.
     */
    private static void swipeToLastPage(ViewPager pager) throws InterruptedException {
        int last = pager.getAdapter().getCount() - 1;
        for (int swipes = 0; swipes < 2 * last && settle(pager) < last; swipes++) {
            int from = pager.getCurrentItem();
            android.graphics.Rect r = new android.graphics.Rect();
            pager.getGlobalVisibleRect(r);
            long t = android.os.SystemClock.uptimeMillis();
            for (int step = 0; step <= 10; step++) {
                int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(t, t + step * 10, action, r.right - 1 - (r.width() - 2) * step / 10f, r.exactCenterY(), 0);
                e.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
                pager.getRootView().dispatchTouchEvent(e);
                e.recycle();
            }
            assertEquals("the swipe turned the corner's page", from + 1, settle(pager));
        }
        assertEquals(last, pager.getCurrentItem());
    }

    /**
     * The pager's page once the main looper has run what is due and its scroll has reached that page, as the screen
     * draws its frames (Robolectric's window draws none, so they are drawn here).
     */
    private static int settle(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        View page = (View) pager.getParent();
        android.graphics.Canvas frame = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int frames = 0; frames < 200 && pager.getScrollX() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin()); frames++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            page.draw(frame);
        }
        return pager.getCurrentItem();
    }

    /** The gift list's record of the Rocket's animation: downloaded (the app reads it on its io threads). */
    private static boolean rocketPrepared() {
        try {
            return Executors.newSingleThreadExecutor().submit(() -> DBResourcesGiftRepository.INSTANCE.getGift(4).isAnimationPrepared()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A viewer's room of live, opened as the live list does, after its first poll of the message server. */
    private static ActivityController<LiveStudioWatcherActivity> openRoom(StartLiveEntity live) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
        ActivityController<LiveStudioWatcherActivity> screen =
                Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        BaseRoomActivity activity = screen.get();
        idleUntil(() -> loaded(activity, live.getVid()));
        return screen;
    }

    /**
     * Whether the room has loaded: its anchor (onLiving), its room info (the bar's buttons settle on it) and its first
     * poll of the message server (what happens before that poll is not told to the room).
     */
    private static boolean loaded(FragmentActivity room, String vid) {
        com.talteren.bridge.LiveStudioParams params = ((BaseRoomActivity) room).getLiveStudioParams();
        Fragment studio = room.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return params != null && params.isLiving() && params.getAnchorName() != null && studio != null
                && new androidx.lifecycle.ViewModelProvider(studio).get(com.lorvedor.module.livestudio.model.LiveStudioModel.class)
                        .getStudioData().getValue() != null
                && polled(vid);
    }

    /** Whether a room of vid has had an answer of the message server (the events after it come in its next polls). */
    private static boolean polled(String vid) {
        return ShadowLog.getLogsForTag("EVLiveStudioMessageProvider").stream().anyMatch(l -> l.msg.startsWith("parseMessage(" + vid + ","));
    }

    /** The view id in a shown dialog (or other fragment) of activity, or null. */
    private static View dialogView(FragmentActivity activity, int id) {
        return dialogView(activity.getSupportFragmentManager(), id);
    }

    private static View dialogView(FragmentManager fragments, int id) {
        for (Fragment f : fragments.getFragments()) {
            View v = f instanceof DialogFragment && f.getView() != null ? f.getView().findViewById(id) : null;
            if (v == null) v = dialogView(f.getChildFragmentManager(), id);
            if (v != null) return v;
        }
        return null;
    }

    private static View waitForDialogView(FragmentActivity activity, int id) throws InterruptedException {
        idleUntil(() -> dialogView(activity, id) != null);
        return dialogView(activity, id);
    }

    /** A badge count set on a type of the bottom tool bar shows on that type's row (the bar's More button is its header row). */
    @Test
    public void badgeCountShowsOnTheRowOfItsType() throws Exception {
        TestServer.start(); // the network client's context, which the bar's header inflates with
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveStudioBottomToolBar bar = new LiveStudioBottomToolBar(activity, null);
        activity.setContentView(bar);
        bar.setItemState(LiveStudioBottomToolBarItemButton.Type.GIFT, 1, true);
        bar.setItemState(LiveStudioBottomToolBarItemButton.Type.GAME, 2, true);
        find(bar, LiveStudioBottomToolBarItemButton.Type.GAME);

        bar.setItemBadge(LiveStudioBottomToolBarItemButton.Type.GAME, 5);
        TextView count = find(bar, LiveStudioBottomToolBarItemButton.Type.GAME).findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("5", count.getText().toString());
    }

    /** The row of the bottom tool bar with the button of type, scrolled to. */
    private static View find(View toolBar, LiveStudioBottomToolBarItemButton.Type type) {
        RecyclerView rows = toolBar.findViewById(R.id.recycler_view);
        for (int p = 0; p < rows.getAdapter().getItemCount(); p++) {
            rows.scrollToPosition(p);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the bar lays out
            for (int i = 0; i < rows.getChildCount(); i++) {
                LiveStudioBottomToolBarItemButton button = rows.getChildAt(i).findViewById(R.id.live_studio_bottom_tool_bar_item_button);
                if (button != null && button.getType() == type) return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A paid room: its paywall shows the price and the viewer's balance; paying lets the viewer watch (his coins go to
     * the anchor), and his second entry does not ask again.
     */
    @Test
    public void paidRoomAsksItsPriceOnceAndPlaysAfterPaying() throws Exception {
        LoginEntity anchor = TestServer.register("13804000121");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Paid talk", LivePermission.PAID, "30", null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000122");
        long coins = TestServer.stored("users", viewer.getName()).get("ecoin").getAsLong();
        try {
            for (int entry = 1; entry <= 2; entry++) {
                Activity from = Robolectric.buildActivity(Activity.class).setup().get();
                LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
                ActivityController<LiveStudioWatcherActivity> screen =
                        Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
                LiveStudioWatcherActivity activity = screen.get();
                View paywall = activity.findViewById(R.id.tv_paid_live);
                if (entry == 1) {
                    idleUntil(() -> paywall.getVisibility() == View.VISIBLE);
                    assertEquals("30", ((TextView) seen(activity.findViewById(R.id.tv_paid_live_price))).getText().toString());
                    assertEquals(String.valueOf(coins), ((TextView) seen(activity.findViewById(R.id.tv_my_balance))).getText().toString());
                    assertEquals("我的余额", ((TextView) seen(activity.findViewById(R.id.tv_my_balance_title))).getText().toString());
                    tap(activity.findViewById(R.id.btn_payment_by_coin));
                }
                idleUntil(() -> ShadowToast.showedToast("您已支付成功，可以进行观看了。"));
                assertTrue("the room plays", ShadowToast.showedToast("您已支付成功，可以进行观看了。"));
                assertEquals(View.GONE, paywall.getVisibility());
                screen.pause().stop().destroy();
                ShadowToast.reset();
            }
            assertEquals(coins - 30, TestServer.stored("users", viewer.getName()).get("ecoin").getAsLong());
        } finally {
            endLive(anchor, live);
        }
    }

    /** A viewer who does not follow the anchor is asked on Back, with words on both buttons and the box; the right one follows him. */
    @Test
    public void leavingTheRoomAsksWithWordsOnItsButtonsAndBox() throws Exception {
        LoginEntity anchor = TestServer.register("13804000251");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Asking talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000252");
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
                    && !room.getLiveStudioParams().isFollowed());
            room.onBackPressed();
            ExitStudioDialog[] ask = new ExitStudioDialog[1];
            idleUntil(() -> {
                for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof ExitStudioDialog) ask[0] = (ExitStudioDialog) f;
                return ask[0] != null && ask[0].getView() != null && ask[0].getView().getWidth() > 0; // shown and laid out
            });
            View dialog = ask[0].requireView();
            assertEquals("直接退出", com.prirara.renrovia.Reach.seen((TextView) dialog.findViewById(R.id.btn_left)).getText().toString());
            assertEquals("关注并退出", com.prirara.renrovia.Reach.seen((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
            assertEquals("不再提醒", com.prirara.renrovia.Reach.seen((TextView) dialog.findViewById(R.id.ck_ignore)).getText().toString());

            com.prirara.renrovia.Reach.tap(dialog.findViewById(R.id.btn_right)); // follow and leave
            JsonPrimitive followed = new JsonPrimitive(anchor.getName());
            JsonObject me = TestServer.stored("users", viewer.getName());
            idleUntil(() -> me.has("following") && me.getAsJsonArray("following").contains(followed));
            assertTrue(me.getAsJsonArray("following").contains(followed));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * A viewer records the room from its "more" menu: the capture granted, the recording's video and its cover (a
     * screenshot at its end) land in the stand-in's object store and the recording is submitted with them.
     */
    @Test
    @Config(shadows = {ScreenCaptureShadows.Recorder.class, ScreenCaptureShadows.Reader.class})
    public void screenRecordingOfARoomIsUploadedAndSubmitted() throws Exception {
        LoginEntity anchor = TestServer.register("13804000111");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Recorded talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000112");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
        ActivityController<LiveStudioWatcherActivity> screen =
                Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        System.setProperty("robolectric.bindRealServices", "true"); // the recording service runs as bound
        try {
            LiveStudioWatcherActivity activity = screen.get();
            idleUntil(() -> activity.getLiveStudioParams() != null && activity.getLiveStudioParams().isLiving());
            View[] more = new View[1];
            idleUntil(() -> (more[0] = moreButton(activity.findViewById(R.id.live_studio_bottom_tool_bar))) != null);
            tap(more[0]); // the bar's "more"
            View[] item = new View[1];
            idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && (item[0] = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "录屏")) != null);
            View row = item[0];
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            tap(row);
            ShadowActivity.IntentForResult[] capture = new ShadowActivity.IntentForResult[1];
            idleUntil(() -> (capture[0] = shadowOf(activity).getNextStartedActivityForResult()) != null && capture[0].requestCode >= 0);
            Bundle granted = new Bundle(); // the user accepts the system's capture dialog
            granted.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new ScreenCaptureShadows.Projection());
            shadowOf(activity).receiveResult(capture[0].intent, Activity.RESULT_OK, new Intent().putExtras(granted));
            idleFor(16_000); // the recording's time

            idleUntil(() -> !TestServer.storedTable("recordings").entrySet().isEmpty());
            JsonObject record = TestServer.storedTable("recordings").entrySet().iterator().next().getValue().getAsJsonObject();
            assertEquals(live.getVid(), record.get("vid").getAsString());
            assertEquals(viewer.getName(), record.get("name").getAsString());
            try (InputStream video = new URL(record.get("video").getAsString()).openStream()) {
                assertEquals("recorded screen", new String(video.readAllBytes(), StandardCharsets.UTF_8));
            }
            try (InputStream cover = new URL(record.get("cover").getAsString()).openStream()) {
                assertTrue("the cover is stored", cover.readAllBytes().length > 0);
            }
        } finally {
            System.clearProperty("robolectric.bindRealServices");
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The anchor ends his live (clean state for the next test's live list). */
    /** With the small window on (settings) and the overlay allowed, leaving a live room by Back opens its small window and closes the room. */
    @Test
    public void leavingTheRoomWithTheSmallWindowOnOpensIt() throws Exception {
        LoginEntity anchor = TestServer.register("13804000241");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Window talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000242");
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
            tap(ask[0].requireView().findViewById(R.id.btn_left)); // leave
            assertTrue("the room is left", room.isFinishing());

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

    /** A watched live ends: its end view recommends anchors, and one who is not live now opens his profile. */
    @Test
    public void recommendedAnchorWithoutALiveOnTheLiveEndOpensHisProfile() throws Exception {
        YZBApplication.registerModuleParts(); // as the program's start does
        LoginEntity resting = TestServer.register("13804000261");
        endLive(resting, LiveRepository.INSTANCE.startLive(null, "Morning talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst());
        LoginEntity anchor = TestServer.register("13804000262");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Last talk", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000263");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, live.getVid());
        ActivityController<LiveStudioWatcherActivity> screen =
                Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            BaseRoomActivity room = screen.get();
            idleUntil(() -> loaded(room, live.getVid())); // the viewer watches the live
            endLive(anchor, live);
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            int[] at = {-1};
            idleUntil(() -> {
                RecyclerView list = room.findViewById(R.id.fr_live_ending_rv);
                com.chad.library.adapter.base.BaseQuickAdapter<?, ?> users = list == null ? null : (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
                for (int i = 0; users != null && i < users.getData().size(); i++) {
                    if (resting.getName().equals(((com.brivatix.network.bean.RecommendUserEntity) users.getData().get(i)).getName())) at[0] = i;
                }
                return at[0] >= 0;
            });
            RecyclerView list = room.findViewById(R.id.fr_live_ending_rv);
            list.scrollToPosition(at[0]);
            idleUntil(() -> list.findViewHolderForAdapterPosition(at[0]) != null); // a frame lays the list out
            Reach.tap(list.findViewHolderForAdapterPosition(at[0]).itemView);

            Intent profile = shadowOf(room).getNextStartedActivity();
            assertEquals(UserCenterActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(resting.getName(), profile.getStringExtra("EXTRA_NAME"));
        } finally {
            screen.pause().stop().destroy();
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

    private static View moreButton(View view) {
        if (view instanceof LiveStudioBottomToolBarItemButton
                && ((LiveStudioBottomToolBarItemButton) view).getType() == LiveStudioBottomToolBarItemButton.Type.MORE) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = moreButton(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown TextView in view whose text contains text, or null. */
    private static View showing(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = showing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** A user's tap once the screen has drawn its frames and ended its short animations (the test's frames run only as its clock goes on). */
    private static boolean tap(View view) throws InterruptedException {
        idleFor(1000);
        return Reach.tap(view);
    }

    /** What a user reads, once the screen has drawn its frames and ended its short animations. */
    private static <T extends View> T seen(T view) throws InterruptedException {
        idleFor(1000);
        return Reach.seen(view);
    }

    /** The shown text in view, read once the screen has settled (a list may bind its rows anew meanwhile). */
    private static View seenText(View view, String text) throws InterruptedException {
        idleFor(1000);
        View found = showing(view, text);
        assertNotNull(texts(view) + " shows " + text, found);
        return Reach.seen(found);
    }

    /** A finger's tap on the window at the middle of what view shows there. */
    private static void touch(View view) throws InterruptedException {
        android.graphics.Rect r = new android.graphics.Rect();
        view.getGlobalVisibleRect(r);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
        idleFor(200);
    }

    private static void idleFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** Runs the main looper, its clock going on, until done (at most 15 s). */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The gift panel's count selector reads its counts; a finger on 188, then on send, sends 188 of the gift. */
    @Test
    public void giftCountSelectorSendsTheCountTapped() throws Exception {
        LoginEntity anchor = TestServer.register("13804046101");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Gift counts", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804046102");
        TestServer.stored("users", viewer.getName()).addProperty("ecoin", 100000000);
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // as the start does (SplashModel)
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            View panel = giftPanel(screen.get());
            View selector = panel.findViewById(R.id.gift_count_selector_view);
            idleFor(1000);
            assertEquals("[1][66][188][520][more]", texts(selector));
            RecyclerView gifts = panel.findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view);
            tap(gifts.findViewHolderForAdapterPosition(0).itemView);
            View place = selector.findViewById(R.id.space_3); // the place whose words read 188
            assertEquals("188", ((TextView) seenText(selector, "188")).getText().toString());
            tap(place);
            tap(panel.findViewById(R.id.btn_confirm));

            int[] count = new int[1];
            idleUntil(() -> {
                for (JsonElement e : TestServer.storedList("giftLog", "all")) {
                    JsonObject gift = e.getAsJsonObject();
                    if (viewer.getName().equals(gift.get("from").getAsString())) count[0] = gift.get("count").getAsInt();
                }
                return count[0] != 0;
            });
            assertEquals("the count sent; last toast: " + ShadowToast.getTextOfLatestToast(), 188, count[0]);
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /**
     * The start's game list (the stand-in's one game): the room's play dialog lists it; its page opens, minimised it
     * leaves the float button in the window, which brings the page back, and close ends it.
     */
    @Test
    public void gameOfThePlayDialogOpensMinimisesAndCloses() throws Exception {
        LoginEntity anchor = TestServer.register("13804000231");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Game night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804000232");
        AppInitRepository.INSTANCE.fetchAppInfo().blockingFirst(); // the viewer's start (SplashModel)
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            tap(find(activity.findViewById(R.id.live_studio_bottom_tool_bar), LiveStudioBottomToolBarItemButton.Type.GAME));
            RecyclerView games = (RecyclerView) waitForDialogView(activity, R.id.game_list_view);
            idleUntil(() -> find(games, "砸蛋") != null);
            View egg = find(games, "砸蛋");
            assertNotNull(texts(games) + " lists the game", egg);
            while (egg.getParent() != games) egg = (View) egg.getParent();
            tap(egg);
            android.app.Dialog page = ShadowDialog.getLatestDialog();
            assertTrue(page + " is the game's page", page instanceof com.lorvedor.module.livestudio.dialog.GameLaunchDialog && page.isShowing());
            WebView web = findWebView(page.findViewById(R.id.web_view));
            String url = shadowOf(web).getLastLoadedUrl();
            try (okhttp3.Response served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                assertTrue(url, served.body().string().contains("砸蛋"));
            }

            tap(page.findViewById(R.id.iv_minimize));
            assertFalse(page.isShowing());
            View button = seen(activity.findViewById(R.id.cl_frame)); // the game float button, in the window
            tap(button);
            assertTrue("the page is back", page.isShowing());
            tap(page.findViewById(R.id.iv_close));
            assertFalse(page.isShowing());
            assertFalse(button.isShown());
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** From the gift panel's backpack a viewer opens its records: arrow, tabs and list lie in the window, the arrow closes them. */
    @Test
    public void backpackRecordsShowInTheWindowAndTheirArrowClosesThem() throws Exception {
        LoginEntity anchor = TestServer.register("13804046103");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Backpack records", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        TestServer.register("13804046104");
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // as the start does (SplashModel)
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            BaseRoomActivity activity = screen.get();
            View panel = giftPanel(activity);
            tap(seenText(panel.findViewById(R.id.gift_view), "背包"));
            tap(panel.findViewById(R.id.tv_package_record));

            com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog[] records = new com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog[1];
            idleUntil(() -> (records[0] = find(activity.getSupportFragmentManager(),
                    com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog.class)) != null && records[0].getView() != null);
            View dialog = records[0].requireView();
            View back = seen(dialog.findViewById(R.id.iv_back));
            seenText(Reach.seen(dialog.findViewById(R.id.tab_layout)), "获取记录");
            seenText(dialog.findViewById(R.id.tab_layout), "使用记录");
            idleUntil(() -> dialog.findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view) != null);
            View list = dialog.findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view);
            assertTrue("the list is " + list.getHeight() + " px high", list.getHeight() > 0);
            Reach.seen(list);

            tap(back);
            idleFor(1000);
            assertEquals(null, find(activity.getSupportFragmentManager(), com.lorvedor.module.livestudio.dialog.gift.PackageRecordDialog.class));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
        }
    }

    /** The gift panel's view, opened by a finger on the room's gift button, once its first tab lists its gifts. */
    private static View giftPanel(BaseRoomActivity room) throws InterruptedException {
        RecyclerView tools = room.findViewById(R.id.live_studio_bottom_tool_bar).findViewById(R.id.recycler_view);
        idleFor(1000); // the bar settles
        idleUntil(() -> giftTool(tools) != null);
        Reach.tap(giftTool(tools));
        GiftDialog[] panel = new GiftDialog[1];
        idleUntil(() -> (panel[0] = find(room.getSupportFragmentManager(), GiftDialog.class)) != null && panel[0].getView() != null
                && panel[0].requireView().findViewById(R.id.view_pager_2) != null
                && panel[0].requireView().findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view) != null
                && ((RecyclerView) panel[0].requireView().findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view))
                        .findViewHolderForAdapterPosition(0) != null);
        return panel[0].requireView();
    }

    /**
     * Over the room's bottom bar, a finger on the anchor-task view opens the anchor's task list, and one on the goddess
     * view (the hour's top user, the anchor of the room whose gifts led the hour) opens that user's room.
     */
    @Test
    public void anchorTaskAndGoddessViewsOpenTheTaskListAndTheTopUsersRoom() throws Exception {
        LoginEntity top = TestServer.register("13804000241");
        AppInitRepository.INSTANCE.fetchAppInfo().blockingFirst();
        StartLiveEntity topLive = LiveRepository.INSTANCE
                .startLive(null, "Top of the hour", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity anchor = TestServer.register("13804000242");
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Tasks night", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        LoginEntity viewer = TestServer.register("13804000243");
        TestServer.stored("users", viewer.getName()).addProperty("ecoin", 1000000);
        GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                top.getName(), 4, 100, topLive.getVid(), null, null).blockingFirst(); // the other room leads the hour
        ActivityController<LiveStudioWatcherActivity> screen = openRoom(live);
        try {
            LiveStudioWatcherActivity activity = screen.get();
            View tasks = activity.findViewById(R.id.live_studio_author_assignment_view);
            View goddess = activity.findViewById(R.id.furong_goddess_view);
            idleUntil(() -> tasks.isShown() && goddess.getHeight() > 0); // the anchor's tasks and the hour's top user came
            tap(tasks);
            View list = waitForDialogView(activity, R.id.refresh_view);
            idleUntil(() -> find(list, "Be live for an hour today") != null);
            seenText(list, "Be live for an hour today");
            ((DialogFragment) find(activity.getSupportFragmentManager(), com.lorvedor.module.livestudio.dialog.AnchorTaskDialog.class)).dismiss(); // the back key

            tap(goddess);
            Intent room = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserLiveStudioActivity.class.getName(), room.getComponent().getClassName());
            assertEquals(top.getName(), room.getStringExtra("EXTRA_USER_NAME"));
        } finally {
            screen.pause().stop().destroy();
            endLive(anchor, live);
            endLive(top, topLive);
        }
    }
}
