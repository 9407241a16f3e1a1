/*
 * Posts the watcher's play status twice for the same room, the second time with no description. It
 * then reads back what NotificationManager holds through Robolectric's shadow. Exactly one
 * notification must exist, and its title must put the room id in brackets. Its text must be only
 * the update-time line, with nothing after it.
 */
package com.brivatix.live.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.prirara.furo.pusher.AppContextHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The watcher's play status, as the live room posts it: one notification titled by the room, replaced on each update. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatcherNotificationTest {

    @Test
    public void eachUpdateReplacesTheStatusAndNoDescriptionShowsNoNull() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the first show, so that code reading AppContextHolder gets the Robolectric
        // application.
        AppContextHolder.setApplication(app);

        WatcherNotification.getInstance().show("v42", "buffering");
        // A null description must add nothing to the text, which the regex below checks.
        WatcherNotification.getInstance().show("v42", null);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A count of one proves the second show replaced the first notification instead of adding
        // another.
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("【v42】播放状态", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The time is three two-digit fields, and the text ends right after one newline, so a
        // trailing "null" would fail the match. The text is passed as the message so that a
        // failure shows it.
        assertTrue(text, text.matches("更新时间：\\d\\d:\\d\\d:\\d\\d\n"));
    }
}
