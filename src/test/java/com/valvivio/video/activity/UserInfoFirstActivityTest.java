/*
 * Drives the first profile step against the test server. A registered user's nickname must be
 * rejected with a toast, and then a new nickname must open the second step with that nickname in
 * the intent. The same singleton swap as the other activity tests puts a YZBApplication over the
 * Robolectric application and resets ApiHelper, and the after-method restores both. Replies arrive
 * off the main thread, so each check polls: it idles the main looper, sleeps 50 ms and looks
 * again, for at most 200 rounds, about ten seconds.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older profile's first step: the typed nickname is checked with the server before the next step opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserInfoFirstActivityTest {

    /**
     * Swaps a static field by reflection and hands back the earlier value. Both calls pass null as
     * the instance, so only static fields work.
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

    @After
    public void restoreApplication() throws Exception {
        // Runs callbacks still queued on the main looper while the test's app is still installed,
        // before the singletons go back.
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    @Test
    public void takenNicknameStaysAndFreeOneGoesOn() throws Exception {
        // The registered account's stored nickname is already held on the server, which gives the
        // rejection case a name known to be taken.
        LoginEntity taken = TestServer.register("13900900142");
        String takenNickname = TestServer.stored("users", taken.getName()).get("nickname").getAsString();
        Application application = RuntimeEnvironment.getApplication();
        // OkGo gets the Robolectric application and a client built from HttpConfig's builder, so
        // the screen's requests go through that client.
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        Intent start = new Intent(application, UserInfoFirstActivity.class).putExtra("extra_is_register", true);
        ActivityController<UserInfoFirstActivity> controller = Robolectric.buildActivity(UserInfoFirstActivity.class, start).setup();
        UserInfoFirstActivity activity = controller.get();
        // A sex is chosen before either tap and stays chosen for both, so the two taps differ only
        // in the nickname.
        Reach.tap(activity.findViewById(R.id.user_info_sex_man));
        EditText nickname = Reach.seen((EditText) activity.findViewById(R.id.register_nickname_et));

        nickname.setText(takenNickname);
        // Toasts left from earlier code are cleared, so the latest-toast check can only match a
        // toast shown after this point.
        ShadowToast.reset();
        Reach.tap(activity.findViewById(R.id.add_option_view));
        String rejected = activity.getString(R.string.check_nickname_not_pass);
        // String.valueOf turns a missing toast's null text into "null", so the comparison never
        // throws while waiting. The loop stops as soon as the rejection text appears, or after 200
        // rounds.
        for (int i = 0; i < 200 && !rejected.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(rejected, String.valueOf(ShadowToast.getTextOfLatestToast()));
        // After a rejection no activity start may be queued; a non-null intent here would mean the
        // next step opened anyway.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // "free" plus the account name gives a nickname that differs from the stored one, and the
        // test expects the server to accept it.
        nickname.setText("free" + taken.getName());
        Reach.tap(activity.findViewById(R.id.add_option_view));
        Intent next = null;
        // Each round calls getNextStartedActivity, which also takes the intent off the queue, so
        // the loop keeps the first intent it finds and stops.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(UserInfoSecondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("free" + taken.getName(), next.getStringExtra("userInfoNickName"));
        // The activity is destroyed here, before the after-method idles the looper and restores
        // the singletons.
        controller.destroy();
    }
}
