// Stand-in for Tencent LiteAV's TXLivePushConfig (native engine): keeps the settings the app makes.
package com.tencent.rtmp;

/**
 * Fields left unset stay 0 or false rather than the library's defaults, and no stub code reads
 * them.
 */
public class TXLivePushConfig {
    boolean earMonitoring;
    int audioChannels = 1;
    boolean autoAdjustBitrate;
    int videoBitrate;
    int maxVideoBitrate;
    int minVideoBitrate;
    int audioSampleRate;
    int videoFPS;
    boolean enableZoom;
    boolean touchFocus;
    int videoResolution;

    public void enableAudioEarMonitoring(boolean enable) { earMonitoring = enable; }

    public void setAudioChannels(int channels) { audioChannels = channels; }

    public void setAutoAdjustBitrate(boolean enable) { autoAdjustBitrate = enable; }

    public void setVideoBitrate(int bitrate) { videoBitrate = bitrate; }

    public void setMaxVideoBitrate(int bitrate) { maxVideoBitrate = bitrate; }

    public void setMinVideoBitrate(int bitrate) { minVideoBitrate = bitrate; }

    public void setAudioSampleRate(int sampleRate) { audioSampleRate = sampleRate; }

    public void setVideoFPS(int fps) { videoFPS = fps; }

    public void setEnableZoom(boolean enable) { enableZoom = enable; }

    public void setTouchFocus(boolean touchFocus) { this.touchFocus = touchFocus; }

    public void setVideoResolution(int resolution) { videoResolution = resolution; }
}
