/*
 * Plays a video from the intent's KEY_PATH in an IjkVideoView, looping it, and keeps a seek bar in
 * step with playback. Once the first frame renders, MyHander starts a loop that calls
 * updateProgress every 200 ms, while dragging the bar seeks the player to the matching time.
 * Playback pauses in onPause and resumes in onResume, and onDestroy releases the player and ends
 * the loop.
 */
package com.valvivio.video.chat_new.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view_new.media2.IjkVideoView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ChatDisplayVideoActivity extends BaseActivity {
    public static final String KEY_PATH = "key_path";

    @BindView(R.id.status_view)
    View mStatusView;
    @BindView(R.id.ijk_player)
    IjkVideoView mVideoView;
    @BindView(R.id.seekbar_progress)
    SeekBar mSeekBar;

    private String mPath = "";
    /**
     * Created with the activity, and held only weakly by the handler so a pending message does not
     * keep a finished activity alive.
     */
    private MyHander mMyHander = new MyHander(this);

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        mPath = getIntent().getStringExtra(KEY_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_video_layout);

        setStatusHeight(mStatusView);
        // Only a null path skips setup; an empty string is still handed to the player.
        if (mPath != null) {
            mVideoView.setVideoPath(mPath);
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // The bar appears only once the player is ready, starting at zero.
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(0);
                    mp.setLooping(true);

                    mp.start();
                    mp.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                            // Starts the progress loop when rendering begins; a delay of 0 runs
                            // the first update on the next pass of the main looper.
                            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                mMyHander.sendEmptyMessageDelayed(0, 0);
                            }
                            return true;
                        }
                    });
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    // Shows a toast on any playback error.
                    ToastUtils.show(mActivity, R.string.display_image_error);
                    return false;
                }
            });
        }

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps bar position to a time in the video, e.g. progress 25 of max 100 with a
                // 60000 ms duration gives 0.25 × 60000 = 15000 ms. The float cast keeps the ratio
                // from truncating to 0 in integer division.
                int pos = (int) (seekBar.getProgress() / (float) mSeekBar.getMax() * mVideoView.getDuration());
                mVideoView.seekTo(pos);
            }
        });
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mVideoView != null) {
            // Stops and releases the player before nulling the field, so later calls that check
            // for null skip it.
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView = null;
        }

        if (mMyHander != null) {
            // Drops any queued tick so the progress loop ends with the activity.
            mMyHander.removeMessages(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pauses only while playing.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @OnClick({R.id.icon_back})
    @Override
    public void onViewClick(View view) {
        if (R.id.icon_back == view.getId()) {
            finish();
        }
    }

    private void updateProgress() {
        // Inverse of the seek mapping: 30000 ms into a 60000 ms video with max 100 gives 0.5 × 100
        // = 50.
        int position = (int) (mVideoView.getCurrentPosition() / (float) mVideoView.getDuration() * mSeekBar.getMax());
        mSeekBar.setProgress(position);
    }

    /**
     * Drives the progress loop with message code 0 on the main thread's looper, since it is built
     * while the activity is constructed.
     */
    public static class MyHander extends Handler {
        private WeakReference<ChatDisplayVideoActivity> mHost;

        public MyHander(ChatDisplayVideoActivity activity) {
            mHost = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Clearing other pending 0 messages before reposting keeps a single loop running even
            // if a second start message arrives, such as when rendering starts again.
            removeMessages(0);
            ChatDisplayVideoActivity activity = mHost.get();
            // Once the activity has been collected, nothing more is posted and the loop stops.
            if (activity == null) {
                return;
            }
            activity.updateProgress();
            sendEmptyMessageDelayed(0, 200);
        }
    }
}
