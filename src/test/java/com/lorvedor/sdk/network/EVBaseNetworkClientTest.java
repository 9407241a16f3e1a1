package com.lorvedor.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import com.brivatix.network.zeus.ZeusHelper;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import repository.ConfigRepository;
import server.GatewayServer;

/** The program's gateway requests reach the server stand-in through the virtual host that zeus resolves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "zeus", shadows = zeus.ShadowZeusApp.class)
public class EVBaseNetworkClientTest {

    @After
    public void clearSetting() {
        System.clearProperty("zeus.server");
    }

    @Test
    public void gatewayRequestReachesTheServerThroughZeus() throws Exception {
        File port = new File("target/server/port");
        port.delete();
        GatewayServer.main(new String[] {"target/server"});
        String address = "127.0.0.1:" + new String(Files.readAllBytes(port.toPath())).trim();
        System.setProperty("zeus.server", address);
        Application app = RuntimeEnvironment.getApplication();
        ZeusHelper.init(app, () -> { });
        EVOption option = new EVOption();
        option.setNetworkConfigFileName("network_config.json");
        EVBaseNetworkClient client = EVBaseNetworkClient.Companion.getInstance();
        client.init(app, false, 0, option, 0L);

        assertEquals("https://" + address + "/v2", client.resolveUrl("appgw.renrovia.com"));
        assertEquals("wss://" + address + "/connection/websocket", client.resolveUrl("wmsg.renrovia.com"));
        assertNotNull(ConfigRepository.INSTANCE.loadConfig().blockingFirst());
    }
}
