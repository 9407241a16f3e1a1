// Stand-in for KSYun streamer's SinkPin (com.ksyun, not served; a native streaming engine): the input end of a
// link in the frame graph.
package com.ksyun.media.streamer.framework;

public abstract class SinkPin<T> {
    public abstract void onFormatChanged(Object format);

    public abstract void onFrameAvailable(T frame);

    public abstract void onDisconnect(boolean recursive);

    /** Leaves the given source pin, then disconnects as above. */
    public void onDisconnect(SrcPin<T> source, boolean recursive) {
        if (source != null) source.detach(this);
        onDisconnect(recursive);
    }
}
