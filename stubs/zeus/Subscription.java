package zeus;

import com.google.gson.JsonObject;

/**
 * Stand-in for the zeus library's (gomobile) channel subscription of {@link CentrifugeClient}: subscribe() asks the
 * server for the channel's publications, which arrive through the publish handler.
 */
public final class Subscription {
    private final CentrifugeClient client;
    private final String channel;
    private volatile PublishHandler publishHandler;
    private volatile SubscribeSuccessHandler successHandler;
    private volatile SubscribeErrorHandler errorHandler;
    volatile boolean wanted;

    Subscription(CentrifugeClient client, String channel) {
        this.client = client;
        this.channel = channel;
    }

    public String channel() {
        return channel;
    }

    public void onPublish(PublishHandler handler) {
        publishHandler = handler;
    }

    public void onSubscribeSuccess(SubscribeSuccessHandler handler) {
        successHandler = handler;
    }

    public void onSubscribeError(SubscribeErrorHandler handler) {
        errorHandler = handler;
    }

    public void subscribe() throws Exception {
        wanted = true;
        client.sendSubscribe(this);
    }

    public void unsubscribe() throws Exception {
        wanted = false;
        JsonObject body = new JsonObject();
        body.addProperty("channel", channel);
        client.send("unsubscribe", body);
    }

    void dispatch(JsonObject reply) {
        if (reply.has("error")) {
            if (errorHandler != null) errorHandler.onSubscribeError(this, new SubscribeErrorEvent(reply.get("error").getAsString()));
        } else if (reply.has("data")) {
            if (publishHandler != null) publishHandler.onPublish(this, new PublishEvent(reply.get("data").toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } else if (successHandler != null) {
            successHandler.onSubscribeSuccess(this, new SubscribeSuccessEvent());
        }
    }

    @Override
    public String toString() {
        return "Subscription{" + channel + "}";
    }
}
