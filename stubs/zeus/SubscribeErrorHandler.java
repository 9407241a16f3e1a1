package zeus;

/** Stand-in for the zeus library's (gomobile) subscription callback. */
public interface SubscribeErrorHandler {
    void onSubscribeError(Subscription subscription, SubscribeErrorEvent event);
}
