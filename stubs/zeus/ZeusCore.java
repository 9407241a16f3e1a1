package zeus;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native side of the zeus library (a gomobile build): what {@link ZeusApp}'s native methods do.
 * The test tree's ShadowZeusApp hands ZeusApp's native methods to it under Robolectric.
 *
 * Resolving: initialize() gets the service table (virtual host -> {domain, ip, point, port, protocol, type}); the setting
 * zeus.server (system property, or the ZEUS_SERVER environment variable), "host:port", points every service at
 * that address; without it each service resolves to the domain of its table entry.
 * Signing: getSign() returns the body with the headers Content-Type, EL-AUTH (the caller's auth, its first argument)
 * and EL-SIGN ("timestamp.hmac", HMAC-SHA256 over path, auth, timestamp and body), which {@link #verify} checks.
 */
public final class ZeusCore {
    public static final String SETTING = "zeus.server";
    private static final String SIGN_KEY = "zeus-sign-key";
    private static final String CONFIG_ITEM = "services";
    private static int refnums;
    private static JsonObject services = new JsonObject();
    private static Logger logger;

    private ZeusCore() {
    }

    public static synchronized int newApp() {
        return ++refnums;
    }

    public static synchronized void initialize(String serviceTable, String userAgent, Logger logger, ConfigFile configFile) {
        ZeusCore.logger = logger;
        String table = serviceTable;
        if ((table == null || table.isEmpty()) && configFile != null) table = configFile.getConfigItem(CONFIG_ITEM);
        if (table == null || table.isEmpty()) return;
        services = JsonParser.parseString(table).getAsJsonObject();
        if (configFile != null) configFile.setConfigItem(CONFIG_ITEM, table);
        log("zeus initialized, " + services.size() + " services, user agent " + userAgent);
    }

    /** The address the setting names, or null. */
    public static String server() {
        String value = System.getProperty(SETTING);
        if (value == null || value.isEmpty()) value = System.getenv("ZEUS_SERVER");
        return value == null || value.isEmpty() ? null : value;
    }

    public static synchronized String resolveService(String serviceName) {
        JsonElement entry = services.get(serviceName);
        JsonObject config = entry != null && entry.isJsonObject() ? entry.getAsJsonObject().deepCopy() : new JsonObject();
        String server = server();
        if (server != null) {
            int colon = server.lastIndexOf(':');
            String host = colon < 0 ? server : server.substring(0, colon);
            String port = colon < 0 ? "443" : server.substring(colon + 1);
            config.addProperty("ip", host);
            // long-connection entries (type "long") carry their port apart from the domain, which their callers
            // join as protocol://domain:port/point; the http entries' callers build https://domain/..., so theirs
            // goes in the domain
            if ("long".equals(config.has("type") ? config.get("type").getAsString() : "")) {
                config.addProperty("domain", host);
                config.addProperty("port", port);
            } else {
                config.addProperty("domain", host + ":" + port);
            }
        }
        log("resolveService " + serviceName + " -> " + config);
        return config.toString();
    }

    public static String getSign(String auth, String path, String body, long timestamp, boolean enabled) throws Exception {
        JsonObject result = new JsonObject();
        result.addProperty("body", body == null ? "" : body);
        result.addProperty("Content-Type", "text/plain;charset=utf-8");
        if (auth != null && !auth.isEmpty()) result.addProperty("EL-AUTH", auth);
        if (enabled) result.addProperty("EL-SIGN", timestamp + "." + hmac(path, auth, timestamp, body));
        return result.toString();
    }

    /** Whether sign (an EL-SIGN header) was made by getSign for this path, auth and body. */
    public static boolean verify(String sign, String path, String auth, String body) {
        if (sign == null) return false;
        int dot = sign.indexOf('.');
        try {
            long timestamp = Long.parseLong(sign.substring(0, dot));
            return sign.substring(dot + 1).equals(hmac(path, auth, timestamp, body));
        } catch (Exception e) {
            return false;
        }
    }

    private static String hmac(String path, String auth, long timestamp, String body) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(SIGN_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String text = path + "\n" + (auth == null ? "" : auth) + "\n" + timestamp + "\n" + (body == null ? "" : body);
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static void log(String message) {
        if (logger != null) logger.debug(message);
    }
}
