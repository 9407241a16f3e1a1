// Stand-in for GSYVideoPlayer's GSYVideoManager (not served; its ijk engine can't load here): the shared
// player settings the app makes (mute, the init listener).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.listener.IPlayerInitSuccessListener;

public class GSYVideoManager {
    private static final GSYVideoManager instance = new GSYVideoManager();
    private boolean needMute;
    private IPlayerInitSuccessListener playerInitListener;

    public static GSYVideoManager instance() {
        return instance;
    }

    /** No engine plays here, so there is no player to release. */
    public static void releaseAllVideos() {
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }


    public void setPlayerInitListener(IPlayerInitSuccessListener listener) {
        playerInitListener = listener;
    }
}
