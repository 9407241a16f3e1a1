/*
 * Drives the chat screens end to end against TestServer. Each test registers users, binds one
 * user's session with signIn and opens IMChatActivity for a remote user with open. It then acts
 * through views and repositories, and polls with idleUntil until the adapter data or the laid-out
 * rows reach the expected state. The network client and the IM client are singletons, so the order
 * of signIn calls decides whose request or socket each step uses. When a message must arrive live,
 * the receiver connects his socket before the sender acts.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.module.immodule.activity.SendRedEnvelopeActivity;
import com.lorvedor.sdk.im.EVIMClient;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.lorvedor.sdk.im.net.repository.IMRepository;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.prirara.renrovia.activity.AccostActivity;
import com.prirara.renrovia.activity.AccostPatterSelectActivity;
import com.prirara.renrovia.activity.im.IMChatActivity;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/**
 * Private chat between two signed-in users on the chat screen (IMChatActivity / IMChatFragment): what one types and
 * sends shows on the other's screen, from the history when the screen opens and through the IM socket while it is open,
 * and in the other's list of private chats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class IMChatScreenTest {
    private ActivityController<IMChatActivity> aliceScreen;
    private ActivityController<IMChatActivity> bobScreen;

    @After
    public void closeScreensAndSocket() {
        if (aliceScreen != null) aliceScreen.pause().stop().destroy();
        if (bobScreen != null) bobScreen.pause().stop().destroy();
        EVIMClient.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messageTypedByOneUserShowsOnTheOthersChatScreen() throws Exception {
        LoginEntity aliceLogin = TestServer.register("13806000041");
        // me() reads the signed-in user's own info, and register leaves the new user signed in, so
        // each me() call here returns the user just registered.
        UserInfoEntity alice = me();
        LoginEntity bobLogin = TestServer.register("13806000042");
        UserInfoEntity bob = me();

        // Alice types on her chat screen with Bob and taps send
        signIn(aliceLogin, alice);
        // Bound as Alice before the screen opens, so the screen loads as her chat with Bob.
        aliceScreen = open(bob);
        EditText input = Reach.seen(aliceScreen.get().findViewById(R.id.et_input));
        input.setText("hello bob");
        Reach.tap(aliceScreen.get().findViewById(R.id.btn_send));
        RecyclerView aliceList = aliceScreen.get().findViewById(R.id.recycler_view);
        // rows counts adapter data, whether or not a row is laid out.
        idleUntil(() -> rows(aliceList) == 1);
        assertEquals("hello bob", newestRowText(aliceList)); // her own row (right side)
        aliceScreen.pause().stop().destroy();
        // The field is cleared after closing, so @After does not destroy the screen a second time.
        aliceScreen = null;

        // Bob signs in (as SplashModel does: session, IM connection) and opens his chat with Alice: the history shows it
        signIn(bobLogin, bob);
        // Bob's socket uses the token, path and channel from his own user info.
        EVIMClient.getInstance().connect(bob.getImTokenInfo().getToken(), bob.getImTokenInfo().getPath(), bob.getImTokenInfo().getChannel());
        // Waiting for CONNECTED before his screen opens keeps a later message from arriving before
        // anyone listens.
        idleUntil(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        bobScreen = open(alice);
        RecyclerView list = bobScreen.get().findViewById(R.id.recycler_view);
        // Her message was sent before his socket connected, so this row comes from the history the
        // screen loads.
        idleUntil(() -> rows(list) == 1);
        assertEquals("hello bob", newestRowText(list));

        // While Bob's screen is open, Alice's next message comes through his IM socket
        signIn(aliceLogin, alice);
        // Her screen is closed, so the second message goes straight through IMRepository as a
        // hand-built message; only the receiver's open screen is under test.
        IMRepository.sendMessage(alice.getName(), textMessage(alice, bob, "are you there?")).blockingFirst();
        // Switched back to Bob, so the requests his open screen makes still run as him.
        signIn(bobLogin, bob);
        idleUntil(() -> rows(list) == 2);
        assertEquals("are you there?", newestRowText(list));

        // his list of private chats (the live room's ChatMessageDialog) shows the conversation with her last message and its time
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The dialog is shown on a bare FragmentActivity, so its fragments can be found through
        // that activity's fragment manager.
        new com.lorvedor.module.livestudio.chat.ChatMessageDialog.Builder(host.getSupportFragmentManager()).build().showDialog();
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.List<TextView> shown = new java.util.ArrayList<>();
        idleUntil(() -> {
            // Both lists are rebuilt on each poll, since the dialog's fragments and rows can be
            // replaced between polls.
            texts.clear();
            shown.clear();
            for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
                RecyclerView rooms = f.getView() == null ? null : f.getView().findViewById(R.id.swipe_recycler_view);
                if (rooms == null) continue;
                // Scrolls only while the list sits at its top with items, so later polls do not
                // keep moving it.
                if (rooms.getAdapter().getItemCount() > 0 && rooms.computeVerticalScrollOffset() == 0) {
                    rooms.scrollToPosition(rooms.getAdapter().getItemCount() - 1); // the user scrolls down to the conversations
                }
                collectTextViews(rooms, shown);
            }
            for (TextView shownText : shown) texts.add(shownText.getText().toString());
            if (!texts.contains("are you there?")) return false;
            TextView found = shown.get(texts.indexOf("are you there?")); // the list may load again (its cache, then the server) and bind its rows anew
            // The extra 100 ms idle lets any pending rebind run before the same TextView is
            // checked again for visibility and text.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return found.isShown() && "are you there?".contentEquals(found.getText());
        });
        assertTrue(texts.toString(), texts.contains("are you there?"));
        Reach.seen(shown.get(texts.indexOf("are you there?")));
        // Formatted in the default locale with a trailing space, so only text that starts with
        // today's full date and a space matches.
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd ", java.util.Locale.getDefault()).format(new java.util.Date());
        assertTrue(texts + " shows the message's time", texts.stream().anyMatch(t -> t.startsWith(today))); // the message tab's rows too
    }

    /**
     * Her own rows show when she sent them, and what she sent (a greeting from his page, a text on the chat screen)
     * shows once when she opens the chat again (the history does not add it a second time).
     */
    @Test
    public void ownRowsShowTheirTimeAndShowOnceWhenTheChatOpensAgain() throws Exception {
        LoginEntity aliceLogin = TestServer.register("13806000045");
        UserInfoEntity alice = me();
        TestServer.register("13806000046");
        UserInfoEntity bob = me();
        signIn(aliceLogin, alice);
        // Sent while Alice's session is bound, so the greeting goes from her to Bob.
        new com.talteren.bridge.model.AccostModel().accost(null, bob.getName()); // 打招呼 on his page (UserCenterActivity)
        // Waits for the toast text that the greeting flow shows; nothing else here confirms the
        // greeting was accepted.
        idleUntil(() -> "搭讪成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        aliceScreen = open(bob);
        RecyclerView list = aliceScreen.get().findViewById(R.id.recycler_view);
        // The wait is for more than zero rows rather than an exact count, since the greeting and
        // any opening rows come from the history.
        idleUntil(() -> rows(list) > 0);
        ((EditText) Reach.seen(aliceScreen.get().findViewById(R.id.et_input))).setText("hello bob");
        Reach.tap(aliceScreen.get().findViewById(R.id.btn_send));
        // Index 0 of the adapter data is the newest message because the list is reversed; the loop
        // waits until it holds her typed text.
        idleUntil(() -> "hello bob".equals(((com.lorvedor.sdk.im.entity.EVIMMessageEntity) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getMessageTextContent()));
        String today = new java.text.SimpleDateFormat("yyyy/MM/dd ", java.util.Locale.getDefault()).format(new java.util.Date());
        // The time shown on her newest row must start with today's date.
        String sentAt = Reach.seen((TextView) newestRow(list).findViewById(R.id.tv_time)).getText().toString();
        assertTrue(sentAt, sentAt.startsWith(today));
        // Destroyed but left in the field, which is reassigned just below, so @After closes only
        // the reopened screen.
        aliceScreen.pause().stop().destroy();

        aliceScreen = open(bob);
        RecyclerView again = aliceScreen.get().findViewById(R.id.recycler_view);
        idleUntil(() -> rows(again) >= 3); // with the privacy tip
        idleUntil(() -> rowsInWindow(again) >= 3); // the chat shows several messages at once
        // rowsInWindow counts only rows wholly inside the window, so rows that are bound but cut
        // off or off screen do not count.
        assertTrue(rowsInWindow(again) + " rows lie in the window", rowsInWindow(again) >= 3);
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Only TEXT messages are collected, in adapter order, newest first. Seeing the typed text
        // and then the greeting, each exactly once, shows the history did not add what was already
        // listed.
        for (Object row : ((BaseQuickAdapter<?, ?>) again.getAdapter()).getData()) {
            com.lorvedor.sdk.im.entity.EVIMMessageEntity message = (com.lorvedor.sdk.im.entity.EVIMMessageEntity) row;
            if (message.getMessageType() == com.lorvedor.sdk.im.annotation.MessageType.TEXT) texts.add(message.getMessageTextContent());
        }
        assertEquals(java.util.List.of("hello bob", "Hi"), texts);
    }

    /**
     * Counts laid-out children whose full height is visible. getGlobalVisibleRect must report a
     * visible part, that part must be as tall as the row, and its bottom must not pass the root
     * view's height. For example, a row 100 px tall with only 60 px showing is left out.
     */
    private static int rowsInWindow(RecyclerView list) {
        int n = 0;
        android.graphics.Rect seen = new android.graphics.Rect();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight() && seen.bottom <= row.getRootView().getHeight()) n++;
        }
        return n;
    }

    /**
     * Collects shown TextViews depth first, in child order. isShown is false when the view or any
     * ancestor is not visible, so hidden branches add nothing, though their children are still
     * walked.
     */
    private static void collectTextViews(View v, java.util.List<TextView> out) {
        if (v instanceof TextView && v.isShown()) out.add((TextView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectTextViews(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A transfer made on the chat screen (SendRedEnvelopeModel.transfer), a gift and a red envelope sent there reach the receiver's open screen as their rows. */
    @Test
    public void transferGiftAndRedEnvelopeShowOnTheReceiversChatScreen() throws Exception {
        LoginEntity aliceLogin = TestServer.register("13806000043");
        UserInfoEntity alice = me();
        LoginEntity bobLogin = TestServer.register("13806000044");
        UserInfoEntity bob = me();
        signIn(bobLogin, bob);
        EVIMClient.getInstance().connect(bob.getImTokenInfo().getToken(), bob.getImTokenInfo().getPath(), bob.getImTokenInfo().getChannel());
        idleUntil(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        // Bob's socket connects and his screen opens before Alice acts, so all three items must
        // arrive live.
        bobScreen = open(alice);
        RecyclerView list = bobScreen.get().findViewById(R.id.recycler_view);

        signIn(aliceLogin, alice);
        // Called while Alice's session is bound, so the transfer goes from her to Bob's name and
        // IM id.
        new com.lorvedor.module.immodule.model.SendRedEnvelopeModel().transfer(bob.getName(), bob.getImUser(), "2");
        idleUntil(() -> rows(list) == 1);

        TextView amount = Reach.seen(newestRow(list).findViewById(R.id.tv_amount));
        assertEquals("200金币", amount.getText().toString()); // 2 yuan in cents (NumberUtils.toAmount)

        // a gift sent in the chat (the gift dialog's CHAT scene) is a message of the chat too
        com.renrovia.network.repository.hibi.GiftRepository.INSTANCE.hibiAppGiftBuy(com.renrovia.network.repository.hibi.GiftRepository.SceneEnum.CHAT,
                com.renrovia.network.repository.hibi.GiftRepository.BuyTypeEnum.SINGLE, bob.getName(), 1, 3, null, null, null).blockingFirst();
        idleUntil(() -> rows(list) == 2);
        // The title checked next contains the 3 passed to hibiAppGiftBuy above.
        TextView gift = Reach.seen(newestRow(list).findViewById(R.id.tv_gift_title));
        assertEquals("送你3个Rose~", gift.getText().toString());

        // a red envelope sent from the chat (its screen: amount typed, submit) shows as an envelope row
        Intent send = new Intent(RuntimeEnvironment.getApplication(), SendRedEnvelopeActivity.class)
                .putExtra("EXTRA_REMOTE_NAME", bob.getName()).putExtra("EXTRA_REMOTE_IM_ID", bob.getImUser());
        // The red envelope screen gets Bob's name and IM id as extras, and setup brings it to
        // resume so its views can be filled.
        ActivityController<SendRedEnvelopeActivity> envelope = Robolectric.buildActivity(SendRedEnvelopeActivity.class, send).setup();
        ((EditText) Reach.seen(envelope.get().findViewById(R.id.coin_amount_edit))).setText("5");
        Reach.tap(envelope.get().findViewById(R.id.btn_submit));
        idleUntil(() -> rows(list) == 3);
        // The envelope screen is closed once its row has arrived, before the row itself is
        // checked.
        envelope.pause().stop().destroy();
        Reach.seen(newestRow(list).findViewById(R.id.cl_red_envelop));
    }

    /** A moment shared to a friend (the friend picker's StartChatObserver) shows in his chat as a card: his finger on it opens the moment. */
    @Test
    public void sharedMomentCardOpensTheMomentByAFingersTap() throws Exception {
        LoginEntity aliceLogin = TestServer.register("13806000071");
        UserInfoEntity alice = me();
        // Published while Alice is signed in, so the moment is hers.
        com.renrovia.network.repository.hibi.DiscoverRepository.INSTANCE.publishDiscover("分享的动态", null, null, null, null, null, "", "[]", "[]", true).blockingFirst();
        com.renrovia.network.bean.DiscoverItemEntity moment = com.renrovia.network.repository.hibi.DiscoverRepository.INSTANCE.discoverList(0).blockingFirst().getList().get(0);
        LoginEntity bobLogin = TestServer.register("13806000072");
        UserInfoEntity bob = me();
        signIn(bobLogin, bob);
        EVIMClient.getInstance().connect(bob.getImTokenInfo().getToken(), bob.getImTokenInfo().getPath(), bob.getImTokenInfo().getChannel());
        idleUntil(() -> EVIMClient.getInstance().getSocketClient().getStatus() == IMSocketStatus.CONNECTED);
        bobScreen = open(alice);
        RecyclerView list = bobScreen.get().findViewById(R.id.recycler_view);

        signIn(aliceLogin, alice);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // Shares the moment to Bob through the observer's success path, with a bare host activity.
        new com.prirara.renrovia.activity.discover.StartChatObserver(moment, host, null).onSuccess(bob);
        idleUntil(() -> rows(list) == 1);
        // Drops the intents started so far, so the next read returns only what the tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Reach.tap(newestRow(list).findViewById(R.id.cl_content));
        // Read from the application's shadow, which records activity starts made from any context
        // in the process.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.prirara.renrovia.activity.discover.details.DiscoverDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // The moment's tid travels in the EXTRA_DISCOVER_ID extra.
        assertEquals(moment.getTid(), opened.getStringExtra("EXTRA_DISCOVER_ID"));
    }

    /**
     * The batch greeting (AccostActivity, from the me tab's list): two online users are chosen, a greeting is picked,
     * and each receives it in his chat, live on his IM connection.
     */
    @Test
    public void batchGreetingSendsTheChosenGreetingToTwoOnlineUsers() throws Exception {
        // Filled from subscription callbacks while the test thread reads it, hence a concurrent
        // map. Each user's payloads are joined into one string.
        java.util.Map<String, String> received = new java.util.concurrent.ConcurrentHashMap<>();
        java.util.List<zeus.CentrifugeClient> phones = new java.util.ArrayList<>();
        java.util.List<String> names = new java.util.ArrayList<>();
        // Counts down once per successful subscription and is awaited for up to 10 s, so no
        // greeting is sent before both users are listening.
        java.util.concurrent.CountDownLatch online = new java.util.concurrent.CountDownLatch(2);
        for (String phone : new String[]{"13806000047", "13806000048"}) { // two users online on their phones
            TestServer.register(phone);
            UserInfoEntity user = me();
            names.add(user.getName());
            // A zeus client is opened directly on each user's channel, outside EVIMClient, so both
            // users listen at the same time.
            zeus.CentrifugeClient im = zeus.Zeus.centrifugeNew(user.getImTokenInfo().getPath(), zeus.Zeus.centrifugeDefaultConfig());
            im.setToken(user.getImTokenInfo().getToken());
            zeus.Subscription channel = im.newSubscription(user.getImTokenInfo().getChannel());
            channel.onSubscribeSuccess((s, e) -> online.countDown());
            // merge with String::concat appends each later payload for the same user to the text
            // already stored.
            channel.onPublish((s, e) -> received.merge(user.getName(), new String(e.getData(), java.nio.charset.StandardCharsets.UTF_8), String::concat));
            channel.subscribe();
            im.connect();
            phones.add(im);
        }
        try {
            assertTrue(online.await(10, java.util.concurrent.TimeUnit.SECONDS));
            // The third user registers last, so the greeting is sent as him.
            TestServer.register("13806000049");
            ActivityController<AccostActivity> accost = Robolectric.buildActivity(AccostActivity.class).setup();
            RecyclerView users = accost.get().findViewById(R.id.recycler_view);
            // The wait is for at least two rows, and the chosen users are then located by name
            // rather than by position.
            idleUntil(() -> rows(users) >= 2);
            for (String name : names) { // both chosen: the first by his check box, the second by his row
                int at = indexOf(users, name);
                // Scrolled to first, because findViewHolderForAdapterPosition returns null for a
                // position that is not laid out.
                users.scrollToPosition(at);
                idleUntil(() -> users.findViewHolderForAdapterPosition(at) != null);
                View row = users.findViewHolderForAdapterPosition(at).itemView;
                Reach.tap(name.equals(names.get(0)) ? row.findViewById(R.id.check_box) : row);
                idleUntil(() -> ((android.widget.CheckBox) users.findViewHolderForAdapterPosition(at).itemView
                        .findViewById(R.id.check_box)).isChecked());
            }
            assertEquals("已选2人", Reach.<TextView>seen(accost.get().findViewById(R.id.tv_count)).getText().toString());
            Reach.tap(accost.get().findViewById(R.id.btn_accost)); // opens the greetings to choose from
            // Pops the intent that the accost screen started for a result, along with its request
            // code, which receiveResult needs later.
            org.robolectric.shadows.ShadowActivity.IntentForResult choose = shadowOf(accost.get()).getNextStartedActivityForResult();
            // Built from that same intent, so the greetings screen sees the extras the accost
            // screen put on it.
            AccostPatterSelectActivity greetings = Robolectric.buildActivity(AccostPatterSelectActivity.class, choose.intent).setup().get();
            RecyclerView patters = greetings.findViewById(R.id.recycler_view);
            idleUntil(() -> rows(patters) >= 2 && patters.findViewHolderForAdapterPosition(1) != null);
            View second = patters.findViewHolderForAdapterPosition(1).itemView;
            // The second greeting's text is read before any tap, and it is the text both users
            // must receive.
            String greeting = Reach.<TextView>seen(second.findViewById(R.id.ck_patter)).getText().toString();
            Reach.tap(patters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ck_patter)); // by its box
            // Confirm is enabled once one greeting is picked.
            assertTrue(greetings.findViewById(R.id.btn_confirm).isEnabled());
            Reach.tap(second); // then another by its row
            idleUntil(() -> ((android.widget.CheckBox) patters.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.ck_patter)).isChecked());
            Reach.tap(greetings.findViewById(R.id.btn_confirm));
            // Hands the greetings screen's result code and intent back to the accost screen by
            // hand, since Robolectric does not pass results between activities it built
            // separately.
            shadowOf(accost.get()).receiveResult(choose.intent, shadowOf(greetings).getResultCode(), shadowOf(greetings).getResultIntent());
            // Waits until every chosen user has received at least one payload.
            idleUntil(() -> received.keySet().containsAll(names));
            for (String name : names) assertTrue(received.get(name), received.getOrDefault(name, "").contains(greeting));
            accost.pause().stop().destroy();
        } finally {
            // Closes the directly opened clients even when an assert fails; @After disconnects
            // only EVIMClient.
            for (zeus.CentrifugeClient im : phones) im.close();
        }
    }

    /**
     * getUserInfoByName(null) asks for the signed-in user. It runs on the io scheduler while the
     * test thread blocks for its first item.
     */
    private static UserInfoEntity me() {
        return UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** The session of a user who signed in on this phone (LoginModel.saveSession, then SplashModel's bindSession). */
    private static void signIn(LoginEntity login, UserInfoEntity user) {
        // The network session is set first; then EVIMClient is initialised and the same session id
        // is bound with the user's IM id, with init always before bindSession.
        EVBaseNetworkClient.Companion.getInstance().setSession(login.getSessionId(), login.getName());
        EVIMClient.getInstance().init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false);
        EVIMClient.getInstance().bindSession(login.getSessionId(), user.getImUser());
    }

    /**
     * Builds and sets up IMChatActivity for a remote user, passing his IM id, nickname and avatar;
     * setup brings the screen to resume.
     */
    private static ActivityController<IMChatActivity> open(UserInfoEntity remote) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, IMChatActivity.class).putExtra("EXTRA_IM_ID", remote.getImUser())
                .putExtra("EXTRA_NAME", remote.getNickname()).putExtra("EXTRA_AVATAR", remote.getAvatar());
        return Robolectric.buildActivity(IMChatActivity.class, intent).setup();
    }

    /**
     * Builds a cached chat message with TEXT content type, addressed from one user's IM id to
     * another's.
     */
    private static entity.ChatMessageCacheEntity textMessage(UserInfoEntity from, UserInfoEntity to, String text) {
        entity.ChatMessageCacheEntity message = new entity.ChatMessageCacheEntity();
        message.setFromImUser(from.getImUser());
        message.setRemoteImId(to.getImUser());
        message.setMessageType("2");
        message.setMessageContentType(com.lorvedor.sdk.im.annotation.MessageType.TEXT.getType());
        message.setMessageContent(text);
        return message;
    }

    /**
     * Searches the adapter data by name from the start. A missing name throws AssertionError
     * naming the user, instead of returning an index.
     */
    private static int indexOf(RecyclerView users, String name) {
        java.util.List<?> listed = ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData();
        for (int i = 0; i < listed.size(); i++) {
            if (name.equals(((com.renrovia.network.bean.AccostUserInfoEntity) listed.get(i)).getName())) return i;
        }
        throw new AssertionError(name + " is not listed online");
    }

    /**
     * Returns 0 while no adapter is set, so polls can run before the screen attaches its list.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The bottom row (the newest message: the list is reversed), once the screen has laid it out. */
    private static View newestRow(RecyclerView list) throws InterruptedException {
        idleUntil(() -> { // its frame drawn: no layout pending and no row moving in
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            return row != null && row.itemView.isLaidOut() && !list.isLayoutRequested() && !list.isAnimating();
        });
        // idleUntil does not fail on timeout, so if the row never appears this lookup is null and
        // the call throws NullPointerException.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String newestRowText(RecyclerView list) throws InterruptedException {
        return Reach.seen((TextView) newestRow(list).findViewById(R.id.tv_text)).getText().toString();
    }

    /**
     * Runs up to 200 rounds. Each round advances the main looper's clock 50 ms, running posted and
     * due work, then sleeps 50 ms of real time so network and socket threads can progress, for
     * about 10 s of real wait at most. It returns without failing on timeout; the checks that
     * follow it fail instead.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** An amount past an int's range, typed on the red envelope screen, shows the too-much tip and leaves the screen open. */
    @Test
    public void redEnvelopeAmountPastIntRangeShowsTheTooMuchTip() throws Exception {
        // No user is registered here; the extras only name a receiver.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), SendRedEnvelopeActivity.class)
                .putExtra("EXTRA_REMOTE_NAME", "bob").putExtra("EXTRA_REMOTE_IM_ID", "bob");
        ActivityController<SendRedEnvelopeActivity> envelope = Robolectric.buildActivity(SendRedEnvelopeActivity.class, send).setup();
        ((EditText) Reach.seen(envelope.get().findViewById(R.id.coin_amount_edit))).setText("10000000000");
        // The 10000000000 typed above exceeds Integer.MAX_VALUE, 2147483647, so the amount does
        // not fit an int.
        Reach.tap(envelope.get().findViewById(R.id.btn_submit));
        // The tip arrives as a toast and is compared with the red_send_too_much_tip string.
        assertEquals(envelope.get().getString(R.string.red_send_too_much_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue("the screen stays open", !envelope.get().isFinishing());
        envelope.pause().stop().destroy();
    }
}
