/*
 * Starts the test server, builds the about activity through create, start and resume, and checks
 * that the version text is present before and after tapping a row. It then tears the activity down
 * and runs the main looper.
 */
package com.prirara.renrovia.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import com.prirara.renrovia.activity.discover.ComposeScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import server.TestServer;
import zeus.ShadowZeusApp;

/** The about screen: a tap on its first row leaves the version line showing the version. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class ComposeAboutActivityTest {

    @Test
    public void firstRowKeepsTheVersion() throws Exception {
        // Started before the activity is built, so the screen's setup already finds the server up.
        TestServer.start();
        ActivityController<ComposeAboutActivity> controller = Robolectric.buildActivity(ComposeAboutActivity.class).setup();
        ComposeAboutActivity about = controller.get();
        assertTrue(ComposeScreen.texts(about).contains("2.9.7"));
        // The row is found by its shown text, searched from the window's root view.
        ComposeScreen.tap(about.getWindow().getDecorView(), "关于芙蓉");
        // On failure the message lists every text the screen showed.
        assertTrue(ComposeScreen.texts(about).toString(), ComposeScreen.texts(about).contains("2.9.7"));
        controller.pause().stop().destroy();
        // Idling for 100 ms runs delayed work posted during teardown inside this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
