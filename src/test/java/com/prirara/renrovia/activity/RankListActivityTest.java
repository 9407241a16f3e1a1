package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.renrovia.network.bean.LoginEntity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The live tab's rank list on a phone's screen: its period buttons (week, month, total) and its sides (income, spending)
 * each load their own ranking; place 4 on is read below the top three, pulled to load again, and opens the profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RankListActivityTest {

    @Test
    public void periodsAndSidesEachLoadTheirRankingAndPlaceFourIsPulled() throws Exception {
        LoginEntity allTime = TestServer.register("13802000051");
        JsonObject evergreen = TestServer.stored("users", allTime.getName());
        evergreen.addProperty("nickname", "Evergreen");
        evergreen.addProperty("riceroll", 1000000000000L); // earned before this year
        LoginEntity thisWeek = TestServer.register("13802000052");
        TestServer.stored("users", thisWeek.getName()).addProperty("nickname", "Newcomer");
        TestServer.register("13802000053"); // places 3 and 4 of the all-time ranking
        TestServer.register("13802000054");
        JsonObject gift = new JsonObject(); // a gift the newcomer got today
        gift.addProperty("from", allTime.getName());
        gift.addProperty("to", thisWeek.getName());
        gift.addProperty("cost", 1000000000000L);
        gift.addProperty("time", System.currentTimeMillis());
        TestServer.storedList("giftLog", "all").add(gift);
        try {
            RankListActivity activity = Robolectric.buildActivity(RankListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), RankListActivity.class)).setup().get(); // as the live tab opens it
            TextView first = activity.findViewById(R.id.tv_nickname_1);
            showsFirst(first, "Newcomer"); // this week's income, the ranking shown first
            View bar = activity.findViewById(R.id.custom_tool_bar); // the switches stand in rows under the toolbar
            assertEquals("Ranking", Reach.seen((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
            int underBar = at(bar)[1] + bar.getHeight();
            int[] week = at(activity.findViewById(R.id.rb_week)), month = at(activity.findViewById(R.id.rb_month));
            int[] left = at(activity.findViewById(R.id.rb_left)), right = at(activity.findViewById(R.id.rb_right));
            assertTrue(underBar + " " + java.util.Arrays.toString(week) + java.util.Arrays.toString(month), week[1] >= underBar && week[1] == month[1] && month[0] > week[0]);
            assertTrue(underBar + " " + java.util.Arrays.toString(left) + java.util.Arrays.toString(right), left[1] >= underBar && left[1] == right[1] && right[0] > left[0]);

            Reach.tap(activity.findViewById(R.id.rb_right)); // this week's spending
            showsFirst(first, "Evergreen");
            Reach.tap(activity.findViewById(R.id.rb_left));
            showsFirst(first, "Newcomer");
            Reach.tap(activity.findViewById(R.id.rb_month));
            showsFirst(first, "Newcomer");
            Reach.tap(activity.findViewById(R.id.rb_all));
            showsFirst(first, "Evergreen");

            RecyclerView places = activity.findViewById(R.id.recycler_view);
            TextView fourth = Reach.seen(places.getChildAt(0).findViewById(R.id.tv_nickname)); // place 4, below the top three
            JsonObject fourthUser = null;
            for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : TestServer.storedTable("users").entrySet()) {
                if (fourth.getText().toString().equals(e.getValue().getAsJsonObject().get("nickname").getAsString())) {
                    fourthUser = e.getValue().getAsJsonObject();
                }
            }
            String before = fourth.getText().toString();
            fourthUser.addProperty("nickname", "Fourth");
            View scroller = places;
            while (!(scroller instanceof NestedScrollView)) scroller = (View) scroller.getParent();
            int drag = scroller.getScrollY() + 600; // a finger on place 4 drags the list down: back to the top, then a pull
            int[] at = new int[2];
            fourth.getLocationInWindow(at);
            View window = activity.getWindow().getDecorView();
            long t = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
            for (int y = 50; y <= drag; y += 50) window.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, at[0] + 5, at[1] + 5 + y, 0));
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + drag + 50, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5 + drag, 0));
            for (int i = 0; i < 200 && !settled(places, "Fourth"); i++) { // the answer shown and laid out, the header closed
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            fourthUser.addProperty("nickname", before);
            TextView pulled = Reach.seen(places.getChildAt(0).findViewById(R.id.tv_nickname));
            assertEquals("Fourth", pulled.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh header closes

            Reach.tap(places.getChildAt(0)); // a ranked user's profile
            Intent profile = shadowOf(activity).getNextStartedActivity();
            assertEquals(UserCenterActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(fourthUser.get("name").getAsString(), profile.getStringExtra("EXTRA_NAME"));
        } finally { // the other classes' rankings stay as they were
            TestServer.storedList("giftLog", "all").remove(gift);
            evergreen.addProperty("riceroll", 0);
        }
    }

    /** Whether the list's first row shows name, laid out, and the list's refresh header has closed again. */
    private static boolean settled(RecyclerView places, String name) {
        View refresh = places;
        while (!(refresh instanceof RefreshLayout)) refresh = (View) refresh.getParent();
        View row = places.getChildAt(0);
        return row != null && name.contentEquals(((TextView) row.findViewById(R.id.tv_nickname)).getText())
                && ((RefreshLayout) refresh).getState() == RefreshState.None && row.isLaidOut() && !places.isLayoutRequested();
    }

    private static int[] at(View view) {
        int[] xy = new int[2];
        Reach.seen(view).getLocationInWindow(xy);
        return xy;
    }

    /** Waits until the list's first place shows name, then until the list has settled (its refresh header closed). */
    private static void showsFirst(TextView first, String name) throws InterruptedException {
        for (int i = 0; i < 200 && !name.contentEquals(first.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(name, first.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
