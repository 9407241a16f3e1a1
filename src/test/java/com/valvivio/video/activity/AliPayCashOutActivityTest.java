/*
 * Robolectric tests of the Alipay bind and cash-out screens against TestServer. signIn attaches a
 * new YZBApplication to the Robolectric application and swaps the YZBApplication and ApiHelper
 * statics for it. It also sets a user with the registered name and writes the login's session into
 * AppPrefs. restoreApplication idles the looper and puts those values back after each test. One
 * test fills in the bind form until the server records the account and the cash-out screen starts,
 * then checks the amounts it shows. The other checks the toast that submit gives without the limit
 * loaded, and then with it loaded.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older Alipay cash-out: binding the account opens the cash-out screen, which shows the earnings the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class AliPayCashOutActivityTest {

    /**
     * Swaps a private static by reflection and returns its old value, so the caller can restore it
     * later.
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
    private Object oldUser;
    /**
     * May be null if no session was stored; restoreApplication writes it back as it is.
     */
    private String oldSession;

    @After
    public void restoreApplication() throws Exception {
        // Queued main-thread tasks run before the statics they may read are put back.
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setSessionId(oldSession);
    }

    /** Starts the older application as the user signed in by the older log-in. */
    private YZBApplication signIn(LoginEntity login) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        User me = new User();
        me.setName(login.getName());
        oldUser = setStatic(YZBApplication.class, "currentUser", me);
        // Read before the login's session overwrites it.
        oldSession = AppPrefs.getInstance(app).getSessionId();
        AppPrefs.getInstance(app).setSessionId(login.getSessionId()); // as the older log-in keeps it
        return app;
    }

    @Test
    public void boundAccountShowsTheServersEarnings() throws Exception {
        LoginEntity login = TestServer.register("13807000101");
        JsonObject stored = TestServer.stored("users", login.getName());
        stored.addProperty("riceroll", 12300); // hundredths of a yuan: 123 yuan may be withdrawn today
        // Also in hundredths: 4500 / 100 gives the "45" asserted on rise_cash_tv.
        stored.addProperty("withdrawn", 4500);
        Application application = RuntimeEnvironment.getApplication();
        signIn(login);

        Intent bind = new Intent(application, AliPayBindActivity.class)
                .putExtra("extra_user_phone", "13807000101").putExtra("extra_key_account_typE", "1");
        AliPayBindActivity bindActivity = Robolectric.buildActivity(AliPayBindActivity.class, bind).setup().get();
        Reach.seen((EditText) bindActivity.findViewById(R.id.edit_alipay_name)).setText("ab1234cd");
        Reach.seen((EditText) bindActivity.findViewById(R.id.edit_alipay_your_name)).setText("Test Owner");
        Reach.tap(bindActivity.findViewById(R.id.bp_submit_btn));
        // Polls until the server's user record gains aliUser, which shows the bind request was
        // answered.
        for (int i = 0; i < 200 && !stored.has("aliUser"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("ab1234cd", stored.get("aliUser").getAsString());
        Intent next = null;
        // Each round advances the looper clock by one second, so a start the bind screen posts
        // with a delay can fire. The loop ends at the first started intent.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(bindActivity).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(AliPayCashOutActivity.class.getName(), next.getComponent().getClassName());

        // The intent the bind screen started is reused to build the cash-out screen, so its extras
        // are the ones that screen passed on.
        AliPayCashOutActivity cashOut = Robolectric.buildActivity(AliPayCashOutActivity.class, next).setup().get();
        TextView today = cashOut.findViewById(R.id.today_rise_crash_tv);
        for (int i = 0; i < 200 && today.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // 12300 hundredths / 100 = 123, shown without decimals.
        assertEquals("123", Reach.seen(today).getText().toString());
        assertEquals("45", Reach.seen((TextView) cashOut.findViewById(R.id.rise_cash_tv)).getText().toString());
        // The account "ab1234cd" shows its first two and last two characters, with the four in
        // between masked.
        assertEquals("ab****cd", Reach.seen((TextView) cashOut.findViewById(R.id.alipay_name_tv)).getText().toString());
    }

    /** Submit with today's limit not loaded (its request failed), then with an amount in yuan and fen: each ends in a toast. */
    @Test
    public void submitAnswersAnUnloadedLimitAndADecimalAmount() throws Exception {
        LoginEntity login = TestServer.register("13900900141");
        JsonObject stored = TestServer.stored("users", login.getName());
        stored.addProperty("riceroll", 12300); // 123 yuan may be withdrawn today
        stored.addProperty("aliUser", "ab1234cd");
        YZBApplication app = signIn(login);
        Intent start = new Intent(app, AliPayCashOutActivity.class).putExtra("extra_key_account_typE", "1");

        // An unknown session id makes the account request fail, so today's limit is never loaded.
        AppPrefs.getInstance(app).setSessionId("no-such-session"); // the account request fails
        ActivityController<AliPayCashOutActivity> unloaded = Robolectric.buildActivity(AliPayCashOutActivity.class, start).setup();
        // The OkHttp client is read by reflection so the test can wait until its dispatcher has no
        // running calls. At that point the failed answer has been delivered, and the single idle
        // that follows runs it.
        okhttp3.OkHttpClient client = ReflectionHelpers.getField(HttpConfig.getInstance(app), "client");
        for (int i = 0; i < 200 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 5 is below the stored 123, yet the toast expected next is the one shown when the limit
        // is not loaded, because the failed request left that limit unset.
        Reach.seen((EditText) unloaded.get().findViewById(R.id.edit_alipay_cash_out_num)).setText("5");
        Reach.tap(unloaded.get().findViewById(R.id.bp_submit_btn));
        assertEquals("今日可提现金额不足，无法提现。", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Destroyed before the second screen is built, so the two screens do not overlap.
        unloaded.destroy();

        // With the real session back, the same intent loads the account this time.
        AppPrefs.getInstance(app).setSessionId(login.getSessionId());
        ActivityController<AliPayCashOutActivity> loaded = Robolectric.buildActivity(AliPayCashOutActivity.class, start).setup();
        TextView today = loaded.get().findViewById(R.id.today_rise_crash_tv);
        for (int i = 0; i < 200 && today.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("123", today.getText().toString());
        // 20.5 is below 123, so the limit check passes and a later check on submit produces the
        // toast.
        Reach.seen((EditText) loaded.get().findViewById(R.id.edit_alipay_cash_out_num)).setText("20.5");
        Reach.tap(loaded.get().findViewById(R.id.bp_submit_btn));
        assertEquals("您未同意用户兑换协议，无法提现。", String.valueOf(ShadowToast.getTextOfLatestToast())); // within the limit
        loaded.destroy();
    }
}
