package zeus;

/** Stand-in for the zeus library's (gomobile) realtime event: data the server sent. */
public final class MessageEvent {
    private final byte[] data;

    MessageEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
