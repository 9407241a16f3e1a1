/*
 * Checks the friends list and the following list. Follows are created through UserApi, and
 * EVBaseNetworkClient's session is switched between users so that each follow comes from the
 * intended side. Each activity is then built with Robolectric, and the main looper is polled until
 * rows or the empty view appear. The following helper opens AttentionActivity for a given user,
 * and idleUntil advances the looper clock while it polls.
 */
package com.brivatix.video.activity_new.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.UserApi;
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
 * My friends: two users who follow each other (at the server stand-in) see each other listed, without a follow button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class MyFriendsActivityTest {

    @Test
    public void listsTheMutualFollower() throws Exception {
        LoginEntity me = TestServer.register("13807000051");
        LoginEntity friend = TestServer.register("13807000052");
        // No setSession has run yet, so this follow goes out under whatever session the two
        // registrations left. The setSession below switches to me for the follow back, which makes
        // the two users mutual.
        UserApi.follow(me.getName()).blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        UserApi.follow(friend.getName()).blockingFirst();
        // The nickname is read from the stored record rather than assumed.
        String nickname = TestServer.stored("users", friend.getName()).get("nickname").getAsString();

        MyFriendsActivity activity = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills asynchronously, so the test waits for a row before asserting exactly one.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());

        idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null); // laid out at the next frame
        assertEquals(activity.getWindow().getDecorView().getWidth(), list.getWidth()); // the list takes the screen's width
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(nickname, Reach.seen((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        // The friend is already followed, so the row must hide its follow button.
        assertEquals(View.GONE, row.findViewById(R.id.iv_user_attention).getVisibility());
        Reach.tap(activity.findViewById(R.id.iv_common_back)); // the back arrow closes the list
        // The back arrow finishes the activity rather than opening another screen.
        assertTrue(activity.isFinishing());
    }

    /** The following list shows no empty view under its rows; a user who follows nobody sees it. */
    @Test
    public void followingListShowsTheEmptyViewOnlyWhenEmpty() throws Exception {
        LoginEntity first = TestServer.register("13807000053");
        LoginEntity second = TestServer.register("13807000054");
        LoginEntity me = TestServer.register("13807000055");
        // Both follows go out under the session left by the last registration, me's. The following
        // lists below rely on this: me follows two users, and first follows nobody.
        UserApi.follow(first.getName()).blockingFirst();
        UserApi.follow(second.getName()).blockingFirst();

        AttentionActivity following = following(me);
        RecyclerView list = following.findViewById(R.id.recycler_view);
        // Both conditions are needed. The count can reach 2 before the second row has a view
        // holder.
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        Reach.seen(list.findViewHolderForAdapterPosition(1).itemView);
        // With rows present, the empty layout must not be on screen.
        assertEquals(false, following.findViewById(R.id.empty_layout).isShown());

        // first follows nobody, so his following list should end up showing the empty layout.
        View empty = following(first).findViewById(R.id.empty_layout);
        idleUntil(empty::isShown);
        Reach.seen(empty);
    }

    /**
     * Builds an explicit intent against the application context and names the user whose following
     * list to show.
     */
    private static AttentionActivity following(LoginEntity user) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), AttentionActivity.class)
                .putExtra("extra_user_id", user.getName());
        return Robolectric.buildActivity(AttentionActivity.class, intent).setup().get();
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // Unlike idle(), idleFor also moves the paused clock forward 50 ms each round, so
            // delayed posts such as the next layout frame get a chance to run.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
