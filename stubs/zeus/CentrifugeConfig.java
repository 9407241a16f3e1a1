package zeus;

/** Stand-in for the zeus library's (gomobile) realtime client settings (see {@link Zeus#centrifugeDefaultConfig()}). */
public final class CentrifugeConfig {
    private long pingIntervalMilliseconds = 25_000L;
    private long readTimeoutMilliseconds = 5_000L;
    private long writeTimeoutMilliseconds = 5_000L;

    public long getPingIntervalMilliseconds() {
        return pingIntervalMilliseconds;
    }

    public void setPingIntervalMilliseconds(long value) {
        pingIntervalMilliseconds = value;
    }

    public long getReadTimeoutMilliseconds() {
        return readTimeoutMilliseconds;
    }

    public void setReadTimeoutMilliseconds(long value) {
        readTimeoutMilliseconds = value;
    }

    public long getWriteTimeoutMilliseconds() {
        return writeTimeoutMilliseconds;
    }

    public void setWriteTimeoutMilliseconds(long value) {
        writeTimeoutMilliseconds = value;
    }
}
