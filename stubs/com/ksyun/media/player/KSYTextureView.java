// Stand-in for KSYun player's KSYTextureView (com.ksyun, not served; its native decoder can't load here):
// shows no video, but keeps the player state the app drives (source, looping, volume, rotation, position)
// and reports prepared after prepareAsync, so the screens that wait for it run.
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView implements IMediaPlayer {
    private String dataSource;
    private boolean looping;
    private boolean playing;
    private boolean prepared;
    private long position;
    private int scalingMode;
    private int rotateDegree;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean muted;
    private float bufferTimeMax;
    private int bufferSize;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        prepared = false;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        post(() -> {
            if (dataSource == null) {
                if (onErrorListener != null) onErrorListener.onError(this, 1, 0);
                return;
            }
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    /**
     * Only the rendering-start info is posted here. The real player also reports buffering start
     * and end through the info listener, which this stub never does.
     */
    public void start() {
        playing = prepared;
        if (playing && onInfoListener != null) {
            post(() -> onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        position = 0;
    }

    public void reset() {
        stop();
        dataSource = null;
        prepared = false;
    }

    public void softReset() {
        stop();
        prepared = false;
    }

    public void release() {
        reset();
    }


    public void seekTo(long msec, boolean accurate) {
        position = msec;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Keeps playing while the view is off screen; there is no decoder thread to keep here. */
    public void runInForeground() {
    }

    public void setBufferTimeMax(float seconds) {
        bufferTimeMax = seconds;
    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    /** 1 mutes, 0 unmutes. */
    public void setPlayerMute(int mute) {
        muted = mute != 0;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
    }

    public boolean setRotateDegree(int degree) {
        rotateDegree = degree;
        setRotation(degree);
        return true;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    /**
     * The listener is kept but never called here. The real player calls it when playback reaches
     * the end of the source.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
