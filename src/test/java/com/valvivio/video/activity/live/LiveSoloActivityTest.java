/*
 * Robolectric tests of the solo call screen, each opened through open() with an
 * AnchorAcceptSoloEntity2 in the "data" extra. The before-method registers a user and grants the
 * audio, camera and storage permissions. It also installs a YZBApplication over the test
 * application, resets ApiHelper, and stores the session id and a gift quantity list in AppPrefs.
 * The after-method tears the activity down and undoes each of these. One test follows the caller
 * through the guide and the question dialog to the question recorded on the test server. The other
 * checks that the anchor joining twice leaves a single one-second clock.
 */
package com.valvivio.video.activity.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2;
import com.valvivio.video.dialog.TrueWordAndAdventureDialog;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The solo call screen, opened with the entity its openers put in "data" (here the caller's side, as LiveWaitingCallActivity opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class LiveSoloActivityTest {

    /**
     * Swaps a static field by reflection and returns its earlier value for the after-method. Both
     * calls pass null as the instance, so only static fields work.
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
     * Stays null unless the before-method gets as far as reading the session, so the after-method
     * writes a session back only when one was saved.
     */
    private String oldSession;
    /**
     * Holds the activity built by open() so the after-method can pause, stop and destroy it; it
     * stays null when no test opened one.
     */
    private ActivityController<LiveSoloActivity> controller;

    @Before
    public void signedIn() throws Exception {
        LoginEntity me = TestServer.register("13811000002");
        Application application = RuntimeEnvironment.getApplication();
        // The permissions are granted before any activity is built, so the screen finds them
        // already held.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build()); // YZBApplication.initOkGo
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        // the gift quantities that ServerParams keeps from the base info at start
        AppPrefs prefs = AppPrefs.getInstance(application);
        // A missing session id is kept as "", so restore still writes a value back instead of
        // skipping.
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId()); // as the older login keeps it (FuRongBaseLoginActivity)
        // A JSON array of two quantities, stored under the key the before-method's comment names.
        prefs.putString("key_param_goods_send_quantity", "[\"1\",\"10\"]");
    }

    @After
    public void restore() throws Exception {
        // Runs tasks the test left queued before teardown; the second idle below runs those that
        // pause, stop and destroy post.
        shadowOf(Looper.getMainLooper()).idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The static flag is cleared by hand, so a later test's check that opening sets it cannot
        // pass on a value left over from this one.
        LiveSoloActivity.isSoloRunning = false;
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).remove("key_param_goods_send_quantity");
        if (oldSession != null) {
            AppPrefs.getInstance().setSessionId(oldSession);
        }
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    /**
     * Both tests pass false, the caller's side. The name, channel id and vid all carry the
     * anchor's number, and clientName is the number registered in signedIn. Solo id "1" is the key
     * the test server's question list is read under below.
     */
    private LiveSoloActivity open(boolean anchor) throws Exception {
        AnchorAcceptSoloEntity2 entity = new AnchorAcceptSoloEntity2(); // as LiveWaitingCallActivity / RecorderActivity build it
        entity.setAnchor(anchor);
        entity.setFollowed(false);
        entity.setName("13811000001");
        entity.setClientName("13811000002");
        entity.setVid("v13811000001");
        entity.setSoloId("1");
        entity.setChannelId("13811000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveSoloActivity.class).putExtra("data", entity);
        controller = Robolectric.buildActivity(LiveSoloActivity.class, intent).setup();
        // the panels' flipper shows its first page, the operation panel, as the framework's ViewAnimator does once the
        // page is added (Robolectric's ViewAnimator shadow keeps the index one past that page, showing neither)
        ((android.widget.ViewFlipper) controller.get().findViewById(R.id.viewFlipper)).setDisplayedChild(0);
        return controller.get();
    }

    @Test
    public void callerSeesTheAnchorsRoomAndAsksAQuestion() throws Exception {
        LiveSoloActivity activity = open(false);
        assertTrue(LiveSoloActivity.isSoloRunning);
        // The anchor's account name shows with an "ID:" prefix. The caller gets the follow and
        // close buttons but not the camera switch.
        assertEquals("ID:13811000001", Reach.seen((TextView) activity.findViewById(R.id.player_anchor_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_anchor_follow_tv).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.live_close_iv).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.live_switch_camera_iv).getVisibility());

        View guide = activity.findViewById(R.id.guide_fr); // a viewer's first solo: its guide covers the room until tapped
        // Polls for at most 200 rounds of idle plus a 50 ms sleep, about ten seconds.
        for (int i = 0; i < 200 && !guide.isShown(); i++) { // it comes once the call's channel is joined
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Reach.tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        Reach.tap(activity.findViewById(R.id.iv_live_solo_question));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TrueWordAndAdventureDialog);
        Dialog questions = ShadowDialog.getLatestDialog();
        assertTrue(questions.isShowing());

        // the true-word tab's questions from the server; the first is chosen, submit sends it to the anchor
        RecyclerView list = questions.findViewById(R.id.recyclerview);
        // Polls until the server's questions have filled the dialog's adapter, with the same
        // 200-round limit.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The list must hold exactly as many rows as the test server stores under solo id "1".
        assertEquals(TestServer.storedList("soloQuestions", "1").size(), list.getAdapter().getItemCount());
        Reach.seen(list);
        // The field is private and static, so it is reached by name; if the class lacks it, this
        // throws NoSuchFieldException.
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true); // ButterKnife's static debounce, which an earlier test's click may have left off
        Reach.tap(questions.findViewById(R.id.btn_submit));
        JsonArray asked = TestServer.storedList("soloQuestionsAsked", "13811000001");
        // The dialog closing is taken as the sign that the submit finished, after which the newest
        // asked entry must be the question just sent.
        for (int i = 0; i < 200 && questions.isShowing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The newest entry is the last one. Its title must match the first stored question's
        // title, and its vid must match the entity's vid.
        JsonObject last = asked.get(asked.size() - 1).getAsJsonObject();
        assertEquals(TestServer.storedList("soloQuestions", "1").get(0).getAsJsonObject().get("title").getAsString(),
                last.get("title").getAsString());
        assertEquals("v13811000001", last.get("vid").getAsString());
    }

    @Test
    public void anchorJoiningAgainKeepsOneDurationClock() throws Exception {
        LiveSoloActivity activity = open(false);
        View guide = activity.findViewById(R.id.guide_fr);
        for (int i = 0; i < 200 && !guide.isShown(); i++) { // the call's channel is joined
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).remove("IS_FIRST_JOIN_SOLO"); // the other case's first solo
        // The same uid joins twice in a row, the case where a second clock could be started.
        activity.onUserJoined(13811000001L, 0); // the anchor joins, drops out and joins again
        activity.onUserJoined(13811000001L, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The value is read after both joins and an idle, so the clock is already running.
        long started = activity.elapsedMillis;
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3500));
        // 3500 ms of looper time with one tick a second gives three ticks, so 3000 ms are added;
        // two running clocks would have added 6000.
        assertEquals(started + 3000, activity.elapsedMillis); // one tick a second
    }
}
