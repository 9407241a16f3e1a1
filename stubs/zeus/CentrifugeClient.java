package zeus;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Stand-in for the zeus library's (gomobile) realtime client, over OkHttp's WebSocket. Each frame is one JSON object
 * naming its command: the client sends {"connect":{"token"}}, {"subscribe":{"channel"}}, {"unsubscribe":{"channel"}};
 * the server answers {"connect":{"client"}}, {"subscribe":{"channel"[,"error"]}}, pushes
 * {"publish":{"channel","data"}} and {"message":{"data"}}, and {"error":{"message"}} before it closes.
 */
public final class CentrifugeClient {
    private final String url;
    private final CentrifugeConfig config;
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();
    private final Map<String, String> headers = new ConcurrentHashMap<>();
    private String token = "";
    private ConnectHandler connectHandler;
    private DisconnectHandler disconnectHandler;
    private ErrorHandler errorHandler;
    private MessageHandler messageHandler;
    private OkHttpClient http;
    private volatile WebSocket socket;
    private volatile boolean connected;

    CentrifugeClient(String url, CentrifugeConfig config) {
        this.url = url;
        this.config = config;
    }

    public void onConnect(ConnectHandler handler) {
        connectHandler = handler;
    }

    public void onDisconnect(DisconnectHandler handler) {
        disconnectHandler = handler;
    }

    public void onError(ErrorHandler handler) {
        errorHandler = handler;
    }

    public void onMessage(MessageHandler handler) {
        messageHandler = handler;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public void setHeader(String name, String value) {
        if (name != null && !name.isEmpty()) headers.put(name, value);
    }

    public Subscription newSubscription(String channel) throws Exception {
        if (subscriptions.containsKey(channel)) throw new Exception("already subscribed: " + channel);
        Subscription subscription = new Subscription(this, channel);
        subscriptions.put(channel, subscription);
        return subscription;
    }

    public synchronized void connect() throws Exception {
        if (socket != null) return;
        if (http == null) {
            http = new OkHttpClient.Builder()
                    .pingInterval(config.getPingIntervalMilliseconds(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeoutMilliseconds(), TimeUnit.MILLISECONDS)
                    .writeTimeout(config.getWriteTimeoutMilliseconds(), TimeUnit.MILLISECONDS)
                    .build();
        }
        Request.Builder request = new Request.Builder().url(url);
        headers.forEach(request::header);
        socket = http.newWebSocket(request.build(), new Listener());
    }

    public synchronized void disconnect() throws Exception {
        WebSocket s = socket;
        if (s != null) s.close(1000, "disconnect");
    }

    public void close() throws Exception {
        disconnect();
        if (http != null) http.dispatcher().executorService().shutdown();
    }

    void sendSubscribe(Subscription subscription) {
        if (!connected) return; // sent once the server has accepted the connection
        JsonObject body = new JsonObject();
        body.addProperty("channel", subscription.channel());
        send("subscribe", body);
    }

    void send(String command, JsonObject body) {
        WebSocket s = socket;
        if (s == null) return;
        JsonObject frame = new JsonObject();
        frame.add(command, body);
        s.send(frame.toString());
    }

    private void closed(WebSocket webSocket, String reason, boolean reconnect) {
        synchronized (this) {
            if (socket != webSocket) return;
            socket = null;
            connected = false;
        }
        if (disconnectHandler != null) disconnectHandler.onDisconnect(this, new DisconnectEvent(reason, reconnect));
    }

    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            JsonObject frame = new JsonObject();
            frame.add("connect", body);
            webSocket.send(frame.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
            if (frame.has("connect")) {
                connected = true;
                if (connectHandler != null) {
                    connectHandler.onConnect(CentrifugeClient.this, new ConnectEvent(frame.getAsJsonObject("connect").get("client").getAsString()));
                }
                for (Subscription subscription : subscriptions.values()) {
                    if (subscription.wanted) sendSubscribe(subscription);
                }
            } else if (frame.has("subscribe") || frame.has("publish")) {
                JsonObject body = frame.getAsJsonObject(frame.has("subscribe") ? "subscribe" : "publish");
                Subscription subscription = subscriptions.get(body.get("channel").getAsString());
                if (subscription != null) subscription.dispatch(body);
            } else if (frame.has("message")) {
                if (messageHandler != null) {
                    messageHandler.onMessage(CentrifugeClient.this, new MessageEvent(frame.getAsJsonObject("message").get("data").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
                }
            } else if (frame.has("error")) {
                if (errorHandler != null) errorHandler.onError(CentrifugeClient.this, new ErrorEvent(frame.getAsJsonObject("error").get("message").getAsString()));
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            closed(webSocket, reason, code != 1000);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (errorHandler != null) errorHandler.onError(CentrifugeClient.this, new ErrorEvent(String.valueOf(t)));
            closed(webSocket, String.valueOf(t), true);
        }
    }
}
