/*
 * Checks that CallLogger passes each entry to its listener and also writes it to a dated file
 * under the app's external CallLog directory. The test sets the application context on
 * AppContextHolder, then logs two connection states and one network quality entry. It checks the
 * listener's texts, then polls the single file in today's folder until the file is long enough.
 * Finally it checks that each entry appears in the file.
 */
package com.talteren.bridge.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.prirara.furo.pusher.AppContextHolder;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 1:1 call log: each entry reaches the screen's listener and is appended to today's file under CallLog/,
 * which the developer call-log screens list; connection codes read as their text, unknown ones with the number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallLoggerTest {

    @Test
    public void entriesGoToTheListenerAndTodaysCallLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The file is looked for under this same application's external files, so the context is
        // set before any logging.
        AppContextHolder.INSTANCE.setContext(app);
        CallLogger logger = new CallLogger();
        List<String> seen = new ArrayList<>();
        // The listener is a Kotlin function type, hence the Unit return.
        logger.setListener(entry -> {
            seen.add(entry);
            return Unit.INSTANCE;
        });

        // Codes 3 and 1 are expected to map to known texts; 9 and 17 are expected to fall back to
        // the unknown-state text with the number.
        logger.logConnectionState(3, 1);
        logger.logConnectionState(9, 17);
        logger.logNetworkQuality(false, 5);

        // No wait comes before this check, so listener calls must have happened by the time each
        // log call returns.
        assertEquals(3, seen.size());
        assertTrue(seen.get(0), seen.get(0).contains("网络已连接 成功加入频道"));
        assertTrue(seen.get(1), seen.get(1).contains("未知状态(9) 未知状态(17)"));
        assertTrue(seen.get(2), seen.get(2).contains("(远端)：") && seen.get(2).contains("网络很差"));

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Today's folder must hold exactly one file; if the folder is missing, listFiles returns
        // null and this line throws.
        File[] files = new File(app.getExternalFilesDir("CallLog"), today).listFiles();
        assertEquals(1, files.length);
        String text = "";
        // The file's contents may lag behind the listener, so the file is reread every 100 ms, up
        // to 50 times, until its text is at least as long as all the entries joined.
        for (int i = 0; i < 50 && text.length() < String.join("", seen).length(); i++) {
            Thread.sleep(100);
            text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        }
        for (String entry : seen) {
            assertTrue(entry, text.contains(entry));
        }
    }
}
