package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.view.WindowManagerGlobal;
import com.lorvedor.module.livestudio.activity.StreamerActivity;
import com.lorvedor.module.livestudio.util.LiveSessionHelper;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.activity.discover.ComposeScreen;
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity;
import com.prirara.renrovia.fragment.main.MainDiscoverRankListFragment;
import com.prirara.renrovia.fragment.main.MainLiveFragment;
import com.renrovia.network.bean.TalkEntity;
import com.renrovia.network.cache.AppConfigCache;
import com.renrovia.network.repository.hibi.AppInitRepository;
import com.renrovia.network.repository.hibi.DiscoverRepository;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brivatix.video.activity_new.SearchActivity;
import androidx.fragment.app.Fragment;
import com.brivatix.flavor.activity.LoginActivity;
import com.brivatix.ui.view.ShareType;
import com.talteren.bridge.dialog.ShareViewDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.im.IMChatActivity;
import com.prirara.renrovia.adapter.SocialAdapter;
import com.prirara.renrovia.fragment.main.MainSocialRecommendFragment;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SocialEntity;
import androidx.viewpager2.widget.ViewPager2;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.prirara.renrovia.fragment.main.MainSocialFragment;
import com.renrovia.network.cache.AppConfigCache;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.renrovia.network.repository.hibi.UserTagRepository;
import com.talteren.bridge.activity.CashInActivity;
import com.talteren.bridge.activity.LaunchAdvertisementActivity;
import com.talteren.bridge.activity.call.RandomPairingActivity;
import com.talteren.bridge.dialog.SplashDialog;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import repository.ConfigRepository;
import server.TestServer;
import zeus.ShadowZeusApp;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with phone and password (a user whose profile and interest tags are complete): the login screen walks the
 * start checks and opens the five-tab home, which shows its tabs and the social tab first; the me tab's wallet and
 * earnings rows open their screens, and the social tab's pairing entries (config "match") open random pairing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MainActivityTest {

    @Test
    public void passwordLoginOpensTheFiveTabHome() throws Exception {
        String phone = "13801000001";
        TestServer.register(phone);
        UserInfoRepository.INSTANCE.updateProfile("2", "1", null, null, "home1").blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().clearSession();

        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = loginScreen.get();
        Reach.seen(firstEditText(login.findViewById(R.id.cleanable_edit_text))).setText(phone);
        Reach.seen(firstEditText(login.findViewById(R.id.password_edit_text))).setText("secret1");
        Reach.tap(login.findViewById(R.id.cb_confirm));
        Reach.tap(login.findViewById(R.id.btn_login_by_password));
        Intent toMain = waitFor(() -> shadowOf(login).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        loginScreen.pause(); // leaves as the system would (its static open guard)

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(main.findViewById(R.id.bottom_navigation_view), texts);
        for (int tab : new int[]{R.string.main_tab_social, R.string.main_tab_live, R.string.main_tab_moments,
                R.string.main_tab_messages, R.string.main_tab_me}) {
            assertTrue(texts + " shows " + main.getString(tab), texts.contains(main.getString(tab)));
        }
        Fragment shown = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0"));
        assertTrue(shown instanceof MainSocialFragment);
        assertNotNull(shown.getView());
        ViewPager2 pages = main.findViewById(R.id.view_pager2);
        int[] tabs = {R.id.tv_tab_text_1, R.id.tv_tab_text_2, R.id.tv_tab_text_3, R.id.tv_tab_text_4, R.id.tv_tab_text_5};
        for (int tab = 4; tab >= 0; tab--) { // each tab's title, tapped, shows its page
            Reach.tap(main.findViewById(tabs[tab]));
            assertEquals(tab, pages.getCurrentItem());
        }
    }

    @Test
    public void wrongPasswordShowsTheRefusal() throws Exception {
        String phone = "13801000003";
        TestServer.register(phone);
        EVBaseNetworkClient.Companion.getInstance().clearSession();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Reach.seen(firstEditText(login.findViewById(R.id.cleanable_edit_text))).setText(phone);
        Reach.seen(firstEditText(login.findViewById(R.id.password_edit_text))).setText("secret2");
        Reach.tap(login.findViewById(R.id.cb_confirm));
        Reach.tap(login.findViewById(R.id.btn_login_by_password));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("登录失败") ? true : null);
        assertEquals("登录失败:wrong password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithASessionShowsTheAdThenTheHome() throws Exception {
        TestServer.register("13801000002"); // signed in, its session kept
        UserInfoRepository.INSTANCE.updateProfile("1", "1", null, null, "home2").blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();
        SplashDialog consentFlag = new SplashDialog(null, (d, p) -> Unit.INSTANCE, d -> Unit.INSTANCE);
        consentFlag.resetFirstInstallFlag(); // a first start: the consent dialog shows
        try {
            // the second start (consent given) shows the posters the first one stored: the stand-in has none
            for (int start = 1; start <= 2; start++) {
                SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                if (start == 1) { // the consent dialog (a late answer of an earlier screen may show another after it)
                    Reach.tap(waitFor(() -> ShadowDialog.getShownDialogs().stream().<View>map(d -> d.findViewById(R.id.tv_agree))
                            .filter(Objects::nonNull).findFirst().orElse(null)));
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                ShadowActivity.IntentForResult toAd = waitFor(() -> shadowOf(splash).getNextStartedActivityForResult());
                assertEquals(LaunchAdvertisementActivity.class.getName(), toAd.intent.getComponent().getClassName());
                LaunchAdvertisementActivity ad = Robolectric.buildActivity(LaunchAdvertisementActivity.class, toAd.intent).setup().get();
                assertTrue(ad.isFinishing()); // no poster: the ad ends at once
                for (int i = 0; i < 10; i++) { // the posters it fetched are stored
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    Thread.sleep(50);
                }
                shadowOf(splash).receiveResult(toAd.intent, shadowOf(ad).getResultCode(), null);
                Intent toMain = waitFor(() -> shadowOf(splash).getNextStartedActivity());
                assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
                while (shadowOf(splash).getNextStartedActivityForResult() != null) ; // it is listed there too
            }
        } finally {
            consentFlag.resetFirstInstallFlag(); // the next test's start is a first start too
        }
    }

    /** The live tab's "start live": the live check passes for the new (phone-verified) user and the prepare screen opens. */
    @Test
    public void liveTabGoLiveOpensThePrepareScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION); // the user allows them
        MainActivity main = home("13801000031");
        View liveTab = liveTab(main);
        Reach.tap(liveTab.findViewById(R.id.ib_start_live));
        Reach.tap(waitFor(() -> popupView(R.id.publish_live)));

        Intent toStreamer = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(StreamerActivity.class.getName(), toStreamer.getComponent().getClassName());
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at the start
        LiveSessionHelper.clear(); // no live of an earlier start to resume
        ShadowChoreographer.setPaused(true); // the prepare page's animations run for as long as it shows
        ActivityController<StreamerActivity> streamer = Robolectric.buildActivity(StreamerActivity.class, toStreamer).setup();
        try {
            assertNotNull("the prepare page shows", waitFor(() -> streamer.get().findViewById(R.id.btn_start_live)));
            assertEquals(View.VISIBLE, streamer.get().findViewById(R.id.frame_layout_live_prepare).getVisibility());
        } finally {
            streamer.pause().stop().destroy();
            ShadowChoreographer.setPaused(false);
        }
    }

    /** The live tab's "publish": the check passes for the new user and the moment's screen opens, which publishes it. */
    @Test
    public void liveTabPublishesAMoment() throws Exception {
        MainActivity main = home("13801000032");
        View liveTab = liveTab(main);
        Reach.tap(liveTab.findViewById(R.id.ib_start_live));
        Reach.tap(waitFor(() -> popupView(R.id.publish_trend)));

        Intent toPublish = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(PublishDiscoverActivity.class.getName(), toPublish.getComponent().getClassName());
        TalkEntity topic = new TalkEntity();
        topic.setName("晚风");
        PublishDiscoverActivity publish = Robolectric.buildActivity(PublishDiscoverActivity.class,
                toPublish.putExtra("EXTRA_TALK_ENTITY", topic)).setup().get(); // a topic chosen, as the screen asks
        ComposeScreen.type(publish, "第一条动态");
        ComposeScreen.click(publish, "发布");
        waitFor(() -> publish.isFinishing() ? true : null);
        assertEquals("第一条动态", DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0).getContent());
    }

    /** The live and messages tabs' buttons each show a picture of their own and say what they do. */
    @Test
    public void liveAndMessagesTabButtonsCanBeToldApart() throws Exception {
        MainActivity main = home("13801000043");
        View live = liveTab(main);
        Reach.tap(main.findViewById(R.id.tv_tab_text_4));
        View messages = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f3").getView());
        for (View[] screen : new View[][]{{live.findViewById(R.id.ib_rank_list), live.findViewById(R.id.ib_search), live.findViewById(R.id.ib_start_live)},
                {messages.findViewById(R.id.ib_clear), messages.findViewById(R.id.ib_friends), messages.findViewById(R.id.ib_message)}}) {
            java.util.Set<Object> pictures = new java.util.HashSet<>(), words = new java.util.HashSet<>();
            for (View button : screen) {
                pictures.add(shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId());
                words.add(String.valueOf(button.getContentDescription()));
            }
            assertEquals("each its own picture", screen.length, pictures.size());
            assertEquals("each says what it does: " + words, screen.length, words.size());
            assertTrue(words.toString(), !words.contains("null") && !words.contains(""));
        }
    }

    /** A user greeted from the social tab's list keeps his message button when the list is pulled again. */
    @Test
    public void greetedUserStaysGreetedAfterAPull() throws Exception {
        com.lorvedor.sdk.im.EVIMClient.Companion.setApplicationContext(RuntimeEnvironment.getApplication()); // as YZBApplication starts the IM
        MainActivity main = home("13801000038");
        RecyclerView users = waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof com.prirara.renrovia.fragment.main.MainSocialRecommendFragment && f.getView() != null)
                .map(f -> f.requireView().<RecyclerView>findViewById(R.id.recycler_view)).findFirst().orElse(null));
        com.prirara.renrovia.adapter.SocialAdapter adapter = (com.prirara.renrovia.adapter.SocialAdapter) users.getAdapter();
        String other = waitFor(() -> adapter.getData().stream().map(i -> i.getSocialEntity()).filter(e -> e != null)
                .map(e -> e.getName()).findFirst().orElse(null)); // the first listed user
        Supplier<com.renrovia.network.bean.SocialEntity> entity = () -> adapter.getData().stream().map(i -> i.getSocialEntity())
                .filter(e -> e != null && other.equals(e.getName())).findFirst().orElse(null);
        Supplier<View> row = () -> {
            int at = adapter.getData().indexOf(adapter.getData().stream().filter(i -> i.getSocialEntity() == entity.get()).findFirst().orElse(null));
            users.scrollToPosition(at);
            return restingRow(users, at);
        };
        com.renrovia.network.bean.SocialEntity listed = waitFor(entity);
        com.prirara.renrovia.Reach.tap(waitFor(row).findViewById(R.id.iv_hookup)); // greets
        waitFor(() -> "0".equals(listed.getAccost()) ? true : null);

        users.scrollToPosition(0); // back at the list's top, a finger drags it down: it pulls
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int[] at = new int[2];
        users.getLocationInWindow(at);
        View window = main.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        for (int y = 50; y <= 1000; y += 50) window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5 + y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1050, android.view.MotionEvent.ACTION_UP, at[0] + 5, at[1] + 1005, 0));
        waitFor(() -> { // the list comes again from the stand-in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return entity.get() != null && entity.get() != listed ? true : null;
        });
        assertEquals("0", entity.get().getAccost());
        assertEquals("私信", com.prirara.renrovia.Reach.seen((TextView) waitFor(row).findViewById(R.id.tv_hookup)).getText().toString());
    }

    /** The config's rank flag shows the live tab's rank entry, which opens the rank list. */
    @Test
    public void rankEntryOpensTheRankList() throws Exception {
        MainActivity main = home("13801000033");
        View rank = liveTab(main).findViewById(R.id.ib_rank_list);
        assertEquals(View.VISIBLE, rank.getVisibility());
        Reach.tap(rank);
        Intent toRanks = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(RankListActivity.class.getName(), toRanks.getComponent().getClassName());
        RankListActivity ranks = Robolectric.buildActivity(RankListActivity.class, toRanks).setup().get();
        Fragment list = waitFor(() -> ranks.getSupportFragmentManager().findFragmentById(R.id.frame_layout));
        assertTrue(list instanceof MainDiscoverRankListFragment);
        assertNotNull(list.getView().findViewById(R.id.rank_list_top_3));
    }

    /** The live tab's search finds a user by nickname and keeps the word as a history tag, which shows just the word. */
    @Test
    public void liveTabSearchFindsAUserAndKeepsTheWord() throws Exception {
        MainActivity main = home("13801000034"); // nickname u0034
        Reach.tap(liveTab(main).findViewById(R.id.ib_search));
        Intent toSearch = waitFor(() -> shadowOf(main).getNextStartedActivity());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        EditText box = Reach.seen(search.findViewById(R.id.et_search_content));
        box.setText("u0034");
        Reach.tap(search.findViewById(R.id.tv_search_btn));
        RecyclerView users = search.findViewById(R.id.rv_user_list);
        Reach.seen(waitFor(() -> users.getChildCount() > 0 ? users.getChildAt(0) : null)); // the user found
        box.setText(""); // an empty box shows the history again
        View word = Reach.seen(((ViewGroup) search.findViewById(R.id.tfl_history)).getChildAt(0));
        List<String> tag = new ArrayList<>();
        collectTexts(word, tag);
        assertEquals(List.of("u0034"), tag);
    }

    /** A new user with a profile, the start's config loaded (SplashModel), on the five-tab home. */
    private static MainActivity home(String phone) throws Exception {
        TestServer.register(phone);
        UserInfoRepository.INSTANCE.updateProfile("2", "1", null, null, "u" + phone.substring(7)).blockingFirst();
        UserTagRepository.INSTANCE.submitTag("1").blockingFirst();
        AppInitRepository.INSTANCE.fetchAppInfo().blockingFirst();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The live tab's view, clicked to. */
    private static View liveTab(MainActivity main) throws InterruptedException {
        Reach.tap(main.findViewById(R.id.tv_tab_text_2));
        return waitFor(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("f1");
            return tab instanceof MainLiveFragment ? tab.getView() : null;
        });
    }

    /** The view id in the popup window shown last, or null. */
    private static View popupView(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1).findViewById(id);
    }

    @After
    public void tearDown() {
        AppConfigCache.setConfig(null); // the config loaded here: none for the next test class
    }

    @Test
    public void meTabWalletAndEarningsRowsOpenTheirScreens() throws Exception {
        TestServer.register("13801000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup().get();

        Intent toEarnings = waitFor(() -> { // the rows act once the me tab's list has come
            Reach.tap(main.findViewById(R.id.mine_item_1));
            return shadowOf(main).getNextStartedActivity();
        });
        assertEquals(MyEarningsActivity.class.getName(), toEarnings.getComponent().getClassName());
        Reach.tap(main.findViewById(R.id.mine_top_item_view_balance));
        assertTrue(!main.findViewById(R.id.mine_top_item_view_balance).findViewById(R.id.tv_receive_award).isShown());
        assertEquals(CashInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Reach.tap(main.findViewById(R.id.iv_main_mine_share)); // the top's share: "copy link" copies the user's page
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f4");
        androidx.recyclerview.widget.RecyclerView types = waitFor(() -> mine.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShareViewDialog && f.getView() != null).map(f -> f.requireView().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recycler_view))
                .findFirst().orElse(null));
        int copy = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) types.getAdapter()).getData().indexOf(ShareType.COPY_LINK_URL);
        Reach.tap(types.findViewHolderForAdapterPosition(copy).itemView);
        String link = ((android.content.ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        String shareUrl = AppLocalConfig.getCurrentUserInfo().getShareUrl();
        assertTrue(link, !shareUrl.isEmpty() && link.startsWith(shareUrl));
        try (java.io.InputStream page = new java.net.URL(link).openStream()) { // a page of the stand-in
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>"));
        }
    }

    /** The me tab's avatar opens the user's own page (whose follow and fans counts open their lists). */
    @Test
    public void meTabAvatarOpensTheOwnProfile() throws Exception {
        String me = TestServer.register("13801000005").getName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup().get();
        View avatar = waitFor(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag("f4");
            return mine == null || mine.getView() == null ? null
                    : mine.getView().findViewById(R.id.personal_information_view).findViewById(R.id.avatar_view);
        });
        Reach.tap(avatar);
        Intent toProfile = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), toProfile.getComponent().getClassName());
        assertEquals(me, toProfile.getStringExtra("EXTRA_NAME"));
    }

    @Test
    public void socialTabOpensRandomPairing() throws Exception {
        TestServer.register("13801000004");
        ConfigRepository.INSTANCE.loadConfig().blockingFirst(); // as the start (SplashModel) loads it
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Fragment social = waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f0"));
            View chat = waitFor(() -> social.getView() == null ? null : social.getView().findViewById(R.id.cl_pair_chat));
            assertEquals(View.VISIBLE, chat.getVisibility());
            Reach.tap(chat); // chat pairing opens at once (video and voice first check call cards, coins and permissions)
            assertEquals(RandomPairingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppConfigCache.setConfig(null);
        }
    }

    /** A new user's start pop-ups: the red packet is opened and closed, then the sign-in dialog signs today in. */
    @Test
    public void newUsersRedPacketOpensAndClosesThenSignInSignsToday() throws Exception {
        MainActivity main = home("13801000037");
        View open = waitFor(() -> popupView(R.id.iv_open));
        Reach.tap(open);
        Reach.tap(((View) open.getParent()).findViewById(R.id.iv_close));
        Reach.tap(waitFor(() -> popupView(R.id.btn_commit))); // the sign-in dialog follows
        com.google.gson.JsonObject me = TestServer.stored("users", session.UserSession.INSTANCE.currentName());
        waitFor(() -> me.has("signins") && me.getAsJsonArray("signins").size() == 1 ? true : null);
    }

    /** The sign-in pop-up closes by a finger on its close picture: it is gone, and nothing was signed. */
    @Test
    public void signInPopUpClosesByItsClosePicture() throws Exception {
        home("13801000044");
        View open = waitFor(() -> popupView(R.id.iv_open));
        Reach.tap(open);
        Reach.tap(((View) open.getParent()).findViewById(R.id.iv_close));
        View close = waitFor(() -> popupView(R.id.btn_commit) == null ? null : popupView(R.id.btn_commit).getRootView().findViewById(R.id.iv_close));
        Reach.tap(close);
        waitFor(() -> close.isAttachedToWindow() ? null : true);
        com.google.gson.JsonObject me = TestServer.stored("users", session.UserSession.INSTANCE.currentName());
        assertTrue(!me.has("signins") || me.getAsJsonArray("signins").size() == 0);
    }

    /** The social tab's list takes the screen's width; a listed user is greeted, then messaged from the same button. */
    @Test
    public void socialListTakesTheWidthAndItsUserIsGreetedThenMessaged() throws Exception {
        TestServer.register("13801000035"); // someone to list
        com.lorvedor.sdk.im.EVIMClient.Companion.setApplicationContext(RuntimeEnvironment.getApplication()); // as YZBApplication starts the IM (a greeting is kept in its store)
        MainActivity main = home("13801000036");
        Fragment recommend = waitFor(() -> find(main, MainSocialRecommendFragment.class));
        RecyclerView users = waitFor(() -> recommend.getView() == null ? null : recommend.getView().findViewById(R.id.recycler_view));
        assertEquals(main.getWindow().getDecorView().getWidth(), recommend.getView().findViewById(R.id.refresh_view).getWidth());
        assertEquals(main.getWindow().getDecorView().getWidth(), users.getWidth());
        SocialAdapter adapter = (SocialAdapter) users.getAdapter();
        int at = waitFor(() -> { // the first listed user
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getSocialEntity() != null) return i;
            }
            return null;
        });
        SocialEntity user = adapter.getData().get(at).getSocialEntity();
        View row = waitFor(() -> restingRow(users, at));
        assertEquals(user.getNickName(), Reach.<TextView>seen(row.findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.iv_banner).getVisibility()); // no empty picture ends the row
        android.graphics.Rect shown = new android.graphics.Rect();
        boolean inWindow = row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight();
        assertTrue("the whole row (" + row.getHeight() + " high) lies in the window: " + shown, inWindow);
        Reach.tap(row.findViewById(R.id.iv_hookup)); // greets
        waitFor(() -> "0".equals(user.getAccost()) ? true : null);
        Reach.tap(waitFor(() -> users.findViewHolderForAdapterPosition(at)).itemView.findViewById(R.id.iv_hookup)); // now a message
        Intent chat = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(IMChatActivity.class.getName(), chat.getComponent().getClassName());
        View social = main.getSupportFragmentManager().findFragmentByTag("f0").requireView(); // the filter and search
        Reach.tap(social.findViewById(R.id.ib_filter));
        assertEquals(com.prirara.renrovia.activity.SocialFilterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Reach.tap(social.findViewById(R.id.ib_search));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The me tab's list shows greeting, coupons, feedback and exchange, and each row opens its screen. */
    @Test
    public void meTabListRowsOpenGreetingCouponsFeedbackAndExchange() throws Exception {
        TestServer.register("13801000041");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup().get();
        RecyclerView list = meTabList(main);
        String[] titles = {"Greeting", "Coupons", "Feedback", "Exchange"};
        Class<?>[] screens = {AccostActivity.class, MyCouponsActivity.class, FeedbackActivity.class, com.talteren.bridge.activity.ExchangeActivity.class};
        for (int i = 0; i < titles.length; i++) {
            int at = i;
            View row = waitFor(() -> list.findViewHolderForAdapterPosition(at)).itemView;
            assertEquals(titles[i], Reach.<TextView>seen(row.findViewById(R.id.tv_title)).getText().toString());
            Reach.tap(row);
            Intent screen = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), screen.getComponent().getClassName());
            assertTrue(!Robolectric.buildActivity(screens[i].asSubclass(Activity.class), screen).setup().get().isFinishing());
        }
    }

    /** A feedback typed on the feedback screen (the me tab's list) is sent: the stand-in keeps it under the user. */
    @Test
    public void feedbackFromTheMeTabIsSent() throws Exception {
        String me = TestServer.register("13801000042").getName();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 4)).setup().get();
        RecyclerView list = meTabList(main);
        waitFor(() -> AppLocalConfig.getCurrentUserInfo() != null && me.equals(AppLocalConfig.getCurrentUserInfo().getName()) ? true : null);
        Reach.tap(waitFor(() -> list.findViewHolderForAdapterPosition(2)).itemView); // Feedback
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        EditText text = waitFor(() -> firstEditText(feedback.findViewById(R.id.frame_layout)));
        Reach.seen(text).setText("The rank list is great");
        Reach.tap(((ViewGroup) text.getParent()).getChildAt(1)); // Send
        com.google.gson.JsonArray sent = TestServer.storedList("feedback", me);
        waitFor(() -> sent.size() == 1 ? true : null);
        assertEquals("The rank list is great", sent.get(0).getAsJsonObject().get("content").getAsString());
    }

    /** The me tab's list (main_mine_list_view) once the stand-in's four rows have come. */
    private static RecyclerView meTabList(MainActivity main) throws InterruptedException {
        return waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.main_mine_list_view);
            return list != null && list.getAdapter().getItemCount() == 4 ? list : null;
        });
    }

    /**
     * The list's row at that place once the list's refresh header has closed (while it opens or closes, a finger's touch
     * does not reach the rows); until then null, the clock moved on (the header closes by it).
     */
    private static View restingRow(RecyclerView list, int at) {
        for (Object up = list.getParent(); up instanceof View; up = ((View) up).getParent()) {
            if (up instanceof com.scwang.smart.refresh.layout.api.RefreshLayout && ((com.scwang.smart.refresh.layout.api.RefreshLayout) up)
                    .getState() != com.scwang.smart.refresh.layout.constant.RefreshState.None) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return null;
            }
        }
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(at);
        return row == null ? null : row.itemView;
    }

    private static Fragment find(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return c;
            }
        }
        return null;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = firstEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A new user's home shows the stand-in's current activity; once the pop-ups over it are closed, its cover opens its page. */
    @Test
    public void newUserSeesTheActivityPopUpAndItsCoverOpensItsPage() throws Exception {
        MainActivity main = home("13801000045");
        View open = waitFor(() -> popupView(R.id.iv_open));
        Reach.tap(open);
        Reach.tap(((View) open.getParent()).findViewById(R.id.iv_close)); // the red packet closed: the activity shows, the sign-in over it
        Reach.tap(waitFor(() -> popupView(R.id.btn_commit) == null ? null : popupView(R.id.btn_commit).getRootView().findViewById(R.id.iv_close)));
        Reach.tap(waitFor(() -> popupView(R.id.submit))); // the teenagers' prompt that follows the sign-in
        Reach.tap(waitFor(() -> popupView(R.id.cl_activity_cover)));
        Intent toPage = waitFor(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(com.talteren.bridge.activity.BrowserActivity.class.getName(), toPage.getComponent().getClassName());
        String url = ((com.talteren.bridge.activity.BrowserActivity.Params) toPage.getSerializableExtra("EXTRA_PARAMS")).getUrl();
        try (java.io.InputStream page = new java.net.URL(url).openStream()) { // a page of the stand-in
            assertTrue(url, new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("新人活动"));
        }
    }
}
