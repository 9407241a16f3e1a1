package zeus;

/** Stand-in for the zeus library's (gomobile) realtime client callback. */
public interface DisconnectHandler {
    void onDisconnect(CentrifugeClient client, DisconnectEvent event);
}
