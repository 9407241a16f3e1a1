package zeus;

/** Stand-in for the zeus library's (gomobile) realtime event: a connection or protocol error. */
public final class ErrorEvent {
    private final String message;

    ErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorEvent{" + message + "}";
    }
}
