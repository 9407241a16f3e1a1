package zeus;

/** Stand-in for the zeus library's (gomobile) realtime client callback. */
public interface MessageHandler {
    void onMessage(CentrifugeClient client, MessageEvent event);
}
