/*
 * Writes a one-line UTF-8 call log into a per-day folder under the app's external "CallLog" files
 * directory and opens CallLogDetailsActivity on that file. It then taps the right-hand title text
 * and checks the started chooser. The chooser wraps a send intent whose stream is a content link
 * from the app's file provider, with read permission granted.
 */
package com.prirara.renrovia.activity.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import com.prirara.renrovia.R;
import com.prirara.renrovia.Reach;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A day's call log opened from the developer's call-log screens: its share action hands the log to another app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallLogDetailsActivityTest {

    @Test
    public void shareHandsTheLogOverAsAContentLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File day = new File(app.getExternalFilesDir("CallLog"), "2026-01-02");
        // mkdirs returns false when the folder already exists, so the isDirectory check keeps
        // reruns passing.
        assertTrue(day.isDirectory() || day.mkdirs());
        File log = new File(day, "call.log");
        Files.write(log.toPath(), "网络已连接 成功加入频道".getBytes(StandardCharsets.UTF_8));
        ActivityController<CallLogDetailsActivity> screen = Robolectric.buildActivity(CallLogDetailsActivity.class,
                new Intent(app, CallLogDetailsActivity.class).putExtra("EXTRA_FILE", log)).setup();
        try {
            Reach.tap(screen.get().findViewById(R.id.tv_right_text));
            Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
            // The chooser holds the real send intent in its EXTRA_INTENT extra.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // a file:// link throws on Android 7 and later: the app's file provider's link, which the receiver may read
            assertEquals("content://com.prirara.renrovia.fileprovider", stream.getScheme() + "://" + stream.getAuthority());
            // Without this read grant, the receiving app could not open the content link.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            // Tearing the screen down in finally means that a failed assertion does not leave it
            // running into the next test.
            screen.pause().stop().destroy();
        }
    }
}
