package com.lorvedor.module.livestudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import api.LiveRepository;
import api.ManagerApi;
import api.SupplementPayApi;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.brivatix.ui.dialog.CustomBottomListDialog;
import com.lorvedor.module.livestudio.dialog.ManagerListDialog;
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog;
import com.lorvedor.module.livestudio.dialog.UserInfoDialog;
import com.lorvedor.module.livestudio.dialog.pk.PKContributionUserListDialog;
import com.lorvedor.module.livestudio.dialog.mic.LinkMicConnectingDialog;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicAnchorDialog;
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicWatcherDialog;
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKEntranceDialog;
import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedApplyDialog;
import com.lorvedor.sdk.viewlibrary.dialog.pk.PkRuleDialog;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.module.livestudio.util.LiveSessionHelper;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import com.lorvedor.module.livestudio.dialog.GuessScoreDialog;
import com.talteren.bridge.LiveStudioParams;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import repository.ConfigRepository;
import repository.CoverWallRepository;
import typeimage.TypeImageApi;
import com.talteren.bridge.utils.AppLocalConfig;
import io.reactivex.schedulers.Schedulers;
import session.UserSession;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * The anchor's screen: the prepare page's "start" opens a live at the server stand-in (with the typed title), the
 * screen turns to the live views and the server lists the anchor living. The push itself is refused by the streaming
 * engine's licence check (stand-in), so the screen says so; the live's duration ticks in the anchor's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class StreamerActivityTest {

    @Test
    public void anchorStartsLiveFromPreparePage() throws Exception {
        LoginEntity anchor = TestServer.register("13805000011");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication()); // as SplashActivity does at start
        LiveSessionHelper.clear(); // no live of an earlier start to resume
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/13805000011.png").blockingFirst();
        ShadowChoreographer.setPaused(true); // the praise bubbles float for as long as the screen shows
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.startStreamerActivity(from, null); // the home live tab's "start live"
        Intent toStreamer = waitFor(() -> shadowOf(from).getNextStartedActivity());
        ActivityController<StreamerActivity> controller = Robolectric.buildActivity(StreamerActivity.class, toStreamer).setup();
        StreamerActivity activity = controller.get();
        idleUntil(() -> activity.findViewById(R.id.btn_start_live) != null);
        seen(activity.findViewById(R.id.btn_beauty));
        seen(activity.findViewById(R.id.iv_cover));
        TextView title = activity.findViewById(R.id.tv_live_title);
        idleUntil(() -> title.getWidth() > 0); // the page has put its suggested title
        seen(title).setText("Evening songs");

        tap(activity.findViewById(R.id.btn_start_live));
        LiveStudioParams params = activity.getLiveStudioParams();
        idleUntil(() -> params.isLiving());

        assertTrue(params.isLiving());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cl_living).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frame_layout_live_prepare).getVisibility());
        assertTrue(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
        assertEquals("Evening songs", TestServer.stored("rooms", params.getVid()).get("title").getAsString());
        assertTrue("the push is refused", ShadowToast.showedToast("推流失败，请稍后重试"));
        TextView duration = activity.findViewById(R.id.player_duration_tv);
        idleUntil(() -> duration.getText().toString().startsWith("00:0"));
        assertTrue("the live's duration ticks: " + duration.getText(), duration.getText().toString().matches("00:0[1-9]"));
        seen(duration);

        LiveRepository.INSTANCE.stopLive(params.getVid()).blockingFirst();
        controller.pause().stop().destroy();
        LiveSessionHelper.clear(); // the screen keeps its live for a resume until a stop through it
        assertFalse(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());
    }

    /**
     * The push refused, the anchor's close button leaves the screen (no push, nothing to end: the pusher's state machine)
     * with his live kept, and his next start offers to resume it ("续播"), which goes on with the same live.
     */
    @Test
    public void refusedPushLeavesAndNextStartResumesTheLive() throws Exception {
        LoginEntity anchor = TestServer.register("13805000021");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LiveSessionHelper.clear();
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/13805000021.png").blockingFirst();
        ShadowChoreographer.setPaused(true);
        ActivityController<StreamerActivity> first = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> first.get().findViewById(R.id.btn_start_live) != null);
        tap(first.get().findViewById(R.id.btn_start_live));
        LiveStudioParams params = first.get().getLiveStudioParams();
        idleUntil(params::isLiving);
        tap(first.get().findViewById(R.id.iv_exit_studio));
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy();
        assertTrue(SupplementPayApi.INSTANCE.checkLiveStatus(anchor.getName()).blockingFirst().getLiving());

        ActivityController<StreamerActivity> next = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "续播") != null);
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "续播"));
        LiveStudioParams resumed = next.get().getLiveStudioParams();
        idleUntil(resumed::isLiving);
        assertEquals(params.getVid(), resumed.getVid());

        LiveRepository.INSTANCE.stopLive(params.getVid()).blockingFirst();
        next.pause().stop().destroy();
        LiveSessionHelper.clear();
    }

    /**
     * Link-mic: a viewer's Apply in the room puts him in the anchor's queue and Cancel takes him out; applied again, the
     * anchor sees him in his link-mic dialog, agrees, and hangs up the link.
     */
    @Test
    public void viewerAppliesForLinkMicAndTheAnchorAcceptsAndHangsUp() throws Exception {
        LoginEntity anchor = TestServer.register("13805000031");
        ActivityController<StreamerActivity> streamer = goLive("13805000031");
        String vid = streamer.get().getLiveStudioParams().getVid();
        View emptyQueue = clickUntilDialog(streamer.get(), LiveStudioBottomToolBarItemButton.Type.LINK_MIC, LinkMicAnchorDialog.class);
        seen(emptyQueue.findViewById(R.id.tv_empty)); // nobody waits yet: his list says so
        for (Fragment f : streamer.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof LinkMicAnchorDialog) ((DialogFragment) f).dismiss(); // he closes it
        }
        LoginEntity viewer = TestServer.register("13805000032");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        LiveStudioManager.openLiveStudioWatcher(from, vid);
        ActivityController<LiveStudioWatcherActivity> room =
                Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        idleUntil(() -> room.get().getLiveStudioParams() != null && room.get().getLiveStudioParams().isAllowLinkMic());
        JsonObject mic = null;
        try {
            for (boolean apply : new boolean[] {true, false, true}) { // Apply, Cancel, Apply again
                View dialog = clickUntilDialog(room.get(), LiveStudioBottomToolBarItemButton.Type.LINK_MIC, LinkMicWatcherDialog.class);
                View button = dialog.findViewById(apply ? R.id.btn_apply_link_mic : R.id.btn_cancel_link_mic);
                idleUntil(() -> button.getVisibility() == View.VISIBLE); // the room's next poll brings the waiting list to the open dialog
                assertEquals(View.VISIBLE, button.getVisibility());
                tap(button);
                idleUntil(() -> TestServer.stored("rooms", vid).has("mic") && queue(vid).size() == (apply ? 1 : 0));
                assertEquals(apply ? single(viewer.getName()) : new JsonArray(), queue(vid));
            }

            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            String nickname = TestServer.stored("users", viewer.getName()).get("nickname").getAsString();
            RecyclerView watchers = streamer.get().findViewById(R.id.live_studio_watcher_list_view).findViewById(R.id.recycler_view);
            idleFor(1000);
            idleUntil(() -> watchers.getChildCount() > 0 && watchers.getChildAt(0).isShown()); // the list rebinds as the room polls
            Reach.tap(watchers.getChildAt(0)); // the viewer in the anchor's viewer list: his card
            idleUntil(() -> dialog(streamer.get(), UserInfoDialog.class) != null && button(dialog(streamer.get(), UserInfoDialog.class), nickname) != null);
            seen(button(dialog(streamer.get(), UserInfoDialog.class), nickname));
            for (Fragment f : streamer.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof UserInfoDialog) ((DialogFragment) f).dismiss();
            }
            View queueDialog = clickUntilDialog(streamer.get(), LiveStudioBottomToolBarItemButton.Type.LINK_MIC, LinkMicAnchorDialog.class);
            idleUntil(() -> button(queueDialog, nickname) != null); // the anchor's room polls bring the waiting list to the open dialog
            assertTrue("the anchor sees the applicant", button(queueDialog, nickname) != null);
            idleFor(1000);
            Reach.seen(button(queueDialog, nickname)); // found once the list has drawn: each poll binds its rows anew
            tap(queueDialog.findViewById(R.id.btn_agree_link_mic));
            idleUntil(() -> viewer.getName().equals(micUser(vid)) && streamer.get().getLiveStudioParams().isMicLinking());
            assertEquals(viewer.getName(), micUser(vid));
            assertTrue("the link starts in the anchor's room", streamer.get().getLiveStudioParams().isMicLinking());

            View linking = clickUntilDialog(streamer.get(), LiveStudioBottomToolBarItemButton.Type.LINK_MIC, LinkMicConnectingDialog.class);
            tap(linking.findViewById(R.id.btn_stop_link_mic));
            idleUntil(() -> latestDialogButton("挂断") != null);
            tap(latestDialogButton("挂断"));
            idleUntil(() -> micUser(vid) == null);
            mic = TestServer.stored("rooms", vid).getAsJsonObject("mic");
        } finally {
            room.pause().stop().destroy();
            EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
            LiveRepository.INSTANCE.stopLive(vid).blockingFirst();
            streamer.pause().stop().destroy();
            LiveSessionHelper.clear();
        }
        assertFalse("hung up: " + mic, mic.has("user"));
    }

    /** The prepare page's location (its switch is on at the start) asks the providers for updates, which end with the screen. */
    @Test
    public void preparePagesLocationUpdatesEndWithTheScreen() throws Exception {
        TestServer.register("13805000091");
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        LiveSessionHelper.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager providers = (android.location.LocationManager) EVBaseNetworkClient.Companion.getContext().getSystemService(android.content.Context.LOCATION_SERVICE);
        BooleanSupplier asked = () -> providers.getAllProviders().stream().anyMatch(p -> !shadowOf(providers).getLocationRequests(p).isEmpty());
        ActivityController<StreamerActivity> streamer = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> streamer.get().findViewById(R.id.cb_location) != null && "未知".equals(((TextView) streamer.get().findViewById(R.id.cb_location)).getText().toString()));
        assertTrue("the providers were asked", asked.getAsBoolean());

        streamer.pause().stop().destroy();
        idleFor(100);

        assertFalse("the updates end with the screen", asked.getAsBoolean());
    }

    /** The anchor taps one of his managers in his room: the card's 管理, then 管理员列表, lists that manager. */
    @Test
    public void anchorsManagerListShowsHisManager() throws Exception {
        LoginEntity manager = TestServer.register("13805000051");
        String nickname = TestServer.stored("users", manager.getName()).get("nickname").getAsString();
        TestServer.register("13805000052");
        ManagerApi.addManager(manager.getName()).blockingFirst(); // his earlier 设为管理
        ActivityController<StreamerActivity> streamer = goLive("13805000052");
        try {
            streamer.get().onUserInfoClick(manager.getName()); // a tap on the manager in the room
            idleUntil(() -> dialog(streamer.get(), UserInfoDialog.class) != null
                    && button(dialog(streamer.get(), UserInfoDialog.class), nickname) != null); // his card, loaded
            tap(dialog(streamer.get(), UserInfoDialog.class).findViewById(R.id.tv_manager));
            idleUntil(() -> dialog(streamer.get(), CustomBottomListDialog.class) != null
                    && button(dialog(streamer.get(), CustomBottomListDialog.class), "管理员列表") != null);
            View row = button(dialog(streamer.get(), CustomBottomListDialog.class), "管理员列表");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            tap(row);
            idleUntil(() -> dialog(streamer.get(), ManagerListDialog.class) != null
                    && button(dialog(streamer.get(), ManagerListDialog.class), nickname) != null);
            assertTrue("the list shows the manager", button(dialog(streamer.get(), ManagerListDialog.class), nickname) != null);
            seen(button(dialog(streamer.get(), ManagerListDialog.class), nickname));
        } finally {
            LiveRepository.INSTANCE.stopLive(streamer.get().getLiveStudioParams().getVid()).blockingFirst();
            streamer.pause().stop().destroy();
            LiveSessionHelper.clear();
        }
    }

    /** The anchor's link-mic list with nobody waiting reads a sentence, not a format. */
    @Test
    public void anchorsEmptyLinkMicListReadsASentence() throws Exception {
        TestServer.register("13805000061");
        ActivityController<StreamerActivity> streamer = goLive("13805000061");
        try {
            View queueDialog = clickUntilDialog(streamer.get(), LiveStudioBottomToolBarItemButton.Type.LINK_MIC, LinkMicAnchorDialog.class);
            idleUntil(() -> queueDialog.findViewById(R.id.tv_empty) != null && queueDialog.findViewById(R.id.tv_empty).isShown());
            TextView empty = com.prirara.renrovia.Reach.seen((TextView) queueDialog.findViewById(R.id.tv_empty));
            assertEquals("Nothing here yet", empty.getText().toString());
        } finally {
            LiveRepository.INSTANCE.stopLive(streamer.get().getLiveStudioParams().getVid()).blockingFirst();
            streamer.pause().stop().destroy();
            LiveSessionHelper.clear();
        }
    }

    /** The anchor's gift effects switch in his "more" menu: off hides the room's gift animations, on shows them again. */
    @Test
    public void anchorsGiftEffectsSwitchHidesAndShowsTheAnimations() throws Exception {
        TestServer.register("13805000071");
        ActivityController<StreamerActivity> streamer = goLive("13805000071");
        try {
            View more = clickUntilDialog(streamer.get(), LiveStudioBottomToolBarItemButton.Type.MORE, MoreActionAnchorDialog.class);
            for (boolean on : new boolean[] {false, true}) { // the menu stays open; its row is drawn anew after each tap
                View row = button(more, "礼物特效");
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                tap(row);
                assertEquals(on, AppLocalConfig.isGiftAnimationSwitch());
                assertEquals(on ? View.VISIBLE : View.GONE, streamer.get().findViewById(R.id.gift_player_view).getVisibility());
            }
        } finally {
            LiveRepository.INSTANCE.stopLive(streamer.get().getLiveStudioParams().getVid()).blockingFirst();
            streamer.pause().stop().destroy();
            LiveSessionHelper.clear();
        }
    }

    /**
     * Random PK: two anchors ask for one, each agrees to the match, both rooms show the PK, a viewer's gift to one of
     * them changes both rooms' score, the first anchor's quit shows who won in both rooms and to a viewer who comes in
     * (with the scores; his guess asks his bet; each side's contributors list who gave that side's anchor), and his
     * quit in the punishment ends it.
     */
    @Test
    public void twoAnchorsRandomPkScoresAndEnds() throws Exception {
        LoginEntity a = TestServer.register("13805000041");
        ActivityController<StreamerActivity> roomA = goLive("13805000041");
        LoginEntity b = TestServer.register("13805000042");
        ActivityController<StreamerActivity> roomB = goLive("13805000042");
        String vidA = roomA.get().getLiveStudioParams().getVid(), vidB = roomB.get().getLiveStudioParams().getVid();
        ActivityController<LiveStudioWatcherActivity> watching = null;
        try {
            for (LoginEntity anchor : new LoginEntity[] {a, b}) { // each asks for a random PK from his PK button
                EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
                View entrance = clickUntilDialog((anchor == a ? roomA : roomB).get(), LiveStudioBottomToolBarItemButton.Type.PK, PKEntranceDialog.class);
                assertEquals("Random PK", seen((TextView) entrance.findViewById(R.id.tv_pk_random_word)).getText().toString());
                assertEquals("Designated PK", seen((TextView) entrance.findViewById(R.id.tv_pk_designate_word)).getText().toString());
                tap(entrance.findViewById(R.id.tv_pk_random));
                idleFor(500);
            }
            for (LoginEntity anchor : new LoginEntity[] {a, b}) { // the match reaches both rooms; each agrees
                StreamerActivity screen = (anchor == a ? roomA : roomB).get();
                View[] match = new View[1];
                idleUntil(() -> (match[0] = dialog(screen, PKReceivedApplyDialog.class)) != null);
                EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
                tap(match[0].findViewById(R.id.btn_agree));
                idleFor(500);
            }
            View pkA = roomA.get().findViewById(R.id.live_studio_pk_view), pkB = roomB.get().findViewById(R.id.live_studio_pk_view);
            idleUntil(() -> pkA.getVisibility() == View.VISIBLE && pkB.getVisibility() == View.VISIBLE);
            assertTrue("both rooms show the PK", pkA.getVisibility() == View.VISIBLE && pkB.getVisibility() == View.VISIBLE);
            TextView time = pkA.findViewById(R.id.tv_pk_time);
            idleUntil(() -> time.getText().toString().startsWith("PK"));
            assertTrue("the PK's first phase counts down: " + time.getText(), time.getText().toString().matches("PK2[0-9]{2}s"));
            seen(time);
            assertTrue("the PK rules button shows its ?", seen((ImageView) pkA.findViewById(R.id.btn_pk_rule)).getDrawable() != null);
            tap(pkA.findViewById(R.id.btn_pk_rule)); // the anchor opens the PK rules, then closes them
            idleUntil(() -> dialog(roomA.get(), PkRuleDialog.class) != null);
            assertTrue("the PK rules open", dialog(roomA.get(), PkRuleDialog.class) != null);
            for (Fragment f : roomA.get().getSupportFragmentManager().getFragments()) if (f instanceof PkRuleDialog) ((DialogFragment) f).dismiss();
            TextView guessTip = pkA.findViewById(R.id.tv_tip); // the guess counts down from the stand-in's guess end
            idleUntil(() -> guessTip.isShown() && guessTip.getText().toString().matches("竞猜[1-9][0-9]*s"));
            assertTrue("the guess tip shows its time left: " + guessTip.getText(), seen(guessTip).getText().toString().matches("竞猜[1-9][0-9]*s"));
            int guessLeft = Integer.parseInt(guessTip.getText().toString().replaceAll("\\D", ""));
            idleFor(2500);
            assertTrue("the guess tip counts down: " + guessLeft + " then " + guessTip.getText(),
                    guessTip.getText().toString().matches("竞猜[1-9][0-9]*s") && Integer.parseInt(guessTip.getText().toString().replaceAll("\\D", "")) < guessLeft);

            LoginEntity viewer = TestServer.register("13805000043"); // a viewer gives a (10 coin) heart to anchor a
            GiftRepository.INSTANCE.hibiAppGiftBuy(GiftRepository.SceneEnum.LIVE_STUDIO, GiftRepository.BuyTypeEnum.SINGLE,
                    a.getName(), 2, 1, vidA, roomA.get().getLiveStudioParams().getPkId(), null).blockingFirst();
            TextView scoreA = pkA.findViewById(R.id.tv_left_score), scoreB = pkB.findViewById(R.id.tv_right_score);
            idleUntil(() -> "10".contentEquals(scoreA.getText()) && "10".contentEquals(scoreB.getText()));
            assertEquals("10", scoreA.getText().toString());
            assertEquals("10", scoreB.getText().toString());
            apart(pkA.findViewById(R.id.tv_left_score), pkA.findViewById(R.id.tv_right_score)); // each side's score apart from the other's
            apart(pkB.findViewById(R.id.tv_left_score), pkB.findViewById(R.id.tv_right_score));

            EVBaseNetworkClient.Companion.getInstance().setSession(a.getSessionId(), a.getName());
            roomA.get().onBackPressed(); // in a PK, the anchor's back asks to quit it
            idleUntil(() -> latestDialogButton("确定") != null);
            tap(latestDialogButton("确定"));
            String won = "恭喜" + TestServer.stored("users", a.getName()).get("nickname").getAsString() + "获胜";
            TextView tipA = pkA.findViewById(R.id.tv_pk_winner_tip), tipB = pkB.findViewById(R.id.tv_pk_winner_tip);
            idleUntil(() -> won.contentEquals(tipA.getText()) && won.contentEquals(tipB.getText()));
            assertEquals(won, tipA.getText().toString());
            assertEquals(won, tipB.getText().toString());
            for (View pk : new View[] {pkA, pkB}) { // the result over each side, the winner apart from the scores
                apart(pk.findViewById(R.id.iv_left_result), pk.findViewById(R.id.iv_right_result));
                apart(pk.findViewById(R.id.tv_pk_winner_tip), pk.findViewById(R.id.tv_left_score));
                apart(pk.findViewById(R.id.tv_pk_winner_tip), pk.findViewById(R.id.tv_right_score));
            }
            EVBaseNetworkClient.Companion.getInstance().setSession(viewer.getSessionId(), viewer.getName());
            Activity from = Robolectric.buildActivity(Activity.class).setup().get();
            LiveStudioManager.openLiveStudioWatcher(from, vidA); // a viewer comes in during the punishment (one room polls at a time here)
            watching = Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            View pkViewer = watching.get().findViewById(R.id.live_studio_pk_view);
            TextView tipViewer = pkViewer.findViewById(R.id.tv_pk_winner_tip);
            idleUntil(() -> won.contentEquals(tipViewer.getText()));
            assertEquals(won, tipViewer.getText().toString());
            seen(tipViewer);
            TextView scoreViewer = pkViewer.findViewById(R.id.tv_left_score);
            idleUntil(() -> "10".contentEquals(scoreViewer.getText()));
            assertEquals("10", seen(scoreViewer).getText().toString());
            apart(pkViewer.findViewById(R.id.tv_left_score), pkViewer.findViewById(R.id.tv_right_score));
            apart(pkViewer.findViewById(R.id.btn_left), pkViewer.findViewById(R.id.btn_right));
            tap(pkViewer.findViewById(R.id.btn_left)); // his guess on anchor a (the room's own, on the left) asks his bet on a
            idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GuessScoreDialog && ShadowDialog.getLatestDialog().isShowing());
            assertTrue("the guess asks the viewer's bet", ShadowDialog.getLatestDialog() instanceof GuessScoreDialog);
            String nicknameA = TestServer.stored("users", a.getName()).get("nickname").getAsString();
            TextView betOn = ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname);
            idleUntil(() -> nicknameA.contentEquals(betOn.getText()));
            assertEquals("Guess left bets on the left anchor", nicknameA, betOn.getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            tap(pkViewer.findViewById(R.id.btn_right)); // and his guess on anchor b, on the right, asks his bet on b
            String nicknameB = TestServer.stored("users", b.getName()).get("nickname").getAsString();
            idleUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && nicknameB.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname)).getText()));
            assertEquals("Guess right bets on the right anchor", nicknameB,
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nickname)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            watching.pause().stop().destroy(); // he leaves, and comes in again once the guess minute has ended
            watching = null;
            TestServer.stored("pks", vidA).addProperty("pkGuessEndTime", System.currentTimeMillis());
            LiveStudioManager.openLiveStudioWatcher(from, vidA);
            watching = Robolectric.buildActivity(LiveStudioWatcherActivity.class, shadowOf(from).getNextStartedActivity()).setup();
            View pkLater = watching.get().findViewById(R.id.live_studio_pk_view);
            idleUntil(() -> pkLater.isShown() && !pkLater.findViewById(R.id.cl_guess_left).isShown());
            assertTrue("the PK shows, its guess ended", pkLater.isShown() && !pkLater.findViewById(R.id.cl_guess_left).isShown());
            assertFalse("no Guess button shows after the guess minute", pkLater.findViewById(R.id.btn_left).isShown()
                    || pkLater.findViewById(R.id.btn_right).isShown());
            String giver = TestServer.stored("users", viewer.getName()).get("nickname").getAsString();
            FragmentActivity viewerRoom = watching.get();
            tap(pkLater.findViewById(R.id.left_contribution_view)); // anchor a's contributors list the viewer with his 10
            idleUntil(() -> dialog(viewerRoom, PKContributionUserListDialog.class) != null
                    && button(dialog(viewerRoom, PKContributionUserListDialog.class), giver) != null);
            View leftList = dialog(viewerRoom, PKContributionUserListDialog.class);
            assertEquals(giver, seen((TextView) leftList.findViewById(R.id.tv_nickname)).getText().toString());
            assertEquals("10", seen((TextView) leftList.findViewById(R.id.tv_contribution_score)).getText().toString());
            for (Fragment f : viewerRoom.getSupportFragmentManager().getFragments()) if (f instanceof PKContributionUserListDialog) ((DialogFragment) f).dismiss();
            tap(pkLater.findViewById(R.id.right_contribution_view)); // anchor b's do not
            idleUntil(() -> dialog(viewerRoom, PKContributionUserListDialog.class) != null);
            idleFor(2000); // the list's answer arrives
            View rightList = dialog(viewerRoom, PKContributionUserListDialog.class);
            assertNull("the right side's contributors don't list the viewer", button(rightList, giver));
            seen(button(rightList, "还没人上榜呢，快给主播刷礼物吧～"));
            for (Fragment f : viewerRoom.getSupportFragmentManager().getFragments()) if (f instanceof PKContributionUserListDialog) ((DialogFragment) f).dismiss();

            EVBaseNetworkClient.Companion.getInstance().setSession(a.getSessionId(), a.getName());
            roomA.get().onBackPressed();
            idleUntil(() -> latestDialogButton("确定") != null);
            tap(latestDialogButton("确定"));
            idleUntil(() -> TestServer.stored("pks", vidA) == null);
            assertNull(TestServer.stored("pks", vidA));
            assertNull(TestServer.stored("pks", vidB));
        } finally {
            if (watching != null) watching.pause().stop().destroy();
            for (LoginEntity anchor : new LoginEntity[] {a, b}) {
                EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());
                LiveRepository.INSTANCE.stopLive(anchor == a ? vidA : vidB).blockingFirst();
            }
            roomA.pause().stop().destroy();
            roomB.pause().stop().destroy();
            LiveSessionHelper.clear();
        }
    }

    /** The signed-in anchor (phone) starts a live from the prepare page. */
    private static ActivityController<StreamerActivity> goLive(String phone) throws Exception {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        ConfigRepository.INSTANCE.loadConfig().blockingFirst(); // as SplashActivity does at start
        LiveSessionHelper.clear();
        String avatar = TypeImageApi.getTypeImages(0, 100).blockingFirst().getList().get(0).getAvatarUrl(); // onboarding's stock picture
        UserInfoRepository.INSTANCE.updateProfile(null, null, null, avatar, null).blockingFirst();
        AppLocalConfig.saveUserInfo(UserInfoRepository.INSTANCE.getUserInfoByName(UserSession.getUserName())
                .subscribeOn(Schedulers.io()).blockingFirst()); // the own profile, kept as login keeps it
        CoverWallRepository.INSTANCE.submitCoverUrl("http://127.0.0.1/cover/" + phone + ".png").blockingFirst();
        ShadowChoreographer.setPaused(true);
        ActivityController<StreamerActivity> controller = Robolectric.buildActivity(StreamerActivity.class).setup();
        idleUntil(() -> controller.get().findViewById(R.id.btn_start_live) != null);
        tap(controller.get().findViewById(R.id.btn_start_live));
        LiveStudioParams params = controller.get().getLiveStudioParams();
        idleUntil(() -> params.isLiving() && params.isAllowLinkMic()); // the room's info has arrived
        return controller;
    }

    private static JsonArray queue(String vid) {
        return TestServer.stored("rooms", vid).getAsJsonObject("mic").getAsJsonArray("queue");
    }

    private static String micUser(String vid) {
        JsonObject mic = TestServer.stored("rooms", vid).getAsJsonObject("mic");
        return mic.has("user") ? mic.get("user").getAsString() : null;
    }

    private static JsonArray single(String name) {
        JsonArray list = new JsonArray();
        list.add(name);
        return list;
    }

    /** Clicks the room's bottom-bar button of type (on screen without swiping the bar) until the dialog of kind shows; its view. */
    private static View clickUntilDialog(FragmentActivity screen, LiveStudioBottomToolBarItemButton.Type type,
            Class<? extends DialogFragment> kind) throws InterruptedException {
        View[] shown = new View[1];
        idleUntil(() -> {
            View row = barButton(screen.findViewById(R.id.live_studio_bottom_tool_bar), type);
            if (row == null) return false;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            tap(row);
            idleFor(100);
            return (shown[0] = dialog(screen, kind)) != null;
        });
        return shown[0];
    }

    private static View barButton(View view, LiveStudioBottomToolBarItemButton.Type type) {
        if (view instanceof LiveStudioBottomToolBarItemButton && ((LiveStudioBottomToolBarItemButton) view).getType() == type
                && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = barButton(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing dialog of kind in screen, as its window's view. */
    private static View dialog(FragmentActivity screen, Class<? extends DialogFragment> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return ((DialogFragment) f).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    private static View latestDialogButton(String text) {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing() ? null
                : button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** A user's tap once the screen has drawn its frames and ended its short animations (the test's frames run only as its clock goes on). */
    private static boolean tap(View view) {
        idleFor(1000);
        return Reach.tap(view);
    }

    /** What a user reads, once the screen has drawn its frames and ended its short animations. */
    private static <T extends View> T seen(T view) {
        idleFor(1000);
        return Reach.seen(view);
    }

    /** Both views are read, and neither lies over the other. */
    private static void apart(View one, View other) {
        Rect a = new Rect(), b = new Rect();
        seen(one).getGlobalVisibleRect(a);
        Reach.seen(other).getGlobalVisibleRect(b); // the frames drawn for the first serve the second (a PK's guess and punishment run on the wall clock)
        assertFalse(one.getResources().getResourceEntryName(one.getId()) + " " + a + " lies over "
                + other.getResources().getResourceEntryName(other.getId()) + " " + b, Rect.intersects(a, b));
    }

    private static void idleFor(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static View button(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        T[] got = (T[]) new Object[1];
        idleUntil(() -> (got[0] = value.get()) != null);
        return got[0];
    }
}
