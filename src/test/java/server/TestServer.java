package server;

import android.content.Context;
import com.brivatix.network.zeus.ZeusHelper;
import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.EVOption;
import java.io.File;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: starts the server stand-in (stubs/server) in the test's JVM, once per class loader, on a free port of
 * 127.0.0.1 with a fresh store, points the zeus client at it through its setting (zeus.server) and starts the
 * program's network layer as YZBApplication.onCreate does (zeus, then EVBaseNetworkClient).
 */
public final class TestServer {
    private static GatewayServer server;

    private TestServer() {
    }

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = GatewayServer.start(Files.createTempDirectory("server-stand-in").toFile(), 0);
        }
        System.setProperty(zeus.ZeusCore.SETTING, server.address());
        Context context = RuntimeEnvironment.getApplication();
        ZeusHelper.init(context, () -> { });
        EVOption option = new EVOption();
        option.setNetworkConfigFileName("network_config.json");
        EVBaseNetworkClient.Companion.getInstance().init(context, false, 0, option, 0L);
    }

    /** The last verification code the stand-in "sent" to phone (what its log shows the user). */
    public static String smsCode(String phone) {
        JsonObject last = server.store.get("smsByPhone", phone);
        return server.store.get("sms", last.get("id").getAsString()).get("code").getAsString();
    }
}
