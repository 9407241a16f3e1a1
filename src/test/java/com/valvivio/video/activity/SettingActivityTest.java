/*
 * One Robolectric test builds the settings screen, clicks its black-list row and checks which
 * activity was started. The app object and ApiHelper are static singletons, so the test swaps them
 * by reflection and the after-method restores them. This keeps later tests in the same process
 * from seeing this test's objects.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.BlacklistActivity;
import com.valvivio.video.app.YZBApplication;

import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older settings screen's black-list row opens the program's black list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SettingActivityTest {

    /**
     * Replaces a static field, private or not, and returns its earlier value so the caller can put
     * it back. Only static fields work, since get and set are given null as the instance.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    private Object oldApp;
    private Object oldApiHelper;

    /**
     * Runs even when the test fails and writes back the values saved in the test. If the test
     * failed before saving them, both fields are still null, and null is what gets written.
     */
    @After
    public void restoreApplication() throws Exception {
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    @Test
    public void blackListRowOpensTheBlackList() throws Exception {
        TestServer.register("13807000091");
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        // A YZBApplication built with new has no base context. attachBaseContext is protected in
        // ContextWrapper, so reflection attaches the Robolectric application to it, and context
        // calls on it then work.
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        // Nulling ApiHelper's cached instance drops any instance left from an earlier test, and
        // the old value is kept for the restore.
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.item_blacklist_rl).performClick();

        // getNextStartedActivity takes the earliest started intent not yet read. If the click
        // started nothing it returns null, and the next line fails with a NullPointerException
        // rather than an assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlacklistActivity.class.getName(), next.getComponent().getClassName());
    }
}
