package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import api.LiveRepository;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvedor.evlivemodule.enums.LivePermission;
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper;
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo;
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioRealTimeInfo;
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage;
import com.lorvedor.evlivemodule.net.response.StartLiveEntity;
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;
import com.lorvedor.module.livestudio.model.PraiseVModel;
import com.renrovia.network.bean.LivingInfoData;
import com.renrovia.network.bean.OpenRedEnvelopeInfo;
import payment.PayRepository;
import v5.RedEnvelopeApi;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.repository.hibi.PlayingRepository;
import com.talteren.network.bean.SeatInfoEntity;
import com.talteren.network.response.ReportReason;
import api.RoomApi;
import api.ManagerApi;
import com.renrovia.network.bean.PackageGift;
import repository.AppgwRepository;
import api.RedPackService;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.talteren.network.bean.PopularRedPackUser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import report.ReportRepository;
import zeus.ShadowZeusApp;

/**
 * Room routes through the app's API layer: a mini game's result reaches another viewer's room as play_guess; a seat taken
 * as the chair view asks for it; a room red envelope opened by another viewer; a backpack loudspeaker listed and used; the
 * anchor mutes a viewer; a report of a user is kept with its reason; likes show their progress to the room's goal; a private envelope's card
 * looks at it (action 0) before it grabs a share (action 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class RoomRoutesTest {

    /** The watching viewer's room page. */
    public static class RoomPage {
        /**
         * Filled from the message looper's custom-message callback; the dice test waits until it
         * is non-empty, then reads the first entry.
         */
        final List<ChatMessageEntity> messages = new ArrayList<>();
        /**
         * Counts real-time info deliveries; the dice test waits for the first one, so the page is
         * known to be receiving before the game result is sent.
         */
        int polls;

        @EVLiveStudioRealTimeInfo
        public void onRealTimeInfo(LiveStudioRealTimeInfo info) {
            polls++;
        }

        @EVLiveStudioReceiveCustomMessage
        public void onCustomMessage(String json) {
            // Each payload is a JSON array of chat messages, and they are appended in arrival
            // order.
            for (ChatMessageEntity m : new Gson().fromJson(json, ChatMessageEntity[].class)) messages.add(m);
        }
    }

    @Test
    public void diceResultReachesAnotherViewer() throws Exception {
        TestServer.register("13806000011");
        // The first registered user starts the room and becomes its anchor; the vid returned here
        // names the room in every later call.
        StartLiveEntity live = LiveRepository.INSTANCE
                .startLive(null, "Dice", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst();
        String vid = live.getVid();
        TestServer.register("13806000012");
        RoomPage page = new RoomPage();
        // The page is registered with the monitor for this vid and the looper is then started and
        // marked active, so its annotated callbacks can be delivered.
        EVLiveStudioMessageMonitor.getInstance().register(page, vid);
        EVLiveStudioMessageLooper looper = EVLiveStudioMessageLooper.Companion.getInstance();
        looper.startListening(page, vid, live.getHcsIp(), live.getHcsPort());
        looper.setActive(page, vid, true);
        idleUntil(() -> page.polls > 0);

        // Registering a third user makes the player the session, so the play_guess name checked
        // below must be this user's, not the anchor's or the watcher's.
        LoginEntity player = TestServer.register("13806000013");
        assertTrue(PlayingRepository.INSTANCE.sendPlaying(vid, 2, 5).blockingFirst().getData());

        idleUntil(() -> !page.messages.isEmpty());
        // Listening stops before the assertions. The 2 and 5 sent above are expected back as the
        // strings "2" and "5" in the guess.
        looper.stop(page);
        ChatMessageEntity.PlayGuess guess = page.messages.get(0).getPlayGuess();
        assertEquals("2", guess.getType());
        assertEquals("5", guess.getValue());
        assertEquals(player.getName(), guess.getName());
    }

    @Test
    public void seatTakenAsTheChairViewSendsIt() throws Exception {
        LoginEntity anchor = TestServer.register("13806000016");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Seats", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity fan = TestServer.register("13806000017");

        // The call is made as fan, the last user registered. The server puts fan on the level-one
        // seat, and with the 1 and 10 passed here it reports 20 as next_ecoin.
        SeatInfoEntity seats = RoomApi.INSTANCE.grabSeat(vid, anchor.getName(), 1, 10).blockingFirst().getData();

        assertEquals(fan.getName(), seats.getLevel1().getName());
        assertEquals(20, seats.getLevel1().getNext_ecoin());
    }

    @Test
    public void roomRedEnvelopeIsOpenedByAnotherViewer() throws Exception {
        TestServer.register("13806000018");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Envelopes", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity sender = TestServer.register("13806000019");
        // Sent as sender, who registered after the anchor. The data is read as an untyped map, and
        // only its code is used to open the envelope.
        Map<?, ?> sent = (Map<?, ?>) GiftRepository.INSTANCE.sendRedEnvelope(vid, 100, 2, "Luck").blockingFirst().getData();
        // A third user registers so that the open on the next line comes from a viewer other than
        // the sender.
        TestServer.register("13806000020");

        PopularRedPackUser opened = RedPackService.Companion.getInstance().openRedPack(vid, String.valueOf(sent.get("code"))).blockingFirst();

        // With the 100 and 2 passed above, the viewer expects a share of "50" out of a total of
        // 100, with one share taken and one entry in the open list.
        assertEquals("50", opened.getValue());
        assertEquals(100, opened.getRedPackInfo().getTotalValue());
        assertEquals(1, opened.getRedPackInfo().getGetNumber());
        assertEquals(1, opened.getOpenList().size());
        // The nickname is compared against the sender's stored user record rather than a literal,
        // so it holds whatever nickname registration assigned.
        assertEquals(TestServer.stored("users", sender.getName()).get("nickname").getAsString(), opened.getRedPackInfo().getNickname());
    }

    @Test
    public void backpackLoudspeakerIsListedAndUsedInTheRoom() throws Exception {
        TestServer.register("13806000021");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Backpack", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity fan = TestServer.register("13806000022");
        JsonObject tools = new JsonObject(); // what the operator granted (nothing in the app grants tools)
        tools.addProperty("loudspeaker", 1);
        TestServer.stored("users", fan.getName()).add("tools", tools);

        List<PackageGift> held = AppgwRepository.INSTANCE.packageGifts(false, null).blockingFirst().getData().getList();
        assertEquals(1, held.size());
        assertEquals(1, held.get(0).getNumber());
        // Uses that item's tool_id in the room, carrying the text "Hello everyone"; the two checks
        // after it expect the backpack to be empty and the text to appear as the room's first
        // event.
        assertTrue(AppgwRepository.INSTANCE.useTool(String.valueOf(held.get(0).getTool_id()), "1", vid, "1", null, null,
                "Hello everyone", null, null).blockingFirst().isSuccess());

        assertTrue(AppgwRepository.INSTANCE.packageGifts(false, null).blockingFirst().getData().getList().isEmpty());
        assertEquals("Hello everyone", TestServer.storedList("roomEvents", vid).get(0).getAsJsonObject()
                .getAsJsonObject("item").get("ct").getAsString());
    }

    @Test
    public void anchorMutesAViewerOfTheRoom() throws Exception {
        LoginEntity anchor = TestServer.register("13806000023");
        String vid = LiveRepository.INSTANCE
                .startLive(null, "Quiet", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        LoginEntity fan = TestServer.register("13806000024");
        // The fan registered last and so holds the session; switching it back to the anchor makes
        // the anchor the caller of shutUp.
        com.lorvedor.sdk.network.EVBaseNetworkClient.Companion.getInstance().setSession(anchor.getSessionId(), anchor.getName());

        ManagerApi.INSTANCE.shutUp(vid, fan.getName(), true).blockingFirst();

        // Muting adds the fan's name to the room's shutUp array, and unmuting with false removes
        // it, leaving the array with size 0.
        assertTrue(TestServer.stored("rooms", vid).getAsJsonArray("shutUp").contains(new com.google.gson.JsonPrimitive(fan.getName())));
        ManagerApi.INSTANCE.shutUp(vid, fan.getName(), false).blockingFirst();
        assertEquals(0, TestServer.stored("rooms", vid).getAsJsonArray("shutUp").size());
    }

    @Test
    public void reportOfAUserIsKeptWithTheChosenReason() throws Exception {
        LoginEntity other = TestServer.register("13806000014");
        TestServer.register("13806000015");
        // The reporter is the second user registered. The first reason in the server's list is
        // used, so the check works whatever reasons the server offers.
        ReportReason reasons = ReportRepository.INSTANCE.userReportReasons().blockingFirst().getData();
        String reason = reasons.getList().get(0).getReport_name();

        assertTrue(ReportRepository.INSTANCE.reportUser(other.getName(), reason).blockingFirst().isSuccess());

        boolean kept = false;
        // Report keys are not known to the test, so every stored report is scanned; kept becomes
        // true if any one matches both target and reason.
        for (Map.Entry<String, JsonElement> e : TestServer.storedTable("reports").entrySet()) {
            JsonObject report = e.getValue().getAsJsonObject();
            kept |= other.getName().equals(report.get("target").getAsString()) && reason.equals(report.get("reason").getAsString());
        }
        assertTrue(kept);
    }

    @Test
    public void likesShowTheirProgressToTheRoomGoal() throws Exception {
        LoginEntity anchor = TestServer.register("13806000041");
        String vid = LiveRepository.INSTANCE.startLive(null, "Goal", LivePermission.PUBLIC, null, null, null, false, false).blockingFirst().getVid();
        TestServer.register("13806000042");
        PraiseVModel model = new PraiseVModel();

        // 103 likes are submitted against a room goal the server sets at 100, so the carousel is
        // expected to show total 100 and current 3.
        model.submitPraise(anchor.getName(), vid, 103);
        idleUntil(() -> model.getPraiseInfo().getValue() != null);
        LivingInfoData.ThumbsUpCarousel carousel = model.getPraiseInfo().getValue().getThumbsUp().thumbsUpCarousel;

        assertEquals(100, carousel.total);
        assertEquals(3, carousel.getCurrent()); // past the goal it starts again
    }

    @Test
    public void likesWithoutARoomGoalKeepTheirCount() {
        // Parses a bean directly, with no server involved: with total 0 the current value 3 is
        // returned unchanged.
        LivingInfoData info = new Gson().fromJson(
                "{\"thumbsUp\":{\"thumbsUpCarousel\":{\"current\":3,\"total\":0}}}", LivingInfoData.class);

        assertEquals(3, info.getThumbsUp().thumbsUpCarousel.getCurrent());
    }

    @Test
    public void privateEnvelopeCardLooksBeforeItGrabs() throws Exception {
        TestServer.register("13806000051");
        String id = PayRepository.INSTANCE.payRedPack("100", "1", "Hi").blockingFirst().getData().getCode();
        TestServer.register("13806000052");

        // Action "0" only looks: the open list is still empty, and the title "Hi" given at payment
        // is returned.
        OpenRedEnvelopeInfo looked = RedEnvelopeApi.INSTANCE.openRedPack(id, "0").blockingFirst().getData();
        assertTrue(looked.getOpenList().isEmpty());
        assertEquals("Hi", looked.getRedpackInfo().getTitle());

        // Action "1" grabs: this single viewer takes the whole 100 and is marked best.
        OpenRedEnvelopeInfo grabbed = RedEnvelopeApi.INSTANCE.openRedPack(id, "1").blockingFirst().getData();
        assertEquals(100, grabbed.getValue());
        assertEquals(1, grabbed.getBest());

        // Looking again after the grab reports the viewer's earlier share of 100, with one entry
        // in the open list, showing the look does not reset what was grabbed.
        OpenRedEnvelopeInfo again = RedEnvelopeApi.INSTANCE.openRedPack(id, "0").blockingFirst().getData();
        assertEquals(100, again.getValue());
        assertEquals(1, again.getOpenList().size());
    }

    /**
     * Runs at most 300 rounds, each idling the main looper and sleeping 50 ms, so it waits about
     * 15 s; on timeout it returns quietly and the caller's next assertion fails.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** "我守护的人" (MyGuardiansActivity's list): after buying a guard of an anchor, the anchor is listed with the level bought. */
    @Test
    public void guardedAnchorIsListedForItsGuard() throws Exception {
        LoginEntity anchor = TestServer.register("13806000051");
        LoginEntity guard = TestServer.register("13806000052");
        // The guard registered last, so it buys a level-1 guardian of the anchor; that level is
        // the one expected back in the list.
        payment.GuardianPayApi.buyGuardian(1, anchor.getName(), null).blockingFirst();

        com.renrovia.network.bean.GuardUserInfoArrayEntity mine = guardian.GuardianRepository.getGuardUsers(guard.getName(), 0, 20).blockingFirst();

        assertEquals(1, mine.getList().size());
        assertEquals(anchor.getName(), mine.getList().get(0).getName());
        assertEquals(1, mine.getList().get(0).getGuardianLevel());
    }
}
