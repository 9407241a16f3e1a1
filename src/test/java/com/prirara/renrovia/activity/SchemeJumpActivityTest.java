package com.prirara.renrovia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.viewpager2.widget.ViewPager2;
import com.prirara.renrovia.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
