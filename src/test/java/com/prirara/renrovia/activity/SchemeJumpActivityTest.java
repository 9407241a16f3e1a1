package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import cn.jpush.android.api.NotificationMessage;
import com.prirara.furo.pusher.AppContextHolder;
import com.prirara.furo.pusher.receiver.CustomJPushMessageReceiver;
import com.prirara.renrovia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** A deep link to the messages tab (oupai://message), with a session: the home opens on that tab. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class SchemeJumpActivityTest {

    @Test
    public void messageLinkOpensTheHomeOnTheMessagesTab() throws Exception {
        TestServer.register("13801000021");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("oupai://message"));
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, link).setup().get();
        Intent toMain = shadowOf(jump).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(jump.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager2) main.findViewById(R.id.view_pager2)).getCurrentItem());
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
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        ResolveInfo opens = app.getPackageManager().resolveActivity(tap, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(SchemeJumpActivity.class.getName(), opens.activityInfo.name);
        SchemeJumpActivity jump = Robolectric.buildActivity(SchemeJumpActivity.class, tap).setup().get();
        Intent toMain = shadowOf(jump).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(3, toMain.getIntExtra("tab", -1)); // the messages tab
    }
}
