package app.network.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import com.brivatix.network.zeus.ZeusHelper;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gateway's virtual hosts resolve, through the zeus client, to the address the zeus.server setting names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = zeus.ShadowZeusApp.class)
public class ApiUrlsTest {

    @After
    public void clearSetting() {
        System.clearProperty("zeus.server");
    }

    @Test
    public void virtualHostsResolveToTheSettingsAddress() {
        System.setProperty("zeus.server", "127.0.0.1:18443");
        Context context = RuntimeEnvironment.getApplication();
        ZeusHelper.init(context, () -> { });

        assertEquals("https://127.0.0.1:18443/v2/", ApiUrls.getApiV2Url(context));
        assertEquals("https://127.0.0.1:18443", ApiUrls.getGatewayUrl(context));
    }

    /** The service table that host resolution reads back is kept in the app's own files, which no other app can write. */
    @Test
    public void serviceTableIsKeptInTheAppsOwnFiles() {
        Context context = RuntimeEnvironment.getApplication();
        ZeusHelper.init(context, () -> { });

        assertTrue(new File(context.getFilesDir(), "valvivio/network_services.conf").isFile());
    }
}
