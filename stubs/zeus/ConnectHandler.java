package zeus;

/** Stand-in for the zeus library's (gomobile) realtime client callback. */
public interface ConnectHandler {
    void onConnect(CentrifugeClient client, ConnectEvent event);
}
