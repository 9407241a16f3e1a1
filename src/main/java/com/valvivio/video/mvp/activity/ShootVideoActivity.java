/*
 * Records a short video from the camera preview, or takes one chosen through SDCardMediaActivity,
 * plays it back in a loop and can forward it to the publish screen. An Rx interval ticking every
 * 100 ms drives the progress bar, the seconds label and the automatic stop. A clip recorded for
 * less than 7 seconds is discarded, and a longer one is stopped, handed to the media scanner and
 * played back. Two flags track the screen's state: isRecording marks a camera recording in
 * progress or finished, and isPlayingBack marks the playback view. Lifecycle callbacks pause or
 * resume whichever of the player and the preview that state selects. resetState returns every view
 * to preview mode, deleting a file this screen recorded but never a picked one.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.valvivio.video.bean.SDCardMedia;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.mvp.valvivio.activity.YZBPublishVideoActivity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.view.RedWaveImage;

import lib.common.core.record.VideoRecorder;
import lib.ui.dialog.listener.OnConfirmListener;
import lib.ui.dialog.widget.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ShootVideoActivity extends EmptyActivity {
    private ImageView flipButton;// 翻转
    private GLSurfaceView surfaceView;// 录制界面
    private RedWaveImage recordButton;// 录制
    private ProgressBar progressBar;// 进度条
    private Drawable defaultProgressDrawable;// 初始进度边框
    private TextView tipText;// 时间：秒
    private TextView tip7sText;// 至少录制七秒
    private TextView localButton;// 本地上传
    private TextView nextStepButton;// 发布
    private ImageView backButton;// 返回
    private ImageView rollBackButton;// 重录
    private KSYTextureView playerView;// 播放
    private String videoPath;// 视频路径
    private VideoRecorder recorder; // 录制
    /**
     * Set from startRecord's result in onSubscribe. It stays true through playback of a freshly
     * recorded clip, which is how resetState knows the file may be deleted.
     */
    private boolean isRecording;
    /**
     * True while the player view is showing. Back, pause and resume all branch on it.
     */
    private boolean isPlayingBack;// 是否是播放
    private Disposable countdownDisposable; // 录制倒计时
    private SDCardMedia selectedMedia;//选择的选择的media对象
    /**
     * Measured in 100 ms ticks, not seconds: 600 ticks make 60 seconds of progress bar.
     */
    private long maxDuration = 600;// 时长-60秒
    /**
     * Whole seconds of the current clip. For a picked file it comes from mediaDuration / 1000. It
     * is passed on to the publish screen as "time".
     */
    private long recordedSeconds;// 时长
    private CommonDialog confirmDialog; // 提示
    private Accelerometer accelerometer;// 加速
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDefaultStatusBar(this);
        accelerometer = new Accelerometer(getApplicationContext());
        setContentView(R.layout.activity_shoot_video);
        initView();// 初始化view
        initRecorder();// 初始化录制
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is paused and stopped before the recorder and player are released. The
        // countdown is disposed last so no further ticks reach the released views.
        playerView.pause();// 暂停
        playerView.stop(); // 停止

        recorder.release();  // 释放资源
        recorder = null;

        playerView.release();
        playerView = null;

        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        countdownDisposable = null;
    }

    @Override
    public void onBackPressed() {
        // During playback, back returns to preview instead of leaving. A clip recorded here asks
        // for confirmation first, because resetState deletes its file. A picked file has
        // isRecording false and resets straight away.
        if (isPlayingBack) {
            if (isRecording) {
                // The dialog is built once and reused on later back presses.
                if (confirmDialog == null) {
                    confirmDialog = DialogUtils.createConfirmDialog(ShootVideoActivity.this, getString(R.string.are_you_sure_you_want_to_delete_such_a_good_video),
                            getString(R.string.confirm), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    resetState();
                                }
                            });
                }
                confirmDialog.show();
            } else {
                resetState();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == androidx.legacy.v4.R.id.start) {
            if (isRecording) {// 结束录制
                // Any countdown still running is disposed before the clip is stopped, so
                // onComplete cannot call finishRecording a second time.
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                finishRecording();
            } else {// 开始录制
                if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                    countdownDisposable.dispose();
                }
                // Disposing any earlier countdown first keeps two timers from driving the progress
                // bar at once. The recording itself starts in onSubscribe, not here.
                startCountdown(maxDuration);
                recordButton.start();
            }
        } else if (v.getId() == R.id.flip) {// 翻转
            recorder.getStreamer().switchCamera();
        } else if (v.getId() == R.id.next_step) {// 发送
            Intent intent = new Intent(this, YZBPublishVideoActivity.class);
            intent.putExtra("path", videoPath);
            intent.putExtra("time", recordedSeconds);
            startActivity(intent);
        } else if (v.getId() == R.id.back) {// 返回
            onBackPressed();// 后退
        } else if (v.getId() == R.id.roll_back) {// 重录
            resetState();
        } else if (v.getId() == R.id.local) {// 本地上传
            Intent intent = new Intent(this, SDCardMediaActivity.class);
            intent.putExtra("type", 1);
            // Request code 1 is the only one onActivityResult handles, and type 1 asks the picker
            // for videos.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                selectedMedia = data.getParcelableExtra("media_data");
                // The picker supplies milliseconds, for example 95400 becomes 95 seconds.
                // isRecording stays false, so a later reset keeps the user's file.
                recordedSeconds = selectedMedia.mediaDuration / 1000;
                videoPath = selectedMedia.mediaPath;
                startPlayback(videoPath);// 播放视频
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        accelerometer.stop();
        // Only one of the player and the camera preview is active at a time, so only that one is
        // paused here and resumed in onResume.
        if (isPlayingBack) {
            playerView.pause();
        } else {
            recorder.pausePreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        accelerometer.start();
        if (isPlayingBack) {
            playerView.start();
        } else {
            recorder.resumePreview();
        }
    }

    private void initView() {
        flipButton = findViewById(R.id.flip);// 翻转
        progressBar = findViewById(R.id.progress);// 进度条
        defaultProgressDrawable = progressBar.getProgressDrawable();
        surfaceView = findViewById(R.id.surface_view);// 照相界面
        recordButton = findViewById(androidx.legacy.v4.R.id.start);// 开始
        tipText = findViewById(R.id.tip);// 时间
        localButton = findViewById(R.id.local);// 本地上传
        nextStepButton = findViewById(R.id.next_step);// 发布
        backButton = findViewById(R.id.back);// 返回
        playerView = findViewById(R.id.ksy_view);// 播放界面
        rollBackButton = findViewById(R.id.roll_back);// 重新录制
        tip7sText = findViewById(R.id.tip_7s);// >7s

        nextStepButton.setOnClickListener(this);// 发布
        recordButton.setOnClickListener(this);// 录制
        flipButton.setOnClickListener(this);// 翻转
        backButton.setOnClickListener(this);// 后退
        rollBackButton.setOnClickListener(this);// 重新录制
        localButton.setOnClickListener(this);// 本地上传

        nextStepButton.setBackgroundResource(R.drawable.shape_pink_corner_17_select);// 发布边框
    }

    private void initRecorder() {// 初始化录制器
        recorder = new VideoRecorder(this, surfaceView);// 录制；界面

        recordButton.setInitialRadius(100);// 录制按钮初始化半径
        recordButton.setDuration(5000);// 记录时间-动画效果
        recordButton.setStyle(Paint.Style.FILL);// 风格-填充
        recordButton.setColor(getResources().getColor(R.color.colorRed));// 颜色
        recordButton.setInterpolator(new LinearOutSlowInInterpolator());// 插入器

    }

    /**
     * Clips shorter than 7 seconds go back to preview through resetState, which deletes the file
     * and clears isRecording. Longer clips are stopped, scanned and played back.
     */
    private void finishRecording() {// 结束录制
        recordButton.stop();

        if (recordedSeconds < 7) {// 秒数小于7秒
            resetState(); // 重置
            isRecording = false;
            return;
        }

        // The recording is stopped before the scan and playback, so both use the finished file at
        // videoPath.
        recorder.getStreamer().stopRecord();// 停止录制
        scanMediaFile();// 通知媒体库扫描
        startPlayback(videoPath); // 开始播放
    }

    private void startCountdown(final long duration) {// 开始倒计时
        // take(10 + duration) emits 610 ticks, 0 to 609, about 61 seconds, and each tick is mapped
        // to duration minus the tick. For example, tick 0 gives 600, tick 70 gives 530 and tick
        // 600 gives 0. After the last tick, onComplete stops the recording.
        Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).take(10L + duration).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                return duration - aLong;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;// 倒计时
                // Each recording gets a new timestamped file name under the video directory, so
                // retakes never write over an earlier path.
                videoPath = FileConstants.VIDEO_DIR + File.separator + System.currentTimeMillis() + ".mp4";
                isRecording = recorder.getStreamer().startRecord(videoPath);// 开始录制

                // Local upload is hidden once recording starts and comes back only through
                // resetState.
                localButton.setVisibility(View.GONE);// 隐藏
                rollBackButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Long value) {
                // Progress equals the tick index, so the bar fills one unit every 100 ms.
                progressBar.setProgress((int) (maxDuration - value));// 进度条
                // Only every tenth tick updates the seconds. Remaining value 530 gives (600 - 530)
                // / 10 = 7 seconds.
                if (value % 10 == 0) {// 秒开始执行
                    recordedSeconds = ((maxDuration - value) / 10);
                    tipText.setText(getString(R.string.video_shooting_has_seconds, recordedSeconds));
                    // At 7 seconds the clip is long enough to keep: the bar switches to its
                    // seek-bar drawable and the minimum-length hint is hidden. resetState restores
                    // both.
                    if (recordedSeconds == 7) {// 等于7秒
                        progressBar.setProgressDrawable(getDrawable(R.drawable.video_seek_bar));// 进度边框
                        tip7sText.setVisibility(View.GONE);// 隐藏
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Runs after all 610 ticks unless the timer was disposed earlier by a stop click
                // or a reset.
                finishRecording();// 结束录制
            }
        });
    }

    private void startPlayback(String videoPath) {// 开始播放
        // Setting this first makes back, pause and resume treat the screen as playback from here
        // on.
        isPlayingBack = true;
        tip7sText.setVisibility(View.GONE);// 隐藏
        tipText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        rollBackButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.GONE);
        localButton.setVisibility(View.GONE);
        flipButton.setVisibility(View.GONE);
        surfaceView.setVisibility(View.GONE);

        nextStepButton.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.VISIBLE);

        // The camera preview is paused while the player shows. resetState resumes it.
        recorder.pausePreview();

        try {
            playerView.setVideoScalingMode(2);
            playerView.setDataSource(videoPath);
            playerView.prepareAsync();
            playerView.start();
            // When playback completes, the player restarts, so the clip loops until the screen is
            // reset or destroyed.
            playerView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.start();// 循环播放
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void deleteVideoFile() {// 删除文件
        // videoPath is cleared only when the file existed and a delete was attempted. With a null
        // path nothing happens.
        if (videoPath != null) {
            File file = new File(videoPath);
            if (file.exists()) {
                file.delete();
                videoPath = null;
            }
        }
    }

    private void resetState() {// 重置状态
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();// 释放
        }
        // Leaving playback drops the picked media, stops the player and resumes the camera
        // preview. Otherwise the recording is stopped, which covers a reset during capture.
        if (isPlayingBack) {// 播放
            selectedMedia = null;

            isPlayingBack = false;
            playerView.pause();// 暂停
            playerView.stop();// 结束

            recorder.resumePreview();// 恢复预览
        } else {
            recorder.getStreamer().stopRecord();// 录制-停止
        }

        tip7sText.setVisibility(View.VISIBLE);
        progressBar.setProgressDrawable(defaultProgressDrawable);
        progressBar.setProgress(0);

        playerView.setVisibility(View.GONE);

        recordedSeconds = 0;
        tipText.setText(getString(R.string.video_shooting_should_not_be_less_than_7_seconds));// 至少录制7秒
        tipText.setVisibility(View.VISIBLE);

        rollBackButton.setVisibility(View.GONE);
        recordButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        localButton.setVisibility(View.VISIBLE);
        nextStepButton.setVisibility(View.GONE);

        flipButton.setVisibility(View.VISIBLE);
        surfaceView.setVisibility(View.VISIBLE);
        // Only a camera recording has its file deleted, which covers both a too-short clip and a
        // recorded clip being discarded.
        if (isRecording) {// 录制
            isRecording = false;
            deleteVideoFile();// 删除文件
        }
    }

    private void scanMediaFile() {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // A scan broadcast for the new file lets the system media scanner index it.
        Uri uri = Uri.fromFile(new File(videoPath));
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
    }
}
