package server;

import android.content.Context;
import com.brivatix.network.zeus.ZeusHelper;
import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.EVOption;
import com.renrovia.network.bean.LoginEntity;
import com.renrovia.network.bean.SMSEntity;
import com.renrovia.network.repository.enums.AuthType;
import com.renrovia.network.repository.enums.PhoneAuthType;
import com.renrovia.network.repository.enums.SMSType;
import com.renrovia.network.repository.enums.SMSVerifyAuthType;
import com.renrovia.network.repository.hibi.UserInfoRepository;
import java.nio.file.Files;
import org.robolectric.RuntimeEnvironment;
import repository.AppgwRepository;

/**
 * Test helper: starts the server stand-in (stubs/server) in the test's JVM, once per class loader (Robolectric's
 * sandbox), on a free port of 127.0.0.1 with a fresh store, points the zeus client at it through its setting (zeus.server) and starts the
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
        // the sandbox's network client is started once (LayoutsInflateTest sets only its context, not the client's own)
        if (EVBaseNetworkClient.Companion.getInstance().getBaseContext() == null) {
            EVOption option = new EVOption();
            option.setNetworkConfigFileName("network_config.json");
            EVBaseNetworkClient.Companion.getInstance().init(context, false, 0, option, 0L);
        }
    }

    /**
     * Registers phone as RegisterActivity does (the SMS code from the stand-in, then UserInfoRepository.loginWithPhonePassword)
     * and keeps its session as LoginModel.saveSession does.
     */
    public static LoginEntity register(String phone) throws Exception {
        start();
        SMSEntity sms = AppgwRepository.INSTANCE.sendSMS("86", phone, SMSType.REGISTER).blockingFirst().getData();
        AppgwRepository.INSTANCE.verifySMS(sms.getSmsId(), smsCode(phone), SMSVerifyAuthType.PHONE).blockingFirst();
        LoginEntity login = UserInfoRepository.loginWithPhonePassword(AuthType.PHONE, PhoneAuthType.PASSWORD, "86", phone, "secret1")
                .blockingFirst();
        EVBaseNetworkClient.Companion.getInstance().setSession(login.getSessionId(), login.getName());
        return login;
    }

    /** The last verification code the stand-in "sent" to phone (what its log shows the user). */
    public static String smsCode(String phone) {
        JsonObject last = server.store.get("smsByPhone", phone);
        return server.store.get("sms", last.get("id").getAsString()).get("code").getAsString();
    }

    /** What the stand-in stored under key in table (null when nothing is). */
    public static JsonObject stored(String table, String key) {
        return server.store.get(table, key);
    }

    /** Every record the stand-in keeps in table. */
    public static JsonObject storedTable(String table) {
        return server.store.table(table);
    }

    /** The list the stand-in keeps under key in table (empty when nothing is). */
    public static com.google.gson.JsonArray storedList(String table, String key) {
        return server.store.list(table, key);
    }
}
