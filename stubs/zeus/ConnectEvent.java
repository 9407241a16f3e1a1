package zeus;

/** Stand-in for the zeus library's (gomobile) realtime event: the server accepted the connection. */
public final class ConnectEvent {
    private final String client;

    ConnectEvent(String client) {
        this.client = client;
    }

    public String getClient() {
        return client;
    }
}
