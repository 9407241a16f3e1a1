package zeus;

/** Stand-in for the zeus library's (gomobile) realtime event: data the server sent. */
public final class PublishEvent {
    private final byte[] data;

    PublishEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
