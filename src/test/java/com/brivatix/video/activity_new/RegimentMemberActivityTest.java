/*
 * Checks that a fan who joined an anchor's fans group appears on the anchor's member screen. Both
 * users are registered and the fan joins through FansApi. RegimentMemberActivity is then opened
 * for the anchor, and the main looper is polled until the member list has loaded. Finally the
 * single row's nickname is compared with the one stored for the fan.
 */
package com.brivatix.video.activity_new;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.FansApi;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Fans group members: a fan who joined an anchor's group (at the server stand-in) is listed with his nickname.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RegimentMemberActivityTest {

    @Test
    public void listsTheFanWhoJoined() throws Exception {
        LoginEntity star = TestServer.register("13807000001");
        LoginEntity fan = TestServer.register("13807000002");
        FansApi.buyFans(star.getName(), null, 1).blockingFirst(); // the option of type 1, as FansGroupModel sends it
        // The expected nickname is read back from the stored user record, so the check does not
        // depend on how a nickname is given out at registration.
        String nickname = TestServer.stored("users", fan.getName()).get("nickname").getAsString();

        Intent intent = new Intent().putExtra("extra_user_id", star.getName());
        RegimentMemberActivity activity = Robolectric.buildActivity(RegimentMemberActivity.class, intent).setup().get();
        RecyclerView members = activity.findViewById(R.id.recycler_view);
        // Members arrive asynchronously after setup, so the count is only asserted once at least
        // one row exists.
        idleUntil(() -> members.getAdapter().getItemCount() > 0);
        assertEquals(1, members.getAdapter().getItemCount());

        assertEquals(nickname, Reach.seen((TextView) members.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
    }

    /**
     * Runs at most 100 rounds of idling the main looper and sleeping 50 ms, about five seconds in
     * all. It returns quietly on timeout, so the assertion that follows reports the failure.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
