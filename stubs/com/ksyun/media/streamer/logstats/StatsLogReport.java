// Stand-in for KSYun streamer's StatsLogReport (com.ksyun, not served): the listener type for the streamer's log
// lines.
package com.ksyun.media.streamer.logstats;

public class StatsLogReport {
    public interface OnLogEventListener {
        void onLogEvent(StringBuilder singleLogContent);
    }
}
