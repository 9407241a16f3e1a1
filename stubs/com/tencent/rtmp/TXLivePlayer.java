// Stand-in for Tencent LiteAV's TXLivePlayer (native engine, not loadable here): shows no video, but a
// started play reports the begin and first-frame events, pause/resume/stop keep the state, so screens run.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * startPlay posts the begin and first-frame events without reading any stream, dropped if stopPlay
 * runs first; pause, resume and seek do nothing, unlike the library.
 */
public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_VOD_HLS = 3;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private TXCloudVideoView playerView;
    private int renderMode;
    private boolean playing;
    private boolean mute;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public int startPlay(String url, int playType) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playing = true;
        event(TXLiveConstants.PLAY_EVT_PLAY_BEGIN);
        event(TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME);
        return 0;
    }

    private void event(int event) {
        mainHandler.post(() -> {
            if (playing && playListener != null) {
                playListener.onPlayEvent(event, new Bundle());
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public void pause() {
    }

    public void resume() {
    }

    public int seek(int time) {
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
