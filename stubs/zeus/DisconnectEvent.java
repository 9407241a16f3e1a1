package zeus;

import go.Seq;

/** Stand-in for the zeus library's (gomobile) realtime event: the connection closed. */
public final class DisconnectEvent implements Seq.Proxy {
    private final String reason;
    private final boolean reconnect;

    DisconnectEvent(String reason, boolean reconnect) {
        this.reason = reason;
        this.reconnect = reconnect;
    }

    public String getReason() {
        return reason;
    }

    public boolean getReconnect() {
        return reconnect;
    }

    /**
     * Unlike a gomobile-generated proxy, this returns the identity hash and takes no Go reference.
     */
    @Override
    public int incRefnum() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "DisconnectEvent{" + reason + ", reconnect=" + reconnect + "}";
    }
}
