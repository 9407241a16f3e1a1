/*
 * Wraps a platform VideoView that fills the frame and presents IMediaPlayer listeners on top of
 * it, wrapping the platform MediaPlayer in a new PlatformPlayer on each callback before it reaches
 * the caller. The prepared callback also keeps the MediaPlayer, which video size and mute need;
 * stopPlayback drops it again, so until the next prepare those calls return 0 or only store the
 * flag. The mute flag outlives the player and is applied again on each prepare.
 */
package com.valvivio.video.view_new.media2;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a video file or URL in a platform VideoView and reports prepared, completion, error and info
 * events through IMediaPlayer listeners.
 */
public class IjkVideoView extends FrameLayout {

    private final VideoView videoView;
    private MediaPlayer mediaPlayer;
    private boolean muted;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Installs the internal prepared hook even without a caller listener, so the player is
        // captured and the mute flag applied on every prepare.
        setOnPreparedListener(null);
    }

    public void setVideoPath(String path) {
        videoView.setVideoURI(Uri.parse(path));
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        videoView.resume();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
        // Dropping the held player makes the size getters return 0 and leaves volume changes
        // waiting for the next prepare.
        mediaPlayer = null;
    }

    /** Stops and frees the player; clearTarget is kept for callers that also detach the surface. */
    public void release(boolean clearTarget) {
        stopPlayback();
    }

    public void reset() {
        stopPlayback();
    }

    public void setMediaController(MediaController controller) {
        videoView.setMediaController(controller);
    }

    /** 0 until the video is prepared. */
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    /** 0 until the video is prepared. */
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    /**
     * Volume is full or zero on both channels; with no prepared player the flag is only stored,
     * and the prepared hook applies it later.
     */
    private void applyVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        // A new listener replaces the whole hook, and the hook captures the player and applies the
        // volume before calling the listener, so passing null keeps capture and mute working.
        videoView.setOnPreparedListener(player -> {
            mediaPlayer = player;
            applyVolume();
            if (listener != null) {
                listener.onPrepared(new PlatformPlayer(player));
            }
        });
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        // A null listener clears the platform callback instead of installing a wrapper with
        // nothing to call.
        videoView.setOnCompletionListener(listener == null ? null : player -> listener.onCompletion(new PlatformPlayer(player)));
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener == null ? null
                : (player, what, extra) -> listener.onError(new PlatformPlayer(player), what, extra));
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        videoView.setOnInfoListener(listener == null ? null
                : (player, what, extra) -> listener.onInfo(new PlatformPlayer(player), what, extra));
    }

    /** The platform MediaPlayer seen through the IMediaPlayer interface. */
    private static class PlatformPlayer implements IMediaPlayer {
        private final MediaPlayer player;

        PlatformPlayer(MediaPlayer player) {
            this.player = player;
        }

        @Override
        public void start() {
            player.start();
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
            player.setVolume(leftVolume, rightVolume);
        }

        @Override
        public void setAudioStreamType(int streamType) {
            player.setAudioStreamType(streamType);
        }

        @Override
        public void setLooping(boolean looping) {
            player.setLooping(looping);
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            // Hands listeners this wrapper rather than the platform player, so they see the same
            // IMediaPlayer type they were registered through.
            player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
        }
    }
}
