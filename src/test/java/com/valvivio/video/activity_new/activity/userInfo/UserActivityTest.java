/*
 * Drives the user profile screen against TestServer. openOwnScreen sets the globals the screen
 * reads (an attached YZBApplication, an emptied ApiHelper singleton, a current user and the
 * session id), saving each previous value, and then builds the activity. restore drains pending
 * answers, tears down any screens and writes the saved globals back. One test taps the add button
 * and follows the started intent into the picker. The other fakes a finger drag and records the
 * refresh layout's states until the reload finishes.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;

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
import org.robolectric.shadows.ShadowToast;

import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The older own user screen (MineFragment's profile row): a pull on it reloads the profile; its add button opens the
 * personal image picker, which uploads nothing until a video is picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserActivityTest {

    /**
     * Swaps a static field through reflection, even a private one, and returns the value it held
     * so the caller can put it back later; the null receiver works only for static fields.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * Previous values of the globals openOwnScreen replaces, written back by restore after each
     * test.
     */
    private Object oldApp, oldApiHelper, oldUser;
    private String oldSession;
    private ActivityController<UserActivity> controller;
    private ActivityController<SelectPersonalImageActivity> picker;

    @After
    public void restore() throws Exception {
        for (int i = 0; i < 20; i++) { // answers still on their way land before the screens go
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The picker is torn down before the screen that started it, the reverse of the order they
        // were opened in.
        if (picker != null) picker.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy(); // lets go of EventBus
        shadowOf(Looper.getMainLooper()).idle();
        // oldSession is null only when openOwnScreen never ran; otherwise even an absent session
        // id was saved, as an empty string.
        if (oldSession != null) AppPrefs.getInstance().setSessionId(oldSession);
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    private UserActivity openOwnScreen(LoginEntity me) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Gives OkGo the application and a client built from HttpConfig's builder before any
        // screen makes a request.
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        // attachBaseContext is protected on ContextWrapper, so reflection attaches the Robolectric
        // application as the new YZBApplication's base context; its onCreate is never run.
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        User user = new User();
        user.setName(me.getName());
        oldUser = setStatic(YZBApplication.class, "currentUser", user);
        AppPrefs prefs = AppPrefs.getInstance(application);
        // A null session id is saved as an empty string so that restore, which skips only null,
        // still writes a value back.
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId());

        Intent intent = new Intent(application, UserActivity.class).putExtra("extra_user_id", me.getName()); // as MineFragment
        controller = Robolectric.buildActivity(UserActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void ownScreenAddOpensThePersonalImagePicker() throws Exception {
        UserActivity activity = openOwnScreen(TestServer.register("13804000001"));
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true); // ButterKnife's static debounce (an earlier test's re-enable post may be dropped)
        Reach.tap(activity.findViewById(R.id.iv_user_add_video));
        // The shadow records the intent the tap asked to start instead of launching anything, so
        // its target class can be checked.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectPersonalImageActivity.class.getName(), opened.getComponent().getClassName());

        // The picker is built from that same intent, so it receives whatever extras the profile
        // screen put on it.
        picker = Robolectric.buildActivity(SelectPersonalImageActivity.class, opened).setup();
        Reach.tap(picker.get().findViewById(R.id.tv_send)); // no video picked: asked to pick one, nothing uploaded
        assertEquals(picker.get().getString(R.string.txt_please_select), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker.get()).getNextStartedActivity());
    }

    @Test
    public void pullOnTheProfileReloadsIt() throws Exception {
        UserActivity activity = openOwnScreen(TestServer.register("13804000002"));
        RefreshLayout refresh = activity.findViewById(R.id.smart_refresh_layout);
        java.util.List<RefreshState> states = new java.util.ArrayList<>(); // what the user sees of the pull
        // Only state changes from this point on are recorded, so the list reflects the drag and
        // the reload it triggers.
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                states.add(newState);
            }
        });

        // The dispatcher of OkGo's client counts the calls still in flight, which the wait below
        // polls.
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()); // the first loads have answered (a late one would close the pull)
        View list = Reach.seen(activity.findViewById(R.id.rv_data_list)); // a finger drags the profile's list down
        // Window coordinates of the list's top-left corner; every touch is placed 10 pixels right
        // of it so the events land on the list.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        // Nine moves at 100-pixel steps, 100 ms apart, take the finger from 10 to 900 pixels below
        // the list's top, a drag of 890 pixels; the lift comes at the same point a second after
        // the down.
        for (int y = 100; y <= 900; y += 100) window.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, at[0] + 10, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 900, 0));

        // the profile reloads (its header shows), and the reload's answers close it
        idleUntil(() -> states.contains(RefreshState.Refreshing) && refresh.getState() == RefreshState.None);
        // The recorded list is the failure message, so a failing run shows which states the pull
        // went through.
        assertTrue(states.toString(), states.contains(RefreshState.Refreshing));
        assertEquals(RefreshState.None, refresh.getState());
    }

    /**
     * Polls up to 200 rounds. Each round moves the main looper's clock 100 ms ahead, running what
     * falls due, then sleeps 50 ms for network threads. The wait lasts at most about 10 seconds of
     * real time or 20 of looper time. It never fails by itself; the assertions after it do.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
