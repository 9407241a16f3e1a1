package zeus;

/** Stand-in for the zeus library's (gomobile) subscription event: the server accepted the subscription. */
public final class SubscribeSuccessEvent {
}
