/*
 * Robolectric tests that feed SchemeJumpActivity a view intent carrying an app link and check
 * where the user ends up: the home screen on a given tab, the recharge screen, the friend picker
 * for a share, or the jump page simply closing. Each test registers a user with TestServer first,
 * builds the jump activity from the link, reads the next intent it started from its shadow, and,
 * where needed, builds that next activity from it. Server answers arrive asynchronously, so
 * bounded loops idle the main looper and sleep between checks; a missing answer shows as an
 * assertion failure once the loop ends, not as a hang.
 */
package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import com.talteren.bridge.activity.CashInActivity;
import com.talteren.bridge.adapter.CashInAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.im.EVIMClient;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import org.robolectric.shadows.ShadowActivity;
import cn.jpush.android.api.NotificationMessage;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.furo.pusher.receiver.CustomJPushMessageReceiver;
import org.robolectric.RuntimeEnvironment;

/**
 * A deep link to the messages tab (oupai://message), with a session: the home opens on that tab. A recharge link with
 * a product id opens the recharge screen with that product chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SchemeJumpActivityTest {

    @Test
    public void messageLinkOpensTheHomeOnTheMessagesTab() throws Exception {
        TestServer.register("13801000021");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://message"));
        // setup() runs create, start and resume, so the link is handled before the started intent
        // is read.
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent toMain = shadowOf(jump).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The jump page forwards and finishes itself rather than staying in the back stack.
        assertTrue(jump.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // Lets posted work, such as the tab switch, run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Tab index 3 is the one the message link selects; the push test below expects the same
        // index in the "tab" extra.
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.view_pager2)).getCurrentItem());
    }

    /** A chat link to a user the server does not know: the jump page closes rather than staying open over the app. */
    @Test
    public void chatLinkToAnUnknownUserClosesTheJumpPage() throws Exception {
        TestServer.register("13801000021");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://im/single?name=99999999"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        // At most 100 rounds of about 50 ms, roughly 5 s: the lookup of the unknown name answers
        // off the main thread, so finishing only happens after a later idle.
        for (int i = 0; i < 100 && !jump.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(jump.isFinishing());
    }

    /** The developer's Schemes screen: a typed link goes out with Send, reached by scrolling down the screen. */
    @Test
    public void developerSchemesScreenSendsTheTypedLink() throws Exception {
        TestServer.register("13801000029");
        com.prirara.renrovia.activity.developer.DebugSchemeActivity debug =
                Robolectric.buildActivity(com.prirara.renrovia.activity.developer.DebugSchemeActivity.class).setup().get();
        ((android.widget.EditText) Reach.seen(debug.findViewById(R.id.edit_text))).setText("oupai://message");
        Reach.tap(debug.findViewById(R.id.tv_send));
        // The started intent carries the typed text as its data, so the link goes out unchanged.
        assertEquals("oupai://message", shadowOf(debug).getNextStartedActivity().getDataString());
    }

    @Test
    public void rechargeLinkSelectsItsProduct() throws Exception {
        TestServer.register("13801000025");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://user/assets/easycoinpay?product_id=ecoin_3000"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent toRecharge = shadowOf(jump).getNextStartedActivity();
        assertEquals(CashInActivity.class.getName(), toRecharge.getComponent().getClassName());

        // Built from the forwarded intent so the product id from the link reaches the recharge
        // screen.
        CashInActivity cashIn = Robolectric.buildActivity(CashInActivity.class, toRecharge).setup().get();
        RecyclerView options = cashIn.findViewById(R.id.price_recycler);
        // Waits up to 200 rounds, about 10 s, for the price list to load from the server.
        for (int i = 0; i < 200 && options.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The second row is selected; its price text checked below reads ¥30.00.
        assertEquals(1, ((CashInAdapter) options.getAdapter()).getSelectedPosition());
        assertEquals("¥30.00", Reach.seen((TextView) options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.price)).getText().toString());
    }

    /** A page shared to an in-app friend (oupai://activity/share, scene furoFriends): the friend picked gets its link in the chat. */
    @Test
    public void pageSharedToAnInAppFriendReachesTheirChat() throws Exception {
        LoginEntity me = TestServer.register("13801000024");
        LoginEntity friend = TestServer.register("13801000023");
        api.UserApi.INSTANCE.follow(me.getName(), null).blockingFirst(); // friends: they follow each other
        // Register leaves the session on the user registered last, so the follow above was made as
        // friend; this switch makes the next follow come from me.
        EVBaseNetworkClient.Companion.getInstance().setSession(me.getSessionId(), me.getName());
        api.UserApi.INSTANCE.follow(friend.getName(), null).blockingFirst();
        // Fetches my own profile to learn my IM user, which is needed to bind the IM session and
        // to build the chat key below.
        UserInfoEntity mine = UserInfoRepository.INSTANCE.getUserInfoByName(null).subscribeOn(Schedulers.io()).blockingFirst();
        EVIMClient.getInstance().init(RuntimeEnvironment.getApplication(), "msg.renrovia.com", false); // as SplashModel does
        EVIMClient.getInstance().bindSession(me.getSessionId(), mine.getImUser());

        Uri link = Uri.parse("oupai://activity/share?scene=furoFriends&title=Lantern&desc=Come&url="
                + Uri.encode("https://127.0.0.1/activity") + "&icon=" + Uri.encode("https://127.0.0.1/logo.png"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // Started for result, so the picker's choice can be routed back to the jump page.
        ShadowActivity.IntentForResult toPicker = shadowOf(jump).getNextStartedActivityForResult();
        SelectShareFriendActivity picker = Robolectric.buildActivity(SelectShareFriendActivity.class, toPicker.intent).setup().get();
        RecyclerView friends = picker.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().isEmpty(); i++) { // loads once the refresh runs
            // idleFor moves the looper clock forward by 100 ms, so delayed tasks such as the list
            // refresh also run, which idle() alone does not do.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        Reach.tap(friends.findViewHolderForAdapterPosition(0).itemView);
        // Robolectric does not deliver results between separately built activities, so the
        // picker's result code and intent are handed to the jump page by hand; that is what sends
        // the share.
        shadowOf(jump).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        String friendIm = TestServer.stored("users", friend.getName()).get("imUser").getAsString();
        // The conversation key joins both IM users with "|", smaller string first, so it is the
        // same whoever started the chat: "a" and "b" give "a|b" either way.
        String chat = friendIm.compareTo(mine.getImUser()) < 0 ? friendIm + "|" + mine.getImUser() : mine.getImUser() + "|" + friendIm;
        for (int i = 0; i < 100 && TestServer.storedList("conversations", chat).size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // The stored conversation must hold the shared title from the link.
        assertTrue(TestServer.storedList("conversations", chat).toString().contains("Lantern"));
    }

    /** A push shown by the receiver (CustomJPushMessageReceiver): tapping it opens its route through SchemeJumpActivity. */
    @Test
    public void tappedPushNotificationOpensItsRoute() throws Exception {
        TestServer.register("13801000022");
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app); // as SplashActivity does at start
        NotificationMessage push = new NotificationMessage();
        push.notificationId = 7;
        push.notificationTitle = "New message";
        push.notificationExtras = "{\"path\":\"oupai://message\",\"description\":\"You have a new message\"}";
        new CustomJPushMessageReceiver().onNotifyMessageArrived(app, push);

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        // The saved intent is what tapping the notification would fire.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // Resolving the tap through the package manager checks that the manifest routes it to the
        // jump activity.
        ResolveInfo opens = app.getPackageManager().resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SchemeJumpActivity.class.getName(), opens.activityInfo.name);
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, tap).setup().get();
        // The push's path is the message link, so the jump forwards to the home screen as in the
        // first test.
        Intent toMain = shadowOf(jump).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(3, toMain.getIntExtra("tab", -1)); // the messages tab
    }
}
