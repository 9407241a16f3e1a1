package zeus;

/** Stand-in for the zeus library's (gomobile) subscription event: the server refused the subscription. */
public final class SubscribeErrorEvent {
    private final String error;

    SubscribeErrorEvent(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "SubscribeErrorEvent{" + error + "}";
    }
}
