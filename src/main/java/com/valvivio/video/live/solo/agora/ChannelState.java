/*
 * Channel values shared by the worker thread and event dispatcher; clearChannel resets only the
 * name.
 */
package com.valvivio.video.live.solo.agora;

public class ChannelState {

    public long uid;

    public String channelName;

    public int clientRole;

    public int profile;

    ChannelState() {

    }

    public void clearChannel() {
        channelName = null;
    }
}
