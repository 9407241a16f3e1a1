// Stand-in for KSYun streamer's SrcPin (com.ksyun, not served; a native streaming engine): the output end of a
// link in the frame graph; formats and frames go to every connected sink.
package com.ksyun.media.streamer.framework;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SrcPin<T> {
    private final List<SinkPin<T>> sinks = new CopyOnWriteArrayList<>();
    private Object format;

    public void connect(SinkPin<T> sink) {
        sinks.add(sink);
        if (format != null) sink.onFormatChanged(format);
    }

    public boolean isConnected() {
        return !sinks.isEmpty();
    }

    public void onFormatChanged(Object format) {
        this.format = format;
        for (SinkPin<T> sink : sinks) sink.onFormatChanged(format);
    }

    public void onFrameAvailable(T frame) {
        for (SinkPin<T> sink : sinks) sink.onFrameAvailable(frame);
    }

    void detach(SinkPin<T> sink) {
        sinks.remove(sink);
    }

    public void disconnect(boolean recursive) {
        for (SinkPin<T> sink : sinks) sink.onDisconnect(recursive);
        sinks.clear();
    }
}
