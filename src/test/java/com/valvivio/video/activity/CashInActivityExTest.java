/*
 * Robolectric test that attaches a new YZBApplication to the Robolectric application, starts
 * CashInActivityEx, and polls until its options list fills from TestServer. It then checks the row
 * count against the server's stored recharge options and the first row's coin text against the
 * many_easy_coin string formatted with 60. restoreApplication puts back the two statics it
 * swapped.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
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

/** The older top-up screen lists the recharge options the server serves, Alipay's first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class CashInActivityExTest {

    /**
     * Swaps a private static by reflection and returns its old value for the after-hook.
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
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    @Test
    public void listsTheServedOptions() throws Exception {
        // Registering starts the server's user records; the returned login is not used by this
        // test.
        TestServer.register("13807000071");
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected, so it is invoked by reflection to give the application a
        // base context without calling its onCreate.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        // ApiHelper's instance is cleared and its old value kept for the after-hook.
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        CashInActivityEx activity = Robolectric.buildActivity(CashInActivityEx.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_cash_in_options_list);
        // Polls up to 200 rounds of 50 ms until the adapter reports at least one option.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The adapter must hold exactly as many rows as the server stored under recharge options.
        assertEquals(TestServer.storedList("recharge", "options").size(), list.getAdapter().getItemCount());
        // Child 0 is the first laid-out row, the Alipay option.
        assertEquals(activity.getString(R.string.many_easy_coin, 60),
                Reach.seen((TextView) list.getChildAt(0).findViewById(R.id.item_ecoin)).getText().toString());
    }
}
