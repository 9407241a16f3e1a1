/*
 * Plays one video URL passed through start(), with a title bar that shows and hides along with the
 * media controller. initView reads the "url" and "title" extras and calls startPlayback. onPause
 * pauses the view, onStart resumes it, and onDestroy pauses and then releases it. Playback loops
 * on completion until an error occurs.
 */
package com.brivatix.video.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivatix.video.base.mvp.MVPBaseActivityLy;
import com.brivatix.video.view_new.media2.AndroidMediaController;
import com.valvivio.video.view_new.media2.IjkVideoView;
import com.renrovia.common.util.LogUtil;
import com.renrovia.window.FloatWindowManager2;
import com.prirara.renrovia.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class SimplePlayer extends MVPBaseActivityLy {
    IjkVideoView videoView;
    View titleLayout;
    TextView titleView;

    private void startPlayback(final String url) {
        // Returns early while already playing, so a repeated call does not attach a second
        // controller and set of listeners.
        if (videoView.isPlaying()) return;
        AndroidMediaController mediaController = new AndroidMediaController(this, false);
        mediaController.setShowListener(this::setControllerVisible);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        // Loop playback by restarting the same path on completion
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                if (videoView != null) {
                    videoView.setVideoPath(url);
                    videoView.start();
                }
            }
        });
        // On error the loop listener is removed, so completion does not restart the same path.
        // Returning false reports the error as not handled.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (videoView != null) {
                    videoView.setOnCompletionListener(null);
                }
                return false;
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
            }
        });
        videoView.getVideoHeight();
        videoView.getVideoWidth();
        videoView.start();
    }

    /**
     * INVISIBLE keeps the title bar's space in the layout, so the video does not shift when the
     * controller hides.
     */
    private void setControllerVisible(boolean visible) {
        if (visible) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Empty hook, run by onPreInit after the base class's pre-init.
     */
    protected void onExtraInit() {
    }

    /**
     * Packs the "url" and "title" extras that initView reads back.
     */
    public static void start(Context context, String playUrl, String title) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("url", playUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        onExtraInit();
    }

    @Override
    public void initView() {
        // Dismisses the floating window from FloatWindowManager2 before this screen sets up its
        // own player.
        FloatWindowManager2.INSTANCE.dismiss();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        videoView = findViewById(R.id.ijk_player);
        titleLayout = findViewById(R.id.titllayout);
        titleView = findViewById(R.id.titleTv);
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        if (getIntent() != null) {
            String url = getIntent().getStringExtra("url");
            String title = getIntent().getStringExtra("title");
            LogUtil.d("SimplePlayer", "url = " + url);
            titleView.setText(title);
            startPlayback(url);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.release(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts playback each time the activity becomes visible again after onPause paused it.
        if (videoView != null) {
            videoView.start();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simpleplayer;
    }
}
