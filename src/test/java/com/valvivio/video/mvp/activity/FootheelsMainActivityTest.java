/*
 * Tests the main activity on a Robolectric application made to look signed in. start registers a
 * user on TestServer, configures OkGo and installs a YZBApplication over the test application. It
 * also clears ApiHelper's singleton, writes the user's name to AppPrefs and sets a User as
 * currentUser, saving each replaced value for restoreApplication. One test checks the tab strip's
 * titles; the other stores an update entry on the server and waits for the update dialog.
 */
package com.valvivio.video.mvp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.app.YZBApplication;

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

/** The older "Footheels" home opens signed in with its five tabs: home, discover, live, follow, me. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FootheelsMainActivityTest {

    /**
     * Swaps a static field through reflection and returns the old value for later restoring;
     * private fields are reachable too.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * These fields stay null if start never ran, and restoreApplication then writes null back into
     * the statics and the AppPrefs name.
     */
    private Object oldApp;
    private Object oldApiHelper;
    /**
     * Read with getName2 but restored with setName.
     */
    private String oldName;
    private Object oldUser;

    @After
    public void restoreApplication() throws Exception {
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setName(oldName);
    }

    /**
     * The order matters: the server user must exist before its name goes into AppPrefs and
     * currentUser, and all of that must be in place before the activity is built and started.
     */
    private ActivityController<FootheelsMainActivity> start(String phone) throws Exception {
        LoginEntity me = TestServer.register(phone);
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected, hence the reflective call that gives the YZBApplication
        // the test application as its base context.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        oldName = AppPrefs.getInstance(application).getName2();
        AppPrefs.getInstance(application).setName(me.getName());
        com.valvivio.video.bean.user.User user = new com.valvivio.video.bean.user.User();
        user.setName(me.getName());
        // currentUser gets a User carrying only the registered name, enough for the screen to
        // treat itself as signed in.
        oldUser = setStatic(YZBApplication.class, "currentUser", user);
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(FootheelsMainActivity.class).setup();
    }

    @Test
    public void opensSignedInWithItsFiveTabs() throws Exception {
        ActivityController<FootheelsMainActivity> controller = start("13812000003");
        // Runs the work posted during startup, so the tabs exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        SlidingTabLayout tabs = controller.get().findViewById(R.id.activity_footheels_tab_layout);
        // The SlidingTabLayout's first child is the TabLayout strip whose tabs are counted and
        // read.
        TabLayout strip = (TabLayout) tabs.getChildAt(0);

        assertEquals(5, strip.getTabCount());
        // The five titles expected, in tab order.
        String[] expected = {"首页", "发现", "直播", "关注", "我"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], strip.getTabAt(i).getText().toString());
        }
        // Flushes pending main-thread work before the activity is destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    /** The startup update check offers a version other than the app's own (2.2.0). */
    @Test
    public void offersANewerVersionAtStart() throws Exception {
        TestServer.start();
        com.google.gson.JsonObject update = new com.google.gson.JsonObject();
        update.addProperty("updateVersion", "2.3.0");
        // The update entry is stored before start so that the startup check finds it; the finally
        // block removes it so later tests see no update.
        TestServer.storedTable("config").add("update", update);
        try {
            ActivityController<FootheelsMainActivity> controller = start("13812000004");
            android.widget.TextView name = null;
            // Up to 100 rounds of idle plus a 50 ms sleep, about 5 seconds, scanning every shown
            // dialog for the version-name view and stopping once one is found.
            for (int i = 0; i < 100 && name == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    if (name == null) name = dialog.findViewById(R.id.app_update_version_name_tv);
                }
            }
            // A missing dialog compares null with the expected text, so the test fails through the
            // assertion rather than a NullPointerException.
            assertEquals("New version 2.3.0", name == null ? null : name.getText().toString());
            controller.pause().stop().destroy();
            // Advances the main looper's clock by 100 ms so that work delayed past destruction
            // still runs inside this test.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        } finally {
            TestServer.storedTable("config").remove("update");
        }
    }
}
