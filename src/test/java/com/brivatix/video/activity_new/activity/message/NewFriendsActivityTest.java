/*
 * Checks the new-friends screen of message group 1. A fan follows the star, the session then
 * switches to the star, and NewFriendsActivity is opened for the star. The test polls until the
 * fan's row is laid out and compares its nickname. It then taps the row's follow button and polls
 * the star's stored "following" array until it names the fan.
 */
package com.brivatix.video.activity_new.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.UserApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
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
 * New friends (message group 1): a user who followed me is listed; tapping the row's follow button follows him back
 * at the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class NewFriendsActivityTest {

    @Test
    public void listsTheNewFollowerAndFollowsBack() throws Exception {
        LoginEntity star = TestServer.register("13807000031");
        LoginEntity fan = TestServer.register("13807000032");
        // No setSession has run yet, so the follow goes out under the session the registrations
        // left, which makes the fan the follower.
        UserApi.follow(star.getName()).blockingFirst();
        String nickname = TestServer.stored("users", fan.getName()).get("nickname").getAsString();
        // The star becomes the session user, so the follow back tapped below is sent as the star.
        EVBaseNetworkClient.Companion.getInstance().setSession(star.getSessionId(), star.getName());

        // The group id is put as a long (1L), not an int.
        Intent intent = new Intent().putExtra("extra_message_group_id", 1L).putExtra("extra_user_id", star.getName());
        NewFriendsActivity activity = Robolectric.buildActivity(NewFriendsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null); // laid out at the next frame
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(nickname, Reach.seen((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());

        // The follow request is asynchronous, so the stored record is polled afterwards rather
        // than checked at once.
        Reach.tap(row.findViewById(R.id.iv_user_attention));
        idleUntil(() -> follows(star, fan));
        assertTrue(follows(star, fan));
    }

    /**
     * Reads the user's stored "following" array. The array is absent before the user's first
     * follow, and then the answer is false. contains compares JsonPrimitive values, so a stored
     * name string matches by content.
     */
    private static boolean follows(LoginEntity user, LoginEntity other) {
        JsonArray following = TestServer.stored("users", user.getName()).getAsJsonArray("following");
        return following != null && following.contains(new JsonPrimitive(other.getName()));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // idleFor moves the paused clock 50 ms per round, and the real sleep gives work on
            // other threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
