package zeus;

/** Stand-in for the zeus library's (gomobile) subscription callback. */
public interface SubscribeSuccessHandler {
    void onSubscribeSuccess(Subscription subscription, SubscribeSuccessEvent event);
}
