/*
 * Plays a single personal media item full screen and lets the user delete it. The intent extras
 * read in initData supply either a direct video URL, or a serialized PersonalImageEntity together
 * with a user-info string. onCreate then routes through loadMedia or playImageUrl, and each of
 * these binds completion, error and prepared callbacks on the IjkVideoView. A completion or a
 * playback error finishes the activity, and the lifecycle callbacks pause, resume and release the
 * player. Deletion goes through a confirmation dialog and then an asynchronous ImageApi call.
 */
package com.brivatix.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.video.base.BaseActivity;
import com.valvivio.video.view_new.media2.IjkVideoView;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.PersonalImageEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.window.FloatWindowManager2;
import com.prirara.renrovia.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import api.ImageApi;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
/**
 *  展示个人图片
 */
public class DisplayPersonalImageActivity extends BaseActivity implements View.OnClickListener {
    IjkVideoView videoView;
    View statusView;
    ProgressBar loadingProgress;
    LinearLayout operateLayout;

    /**
     * The extra keys are the simple class names, so callers must build the intent with these same
     * keys for initData to find the values.
     */
    public static final String personalImageEntityKey = PersonalImageEntity.class.getSimpleName();
    public static final String userInfoEntityKey = UserInfoEntity.class.getSimpleName();

    /**
     * Filled from the video_url extra; when it is non-empty it is played in place of personalImage
     * in both onCreate and loadMedia.
     */
    private String videoUrl;
    private boolean isTrends;

    private PersonalImageEntity personalImage;
    private String userInfoExtra;

    private void requestDeleteImage() {
        // The numeric id is turned into a String by concatenation. The request runs on the io
        // scheduler and its callbacks run on the main thread, which lets the toasts below touch
        // the UI; onFail and onError show the same message.
        ImageApi.delete(personalImage.getImageId() + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<Object, Object>() {
            @Override
            public void onSuccess(Object personalImageEntityArray) {

            }

            @Override
            public void onFail(@Nullable FailResponse<Object> failResponse) {
                ToastUtil2.show(getApplicationContext(), "Delete failed");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil2.show(getApplicationContext(), "Delete failed");
            }
        });
    }

    private void afterDelete() {
    }

    private void playImageUrl() {
        // Does nothing when the entity is null or its play URL is empty, so the loading spinner
        // stays up. Playback is not started here but in onImagePrepared, once the player reports
        // it is ready.
        if (null != personalImage && !TextUtils.isEmpty(personalImage.getPlayUrl())) {
            videoView.setVideoPath(personalImage.getPlayUrl());
            videoView.setOnCompletionListener(this::onImageCompletion);
            videoView.setOnErrorListener(this::onImageError);
            videoView.setOnPreparedListener(this::onImagePrepared);
            videoView.requestFocus();
        }
    }

    /**
     * A non-empty video URL takes priority over the image entity.
     */
    private void loadMedia() {
        // This branch calls start itself, so onVideoPrepared only turns off looping and hides the
        // spinner.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoPath(videoUrl);
            videoView.setOnCompletionListener(this::onVideoCompletion);
            videoView.setOnErrorListener(this::onVideoError);
            videoView.setOnPreparedListener(this::onVideoPrepared);
            videoView.requestFocus();
            videoView.start();
        } else {
            playImageUrl();
        }
    }

    /**
     * Both completion handlers close the screen after a single pass, because the prepared
     * callbacks turn looping off.
     */
    private void onImageCompletion(IMediaPlayer iMediaPlayer) {
        finish();
    }

    private void onVideoCompletion(IMediaPlayer iMediaPlayer) {
        finish();
    }

    /**
     * Returning true reports the error to the player as handled; the toast and finish are the only
     * feedback the user gets.
     */
    private boolean onImageError(IMediaPlayer iMediaPlayer, int what, int extra) {
        ToastUtil2.show(getApplicationContext(), getString(R.string.display_image_error));
        finish();
        return true;
    }

    private boolean onVideoError(IMediaPlayer iMediaPlayer, int what, int extra) {
        ToastUtil2.show(getApplicationContext(), getString(R.string.display_image_error));
        finish();
        return true;
    }

    private void onImagePrepared(IMediaPlayer mp) {

        // Looping is turned off before start so that the completion listener fires and closes the
        // screen after one play-through.
        mp.setLooping(false);
        mp.start();
        if (loadingProgress != null)
            loadingProgress.setVisibility(View.GONE);
    }


    private void onVideoPrepared(IMediaPlayer mp) {
        mp.setLooping(false);
        if (loadingProgress != null)
            loadingProgress.setVisibility(View.GONE);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // Deletion is requested only when the entity exists and isMine is true; for anyone else's
        // image, confirming makes no network call.
        if (null != personalImage && personalImage.isMine()) {
            requestDeleteImage();
        }
        afterDelete();
    }

    @Override
    protected void initData() {
        super.initData();
        // All four fields come from intent extras, with key_is_trends defaulting to false when
        // absent.
        videoUrl = getIntent().getStringExtra("video_url");
        isTrends = getIntent().getBooleanExtra("key_is_trends", false);
        personalImage = (PersonalImageEntity) getIntent().getSerializableExtra(personalImageEntityKey);
        userInfoExtra = getIntent().getStringExtra(userInfoEntityKey);

        // Outside the trends flow, both the entity and a non-empty user-info string are required.
        // For example, isTrends false with an entity present but an empty user-info extra finishes
        // the screen. finish does not end this call, so later code still meets a possibly null
        // personalImage.
        if(!isTrends && (null == personalImage || TextUtils.isEmpty(userInfoExtra))) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_delete:
                // The dialog cannot be cancelled, so the user must choose a button: cancel passes
                // a null listener and simply dismisses, while confirm routes to onDeleteConfirmed.
                new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setMessage(R.string.delete_image_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, this::onDeleteConfirmed)
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any floating window managed by FloatWindowManager2 is dismissed before this screen sets
        // up its own player.
        FloatWindowManager2.instance.dismiss();
        setContentView(R.layout.activity_display_personal_image);
        videoView = findViewById(R.id.video_view);
        statusView = findViewById(R.id.view_status);
        loadingProgress = findViewById(R.id.loading_progress);
        operateLayout = findViewById(R.id.ll_operate_layout);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.image_delete).setOnClickListener(this);
        findViewById(R.id.image_set).setOnClickListener(this);
        setStatusHeight(statusView);

        loadingProgress.setProgressDrawable(ContextCompat.getDrawable(activity, R.color.header_tab_color));
        // The spinner stays visible until one of the prepared callbacks hides it.
        loadingProgress.setVisibility(View.VISIBLE);

        // Relies on the fields filled in initData; when neither a URL nor an entity is present, no
        // player source is set.
        if (!TextUtils.isEmpty(videoUrl)) {
            loadMedia();
        } else if (null != personalImage) {
            playImageUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // The player is stopped and then released when the screen is destroyed.
            videoView.stopPlayback();
            videoView.release(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // This pause pairs with the resume in onResume, so playback halts while the screen is
            // in the background.
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }
}
