/*
 * Plays one video full screen and closes when it ends or fails. The source is either a plain URL
 * or a PersonalImageEntity, both taken from the intent extras. getIntentExtra fills the fields
 * that onCreate checks, so it must run before that check. A non-empty URL wins and starts playback
 * at once. Otherwise the entity is first reported to the server and its play URL is loaded, with
 * playback started from the prepared callback. The lifecycle methods pause, resume and finally
 * release the shared IjkVideoView, and the progress bar stays visible until a prepared callback
 * hides it.
 */
package com.valvivio.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.base.BaseActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.floatwindow.FloatWindowManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;


import tv.danmaku.ijk.media.player.IMediaPlayer;

import org.greenrobot.eventbus.EventBus;
public class DisplayPersonalImageActivity extends BaseActivity {

    /**
     * Intent extra key for the entity, which is the entity class's simple name. Callers must put
     * the Serializable entity under exactly this key.
     */
    public static final String ENTITY_SIMPLE_NAME = PersonalImageEntity.class.getSimpleName();

    /**
     * Intent extra key for the user name, which is the User class's simple name. The value read
     * under it is a plain String, not a User.
     */
    public static final String USER_SIMPLE_NAME = User.class.getSimpleName();

    @BindView(R.id.video_view)
    IjkVideoView mVideoView;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.loading_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_operate_layout)
    LinearLayout mLlOperate;

    /**
     * Sent as the "name" parameter of the report request.
     */
    private String userName;
    /**
     * When true, the activity stays open even if the entity or the user name is missing.
     */
    private boolean isFromTrends;

    private PersonalImageEntity personalImage;

    /**
     * A non-empty value takes precedence over personalImage as the playback source.
     */
    private String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatWindowManager.getInstance().dismiss();
        mIsCancelRequestAfterDestroy = false;
        setContentView(R.layout.activity_display_personal_image);
        setStatusHeight(mViewStatus);
        mProgressBar.setProgressDrawable(ContextCompat.getDrawable(mActivity, R.color.header_tab_color));
        // Stays visible until an onPrepared callback hides it. If neither source is usable, it is
        // never hidden.
        mProgressBar.setVisibility(View.VISIBLE);

        // Chooses the source. Example: video_url is empty and the entity has a play URL, so the
        // entity is reported and then its video is prepared. If the URL is empty and the entity is
        // null, nothing plays.
        if (!TextUtils.isEmpty(videoUrl)) {
            startPlayback();
        } else {
            if (null != personalImage) {
                personalImage.isMine();
                // The report is sent before playback is set up and runs independently of it, so a
                // failed report does not stop the video.
                reportImage();
                playPersonalVideo();
            }
        }
    }

    /**
     * Posts the name, the fixed type "1" and the entity's image id to REPORT_PERSONAL_IMAGE,
     * tagged with this activity. It needs personalImage to be non-null. Only success is handled
     * here: it posts EventBusMessage(20) for any subscribers.
     */
    private void reportImage() {
        PostRequest<String> request = OkGoConfig.<String>post(ApiUrls.REPORT_PERSONAL_IMAGE)
                .tag(this)
                .params("name", userName)
                .params("type", "1")
                .params("id", personalImage.getImageId());

        request.executeLotus(new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                EventBus.getDefault().post(new EventBusMessage(20));
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view can be null once the bindings are cleared, hence the checks here and in the
        // other lifecycle methods.
        if (null != mVideoView) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mVideoView) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Stops playback before release(true) frees the player, so no callbacks try to finish
            // an activity that is being destroyed.
            mVideoView.stopPlayback();
            mVideoView.release(true);
        }
    }

    @Override
    protected void getIntentExtra() {
        super.getIntentExtra();
        videoUrl = getIntent().getStringExtra("video_url");
        isFromTrends = getIntent().getBooleanExtra("key_is_trends", false);
        personalImage = (PersonalImageEntity) getIntent().getSerializableExtra(ENTITY_SIMPLE_NAME);
        userName = getIntent().getStringExtra(USER_SIMPLE_NAME);
        // Without the trends flag, both the entity and a non-empty user name are required.
        // finish() does not end onCreate, but with a null entity and no URL, onCreate skips
        // playback.
        if (!isFromTrends && (null == personalImage || TextUtils.isEmpty(userName))) {
            finish();
        }
    }

    @Override
    protected boolean allowButterKnife() {
        return true;
    }

    /**
     * The back button closes the screen. The delete button opens a dialog that cannot be
     * cancelled, so the user must pick one of its buttons, and only confirm calls deleteImage.
     */
    @OnClick({R.id.iv_back, R.id.image_set, R.id.image_delete})
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.image_set:
                break;
            case R.id.image_delete:
                new AlertDialog.Builder(mActivity)
                        .setCancelable(false)
                        .setMessage(R.string.delete_image_confirm)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteImage();
                            }
                        })
                        .create()
                        .show();
            default:
        }
    }

    private void deleteImage() {
        if (null == personalImage) {
        }
    }

    /**
     * Plays straight from videoUrl. start() is called right away, so the prepared callback only
     * turns looping off and hides the progress bar.
     */
    private void startPlayback() {
        if (!TextUtils.isEmpty(videoUrl)) {
            mVideoView.setVideoPath(videoUrl);
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    finish();
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    // Shows an error toast and closes. Returning true reports the error as handled
                    // to the player.
                    ToastUtils.show(mActivity, getString(R.string.display_image_error));
                    finish();
                    return true;
                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Looping is off, so the completion callback fires after one play and closes
                    // the screen.
                    mp.setLooping(false);
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            mVideoView.requestFocus();
            mVideoView.start();
        } else {
            // Falls back to the entity path when there is no URL. This branch needs personalImage
            // to be non-null.
            personalImage.isMine();
            reportImage();
            playPersonalVideo();
        }
    }

    /**
     * Does nothing if the entity or its play URL is missing. Unlike startPlayback it never calls
     * start() directly: playback begins in onPrepared, which also hides the progress bar.
     */
    private void playPersonalVideo() {
        if (null != personalImage && !TextUtils.isEmpty(personalImage.getPlayUrl())) {
            mVideoView.setVideoPath(personalImage.getPlayUrl());
            mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    finish();
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                    ToastUtils.show(mActivity, getString(R.string.display_image_error));
                    finish();
                    return true;
                }
            });
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mp.setLooping(false);
                    // The only start call on this path, so the video plays only after the player
                    // reports it is prepared.
                    mp.start();
                    if (null != mProgressBar) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            });
            mVideoView.requestFocus();
        }
    }
}
