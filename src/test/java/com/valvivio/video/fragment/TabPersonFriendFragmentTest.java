/*
 * Tests the friends tab fragment against the in-process TestServer, with real requests and
 * replies. Each test registers users on the server and signs one in by swapping the YZBApplication
 * and ApiHelper singletons through reflection and storing the session in AppPrefs. It then hosts
 * the fragment in a bare FragmentActivity and polls the main looper until the replies have landed.
 * Assertions read either the server's stored user records (the "following" array) or the
 * fragment's adapters. restore waits out late replies, destroys the screen, removes the follow
 * links on both sides and puts back the saved singletons and session.
 */
package com.valvivio.video.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import api.LiveRepository;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AttentionEntity;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older friends tab: it lists the rooms of the users followed; a user who follows nobody is offered users, "add" follows the checked ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TabPersonFriendFragmentTest {

    /**
     * Set only by open; restore tears the screen down only when it is non-null, so a test that
     * fails before opening skips that step.
     */
    private ActivityController<FragmentActivity> controller;
    /**
     * The values signIn replaced in YZBApplication.instance and ApiHelper.instance, written back
     * by restore.
     */
    private Object oldApiHelper, oldApp;
    /**
     * Stays null until signIn runs, and restore uses that as the sign that the singletons and
     * session must be put back; a missing session is saved as "" so the flag is still set.
     */
    private String oldSession;
    /**
     * The signed-in user; when non-null, restore undoes every follow recorded on the server for
     * this user.
     */
    private LoginEntity me;

    /**
     * Replaces a static field, private ones included, through reflection and returns its previous
     * value so the caller can restore it later; an unknown field name throws NoSuchFieldException.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * Polls up to 200 rounds of main-looper idle plus a 50 ms sleep, about 10 seconds in all, and
     * stops as soon as the condition holds; on timeout it returns quietly, so the assertion that
     * follows reports the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Returns the server's own stored array when it exists, so restore's removals change the
     * server record; when there is none, it returns a fresh empty array that is not attached to
     * anything.
     */
    private static JsonArray following(LoginEntity user) {
        JsonArray names = TestServer.stored("users", user.getName()).getAsJsonArray("following");
        return names == null ? new JsonArray() : names;
    }

    /** me signed in as the older version keeps it, with ApiHelper's context. */
    private void signIn(String phone) throws Exception {
        // The user is registered on the server first so that its session id exists before it is
        // placed in AppPrefs.
        me = TestServer.register(phone);
        Application application = RuntimeEnvironment.getApplication();
        // OkGo gets the application and an OkHttp client built from HttpConfig before the fragment
        // issues any request.
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected, so it is invoked reflectively to give the bare
        // YZBApplication the Robolectric application as its base context.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        // ApiHelper's singleton is cleared so that the next use builds a new one under the
        // YZBApplication just installed, rather than reusing one from another test.
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        AppPrefs prefs = AppPrefs.getInstance(application);
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId());
    }

    /** The tab in a plain host screen (the older home's MainFriendFragment pages it). */
    private FragmentActivity open() {
        // setup drives the activity through create, start and resume before the fragment is added.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        // commitNow attaches the fragment synchronously, so its views can be found as soon as open
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabPersonFriendFragment()).commitNow();
        return activity;
    }

    @After
    public void restore() throws Exception {
        if (controller != null) {
            // A fixed 20 rounds of about 50 ms each, roughly one second, with no condition to stop
            // early.
            for (int i = 0; i < 20; i++) { // the answers still on their way land before the screen goes
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            controller.pause().stop().destroy();
        }
        // Each followed user loses me from their "followers" array; after that, me's own stored
        // "following" array is emptied in place.
        if (me != null) { // the follows made here are undone, so later tests see the users as they left them
            JsonArray following = following(me);
            for (int i = 0; i < following.size(); i++) {
                TestServer.stored("users", following.get(i).getAsString()).getAsJsonArray("followers").remove(new JsonPrimitive(me.getName()));
            }
            while (following.size() > 0) following.remove(0);
        }
        // Only when signIn ran: the session, ApiHelper and YZBApplication instance all go back to
        // what they were before the test.
        if (oldSession != null) {
            AppPrefs.getInstance().setSessionId(oldSession);
            setStatic(ApiHelper.class, "instance", oldApiHelper);
            setStatic(YZBApplication.class, "instance", oldApp);
        }
    }

    @Test
    public void listsTheLiveOfAFollowedUser() throws Exception {
        // The anchor is registered before startLive, so the live is started under the anchor's
        // session. The finally block sets that session on EVBaseNetworkClient again so that
        // stopLive is made as the anchor.
        LoginEntity anchor = TestServer.register("13808000023");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Friends tab", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        try {
            signIn("13808000024");
            // The callback ignores the reply; the follow is confirmed below by polling the
            // server's stored record instead.
            ApiHelper.getDataByNames(this, anchor.getName(), new StatusCodeCallback<DataEntity>() { // the tab's own follow call
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<DataEntity> response) {
                }
            });
            // Waits until the server records at least one follow for me, so the tab loads with the
            // anchor already followed.
            idleUntil(() -> following(me).size() > 0);

            FragmentActivity activity = open();
            // The adapter is taken from the RecyclerView inside PullToLoadView, where the tab's
            // rows live.
            CommonRcvAdapter<?> adapter = (CommonRcvAdapter<?>)
                    ((PullToLoadView) activity.findViewById(R.id.pull_load_view)).getRecyclerView().getAdapter();
            // More than two rows are needed so that index 2, the first room row, exists.
            idleUntil(() -> adapter.getList().size() > 2);
            VideoEntity row = (VideoEntity) adapter.getList().get(2); // after the divider and the recommended-users row
            assertEquals(vid, row.getVid());
            assertEquals("Friends tab", row.getTitle());
        } finally {
            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            LiveRepository.INSTANCE.stopLive(vid).blockingFirst();
        }
    }

    @Test
    public void addFollowsTheCheckedRecommendedUsers() throws Exception {
        TestServer.register("13808000021"); // someone to recommend
        // The other user is registered first, so the server has someone to recommend when me
        // follows nobody.
        signIn("13808000022");
        FragmentActivity activity = open();
        GridView grid = activity.findViewById(R.id.attention_list);
        View panel = activity.findViewById(R.id.pull_attention);
        // Both conditions are needed: the recommend panel is visible and its grid has been filled
        // from the server.
        idleUntil(() -> panel.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() > 0);
        List<String> offered = new ArrayList<>(); // the panel refills its list once the follow is done
        for (AttentionEntity entity : ((AttentionAdapter) grid.getAdapter()).getList()) {
            assertTrue(entity.isCheck()); // every recommended user starts checked
            offered.add(entity.getName());
        }
        assertTrue(offered.size() > 0);

        // Tapping add should follow every checked user, and here all of them start checked.
        Reach.tap(activity.findViewById(R.id.attention_btn_add));

        // Waits until the server lists at least as many follows as users offered.
        idleUntil(() -> following(me).size() >= offered.size());
        JsonArray following = following(me);
        // Equal counts plus every offered name being present mean the stored follows are exactly
        // the offered users, given the offered names are distinct.
        assertEquals(offered.size(), following.size());
        for (String name : offered) {
            assertTrue(following.contains(new JsonPrimitive(name)));
        }
    }

    @Test
    public void recommendedUsersEndTheLoadingState() throws Exception {
        TestServer.register("13808630001"); // someone to recommend
        signIn("13808630002");
        FragmentActivity activity = open();
        GridView grid = activity.findViewById(R.id.attention_list);
        // The recommended users arriving is the point at which the loading state should end.
        idleUntil(() -> grid.getAdapter().getCount() > 0);
        View spinner = ((android.view.ViewGroup) activity.findViewById(R.id.state_layout)).getChildAt(0); // StateLayout's loading view
        // The loading view must be hidden once the grid has rows, not left showing over them.
        assertEquals(View.GONE, spinner.getVisibility());
    }
}
