package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.prirara.renrovia.activity.discover.ComposeScreen;
import com.talteren.bridge.dialog.HourBoxRewardDialog;
import com.talteren.bridge.dialog.SignInRewardDialog;
import com.talteren.bridge.fragment.MyTaskFragment;
import java.time.Duration;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The task list: signing in today is counted as a signed day when the list comes back; the hour box opens once its
 * hour has passed, gives its diamonds (its reward pop-up closes by its 开心收下), and then counts down to the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MyTaskActivityTest {

    @Test
    public void signingInIsCountedWhenTheListComesBack() throws Exception {
        LoginEntity me = TestServer.register("13802000031");
        MyTaskActivity first = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        TextView button = first.findViewById(R.id.btn_sign);
        idleUntil(() -> "签到".contentEquals(button.getText()) && button.isEnabled());
        Reach.tap(button);
        String today = LocalDate.now().toString();
        idleUntil(() -> TestServer.stored("users", me.getName()).getAsJsonArray("signins").toString().contains(today));
        assertTrue(TestServer.stored("users", me.getName()).getAsJsonArray("signins").toString().contains(today));
        idleUntil(() -> rewardDialog(first) != null); // the day's reward, closed by its button (the task page shows no close icon)
        SignInRewardDialog reward = rewardDialog(first);
        Reach.tap(reward.requireView().findViewById(R.id.tv_confirm));
        idleUntil(() -> rewardDialog(first) == null);
        assertEquals(null, rewardDialog(first));

        MyTaskActivity again = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        TextView signed = again.findViewById(R.id.btn_sign);
        idleUntil(() -> !signed.isEnabled());
        assertEquals("已签到1天", Reach.seen(signed).getText().toString());
    }

    @Test
    public void hourBoxOpensOnceItsHourHasPassed() throws Exception {
        LoginEntity me = TestServer.register("13802000032");
        JsonObject user = TestServer.stored("users", me.getName());
        user.addProperty("registerTime", String.valueOf(System.currentTimeMillis() - 3_700_000L)); // signed up over an hour ago
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        idleUntil(() -> "点击领取".contentEquals(time.getText()));
        Reach.seen(time);

        Reach.tap(activity.findViewById(R.id.cl_hour_box));
        idleUntil(() -> user.has("barley"));
        assertEquals(5, user.get("barley").getAsLong());
        idleUntil(() -> hourBoxReward(activity) != null); // its reward pop-up, closed by a finger on its button
        ComposeScreen.tap(hourBoxReward(activity).getDialog().getWindow().getDecorView(), "开心收下");
        idleUntil(() -> hourBoxReward(activity) == null);
        assertEquals(null, hourBoxReward(activity));
        idleUntil(() -> time.getText().toString().matches("[\\d:]+")); // the next box counts down from an hour
        long opened = user.get("hourBoxAt").getAsLong();
        Reach.tap(activity.findViewById(R.id.cl_hour_box)); // too early: refused
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(5, user.get("barley").getAsLong());
        assertEquals(opened, user.get("hourBoxAt").getAsLong());
    }

    /** A finger's pull on the task page loads the list again from the stand-in: the hour box opened meanwhile shows. */
    @Test
    public void pullOnThePageRefreshesIt() throws Exception {
        LoginEntity me = TestServer.register("13802000039");
        MyTaskActivity activity = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        TextView time = activity.findViewById(R.id.tv_time);
        idleUntil(() -> time.getText().toString().matches("[\\d:]+")); // the first box counts down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the first refresh header closes
        TestServer.stored("users", me.getName()).addProperty("registerTime", String.valueOf(System.currentTimeMillis() - 3_700_000L));
        int[] at = new int[2];
        Reach.seen(activity.findViewById(R.id.refresh_view)).getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        for (int y = 50; y <= 600; y += 50) window.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5 + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 650, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 605, 0));
        idleUntil(() -> "点击领取".contentEquals(time.getText()));
        assertEquals("点击领取", Reach.seen(time).getText().toString());
    }

    /** The page turned (recreated with its saved state): one task list, the restored one, not a second over it. */
    @Test
    public void turnedPageKeepsOneTaskList() throws Exception {
        TestServer.register("13802000031");
        ActivityController<MyTaskActivity> page = Robolectric.buildActivity(MyTaskActivity.class).setup();
        page.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        int lists = 0;
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MyTaskFragment) lists++;
        }
        assertEquals(1, lists);
    }

    private static SignInRewardDialog rewardDialog(MyTaskActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof SignInRewardDialog && f.getView() != null) return (SignInRewardDialog) f;
            }
        }
        return null;
    }

    private static HourBoxRewardDialog hourBoxReward(MyTaskActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof HourBoxRewardDialog && ((HourBoxRewardDialog) f).getDialog() != null
                        && ((HourBoxRewardDialog) f).getDialog().isShowing()) return (HourBoxRewardDialog) f;
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) { // the list loads once the refresh header's pull animation has run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }
}
