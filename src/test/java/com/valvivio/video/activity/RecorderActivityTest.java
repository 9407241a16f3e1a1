/*
 * Robolectric test that starts RecorderActivity as a registered user with camera and audio
 * granted, then works the letters dialog. The conversation list shows first, the list's first row
 * opens the secretary view, and that view's back button returns to the list. Setup attaches a new
 * YZBApplication to the Robolectric application, swaps the YZBApplication and ApiHelper statics,
 * and writes the session into AppPrefs. restore dismisses the latest dialog, tears the activity
 * down, destroys the RtcEngine, and resets the statics. idleUntil polls the looper until a
 * condition holds.
 */
package com.valvivio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.view.recycler.PullToLoadView;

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
import org.robolectric.shadows.ShadowDialog;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older anchor's room: its letters button opens the private letters panel, whose secretary row opens the notices. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RecorderActivityTest {

    /**
     * Swaps a private static by reflection and returns its old value for restore.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    private Object oldApp, oldApiHelper, oldUser;
    /**
     * Null until setup saves the session, so restore writes it back only when the test got that
     * far.
     */
    private String oldSession;
    private ActivityController<RecorderActivity> controller;

    @After
    public void restore() throws Exception {
        // Pending tasks run before the dialog is looked up and dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog letters = ShadowDialog.getLatestDialog();
        if (letters != null) letters.dismiss(); // the user closes the panel before leaving the room
        if (controller != null) controller.pause().stop().destroy();
        // the room's engine worker may still make the stand-in's engine after the room let it go (work queued before
        // its quit): drop it, so the next class's room does not get this room's released event handler
        io.agora.rtc.RtcEngine.destroy();
        // A second idle runs the tasks that dismissing and destroying posted, before the statics
        // they may read are reset.
        shadowOf(Looper.getMainLooper()).idle();
        if (oldSession != null) AppPrefs.getInstance().setSessionId(oldSession);
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    /**
     * Checks the condition before each round and gives up silently after 100 rounds of 50 ms; the
     * call or assertion that follows reports any failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void lettersButtonOpensTheLettersAndTheSecretarysNotices() throws Exception {
        LoginEntity me = TestServer.register("13812000091");
        Application application = RuntimeEnvironment.getApplication();
        // The permissions are granted before the activity is built, so the room finds them already
        // held when it starts.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        User user = new User();
        user.setName(me.getName());
        user.setNew_imuser(TestServer.stored("users", me.getName()).get("imUser").getAsString());
        oldUser = setStatic(YZBApplication.class, "currentUser", user);
        AppPrefs prefs = AppPrefs.getInstance(application);
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId());

        LivePrepareConfig config = new LivePrepareConfig(); // as LivePrepareActivity.enterRecorder hands it on
        config.setVideoLimitType(0);
        config.setIsShowLocation(true);
        // The config travels as an extra under extra_live_config_bean.
        Intent intent = new Intent(application, RecorderActivity.class).putExtra("extra_live_config_bean", config);
        controller = Robolectric.buildActivity(RecorderActivity.class, intent).setup();
        RecorderActivity activity = controller.get();

        Reach.tap(activity.findViewById(R.id.live_letter));
        // The latest dialog is the letters panel the tap just opened.
        Dialog letters = ShadowDialog.getLatestDialog();
        assertTrue(letters.isShowing());
        View list = letters.findViewById(R.id.live_chat_person_group);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The secretary view stays hidden until a row is tapped.
        assertEquals(View.GONE, letters.findViewById(R.id.live_chat_secretary).getVisibility());

        // The pull-to-load view may be added to the dialog later, so the test waits for it before
        // reading its RecyclerView.
        idleUntil(() -> letters.findViewById(R.id.pull_load_view_chat_person) != null);
        RecyclerView rows = ((PullToLoadView) letters.findViewById(R.id.pull_load_view_chat_person)).getRecyclerView();
        // The dispatcher is read from the HttpConfig client by reflection, so the test can tell
        // when every request has finished.
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) org.robolectric.util.ReflectionHelpers.getField(HttpConfig.getInstance(application), "client")).dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()); // the conversations have answered (a late answer relays the list under the finger)
        // Waits until row 0 has a bound view holder, so the tap lands on a laid-out row.
        idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        Reach.tap(rows.findViewHolderForAdapterPosition(0).itemView); // the secretary's row heads the list
        View secretary = letters.findViewById(R.id.live_chat_secretary);
        assertEquals(View.VISIBLE, secretary.getVisibility());
        assertEquals(activity.getString(R.string.live_chat_secretary),
                ((TextView) secretary.findViewById(R.id.live_chat_name)).getText().toString());
        Reach.tap(secretary.findViewById(R.id.live_chat_back)); // back to the letters
        // After back, the secretary view is hidden again and the conversation list is visible.
        assertEquals(View.GONE, secretary.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
