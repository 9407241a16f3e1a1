package zeus;

/** Stand-in for the zeus library's (gomobile) realtime client callback. */
public interface ErrorHandler {
    void onError(CentrifugeClient client, ErrorEvent event);
}
