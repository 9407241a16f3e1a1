package zeus;

/** Stand-in for the zeus library's (gomobile) subscription callback. */
public interface PublishHandler {
    void onPublish(Subscription subscription, PublishEvent event);
}
