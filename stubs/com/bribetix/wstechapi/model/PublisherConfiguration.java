// Stand-in for the TTT RTC SDK's PublisherConfiguration (com.bribetix, not served): where and how the engine
// publishes the mixed stream.
package com.bribetix.wstechapi.model;

public class PublisherConfiguration {
    private String pushUrl;
    private VideoMixerParams videoMixerParams;

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setVideoMixerParams(VideoMixerParams videoMixerParams) {
        this.videoMixerParams = videoMixerParams;
    }

    public VideoMixerParams getVideoMixerParams() {
        return videoMixerParams;
    }

    public static class VideoMixerParams {
        public int mVideoMixerWidth;
        public int mVideoMixerHeight;
        public int mVideoMixerFps;
        public int mVideoMixerBitrate;
    }
}
