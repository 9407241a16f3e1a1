/*
 * These tests run 1:1 calls between two registered users on one device. They switch the network
 * client's session with setSession before each server call, so every request runs as whichever
 * user is set. Screens are built with Robolectric and moved forward by idling the main looper. The
 * helpers at the end poll with idleUntil, find a shown dialog fragment by type, search a view tree
 * for visible text, and read a pair's call status from the server. The IM socket client is a
 * shared singleton, so tests that connect it first disconnect any earlier socket and disconnect
 * again in a finally block.
 */
package com.talteren.bridge.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog;
import com.prirara.renrovia.Reach;
import com.renrovia.network.repository.hibi.AppInitRepository;
import com.talteren.bridge.utils.AppLocalConfig;
import com.valvivio.video.app.YZBApplication;
import io.reactivex.schedulers.Schedulers;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.brivatix.ui.dialog.CustomCenterDialog;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SoloCheckEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.ImRepository;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.talteren.bridge.dialog.EndOfCallDialog;
import java.util.Map;
import java.util.function.BooleanSupplier;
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
 * Incoming 1:1 call: a user rings me through the server stand-in; the incoming-call screen says what kind of call it
 * is, and my reject reaches the server as the pair's call state and closes the screen. An accepted call's end shows what
 * it earned me, and the caller's coins paid for it; the caller's own end shows the call's time and what it cost. A gift
 * sent in a call shows on both screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class CallInActivityTest {

    @Test
    public void showsTheIncomingVideoCallAndRejectingItReachesTheServer() throws Exception {
        LoginEntity caller = TestServer.register("13900007301");
        LoginEntity me = TestServer.register("13900007302");
        // The ring has to go out as the caller, so his session is set just before sendCall and
        // mine just after it.
        EVBaseNetworkClient.Companion.getInstance().setSession(caller.getSessionId(), caller.getName());
        ImRepository.INSTANCE.sendCall(me.getName(), null).blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        // The channel id comes from the server's record of this ring, so the incoming screen
        // answers on the same call.
        String channelId = ImRepository.INSTANCE.getCallInInfo(caller.getName(), null).blockingFirst().getChannelId();

        // The test's name says video call, and the type "1" passed here is what gives the label
        // asserted next.
        CallInActivity activity = Robolectric.buildActivity(CallInActivity.class,
                CallInActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", caller.getName(), channelId))
                .setup().get();
        assertEquals("Ta想与您视频通话", Reach.seen((TextView) activity.findViewById(R.id.tv_call_type)).getText().toString());

        Reach.tap(activity.findViewById(R.id.ib_reject));
        // The reject reaches the server in the background, so the test polls until the caller's
        // state reads "2". idleUntil gives up quietly after about five seconds, which is why the
        // assertion follows it.
        idleUntil(() -> "2".equals(callState(caller.getName())));
        assertEquals("2", callState(caller.getName()));
        // Closing happens after the server answers, so it is polled the same way and then
        // asserted.
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void endOfAnAcceptedCallShowsWhatItEarnedAndMovesTheCoins() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication()); // as SplashActivity does (the call screen's logger reads it)
        LoginEntity caller = TestServer.register("13900007303");
        LoginEntity me = TestServer.register("13900007304");
        // The caller's coin balance is read straight from server storage and is the baseline for
        // the charge.
        long callerCoins = TestServer.stored("users", caller.getName()).get("ecoin").getAsLong();
        EVBaseNetworkClient.Companion.getInstance().setSession(caller.getSessionId(), caller.getName());
        ImRepository.INSTANCE.sendCall(me.getName(), null).blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        String channelId = ImRepository.INSTANCE.getCallInInfo(caller.getName(), null).blockingFirst().getChannelId();
        CallInActivity ringing = Robolectric.buildActivity(CallInActivity.class,
                CallInActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "1", caller.getName(), channelId))
                .setup().get();

        // Permissions are granted only around the accept tap. The finally block denies them again,
        // so later tests in the same JVM do not start with them already granted.
        String[] media = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(media); // the user allows camera and microphone
        try {
            Reach.tap(ringing.findViewById(R.id.ib_accept));
            // peekNextStartedActivity leaves the intent in the queue, so getNextStartedActivity
            // can still take it below.
            idleUntil(() -> shadowOf(ringing).peekNextStartedActivity() != null);
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(media);
        }
        Intent toCall = shadowOf(ringing).getNextStartedActivity();
        assertEquals(VideoCallActivity.class.getName(), toCall.getComponent().getClassName());
        // Building the call screen from the ringing screen's own intent makes it join the call
        // that was accepted.
        VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, toCall).setup().get();
        Reach.tap(call.findViewById(R.id.cl_network_status)); // the network status hides the call's details
        assertTrue(!call.findViewById(R.id.cl_content).isShown());
        // Hanging up first asks for confirmation in a CustomCenterDialog. One idle lets that
        // dialog's view exist before its right button is tapped.
        Reach.tap(call.findViewById(R.id.tv_video_call_hang_up));
        shadowOf(Looper.getMainLooper()).idle();
        Reach.tap(dialog(call, CustomCenterDialog.class).requireView().findViewById(R.id.btn_right));

        // The end-of-call dialog can show before its result text is filled in, so the wait lasts
        // until tv_result has text.
        idleUntil(() -> dialog(call, EndOfCallDialog.class) != null
                && ((TextView) dialog(call, EndOfCallDialog.class).requireView().findViewById(R.id.tv_result)).length() > 0);
        long price = 60; // a video call's minute begun (seed config "call")
        assertEquals("奖励" + price + "花蜜", Reach.seen((TextView) dialog(call, EndOfCallDialog.class).requireView().findViewById(R.id.tv_result)).getText().toString());
        // One minute begun moves one price: the caller drops from callerCoins to callerCoins - 60.
        assertEquals(callerCoins - price, TestServer.stored("users", caller.getName()).get("ecoin").getAsLong());
        // This check relies on a new account starting with no riceroll, so after the call it holds
        // exactly 60.
        assertEquals(price, TestServer.stored("users", me.getName()).get("riceroll").getAsLong());
    }

    @Test
    public void callersEndOfCallShowsItsTimeAndCostAndMovesTheCoins() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        LoginEntity me = TestServer.register("13900007305");
        // Read while my session is current, right after registering. Its IM user and token are
        // used for the socket below.
        UserInfoEntity mine = UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst();
        LoginEntity callee = TestServer.register("13900007306");
        // My coin balance before the call, the baseline for the charge.
        long myCoins = TestServer.stored("users", me.getName()).get("ecoin").getAsLong();
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        EVIMClient.getInstance().disconnect(); // a socket an earlier test left open would keep this user's from connecting
        EVIMClient.getInstance().init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false); // as SplashModel signs in
        // The socket is bound to my session and IM user before connecting with my IM token.
        EVIMClient.getInstance().bindSession(me.getSessionId(), mine.getImUser());
        EVIMClient.getInstance().connect(mine.getImTokenInfo().getToken(), mine.getImTokenInfo().getPath(), mine.getImTokenInfo().getChannel());
        // No call is placed until the socket is connected. If it never connects, idleUntil does
        // not fail here, and the test fails later on a missing screen or state.
        idleUntil(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        try {
            // as the chat's video button does: check the call, then ring on its channel
            SoloCheckEntity check = ImRepository.INSTANCE.checkCall(callee.getName(), "1").blockingFirst();
            // A bare Activity is enough to start CallOutActivity from, so its intent can be taken
            // from the shadow's queue.
            android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
            // The type 1 here matches the "1" that checkCall was given.
            CallOutActivity.Companion.start(chat, 1, check, callee.getName(), null, null);
            CallOutActivity ringing = Robolectric.buildActivity(CallOutActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
            TextView tip = Reach.seen(ringing.findViewById(R.id.tv_tip)); // the caller pays
            // The tip shows the same 60 per minute that the charge later takes.
            assertEquals("对方接听后，每分钟消耗60金币", tip.getText().toString());
            // Ringing records the pair's state as "1" on the server before anyone answers. After a
            // reject it reads "2".
            idleUntil(() -> "1".equals(callState(callee.getName())));

            // The callee accepts as himself. Then the session goes back to me, so my screen's
            // later requests run as the caller.
            EVBaseNetworkClient.Companion.getInstance().setSession(callee.getSessionId(), callee.getName());
            ImRepository.INSTANCE.acceptCall(me.getName(), check.getChannelId()).blockingFirst();
            EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
            // Once the accept reaches my ringing screen, that screen starts VideoCallActivity. The
            // test waits for that start.
            idleUntil(() -> shadowOf(ringing).peekNextStartedActivity() != null);
            VideoCallActivity call = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(ringing).getNextStartedActivity()).setup().get();
            Reach.tap(call.findViewById(R.id.tv_video_call_hang_up));
            shadowOf(Looper.getMainLooper()).idle();
            Reach.tap(dialog(call, CustomCenterDialog.class).requireView().findViewById(R.id.btn_right));

            idleUntil(() -> dialog(call, EndOfCallDialog.class) != null
                    && ((TextView) dialog(call, EndOfCallDialog.class).requireView().findViewById(R.id.tv_result)).length() > 0);
            android.view.View end = dialog(call, EndOfCallDialog.class).requireView();
            String time = Reach.seen((TextView) end.findViewById(R.id.tv_duration)).getText().toString();
            assertTrue(time, time.matches("通话时长 00:0[0-9]")); // accepted to hung up
            assertEquals("消耗60金币", Reach.seen((TextView) end.findViewById(R.id.tv_result)).getText().toString());
            // A call hung up within its first minute costs one minute's price: 60 off my coins and
            // 60 onto the callee's riceroll, which started at none.
            assertEquals(myCoins - 60, TestServer.stored("users", me.getName()).get("ecoin").getAsLong());
            assertEquals(60, TestServer.stored("users", callee.getName()).get("riceroll").getAsLong());
        } finally {
            // Disconnecting in finally keeps a failed assertion from leaving the shared socket
            // open for the next test.
            EVIMClient.getInstance().disconnect();
        }
    }

    /**
     * In a call the caller's gift button opens the gift panel; a rose sent there charges him and shows on his screen and,
     * through the call's channel, on the callee's.
     */
    @Test
    public void giftSentInACallChargesTheCallerAndShowsOnBothScreens() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        YZBApplication.registerModuleParts(); // as the program's start does
        LoginEntity callee = TestServer.register("13900007307");
        LoginEntity me = TestServer.register("13900007308");
        UserInfoEntity mine = UserInfoRepository.INSTANCE.getUserInfo().subscribeOn(Schedulers.io()).blockingFirst();
        AppLocalConfig.saveUserInfo(mine); // as the start keeps it
        AppInitRepository.fetchAppResources().subscribeOn(Schedulers.io()).blockingFirst(); // the gift catalogue, as the start loads it
        EVIMClient.getInstance().disconnect();
        EVIMClient.getInstance().init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false);
        EVIMClient.getInstance().bindSession(me.getSessionId(), mine.getImUser());
        EVIMClient.getInstance().connect(mine.getImTokenInfo().getToken(), mine.getImTokenInfo().getPath(), mine.getImTokenInfo().getChannel());
        idleUntil(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        // checkCall gives the token and channel ids that both call screens are started with.
        SoloCheckEntity check = ImRepository.INSTANCE.checkCall(callee.getName(), "1").blockingFirst();
        android.app.Activity chat = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // my call screen, then the callee's (the one phone's socket hands the call channel to the screen opened last)
        VideoCallActivity.Companion.start(chat, check.getToken(), check.getChannelId(), check.getCfgChannelId(), null, "1", callee.getName(), null, null);
        // The two starts differ only in the sixth argument and in the party named. Mine passes "1"
        // and names the callee; theirs passes "0" and names me.
        ActivityController<VideoCallActivity> myScreen = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        VideoCallActivity.Companion.start(chat, check.getToken(), check.getChannelId(), check.getCfgChannelId(), null, "0", me.getName(), null, null);
        ActivityController<VideoCallActivity> theirScreen = Robolectric.buildActivity(VideoCallActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        try {
            VideoCallActivity call = myScreen.get();
            Reach.tap(call.findViewById(R.id.tv_gift));
            // A one-element array lets the polling lambda store the list it finds, because a
            // captured local variable must be effectively final.
            RecyclerView[] gifts = new RecyclerView[1]; // the first page of the panel
            // The wait lasts until the panel's first page has items. Only then is there a laid-out
            // row for findViewHolderForAdapterPosition to return.
            idleUntil(() -> dialog(call, GiftDialog.class) != null
                    && (gifts[0] = dialog(call, GiftDialog.class).requireView().findViewById(R.id.view_pager_2).findViewById(R.id.recycler_view)) != null
                    && gifts[0].getAdapter() != null && gifts[0].getAdapter().getItemCount() > 0);
            Reach.tap(gifts[0].findViewHolderForAdapterPosition(0).itemView); // Rose, 1 coin
            // Confirm sends the selected rose to the callee over the call.
            Reach.tap(dialog(call, GiftDialog.class).requireView().findViewById(R.id.btn_confirm));
            EVBaseNetworkClient.Companion.getInstance().setSession(callee.getSessionId(), callee.getName()); // the callee's phone reads what reaches him

            // Both gift views are looked up once. The loop then checks them on every round.
            View mineShown = call.findViewById(R.id.gift_player_view), theirsShown = theirScreen.get().findViewById(R.id.gift_player_view);
            boolean mineSeen = false, theirsSeen = false; // each row shows for 2.5 s of real time, so one may be gone before the other comes
            // Each side is latched with |= once seen, so a row that showed and already left still
            // counts. The loop runs at most 100 rounds of 50 ms.
            for (int i = 0; i < 100 && !(mineSeen && theirsSeen); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // the gift rows slide in as the clock goes on
                mineSeen |= shows(mineShown, "送出Rose");
                theirsSeen |= shows(theirsShown, "送出Rose");
                Thread.sleep(50);
            }
            assertTrue("my screen shows my gift", mineSeen);
            assertTrue("the callee's screen shows it", theirsSeen);
            assertEquals("a rose charged to me", 1, TestServer.stored("users", me.getName()).get("spent").getAsLong()); // (the gift task's reward adds to my coins)
            // The callee started with no riceroll, so one rose leaves him with exactly 1.
            assertEquals(1, TestServer.stored("users", callee.getName()).get("riceroll").getAsLong());
        } finally {
            // Both screens are paused, stopped and destroyed before the socket is disconnected,
            // whether or not the assertions passed.
            theirScreen.pause().stop().destroy();
            myScreen.pause().stop().destroy();
            EVIMClient.getInstance().disconnect();
        }
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given text exactly. For a
     * view that is not a ViewGroup the loop does not run, and the method returns false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the first fragment of the given type whose view has been created, or null. Callers
     * poll it until a dialog is actually on screen.
     */
    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /**
     * Reads the pair's call status as whoever the session is currently set to. String.valueOf
     * turns a missing status into the text "null" instead of throwing.
     */
    private static String callState(String other) {
        Map<?, ?> answer = (Map<?, ?>) ImRepository.INSTANCE.getCallStatus(other).blockingFirst();
        if (answer.get("retinfo") instanceof Map) {
            // An answer without the retinfo map is read as it is.
            answer = (Map<?, ?>) answer.get("retinfo"); // the stand-in's envelope, while its call routes answer in it
        }
        return String.valueOf(answer.get("status"));
    }

    /**
     * Checks the condition before each round, so it returns at once if the condition already
     * holds. It stops after 100 rounds of about 50 ms and never throws, so callers assert
     * afterwards.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
