package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.LoginEntity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The live tab's rank list: its period buttons (week, month, total) each load their own ranking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RankListActivityTest {

    @Test
    public void weekMonthAndTotalEachLoadTheirRanking() throws Exception {
        LoginEntity allTime = TestServer.register("13802000051");
        JsonObject evergreen = TestServer.stored("users", allTime.getName());
        evergreen.addProperty("nickname", "Evergreen");
        evergreen.addProperty("riceroll", 1000000000000L); // earned before this year
        LoginEntity thisWeek = TestServer.register("13802000052");
        TestServer.stored("users", thisWeek.getName()).addProperty("nickname", "Newcomer");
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
            showsFirst(first, "Newcomer"); // this week's, the ranking shown first

            activity.findViewById(R.id.rb_all).performClick();
            showsFirst(first, "Evergreen");
            activity.findViewById(R.id.rb_month).performClick();
            showsFirst(first, "Newcomer");
        } finally { // the other classes' rankings stay as they were
            TestServer.storedList("giftLog", "all").remove(gift);
            evergreen.addProperty("riceroll", 0);
        }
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
