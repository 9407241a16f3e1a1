package com.valvivio.video.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valvivio.video.app.YZBApplication;

import app.chat.AppPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import zeus.ShadowZeusApp;

/** The app starts as the manifest names it, and a tapped push opens what its path names, the login screen first without a session. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "zeus", shadows = ShadowZeusApp.class)
public class PushManager2Test {

    @Test
    public void tappedPushOpensTheHomeItNamesAndLoginWithoutSession() {
        YZBApplication app = (YZBApplication) RuntimeEnvironment.getApplication();
        PushManager2 pushManager = PushManager2.getInstance(app);
        String push = "{\"path\":\"oupai://hot\",\"title\":\"hot\"}";

        pushManager.assembleIntent(app, push, true);
        // The latest start comes back first: the home, after the login screen it put in front of it.
        assertEquals("com.valvivio.flavor.activity.HomeTabActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("com.brivatix.flavor.activity.LoginActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AppPrefs.getInstance(app).setSessionId("session-1");
        pushManager.assembleIntent(app, push, true);
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals("com.valvivio.flavor.activity.HomeTabActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("extra_is_push", false));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
