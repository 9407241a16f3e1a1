/*
 * Robolectric tests that start the home tab activity as a user registered on TestServer, tap one
 * bottom-bar tab, and poll the main looper until that tab's fragment shows data from the server.
 * openHome does the shared setup. It configures OkGo with the HttpConfig client and attaches a new
 * YZBApplication to the Robolectric application. It swaps the YZBApplication and ApiHelper statics
 * through setStatic and writes the session into AppPrefs and LoginCache. It then starts a paused
 * FragmentActivity before the home screen. restore runs after each test: it drains pending
 * answers, tears both activities down, and puts back every static that openHome saved.
 */
package com.valvivio.flavor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.google.gson.JsonObject;
import com.valvivio.flavor.fragment.MainMessageMessageFragment;
import com.valvivio.flavor.fragment.MainFollowFragment;
import com.valvivio.flavor.fragment.MainFollowRankListFragment;
import com.valvivio.flavor.fragment.MainMineFragment;
import com.valvivio.video.activity_new.item.MessageRvAdapter;
import com.valvivio.video.bean.chat.PrivateLetter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.greendao.DaoMaster;
import com.valvivio.video.utils.ActivityManagerUtil;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.chat.AppPrefs;
import app.login.LoginCache;
import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older version's home, signed in: its tabs, picked in the bottom bar, show the user's nickname and conversations from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class HomeTabActivityTest {

    /**
     * Replaces a private static field by reflection and returns the value it held, so the caller
     * can keep it and later pass it back to undo the swap. Passing null clears the field, as done
     * here for ApiHelper's instance.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * Values the statics held before openHome replaced them. If a test fails before openHome runs,
     * they are still null, and restore writes null back.
     */
    private Object oldApp, oldApiHelper, oldDao, oldUser;
    /**
     * Set only by openHome, which turns a null session into an empty string, so a non-null value
     * here shows that openHome ran.
     */
    private String oldSession;
    private ActivityController<HomeTabActivity> controller;
    /**
     * The paused screen started before the home screen; restore tears it down together with
     * controller.
     */
    private ActivityController<FragmentActivity> previous;

    @After
    public void restore() throws Exception {
        // openHome assigns previous before controller, so a non-null controller means previous is
        // set too.
        if (controller != null) {
            idle(20); // the answers still on their way land before the screen goes
            // The steps follow the lifecycle order, pause before stop before destroy, for the home
            // screen first and then for the screen beneath it.
            controller.pause().stop().destroy();
            previous.stop().destroy();
        }
        if (oldSession != null) {
            AppPrefs.getInstance().setSessionId(oldSession);
        }
        // Cleared whether or not openHome ran, so the next test starts with no cached name or
        // session.
        LoginCache.getInstance(RuntimeEnvironment.getApplication()).clear();
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(YZBApplication.class, "daoSession", oldDao);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    /**
     * Each round runs the tasks queued on the main looper, then sleeps 50 ms so network threads
     * can post their answers. For example, 20 rounds give those threads about one second.
     */
    private static void idle(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void mineTabShowsTheUsersNickname() throws Exception {
        LoginEntity me = TestServer.register("13801000001");
        // The nickname is read from the server's stored user record rather than from the login, so
        // the assertion compares against what the server holds.
        String nickname = TestServer.stored("users", me.getName()).get("nickname").getAsString();
        HomeTabActivity activity = openHome(me);
        Reach.tap(activity.findViewById(R.id.tv_tab_text_4));
        idle(1);

        // Searches only the top-level fragments; if more than one MainMineFragment were attached,
        // the last one found is used.
        Fragment mine = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMineFragment) mine = f;
        }
        assertTrue(mine.isVisible());
        TextView shown = mine.requireView().findViewById(R.id.tv_nickname);
        // Polls up to 200 rounds, about ten seconds of sleeps, until the label reads the stored
        // nickname; the assertion after it then reports the text actually shown.
        for (int i = 0; i < 200 && !nickname.equals(String.valueOf(shown.getText())); i++) idle(1);
        assertEquals(nickname, String.valueOf(Reach.seen(shown).getText()));
    }

    /** A letter another user sent and that is still unread is listed in the message tab. */
    @Test
    public void messageTabListsTheUnreadConversation() throws Exception {
        LoginEntity friend = TestServer.register("13801000002");
        LoginEntity me = TestServer.register("13801000003");
        // The letter is addressed by imUser ids, not by login names, so both ids are read from the
        // server's user records.
        String friendIm = TestServer.stored("users", friend.getName()).get("imUser").getAsString();
        String myIm = TestServer.stored("users", me.getName()).get("imUser").getAsString();
        JsonObject letter = new JsonObject(); // as the stand-in stores a sent letter (Routes.deliver)
        letter.addProperty("messageId", "9001");
        letter.addProperty("imUser", friendIm);
        letter.addProperty("toImUser", myIm);
        letter.addProperty("messageType", "2");
        letter.addProperty("messageContentType", "0");
        letter.addProperty("messageContent", "hello home");
        letter.addProperty("messageTime", "1700000000");
        // read is false, so the letter is still unread when the message tab loads.
        letter.addProperty("read", false);
        // The key joins the two imUser ids with '|' in ascending string order, so either party
        // maps to the same list. For ids "a" and "b" the key is "a|b", whichever one sent the
        // letter.
        TestServer.storedList("conversations", friendIm.compareTo(myIm) < 0 ? friendIm + "|" + myIm : myIm + "|" + friendIm).add(letter);

        HomeTabActivity activity = openHome(me);
        Reach.tap(activity.findViewById(R.id.tv_tab_text_3));
        idle(1);
        RecyclerView list = null;
        // The message list lives in a child fragment of a top-level fragment, so both fragment
        // managers are walked; list stays null if no MainMessageMessageFragment is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MainMessageMessageFragment) list = child.requireView().findViewById(R.id.mRecyclerView);
            }
        }
        RecyclerView shown = list;
        for (int i = 0; i < 200 && !hasLetter(shown, friendIm); i++) idle(1);
        assertTrue(hasLetter(shown, friendIm));
    }

    /** The follow tab's rank page loads the rank list of the type picked and then stops refreshing. */
    @Test
    public void rankPageStopsRefreshingWhenTheRankLoads() throws Exception {
        LoginEntity me = TestServer.register("13900900132");
        HomeTabActivity activity = openHome(me);
        Reach.tap(activity.findViewById(R.id.tv_tab_text_2));
        idle(1);
        Fragment ranks = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MainFollowFragment)) continue;
            // Tab index 1 of the follow fragment's tab layout is tapped so its rank child fragment
            // is attached before the child fragments are searched.
            Reach.tap(((TabLayout) f.requireView().findViewById(R.id.furong_tab_layout)).getTabAt(1).view);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof MainFollowRankListFragment) ranks = child;
            }
        }
        RefreshLayout refresh = ranks.requireView().findViewById(R.id.refresh_view);
        // the rank type shown at first is loaded at once: its answer lands within the first two seconds
        for (int i = 0; i < 100 && (i < 40 || refresh.getState() != RefreshState.None); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(RefreshState.None, refresh.getState());
    }

    private static boolean hasLetter(RecyclerView list, String imUser) {
        // The adapter is read through getOriginAdapter, which returns the MessageRvAdapter the
        // screen set on the SwipeRecyclerView, and the result is cast to that type.
        MessageRvAdapter adapter = (MessageRvAdapter) ((com.yanzhenjie.recyclerview.SwipeRecyclerView) list).getOriginAdapter();
        // Only PrivateLetter rows count, and only when their imUser matches the sender; rows of
        // any other type are skipped.
        for (Object o : adapter.getData()) {
            if (o instanceof PrivateLetter && imUser.equals(((PrivateLetter) o).getImUser())) return true;
        }
        return false;
    }

    private HomeTabActivity openHome(LoginEntity me) throws Exception {

        Application application = RuntimeEnvironment.getApplication();
        // The OkGo client is configured before the application object is made, as the
        // application's own init would do.
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected on ContextWrapper, so it is called by reflection. This
        // gives the new YZBApplication the Robolectric application as its base context, and its
        // onCreate is never called.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        // The DAO session is backed by a database named home-tab-test, opened for writing.
        oldDao = setStatic(YZBApplication.class, "daoSession",
                new DaoMaster(new DaoMaster.DevOpenHelper(application, "home-tab-test").getWritableDb()).newSession());
        User user = new User();
        user.setName(me.getName());
        // The user's new_imuser is taken from the server record, so it equals the id the message
        // test addressed the letter to.
        user.setNew_imuser(TestServer.stored("users", me.getName()).get("imUser").getAsString());
        oldUser = setStatic(YZBApplication.class, "currentUser", user);
        AppPrefs prefs = AppPrefs.getInstance(application);
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId()); // as the older login keeps it (FuRongBaseLoginActivity)
        LoginCache.getInstance(application).setSessionId(me.getSessionId());
        LoginCache.getInstance(application).setName(me.getName());

        // as YZBApplication.onCreate does; the screen that opened the home (the login) is the current one meanwhile
        application.registerActivityLifecycleCallbacks(ActivityManagerUtil.getLifecycleCallbacks());
        previous = Robolectric.buildActivity(FragmentActivity.class).setup();
        // previous is paused, so it stays created but is no longer resumed when the home screen is
        // set up.
        previous.pause();
        controller = Robolectric.buildActivity(HomeTabActivity.class).setup();
        return controller.get();
    }
}
