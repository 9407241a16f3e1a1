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

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.adapter.AttentionAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.AttentionEntity;

import app.chat.AppPrefs;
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

/** The older friends tab: a user who follows nobody is offered users to follow; "add" follows the checked ones on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class TabPersonFriendFragmentTest {

    private ActivityController<FragmentActivity> controller;
    private Object oldApiHelper, oldApp;
    private String oldSession;
    private LoginEntity me;

    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @After
    public void restore() throws Exception {
        if (controller != null) {
            for (int i = 0; i < 20; i++) { // the reload after the follow lands before the screen goes
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            controller.pause().stop().destroy();
        }
        if (me != null) { // the follows made here are undone, so later tests see the users as they left them
            JsonArray following = following(me);
            for (int i = 0; i < following.size(); i++) {
                JsonArray followers = TestServer.stored("users", following.get(i).getAsString()).getAsJsonArray("followers");
                followers.remove(new JsonPrimitive(me.getName()));
            }
            while (following.size() > 0) following.remove(0);
        }
        if (oldSession != null) {
            AppPrefs.getInstance().setSessionId(oldSession);
        }
        setStatic(ApiHelper.class, "instance", oldApiHelper);
        setStatic(YZBApplication.class, "instance", oldApp);
    }

    @Test
    public void addFollowsTheCheckedRecommendedUsers() throws Exception {
        TestServer.register("13808000021"); // someone to recommend
        me = TestServer.register("13808000022");
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication(); // ApiHelper's context
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        AppPrefs prefs = AppPrefs.getInstance(application);
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId());

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TabPersonFriendFragment()).commitNow();
        GridView grid = activity.findViewById(R.id.attention_list);
        View panel = activity.findViewById(R.id.pull_attention);
        idleUntil(() -> panel.getVisibility() == View.VISIBLE && grid.getAdapter().getCount() > 0);
        java.util.List<AttentionEntity> offered = ((AttentionAdapter) grid.getAdapter()).getList();
        assertTrue(offered.size() > 0);
        for (AttentionEntity entity : offered) {
            assertTrue(entity.isCheck()); // every recommended user starts checked
        }

        activity.findViewById(R.id.attention_btn_add).performClick();

        idleUntil(() -> following(me).size() >= offered.size());
        JsonArray following = following(me);
        assertEquals(offered.size(), following.size());
        for (AttentionEntity entity : offered) {
            assertTrue(following.contains(new JsonPrimitive(entity.getName())));
        }
    }

    private static JsonArray following(LoginEntity user) {
        JsonArray names = TestServer.stored("users", user.getName()).getAsJsonArray("following");
        return names == null ? new JsonArray() : names;
    }
}
