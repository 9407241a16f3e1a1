/*
 * Runs FuRongRegisterActivity end to end against TestServer. Each test starts the server, builds a
 * YZBApplication by hand and attaches it to the Robolectric application through the protected
 * attachBaseContext. It then installs that object in YZBApplication.instance and sets
 * ApiHelper.instance to null. Both old values are kept so restoreApplication can put them back.
 * The first test requests a code, reads it from the server, waits for the countdown, registers,
 * and waits for both the stored user and a changed current user. The second test enters a wrong
 * code and expects one toast and a closed loading dialog.
 */
package com.valvivio.flavor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.valvivio.video.app.YZBApplication;

import app.net.ApiHelper;
import json.OkGoConfig;

import java.util.Map;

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

/** The older sign-up screen registers a new phone with the SMS code the server stand-in "sent" (its log shows it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class FuRongRegisterActivityTest {

    /**
     * Replaces a private static field by reflection and returns its previous value for later
     * restoring; the null receiver only works for static fields.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * Saved by each test and written back by restoreApplication.
     */
    private Object oldApp;
    private Object oldApiHelper;

    /**
     * Idles first so queued main-thread work still runs against the test's application before the
     * originals come back.
     */
    @After
    public void restoreApplication() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    /**
     * Scans every stored user for a matching phone field; users without one are skipped, and null
     * means none matched.
     */
    private static JsonObject userWithPhone(String phone) {
        for (Map.Entry<String, JsonElement> e : TestServer.storedTable("users").entrySet()) {
            JsonObject u = e.getValue().getAsJsonObject();
            if (u.has("phone") && phone.equals(u.get("phone").getAsString())) return u;
        }
        return null;
    }

    @Test
    public void registersTheNewPhone() throws Exception {
        TestServer.start();
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application);
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected on ContextWrapper, so it is called by reflection to give
        // the hand-built application a base context.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        // Installed before the activity is built, so both the screen and getCurrentUser see this
        // instance.
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        // The later wait compares against this reference, not its contents, so any new user object
        // counts as a change.
        Object userBefore = YZBApplication.getCurrentUser();
        FuRongRegisterActivity activity = Robolectric.buildActivity(FuRongRegisterActivity.class).setup().get();
        Reach.seen((EditText) activity.findViewById(R.id.et_phone_number)).setText("13807000121");
        Reach.tap(activity.findViewById(R.id.btn_get_captcha));
        String code = null;
        // smsCode throws NullPointerException until the phone has a code, which is treated as not
        // sent yet; the loop makes up to 200 passes of 50 ms each.
        for (int i = 0; i < 200 && code == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            try {
                code = TestServer.smsCode("13807000121");
            } catch (NullPointerException notSentYet) {
                code = null;
            }
        }
        View captcha = activity.findViewById(R.id.btn_get_captcha);
        for (int i = 0; i < 200 && captcha.isEnabled(); i++) { // the answer with the sms id lands on the main thread: its countdown runs
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Reach.seen((EditText) activity.findViewById(R.id.et_captcha)).setText(code);
        Reach.seen((EditText) activity.findViewById(R.id.et_password)).setText("secret12");
        Reach.tap(activity.findViewById(R.id.btn_register));
        // the screen then loads the new user and saves the login: wait for it, so no answer lands after the test
        for (int i = 0; i < 200 && (userWithPhone("13807000121") == null || YZBApplication.getCurrentUser() == userBefore); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Only the stored phone is asserted; the change of current user served only to end the
        // wait.
        assertEquals("13807000121", userWithPhone("13807000121").get("phone").getAsString());
    }

    /** A wrong SMS code is refused with a message; the loading dialog shown while it was checked is gone again. */
    @Test
    public void wrongCodeLeavesNoLoadingDialog() throws Exception {
        TestServer.start();
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application);
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        ActivityController<FuRongRegisterActivity> controller = Robolectric.buildActivity(FuRongRegisterActivity.class).setup();
        FuRongRegisterActivity activity = controller.get();
        Reach.seen((EditText) activity.findViewById(R.id.et_phone_number)).setText("13900900131");
        Reach.tap(activity.findViewById(R.id.btn_get_captcha));
        View captcha = activity.findViewById(R.id.btn_get_captcha);
        for (int i = 0; i < 200 && captcha.isEnabled(); i++) { // the answer with the sms id has landed: its countdown runs
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Read with no NullPointerException guard, relying on the countdown wait above.
        String code = TestServer.smsCode("13900900131");
        // Picks a code that cannot match: 1111 when the real code is 0000, otherwise 0000.
        Reach.seen((EditText) activity.findViewById(R.id.et_captcha)).setText("0000".equals(code) ? "1111" : "0000");
        Reach.seen((EditText) activity.findViewById(R.id.et_password)).setText("secret12");
        // Clears any toasts from the code request, so the count reflects only the register
        // attempt.
        ShadowToast.reset();
        Reach.tap(activity.findViewById(R.id.btn_register));
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle after the first toast, so work queued after it runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one toast, the refusal for the wrong code.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.getAppLoading().isShowing());
        // Tears the activity down so its dialog and pending work end with the test.
        controller.pause().stop().destroy();
    }
}
