/*
 * Drives the IM client singleton with two users taken from the test server. The first test signs
 * in one user, binds the client to that user's IM identity, registers a Receiver and connects the
 * socket. It then signs in the other user, rebinds, sends a text, and switches back to the first
 * user's HTTP session to read the chat history. The second test sends a letter, waits until the
 * server stores it under the conversation key, and marks all conversations read twice: first with
 * a refused session, then with a valid one. Both tests depend on the order of register,
 * bindSession and setSession, since each changes who the client acts as.
 */
package com.lorvedor.sdk.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.lorvedor.sdk.im.annotation.EVIMMessageMonitor;
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver;
import com.lorvedor.sdk.im.entity.EVIMMessageEntity;
import com.lorvedor.sdk.im.enums.IMSocketStatus;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import io.reactivex.schedulers.Schedulers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/**
 * A private message one signed-in user sends through the chat manager reaches the other user's socket and receivers,
 * and the stand-in keeps it in their conversation's history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class EVIMChatManagerTest {

    public static class Receiver {
        /**
         * volatile so the test thread's polling loop sees a value written by whichever thread
         * delivers the message.
         */
        volatile EVIMMessageEntity received;

        @EVIMMessageReceiver
        public void onMessage(EVIMMessageEntity message) {
            received = message;
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void textMessageReachesTheReceiversSocket() throws Exception {
        com.renrovia.network.bean.LoginEntity bobLogin = TestServer.register("13900000002");
        // With a null name this returns the signed-in user's own info, which supplies the IM user
        // id and token used below.
        UserInfoEntity bob = UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
        EVIMClient im = EVIMClient.getInstance();
        im.init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false);
        // Keeps the current session id and changes only the IM user, so the socket connects as
        // bob.
        im.bindSession(im.getSessionId(), bob.getImUser());
        Receiver receiver = new Receiver();
        EVIMMessageMonitor.Companion.getInstance().register(receiver);
        im.connect(bob.getImTokenInfo().getToken(), bob.getImTokenInfo().getPath(), bob.getImTokenInfo().getChannel());
        // Waiting for CONNECTED before switching users means bob's socket is open when alice's
        // message is sent.
        idleUntil(() -> im.getSocketClient().getStatus() == IMSocketStatus.CONNECTED);

        TestServer.register("13900000001");
        UserInfoEntity alice = UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
        // Rebinding as alice changes the identity the client sends as; the socket opened for bob
        // is not reconnected here.
        im.bindSession(im.getSessionId(), alice.getImUser());
        im.getChatManager().sendTextMessage(alice.getName(), bob.getImUser(), "hello bob");
        idleUntil(() -> receiver.received != null);

        // getFrom carries the sender's IM user, which shows the message went out under alice's
        // identity rather than bob's.
        assertEquals(alice.getImUser(), receiver.received.getFrom());
        assertEquals("hello bob", receiver.received.getMessageTextContent());

        // Both the HTTP client session and the IM binding are switched back to bob, because the
        // history request is made as him.
        com.lorvedor.sdk.network.EVBaseNetworkClient.Companion.getInstance().setSession(bobLogin.getSessionId(), bobLogin.getName());
        im.bindSession(bobLogin.getSessionId(), bob.getImUser());
        java.util.List<com.lorvedor.sdk.im.bean.HistoryChatMessageEntity> history =
                com.lorvedor.sdk.im.net.repository.IMRepository.INSTANCE.getChatHistory(alice.getImUser(), "0").blockingFirst().getData().getMessages();
        // The last entry is checked because the conversation's history may also hold earlier
        // messages.
        assertEquals("hello bob", history.get(history.size() - 1).getMessageContent());
    }

    /** Marking every conversation read marks the letter read on the server and keeps it there; a refused request reports false. */
    @Test
    public void markingAllReadMarksTheLettersReadAndDeletesNone() throws Exception {
        com.renrovia.network.bean.LoginEntity bobLogin = TestServer.register("13900000004");
        UserInfoEntity bob = UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
        TestServer.register("13900000003");
        UserInfoEntity alice = UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
        EVIMClient im = EVIMClient.getInstance();
        im.init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false);
        im.bindSession(im.getSessionId(), alice.getImUser());
        im.getChatManager().sendTextMessage(alice.getName(), bob.getImUser(), "hello bob");
        // Joins the two IM user ids in ascending string order with a bar, so the key is the same
        // whichever user sent first; for ids b and a it is a|b.
        String key = alice.getImUser().compareTo(bob.getImUser()) < 0 ? alice.getImUser() + "|" + bob.getImUser() : bob.getImUser() + "|" + alice.getImUser();
        // Waiting for exactly one stored letter ensures the send has landed before the marking
        // attempts run.
        idleUntil(() -> TestServer.storedList("conversations", key).size() == 1);

        // Boxed Booleans start as null, so null means that attempt's callback has not run yet.
        Boolean[] marked = new Boolean[2];
        for (int i = 0; i < 2; i++) { // first with a session the server refuses, then bob's own
            String session = i == 0 ? "a session the server never gave" : bobLogin.getSessionId();
            com.lorvedor.sdk.network.EVBaseNetworkClient.Companion.getInstance().setSession(session, bobLogin.getName());
            im.bindSession(session, bob.getImUser());
            // An effectively final copy of i, as the lambda requires.
            int attempt = i;
            im.getChatManager().markReadAllMessage(success -> {
                marked[attempt] = success;
                return kotlin.Unit.INSTANCE;
            });
            idleUntil(() -> marked[attempt] != null);
        }

        // The refused session must yield false and bob's valid session true, in that order.
        assertEquals(java.util.Arrays.asList(false, true), java.util.Arrays.asList(marked));
        assertEquals(1, TestServer.storedList("conversations", key).size());
        // The single stored letter's read flag is true after the valid attempt.
        assertTrue(TestServer.storedList("conversations", key).get(0).getAsJsonObject().get("read").getAsBoolean());
    }
}
