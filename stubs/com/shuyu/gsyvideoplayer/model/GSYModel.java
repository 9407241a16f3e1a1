// Stand-in for GSYVideoPlayer's GSYModel (not served): what is being played.
package com.shuyu.gsyvideoplayer.model;

public class GSYModel {
    private final String url;

    public GSYModel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
