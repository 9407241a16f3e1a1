/*
 * Exercises UserCenterActivity, and the lists it opens, against TestServer under Robolectric. Each
 * test registers accounts, edits their stored user records through TestServer.stored, and opens
 * the page with EXTRA_NAME set to a user name. It then taps views through Reach and checks both
 * the views and the stored records. The shared waitFor idles the main looper and sleeps until its
 * supplier gives a non-null value, so conditions are written as lambdas returning true or null.
 * firstRow and headerClosed wait until a list's first row can take a touch.
 */
package com.prirara.renrovia.activity.user.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import androidx.recyclerview.widget.RecyclerView;
import api.UserApi;
import com.brivatix.video.activity_new.activity.message.AttentionActivity;
import com.google.gson.JsonArray;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.FansListActivity;
import com.prirara.renrovia.activity.discover.ComposeScreen;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.utils.UserHelper;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * Another user's page: it shows the user the stand-in knows, and following from its bottom bar is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class UserCenterActivityTest {

    @Test
    public void showsTheUserAndFollowsFromTheBottomBar() throws Exception {
        // The page's user is registered first. The account registered after it is the one whose
        // following list is checked after the tap.
        LoginEntity other = TestServer.register("13802000011");
        // Writes the nickname straight into the stored record; the page is expected to show it
        // once it has loaded the profile.
        TestServer.stored("users", other.getName()).addProperty("nickname", "Peony");
        LoginEntity me = TestServer.register("13802000012");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra("EXTRA_NAME", other.getName());
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();

        // The gift animation rows above it hold views of the same id: read the profile's own.
        TextView nickname = activity.findViewById(R.id.user_center_basic_information_view).findViewById(R.id.tv_nickname);
        // contentEquals compares the shown CharSequence directly. The lambda gives null while the
        // text differs, so waitFor keeps polling.
        waitFor(() -> "Peony".contentEquals(nickname.getText()) ? true : null);
        Reach.seen(nickname);
        View bar = activity.findViewById(R.id.user_center_bottom_bar);
        assertEquals("加关注", ((TextView) bar.findViewById(R.id.tv_follow)).getText().toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_follow).getVisibility());
        // On another user's page, view_bg stays GONE.
        assertEquals(View.GONE, bar.findViewById(R.id.view_bg).getVisibility()); // the owner's edit button

        // The stored following list is awaited first and the label second, so both the server
        // record and the page are confirmed.
        Reach.tap(bar.findViewById(R.id.cl_follow));
        waitFor(() -> {
            // following can be absent before the first follow, hence the null check. toString on
            // the array lets contains find the name.
            JsonElement following = TestServer.stored("users", me.getName()).get("following");
            return following != null && following.toString().contains(other.getName()) ? true : null;
        });
        waitFor(() -> "取消关注".contentEquals(((TextView) bar.findViewById(R.id.tv_follow)).getText()) ? true : null);
        Reach.seen(bar.findViewById(R.id.tv_follow));
    }

    /** Another user's page: its bottom bar's video call asks video or voice, and video rings him. */
    @Test
    public void videoCallFromTheBottomBarRingsTheUser() throws Exception {
        LoginEntity other = TestServer.register("13802000019");
        TestServer.register("13802000020");
        String[] media = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media); // the user allows camera and microphone
        // The permissions are granted on the shared application, so finally denies them again even
        // when the test fails.
        try {
            UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("EXTRA_NAME", other.getName())).setup().get();
            View bar = activity.findViewById(R.id.user_center_bottom_bar);
            // isShown is true only when the view and all its ancestors are visible; the other
            // user's buttons appear once the profile has arrived.
            waitFor(() -> bar.findViewById(R.id.cl_video_call).isShown() ? true : null); // the other user's buttons, once the profile came
            Reach.tap(bar.findViewById(R.id.cl_video_call));
            // Only dialogs that already have a view are taken, so requireView does not throw. The
            // stream gives null until such a dialog exists, and waitFor keeps polling.
            View video = waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.talteren.bridge.dialog.ChoseVideoCallDialog && f.getView() != null)
                    .map(f -> f.requireView().<View>findViewById(R.id.ll_video)).findFirst().orElse(null));
            Reach.tap(video);
            // getNextStartedActivity gives null until an activity is started, so waitFor polls it
            // directly.
            Intent ringing = waitFor(() -> shadowOf(activity).getNextStartedActivity());
            assertEquals(com.talteren.bridge.activity.call.CallOutActivity.class.getName(), ringing.getComponent().getClassName());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(media);
        }
    }

    /**
     * The own page's follow and fans counts open the lists of whom I follow and who follows me, each as wide as the
     * window; a followed user's row unfollows him.
     */
    @Test
    public void ownFollowAndFansCountsOpenTheirLists() throws Exception {
        LoginEntity fan = TestServer.register("13802000016");
        TestServer.stored("users", fan.getName()).addProperty("nickname", "Lily");
        LoginEntity star = TestServer.register("13802000017");
        TestServer.stored("users", star.getName()).addProperty("nickname", "Iris");
        LoginEntity me = TestServer.register("13802000018");
        // Called as the last registered account, this puts the star into that account's following
        // list. The fan is written straight into the record as a followers array holding the fan's
        // name.
        UserApi.follow(star.getName()).blockingFirst();
        JsonArray followers = new JsonArray();
        followers.add(fan.getName());
        TestServer.stored("users", me.getName()).add("followers", followers);
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("EXTRA_NAME", me.getName())).setup().get();
        View profile = activity.findViewById(R.id.user_center_basic_information_view);
        TextView following = profile.findViewById(R.id.tv_follow_count);
        // One followed user gives a follow count of "1".
        waitFor(() -> "1".contentEquals(following.getText()) ? true : null);
        Reach.seen(following);
        assertEquals("Following", Reach.seen((TextView) profile.findViewById(R.id.tv_follow_count_title)).getText().toString());

        Reach.tap(profile.findViewById(R.id.view_follow));
        // Nothing is awaited: the tap is expected to have started AttentionActivity by the time it
        // returns.
        Intent toFollowing = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttentionActivity.class.getName(), toFollowing.getComponent().getClassName());
        // Robolectric only records started intents, so the list screen is built from the intent by
        // hand.
        AttentionActivity followingList = Robolectric.buildActivity(AttentionActivity.class, toFollowing).setup().get();
        View followed = firstRow(followingList, R.id.tv_user_name);
        assertEquals("Iris", Reach.seen((TextView) followed.findViewById(R.id.tv_user_name)).getText().toString());
        org.junit.Assert.assertFalse(followed.findViewById(R.id.tv_user_distance).isShown()); // distance is the nearby list's
        Reach.tap(followed.findViewById(R.id.iv_user_attention));
        // The condition is inverted: it yields true once the star's name is gone from following,
        // that is, once the row's icon has unfollowed him.
        waitFor(() -> TestServer.stored("users", me.getName()).get("following").toString().contains(star.getName()) ? null : true);

        Reach.tap(profile.findViewById(R.id.view_fans));
        Intent toFans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansListActivity.class.getName(), toFans.getComponent().getClassName());
        FansListActivity fansList = Robolectric.buildActivity(FansListActivity.class, toFans).setup().get();
        // Fan rows carry tv_nickname instead of tv_user_name, so firstRow waits on that id.
        assertEquals("Lily", Reach.seen((TextView) firstRow(fansList, R.id.tv_nickname).findViewById(R.id.tv_nickname)).getText().toString());
    }

    /** The own page's voice signature: its delete action deletes it on the server, not only on the page. */
    @Test
    public void ownVoiceSignatureDeleteReachesTheServer() throws Exception {
        LoginEntity me = TestServer.register("13900900111");
        // The record gets a non-empty voiceSignature. The waits below track it emptying first on
        // the server and then in the view model.
        TestServer.stored("users", me.getName()).addProperty("voiceSignature", "http://127.0.0.1/voice/13900900111.aac");
        ActivityController<UserCenterActivity> screen = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class).putExtra("EXTRA_NAME", me.getName())).setup();
        try {
            UserCenterActivity activity = screen.get();
            // Waits until the view model holds the non-empty signature, so the 删除 click acts on a
            // loaded page.
            waitFor(() -> activity.getUserCenterViewModel().getVoiceSignature().getValue().isEmpty() ? null : true);
            ComposeScreen.click(activity, "删除");
            // The server record is checked before the view model, so a change made only on the
            // page would not pass.
            waitFor(() -> TestServer.stored("users", me.getName()).get("voiceSignature").getAsString().isEmpty() ? true : null);
            waitFor(() -> activity.getUserCenterViewModel().getVoiceSignature().getValue().isEmpty() ? true : null);
        } finally {
            // Tearing the page down in finally also runs when a wait fails.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the page's last frames run before the next test
        }
    }

    /**
     * The list's first row once it holds the view of that id (not the empty view) and the pull header has closed again
     * (until then a finger's touch does not reach the rows); the list takes the window's width.
     */
    private static View firstRow(android.app.Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Each round first lets 100 ms of looper time pass. The holder is accepted only if it
        // exists, contains the view of that id, and no RefreshLayout above the list is busy.
        View row = waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the load starts after the pull header's animation
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            return first == null || first.itemView.findViewById(id) == null || !headerClosed(list) ? null : first.itemView;
        });
        // The list counts as window-wide when its width equals the decor view's width.
        assertEquals(screen.getWindow().getDecorView().getWidth(), list.getWidth());
        return row;
    }

    private static boolean headerClosed(View list) {
        // Walks the parents until one is not a View. Any RefreshLayout whose state is other than
        // None means the header is still open or moving.
        for (Object up = list.getParent(); up instanceof View; up = ((View) up).getParent()) {
            if (up instanceof com.scwang.smart.refresh.layout.api.RefreshLayout && ((com.scwang.smart.refresh.layout.api.RefreshLayout) up)
                    .getState() != com.scwang.smart.refresh.layout.constant.RefreshState.None) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void olderVersionOpensThisUserCenter() {
        Application app = RuntimeEnvironment.getApplication();
        // UserHelper.startUserCenter, given the application and an id, is expected to start this
        // page with that id as EXTRA_NAME.
        UserHelper.startUserCenter(app, "10000123");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10000123", opened.getStringExtra("EXTRA_NAME"));
    }

    /**
     * At most 200 rounds. Each round idles the main looper, asks the supplier, then sleeps 50 ms,
     * so it waits about 10 s of wall time. A timeout's message includes the latest toast text.
     */
    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.get();
            if (v != null) return v;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
