/*
 * Starts the load-fragment activity with the extras the schedule button uses: a title string and
 * type 1. The first test checks the title, that a MainNoticeFragment is hosted in real_content,
 * and that it fills its list from TestServer. The second recreates the activity and counts the
 * fragments in that container. Both tests install a YZBApplication over the test application and
 * clear ApiHelper's singleton through reflection, and restoreApplication writes the saved values
 * back.
 */
package com.valvivio.video.sister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.fragment.version_new.MainNoticeFragment;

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

/** The older home's "schedule" button (HomeClassifyItem) opens the live notice list under its title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LoadFragmentActivityTest {

    /**
     * Replaces a static field through reflection and returns the previous value so it can be
     * restored.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * These stay null until a test sets them, and in that case restoreApplication writes null
     * back.
     */
    private Object oldApp;
    private Object oldApiHelper;

    @After
    public void restoreApplication() throws Exception {
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    @Test
    public void noticeTypeShowsTheNoticeListFromTheServer() throws Exception {
        // A user is registered so the server is running and has a signed-in session before the
        // notice list asks for data.
        TestServer.register("13812000001");
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // The YZBApplication gets the test application as its base context through the protected
        // attachBaseContext.
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        // as HomeClassifyItem's schedule button starts it
        Intent intent = new Intent().setClassName(application, "com.valvivio.video.sister.LoadFragmentActivity")
                .putExtra("extra_title", application.getString(R.string.video_schedule))
                .putExtra("extra_type", 1);
        // The intent names the activity by its class name and carries the schedule title and type
        // 1, which should select the notice list.
        ActivityController<LoadFragmentActivity> controller = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup();
        LoadFragmentActivity activity = controller.get();

        assertEquals(application.getString(R.string.video_schedule), ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        // The fragment shown in the real_content container must be the notice list.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.real_content);
        assertTrue(shown instanceof MainNoticeFragment);

        // a fresh answer of the server puts the pinned row on top of the rooms it lists
        RecyclerView list = shown.getView().findViewById(R.id.recycler_view);
        // Polls up to 200 rounds of idle plus a 50 ms sleep until the list has any row.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // At least one row is required, which the pinned row alone satisfies even if no rooms are
        // listed.
        assertTrue(list.getAdapter().getItemCount() >= 1);
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }

    @Test
    public void recreatedScreenKeepsOneNoticeList() throws Exception {
        // Only the server is started here, since this test never waits for the list's contents.
        TestServer.start();
        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);

        Intent intent = new Intent().setClassName(application, "com.valvivio.video.sister.LoadFragmentActivity")
                .putExtra("extra_title", application.getString(R.string.video_schedule))
                .putExtra("extra_type", 1);
        // setup brings the activity to resumed before it is recreated.
        ActivityController<LoadFragmentActivity> controller = Robolectric.buildActivity(LoadFragmentActivity.class, intent).setup();

        // turning the phone recreates the screen; the restored list stays the only one
        controller.recreate();
        // Every fragment whose container id is real_content is counted; a list added again on
        // recreate beside the restored one would make the count 2.
        int lists = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.real_content) {
                lists++;
            }
        }
        assertEquals(1, lists);
        // Flushes pending main-thread work before the recreated activity is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
    }
}
