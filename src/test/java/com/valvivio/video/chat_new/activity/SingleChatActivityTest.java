/*
 * Exercises the private chat screen and the letter store behind it. The send test registers two
 * users on TestServer and sets the globals the app keeps: application instance, chat database
 * session, current user, cached chat partner and session id. It saves the old values for restore,
 * opens the chat and waits until sending is allowed. It then types, taps send and reads the
 * conversation back from the server. The letter test calls ChatUtil directly on a fresh database
 * to see which message id is reported as the last one.
 */
package com.valvivio.video.chat_new.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.chat.PrivateLetter;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.chat_new.greendao.ChatUserEntity;
import com.valvivio.video.chat_new.greendao.DaoMaster;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.HttpConfig;
import json.OkGoConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.TestServer;
import zeus.ShadowZeusApp;

/** The older version's private chat: a text typed and sent reaches the other user's conversation on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SingleChatActivityTest {

    /**
     * Replaces a static field by reflection and hands back the previous value for restore.
     */
    private static Object setStatic(Class<?> type, String field, Object value) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, value);
        return old;
    }

    /**
     * Saved globals that restore writes back; oldDao holds the database session each test replaces
     * with its own.
     */
    private Object oldApp, oldApiHelper, oldDao, oldUser;
    private String oldSession;
    private org.robolectric.android.controller.ActivityController<SingleChatActivity> controller;

    @After
    public void restore() throws Exception {
        // Draining and teardown happen only when the send test built the screen; the letter test
        // opens none.
        if (controller != null) {
            for (int i = 0; i < 20; i++) { // the answers still on their way (the send's own) land before the screen goes
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            controller.pause().stop().destroy(); // lets go of EventBus and the current chat user
        }
        if (oldSession != null) {
            AppPrefs.getInstance().setSessionId(oldSession);
        }
        setStatic(YZBApplication.class, "instance", oldApp);
        setStatic(YZBApplication.class, "daoSession", oldDao);
        setStatic(YZBApplication.class, "currentUser", oldUser);
        setStatic(ApiHelper.class, "instance", oldApiHelper);
    }

    /**
     * Runs whatever is queued on the main looper and sleeps 50 ms, up to 200 rounds or about 10
     * seconds. It stops early once the condition holds and never fails by itself, so the
     * assertions after it report a timeout.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void sentTextIsStoredInTheConversation() throws Exception {
        LoginEntity friend = TestServer.register("13808000001");
        LoginEntity me = TestServer.register("13808000002");
        // The server's stored record for the friend, keyed by the registered name, supplies the IM
        // id and nickname used below.
        JsonObject friendStored = TestServer.stored("users", friend.getName());
        String friendIm = friendStored.get("imUser").getAsString();
        String myIm = TestServer.stored("users", me.getName()).get("imUser").getAsString();

        Application application = RuntimeEnvironment.getApplication();
        OkGoConfig.getInstance().setApplication(application).setOkHttpClient(HttpConfig.getInstance(application).getBuilder().build());
        YZBApplication app = new YZBApplication();
        java.lang.reflect.Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, application);
        oldApp = setStatic(YZBApplication.class, "instance", app);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        // A named database file gives this test its own greenDAO session, separate from the one
        // the letter test opens.
        oldDao = setStatic(YZBApplication.class, "daoSession",
                new DaoMaster(new DaoMaster.DevOpenHelper(application, "chat-db-test").getWritableDb()).newSession());
        User user = new User();
        user.setName(me.getName());
        // The current user's IM id is half of the conversation key built below.
        user.setNew_imuser(myIm);
        oldUser = setStatic(YZBApplication.class, "currentUser", user);
        ChatUserEntity chatUser = new ChatUserEntity();
        chatUser.setImUser(friendIm);
        chatUser.setNumber(friend.getName());
        chatUser.setNickname(friendStored.get("nickname").getAsString());
        // The screen is opened with only the friend's IM id, so the friend's number and nickname
        // are put in the chat user cache first.
        ChatUserUtil.saveUserinfoToCache(chatUser);
        AppPrefs prefs = AppPrefs.getInstance(application);
        oldSession = prefs.getSessionId() == null ? "" : prefs.getSessionId();
        prefs.setSessionId(me.getSessionId()); // as the older login keeps it (FuRongBaseLoginActivity)
        // the gift quantities that ServerParams keeps from the base info at start
        prefs.putString("key_param_goods_send_quantity", "[\"1\",\"10\"]");

        Intent intent = new Intent(application, SingleChatActivity.class).putExtra("key_im_user", friendIm);
        controller = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        SingleChatActivity activity = controller.get();
        View send = activity.findViewById(R.id.bt_chat_msg_send);
        java.lang.reflect.Field available = SingleChatActivity.class.getDeclaredField("mIsChatAvailable");
        available.setAccessible(true); // set by the chat/im answer; a send before it is refused with a toast
        // Waits until the send button shows and the availability flag is set. The private flag is
        // read by reflection, and an access failure becomes a test failure.
        idleUntil(() -> {
            try {
                return send.getVisibility() == View.VISIBLE && available.getBoolean(activity);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ((EditText) Reach.seen(activity.findViewById(R.id.et_chat_message_content))).setText("hello from the older chat");
        // ButterKnife's click debounce is static and re-enabled by a main-looper post: a click at the end of an
        // earlier test whose post the looper reset dropped would leave it off for this one
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Reach.tap(send);

        // Conversations are keyed by both IM ids joined with a bar, the smaller one first by
        // string order, so both sides map to one key. With ids "a" and "b", either sender gives
        // "a|b".
        String key = myIm.compareTo(friendIm) < 0 ? myIm + "|" + friendIm : friendIm + "|" + myIm;
        // The server is polled until the send lands, since the request runs off the main thread.
        idleUntil(() -> TestServer.storedList("conversations", key).size() > 0);
        JsonArray stored = TestServer.storedList("conversations", key);
        // Exactly one stored message shows the tap sent once; its content and recipient must match
        // the typed text and the friend.
        assertEquals(1, stored.size());
        assertEquals("hello from the older chat", stored.get(0).getAsJsonObject().get("messageContent").getAsString());
        assertEquals(friendIm, stored.get(0).getAsJsonObject().get("toImUser").getAsString());
    }

    /**
     * Builds a letter with the given id, sender and recipient IM ids, and content made from the
     * id, such as "letter 11".
     */
    private static PrivateLetter letter(long id, String from, String to) {
        PrivateLetter letter = new PrivateLetter();
        letter.setMessageId(id);
        letter.setImUser(from);
        letter.setToImUser(to);
        letter.setMessageContent("letter " + id);
        return letter;
    }

    /** The home screen files every letter of the IM socket through savePrivateLetterMySelf, the other's and one's own. */
    @Test
    public void socketLettersKeepWhoSentThem() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // The application instance is cleared for this test, which opens no screen.
        oldApp = setStatic(YZBApplication.class, "instance", null);
        oldApiHelper = setStatic(ApiHelper.class, "instance", null);
        oldDao = setStatic(YZBApplication.class, "daoSession",
                new DaoMaster(new DaoMaster.DevOpenHelper(application, "chat-db-letters").getWritableDb()).newSession());
        User user = new User();
        // "im_me" is the current user's IM id, so letter 13 below is one's own and letters 11 and
        // 12 come from the friend.
        user.setNew_imuser("im_me");
        oldUser = setStatic(YZBApplication.class, "currentUser", user);

        // All three saves and the query share the same second argument, 5.
        ChatUtil.savePrivateLetterMySelf(letter(11, "im_friend", "im_me"), 5);
        ChatUtil.savePrivateLetterMySelf(letter(12, "im_friend", "im_me"), 5);
        ChatUtil.savePrivateLetterMySelf(letter(13, "im_me", "im_friend"), 5);

        // the other's last letter: not his first one, nor one's own answer
        assertEquals("12", ChatUtil.getLastPrivateMessageId(5));
    }
}
