// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu, not served; a player over a native engine).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);
}
