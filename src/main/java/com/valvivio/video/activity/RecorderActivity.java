/*
 * Runs the broadcaster's side of a live show: it builds a KSYStreamer camera and encoder pipeline,
 * asks the server to start the session, pushes to the push URL and reports stream events as they
 * happen. Encoder and connection errors stop the push, retry it after three seconds, and finish
 * the activity once errors keep coming for more than six seconds. For PK and link-mic sessions the
 * direct push is paused and frames go to the RTC manager instead, either through an
 * external-source publisher or a TextureSource fed by the beauty manager, under a composited
 * transcoding layout. Releasing the session restores the direct push. The key shared state is
 * currentVid4, pushUrl, livePrepareConfig and the streamer. resetChatLayout must rebuild the
 * streamer before startLive, whose success path runs onLiveStarted and then startPushStream.
 */
package com.valvivio.video.activity;


import com.valvivio.video.activity.live.LiveSoloActivity;
import json.OkGoConfig;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bytedance.fragment.BeautyFragment;
import com.bytedance.utils.BeautyFilterManager;
import com.cocosw.bottomsheet.BottomSheet;
import com.ksyun.media.streamer.capture.camera.CameraTouchHelper;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.ChangeLivePermissionDialog;
import com.valvivio.video.activity_new.dialog.CustomContentDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchAnchorSettingDialog;
import com.valvivio.video.activity_new.dialog.GrabBenchDialog;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.bean.LiveRoomConfig;
import com.lorvedor.module.livestudio.bean.message.TaskMessageEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2;
import com.valvivio.video.bean.statistics.LiveStateParams;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.LiveParams;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.bean.video2.LiveStartEntity;
import com.valvivio.video.bean.video2.LiveStopEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkIconAnimation;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.live.pk.PkViewManager;
import com.valvivio.video.live.pk.dialog.PkExitLimitDialog;
import com.valvivio.video.live.rtc.agora.VideoFrameListener;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.live.st.beauty.utils.BeautyConfig;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.GiftTaskController;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.utils.statistics.LiveEventReporter;

import json.callback.StatusCodeCallback;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.agora.rtc.video.AgoraImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Anchor-side live room built on top of the viewer PlayerActivity; isAnchor is forced true in
 * onCreate, and most parent hooks are overridden to drive the local streamer rather than a remote
 * player.
 */
public class RecorderActivity extends PlayerActivity {

    private static final String TAG = RecorderActivity.class.getSimpleName();

    /**
     * What-code posted to uiHandler2 two seconds after a zoom interaction; each new interaction
     * removes the pending message first, so the two-second delay restarts from the latest touch.
     */
    private static final int MESSAGE_LAYOUT = 201;

    /**
     * Stays false until endLiveForSolo sets it; while false, Back opens the exit dialog, and once
     * true, leaveChannel and releasePlayer stop resuming the direct push.
     */
    private boolean exitOnBack = false;
    /**
     * Local copy of the torch state; it is flipped before toggleTorch so the streamer receives the
     * new value.
     */
    private boolean torchOn = false;

    /**
     * Replaced by a fresh instance on every dismissDialogs call, and stopped, released and nulled
     * in onDestroy.
     */
    private KSYStreamer streamer = null;
    /**
     * Carries the delayed push restart from restartStreamDelayed; onDestroy clears its queue and
     * nulls it so no restart can run after teardown.
     */
    private Handler streamHandler;
    /**
     * Set when the streamer reports info code 0; it gates the pause-reason reports in onStop and
     * the repeated livestart report in onResume.
     */
    private boolean streamStarted = false;

    private GLSurfaceView glSurfaceView;
    /**
     * Seeded from livePrepareConfig.isLiveMirror in dismissDialogs and flipped by the mirror
     * button, which pushes the new value straight to the streamer.
     */
    private boolean frontCameraMirror = true;
    /**
     * Rebuilt together with the streamer around glSurfaceView; during PK or mic sessions it hands
     * frames to the RTC side through either pkFrameListener or videoFrameConsumer, and both links
     * are cleared when a session ends.
     */
    private BeautyFilterManager beautyManager;

    private RelativeLayout rightOptionsLayout;
    private RelativeLayout leftOptionsLayout;
    /**
     * Consumer obtained when PkTextureSource's capturer opens, then given to beautyManager so
     * processed frames reach the RTC engine.
     */
    private IVideoFrameConsumer videoFrameConsumer;
    private boolean textureCapturing;
    /**
     * Taken from livePrepareConfig in resetChatLayout and replaced by decreaseSecondCounter after
     * a re-prepare; when empty, startPushStream finishes the activity and the mic and PK join
     * callbacks skip their layout setup.
     */
    private String pushUrl;
    /**
     * Height of the PK local surface on its first surfaceChanged call; later calls keep this first
     * value, so resizes are scaled against the original height.
     */
    int surfaceHeight = 0;
    /**
     * Zoom step mirrored in the seek bar; the plus and minus buttons move it by 5 and clamp it to
     * the range 0 through maxZoomLevel.
     */
    private int zoomLevel;
    private int maxZoomLevel;
    /**
     * RTC uids of this anchor and of the PK peer, used as the user ids in the Agora transcoding
     * layout.
     */
    private int localUid;
    private int remoteUid;

    private View recorderView;
    private View beautyContainer;
    private ImageView beautyIcon;
    private View liveOptionsView;
    private FrameLayout.LayoutParams optionsLayoutParams;
    /**
     * Flash state used by the more dialog: 0 means the flash button is ignored for the current
     * camera, 1 means flash off, 2 means flash on. A tap cycles between 1 and 2 only.
     */
    private int flashMode;
    private Dialog exitDialog;
    private Dialog errorDialog;
    private Dialog pkDialogFirst;
    private Dialog pkDialogSecond;
    private ViewStub pkViewStub;
    private View pkViewContainer;
    private SurfaceView otherSurfaceView;
    /**
     * Counts surfaceChanged calls on the main preview; only from the second call onward does the
     * preview resolution follow the surface size.
     */
    int surfaceChangeCount;

    private Accelerometer mAccelerometer;
    private String currentVid4;
    /**
     * Set from the config in dismissDialogs and flipped by the more dialog's camera switch right
     * after switchCamera.
     */
    private boolean isFrontCamera = false;
    /**
     * Set when the camera error dialog is shown; onLiveStarted then returns early, so a late
     * server reply cannot start the push.
     */
    boolean cameraErrorOccurred;
    /**
     * Together with swEncoderFailed, records which encoders have failed, so gotoLiveRoom moves to
     * the third method once both hardware and software have failed.
     */
    private boolean hwEncoderFailed;
    private boolean swEncoderFailed;
    /**
     * Value sent by reportDeviceStatus from onPreparePlayer; every other report in this class
     * passes a literal code.
     */
    private int deviceStatus = 0;
    /**
     * These four sizes are filled from the preview size in onLiveStarted and attached to every
     * stream event report.
     */
    private int videoWidth;
    private int videoHeight;
    private int encodeWidth;
    private int encodeHeight;
    /**
     * Set by shareVideo while the anchor leaves for a share target; onStop then reports a pause
     * reason of "share" instead of "bkg", and onResume re-reports livestart and clears it.
     */
    private boolean shareInProgress;
    private LiveStateParams liveStateParams;

    private PkViewManager pkViewManager2;

    private boolean pkChannelJoined = true;

    /**
     * Times of encoder-fallback and reconnect errors since the last successful connection; info
     * code 0 empties the list, so each burst of errors gets its own six-second window.
     */
    private List<Long> errorTimestamps = new ArrayList<>();
    private ImageView letterIcon;
    private ImageView moreIcon;
    /**
     * State of the mic icon in the more dialog; each tap flips it and also toggles the streamer's
     * mute.
     */
    private boolean micOnFlag = true;
    /**
     * Whether the live is currently converted to paid; restored from the "last_live_interrupt_pay"
     * pref, flipped after each successful switch, and used to pick payType 1 or 2.
     */
    private boolean convertPaid = false;
    /**
     * When true, the more dialog hides the convert option; PK, showGameView and a submitted
     * conversion set it, and a failed switch clears it.
     */
    private boolean convertPending;
    /**
     * When true, the more dialog hides the link-mic entry; onPkModeChanged and an active PK state
     * set it.
     */
    private boolean pkModeActive;
    /**
     * Vid from the config at start; it is sent as the old vid in pay switches and permission
     * changes, while currentVid4 can move to a new vid after a restart.
     */
    private String liveVid;

    private AppCompatImageView anchorTaskUnreadIcon;

    /**
     * Created lazily on the first task-icon tap and reused afterwards; onChatMessages pushes
     * balance updates into it only while it is showing.
     */
    private AnchorTaskDialog anchorTaskDialog2;
    /**
     * Custom cover image for a new (not continued) live; it is uploaded after the start and
     * preferred over the avatar as the share image.
     */
    private File customThumbFile;
    private String liveTitle2;
    /**
     * True when the config names a chat IM user to share to; shareToChat clears it once the share
     * has been handed off.
     */
    private boolean hasChatImUser;
    /**
     * Registered in onCreate for the "RecorderActivity" action and unregistered in onDestroy; each
     * broadcast re-evaluates the more icon's red badge.
     */
    private MoreIconReceiver moreIconReceiver;

    private PkExitLimitDialog pkEndDialog;
    Dialog moreDialog;
    private ChangeLivePermissionDialog permissionDialog;
    CustomContentDialog contentDialog;
    private GrabBenchDialog benchDialog2;

    /**
     * Pausing the delayed layout message while the thumb is dragged keeps it from firing mid-drag;
     * releasing the thumb posts it again with the full 2000 ms delay.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (uiHandler2 != null) {
                uiHandler2.removeMessages(MESSAGE_LAYOUT);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (uiHandler2 != null) {
                uiHandler2.sendEmptyMessageDelayed(MESSAGE_LAYOUT, 2000);
            }
        }
    };
    /**
     * Every click first goes through onLiveOptionClicked and is then routed by view id; ids
     * without a case do nothing more.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onLiveOptionClicked();
            switch (v.getId()) {
                case R.id.live_comment_iv:
                    showCommentInput();
                    break;

                //游戏
                case R.id.live_game_iv:
                    showGrabBench();
                    break;
                case R.id.live_lottery:
                    if (videoEntity != null) {
                        lotteryDrawView.startLottery(videoEntity.getVid());
                    }
                    break;
                case R.id.live_close_iv:
                    UmengReporter.reportEvent("live_stop");
                    showExitDialog();
                    break;
                case R.id.iv_mirror:
                    // The flip is sent to the streamer right away; the streamer is assumed
                    // non-null here because it is built before the options can be used.
                    frontCameraMirror = !frontCameraMirror;
                    streamer.setFrontCameraMirror(frontCameraMirror);
                    break;
                case R.id.live_share_iv:
                    UmengReporter.reportEvent("live_share");
                    BottomSheet.Builder shareSheet = ShareMenuUtils.createMoreShareSheet(activity);
                    shareSheet.grid();
                    shareSheet.title(R.string.share_to);
                    shareSheet.listener(shareClickListener);
                    shareSheet.build().show();
                    break;
                case R.id.camera_zoom_plus_btn:
                    // Example: with maxZoomLevel 20 and zoomLevel 18, adding 5 gives 23, which is
                    // clamped to 20; the seek bar is then set to 20.
                    zoomLevel = zoomLevel + 5;
                    if (zoomLevel < 0) {
                        zoomLevel = 0;
                    } else if (zoomLevel > maxZoomLevel) {
                        zoomLevel = maxZoomLevel;
                    }

                    if (progressSeekBar != null) {
                        progressSeekBar.setProgress(zoomLevel);
                    }

                    // Removing before re-posting makes rapid taps collapse into one message that
                    // fires 2000 ms after the last tap.
                    if (uiHandler2 != null) {
                        uiHandler2.removeMessages(MESSAGE_LAYOUT);
                        uiHandler2.sendEmptyMessageDelayed(MESSAGE_LAYOUT, 2000);
                    }
                    break;
                case R.id.camera_zoom_less_btn:
                    // Example: at zoomLevel 3, subtracting 5 gives -2, which is clamped to 0.
                    zoomLevel = zoomLevel - 5;
                    if (zoomLevel < 0) {
                        zoomLevel = 0;
                    } else if (zoomLevel > maxZoomLevel) {
                        zoomLevel = maxZoomLevel;
                    }
                    if (progressSeekBar != null) {
                        progressSeekBar.setProgress(zoomLevel);
                    }

                    if (uiHandler2 != null) {
                        uiHandler2.removeMessages(MESSAGE_LAYOUT);
                        uiHandler2.sendEmptyMessageDelayed(MESSAGE_LAYOUT, 2000);
                    }
                    break;
                case R.id.live_options_left_arrow_iv:
                    // The left options fade out first and the right options fade in afterwards;
                    // see crossFadeViews for the timing.
                    crossFadeViews(rightOptionsLayout, leftOptionsLayout);
                    break;
                case R.id.live_options_right_arrow_iv:
                    showMoreDialog();
                    break;
                ///送红包
                case R.id.live_send_red_pack_iv:
                    DialogUtils.showRedPackDialog(RecorderActivity.this, currentVid4);
                    break;
                case R.id.live_letter:
                    openLetters(null, YZBApplication.getCurrentUser().getNew_imuser(), false);
                    break;
                case R.id.anchor_task_iv:
                    // The unread dot is hidden before the dialog opens, and clearAnchorTaskRedDot
                    // clears the badge state on the parent side.
                    anchorTaskUnreadIcon.setVisibility(View.INVISIBLE);
                    if (anchorTaskDialog2 == null) {
                        anchorTaskDialog2 = new AnchorTaskDialog(RecorderActivity.this, currentVid4);
                    }
                    anchorTaskDialog2.show();
                    clearAnchorTaskRedDot();
                    break;
                default:
                    break;
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
            onLiveOptionClicked();
            switch (compoundButton.getId()) {
                case R.id.live_flash_cb:
                    UmengReporter.reportEvent("live_flash");
                    // The local torchOn flag only changes when the hardware supports a torch, so
                    // it cannot drift on devices without one.
                    if (streamer != null && streamer.isTorchSupported()) {
                        torchOn = !torchOn;
                        streamer.toggleTorch(torchOn);
                    }
                    break;
                case R.id.live_beauty_cb:
                    // 防止两次调用
                    if (System.currentTimeMillis() - lastBeautyToggleTime < 500) {
                        return;
                    }
                    // The timestamp is shared with the beauty button in the more dialog, so a tap
                    // on either within 500 ms of the other is also ignored.
                    lastBeautyToggleTime = System.currentTimeMillis();
                    showBeautyPanel();
                    break;
                case R.id.live_mute_cb:
                    UmengReporter.reportEvent("live_mute");
                    if (streamer != null) {
                        streamer.setMuteAudio(!streamer.isAudioMuted());
                    }
                    break;
                case R.id.live_switch_camera_cb:
                    UmengReporter.reportEvent("live_switch");
                    // 防止两次调用
                    if (System.currentTimeMillis() - lastSwitchCameraTime < 500) {
                        return;
                    }
                    lastSwitchCameraTime = System.currentTimeMillis();

                    // The switch checkbox is checked for the front camera, so flash is disabled
                    // and forced off when switching to front (flashMode 0) and enabled with flash
                    // off when switching to back (flashMode 1).
                    CheckBox cb = (CheckBox) findViewById(R.id.live_flash_cb);
                    cb.setEnabled(!isChecked);
                    LogUtils.d("live_switch_camera_cb", "" + isChecked);
                    if (isChecked) {
                        flashMode = 0;
                        cb.setChecked(false);
                    } else {
                        flashMode = 1;
                    }
                    if (streamer != null) {
                        streamer.switchCamera();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private long lastBeautyToggleTime;
    private long lastSwitchCameraTime;
    private long liveDuration;
    /**
     * Registered on the streamer in dismissDialogs; incoming log lines are discarded.
     */
    private StatsLogReport.OnLogEventListener logEventListener = new StatsLogReport.OnLogEventListener() {
        @Override
        public void onLogEvent(StringBuilder singleLogContent) {
        }
    };

    // 视频直播状态 监听器
    private KSYStreamer.OnInfoListener infoListener = new KSYStreamer.OnInfoListener() {
        @Override
        public void onInfo(int what, int msg1, int msg2) {
            LogUtils.i(TAG, "OnInfoListener : " + what + " , " + msg1 + " , " + msg2);
            // The streamer callback is moved onto the UI thread because the branches show toasts
            // and touch fields that UI code also uses.
            RecorderActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (liveStateParams == null) {
                        liveStateParams = new LiveStateParams();
                    }

                    switch (what) {
                        // A successful connection resets the error window, marks the stream as
                        // started and reschedules the six-second network check message.
                        case 0:
                            // 连接成功
                            LiveEventReporter.reportResult(RecorderActivity.this, currentVid4, getLiveExtra(), "successed");
                            if (errorTimestamps != null) {
                                errorTimestamps.clear();
                            }
                            streamStarted = true;
                            scheduleNetworkCheck();
                            break;

                        // Code 3001 is reported as device status 6 and shown to the anchor as a
                        // poor-network toast.
                        case 3001:
                            reportDeviceStatus(6);
                            ToastUtils.showToast(activity, R.string.network_poor);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    };

    // 视频直播出错之后的 错误监听器
    private KSYStreamer.OnErrorListener errorListener = new KSYStreamer.OnErrorListener() {
        @Override
        public void onError(int what, int msg1, int msg2) {
            LogUtils.i(TAG, "OnErrorListener : " + what + " , " + msg1 + " , " + msg2);
            switch (what) {
                // -2002 is the only code that also reports a failed start result before taking the
                // camera-error path.
                case -2002:
                    LiveEventReporter.reportResult(RecorderActivity.this, currentVid4, getLiveExtra(), "failed");
                    // 上报失败后继续按摄像头错误处理
                case -2006:
                case -2001:
                    LogUtils.d(TAG, "stopStreamer() by call camera method error");
                    // Camera errors stop the gift ticker, block any later onLiveStarted through
                    // cameraErrorOccurred, and show a non-cancelable dialog whose button finishes
                    // the activity.
                    stopGiftTask();
                    LiveEventReporter.reportErrorState(RecorderActivity.this, currentVid4, getLiveExtra(), "cameraerror");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cameraErrorOccurred = true;
                            DialogUtils.createAlertDialog(RecorderActivity.this, getResources()
                                    .getString(R.string.title_call_camera_error), false, false,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        }
                    });
                    break;
                // These four codes are treated as audio-capture failures; the dialog is
                // non-cancelable and its button finishes the activity, and no retry is attempted.
                case -2005:
                case -2003:
                case -1011:
                case -1008:
                    LogUtils.d(TAG, "State error create AudioRecord: " + what);
                    LiveEventReporter.reportErrorState(RecorderActivity.this, currentVid4, getLiveExtra(), "audiorecorderror");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.createAlertDialog(RecorderActivity.this, getResources()
                                    .getString(R.string.title_audio_record_error), false, false,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            finish();
                                        }
                                    }).show();
                        }
                    });
                    break;
                // Encoder failures first switch the encode method through gotoLiveRoom, then take
                // the same retry-or-finish path as reconnects, so the next attempt uses the
                // fallback encoder.
                case -1004:
                case -1003:
                    gotoLiveRoom();

                    LiveEventReporter.reportStreamEvent(RecorderActivity.this, "video-encoder-fallback", pushUrl, currentVid4,
                            videoWidth, videoHeight, encodeWidth, encodeHeight, getLiveExtra());
                    errorTimestamps.add(System.currentTimeMillis());
                    //如果video-encoder-fallback类型问题持续超过6秒,则退出直播间
                    if (errorTimestamps.get(errorTimestamps.size() - 1) - errorTimestamps.get(0) > 6000) {
                        finish();
                    } else {
                        restartStreamDelayed();
                    }
                    break;
                // Any unlisted error code is treated as a dropped connection: it is reported as
                // "reconnect" and counted in the same six-second window.
                default:
                    LogUtils.e(TAG, "reconnect, state: " + what + ", msg: " + msg1);
                    LiveEventReporter.reportStreamEvent(RecorderActivity.this, "reconnect", pushUrl, currentVid4,
                            videoWidth, videoHeight, encodeWidth, encodeHeight, getLiveExtra());
                    errorTimestamps.add(System.currentTimeMillis());
                    //如果reconnect类型问题持续超过6秒,则退出直播间
                    if (errorTimestamps.get(errorTimestamps.size() - 1) - errorTimestamps.get(0) > 6000) {
                        finish();
                    } else {
                        restartStreamDelayed();
                    }
                    break;
            }
        }
    };

    private boolean soloAccepted = false;

    /**
     * Used only when the RTC manager takes an external source. The first frame allocates one
     * TTTVideoFrame bound to the streamer's GL EGL context, and every later frame just overwrites
     * its format, size, rotation and texture id before pushing it, with a 15 fps, 800 profile set
     * each time. leaveChannel and releasePlayer null tttFrame so the next session binds the
     * current context again.
     */
    protected VideoFrameListener pkFrameListener = new VideoFrameListener() {
        @Override
        public void onFrame(byte[] data, int format, int width, int height, int rotate, long ts, int textureID, float[] matrix) {
            if (getRtcManager().isExternalSource()) {
                if (tttFrame == null) {
                    tttFrame = new TTTVideoFrame();
                    tttFrame.eglContext14 = streamer.getGLRender().getEGLContext();
                }
                tttFrame.format = format;
                tttFrame.rotation = rotate;
                tttFrame.height = height;
                tttFrame.stride = width;
                tttFrame.textureID = textureID;
                getRtcManager().setVideoProfile(width, height, 15, 800);
                getRtcManager().pushVideoFrame(tttFrame);

            }

        }
    };
    TTTVideoFrame tttFrame;

    /**
     * Reports get the literal text "null" rather than a null reference when the config has no
     * extra.
     */
    private String getLiveExtra() {
        return livePrepareConfig.getExtra() == null ? "null" : livePrepareConfig.getExtra();
    }

    /**
     * Encoder fallback. Per its log lines, method 2 is hardware, 3 is software and 1 is
     * software-compat. Trace: hardware fails, software not yet failed, so it moves to 3; software
     * then fails, hardware already failed, so it moves to 1. In method 1 neither branch matches,
     * so the method stays put.
     */
    private void gotoLiveRoom() {
        int curEncMethod = streamer.getVideoEncodeMethod();
        if (curEncMethod == 2) {
            hwEncoderFailed = true;
            if (swEncoderFailed) {
                streamer.setEncodeMethod(1);
                LogUtils.d(TAG, "Got HW encoder error, switch to SOFTWARE_COMPAT mode");
            } else {
                streamer.setEncodeMethod(3);
                LogUtils.d(TAG, "Got HW encoder error, switch to SOFTWARE mode");
            }
        } else if (curEncMethod == 3) {
            swEncoderFailed = true;
            if (hwEncoderFailed) {
                streamer.setEncodeMethod(1);
                // Beauty is applied again on entering method 1 because applyBeautyFilter only acts
                // in that mode.
                CheckBox useBeauty = (CheckBox) liveOptionsView.findViewById(R.id.live_beauty_cb);
                applyBeautyFilter(useBeauty.isChecked());
                LogUtils.d(TAG, "Got SW encoder error, switch to SOFTWARE_COMPAT mode");
            } else {
                streamer.setEncodeMethod(2);
                LogUtils.d(TAG, "Got SW encoder error, switch to HARDWARE mode");
            }
        }
    }

    /**
     * Does nothing unless the encode method is 1; there it sets the image-texture filter to 19 or
     * clears it to 0 and toggles buffer beauty to match.
     */
    private void applyBeautyFilter(boolean enable) {
        if (streamer.getVideoEncodeMethod() == 1) {
            streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), enable ? 19 : 0);
            streamer.setEnableImgBufBeauty(enable);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The license check runs before anything else so the toast can appear even if later setup
        // fails.
        checkProcessKilled(savedInstanceState);
        mAccelerometer = new Accelerometer(this);
        // These fields are assigned before super.onCreate so they are already set while the
        // parent's onCreate runs.
        isAnchor = true;
        exitOnBack = false;
        videoEntity = new VideoEntity2();
        String imuser = YZBApplication.getCurrentUser().getNew_imuser();
        videoEntity.setImuser(imuser);
        videoEntity.setName(YZBApplication.getCurrentUser().getName());
        currentRoomName = imuser;
        super.onCreate(savedInstanceState);
        // The config can only be read after super.onCreate; animationRunning mirrors audio-only
        // mode and is later used to hide camera controls and the preview.
        livePrepareConfig = (LivePrepareConfig) getIntent().getSerializableExtra("extra_live_config_bean");
        animationRunning = livePrepareConfig.isAudioOnly();
        streamHandler = new PlayerActivity.PlayerHandler(this);

        initLuckyGift();
        initView();

        // Marks the room, the saved pref and the application as live, so other screens can see
        // that a recording is in progress.
        if (roomConfig == null) {
            roomConfig = new LiveRoomConfig();
        }
        roomConfig.setLive(true);
        prefs.put("key_record_activity_is_live", true);
        YZBApplication.getInstance().setRecording(true);

        //直播间购物袋
        if (anchorMallBtn != null) {
            anchorMallBtn.setVisibility(View.GONE);
        }

        // A live-room config joins the chat room directly; otherwise resetChatLayout builds the
        // streamer and asks the server to start the live.
        if (roomConfig.isLiveRoom()) {
            joinRoom("");
        } else {
            resetChatLayout();
        }
        if (videoEntity != null) {
            // The gift task controller gets moreIcon so it can update that icon from task changes.
            commandSender = new GiftTaskController(this, videoEntity.getName(), giftPager,
                    moreIcon, true);
            commandSender.loadTasks();
        }
        //注册receiver,当收到message时刷新more icon
        moreIconReceiver = new MoreIconReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("RecorderActivity");
        registerReceiver(moreIconReceiver, filter);
        convertPaid = prefs.getBoolean("last_live_interrupt_pay", false);
    }

    private void initView() {
        if (interactiveView != null) {
            interactiveView.setEnabled(false);
        }
        // The recorder stub is inflated exactly once here; initView runs only from onCreate, and a
        // second inflate of the same stub would fail.
        recorderView = ((ViewStub) findViewById(R.id.recorder_view_stub)).inflate();
        glSurfaceView = (GLSurfaceView) recorderView.findViewById(R.id.gl_surface_view);
        beautyContainer = findViewById(R.id.player_beauty_container);
        if (panelFlipper != null) {
            panelFlipper.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showBeautyContainer(false);
                    return false;
                }
            });
        }
        pkViewStub = (ViewStub) recorderView.findViewById(R.id.view_stub_pk);
        liveOptionsView = findViewById(R.id.live_options_ll);
        liveOptionsView.setVisibility(View.VISIBLE);
        optionsLayoutParams = (FrameLayout.LayoutParams) liveOptionsView.getLayoutParams();
        // The options bar consumes every touch after hiding the lottery view, so taps on its
        // background never reach the views below.
        liveOptionsView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lotteryDrawView.hide();
                return true;
            }
        });
        gameEntryIcon = (ImageView) liveOptionsView.findViewById(R.id.live_game_iv);
        gameEntryIcon.setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.live_comment_iv).setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.live_share_iv).setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.live_mute_cb).setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.iv_mirror).setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.live_lottery).setOnClickListener(clickListener);
        liveOptionsView.findViewById(R.id.live_share_iv).setVisibility(View.GONE);
        letterIcon = (ImageView) liveOptionsView.findViewById(R.id.live_letter);
        moreIcon = (ImageView) liveOptionsView.findViewById(R.id.live_options_right_arrow_iv);
        anchorTaskUnreadIcon = (AppCompatImageView) liveOptionsView.findViewById(R.id.iv_anchor_task_unread);
        if (letterIcon != null) {
            letterIcon.setOnClickListener(clickListener);
        }
        // The letter and more icons show their red variants while "is_ignore_update" is set;
        // updateMoreIcons and refreshMoreIcon apply the same rule later.
        if (prefs.getBoolean("is_ignore_update", false)) {
            Drawable drawable = getResources().getDrawable(R.drawable.living_icon_letter_new);
            letterIcon.setImageDrawable(drawable);
            moreIcon.setImageResource(R.drawable.living_icon_more_red);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.living_icon_letter);
            letterIcon.setImageDrawable(drawable);
            moreIcon.setImageResource(R.drawable.living_icon_more);
        }
        moreIcon = (ImageView) liveOptionsView.findViewById(R.id.live_options_right_arrow_iv);
        ImageView anchorTaskIcon = (ImageView) liveOptionsView.findViewById(R.id.anchor_task_iv);
        if (anchorTaskIcon != null) {
            anchorTaskIcon.setOnClickListener(clickListener);
        }
        moreIcon.setOnClickListener(clickListener);
        CheckBox flashCheckBox = (CheckBox) liveOptionsView.findViewById(R.id.live_flash_cb);
        CheckBox switchCameraCheckBox = (CheckBox) liveOptionsView.findViewById(R.id.live_switch_camera_cb);
        if (livePrepareConfig != null) {
            // The state is set before the change listener is attached at 669, so this initial
            // setChecked does not switch the camera.
            switchCameraCheckBox.setChecked(livePrepareConfig.isUseFrontCamera());
            flashCheckBox.setEnabled(!livePrepareConfig.isUseFrontCamera());
        }
        flashCheckBox.setOnCheckedChangeListener(checkedListener);
        switchCameraCheckBox.setOnCheckedChangeListener(checkedListener);
        ((CheckBox) liveOptionsView.findViewById(R.id.live_mute_cb)).setOnCheckedChangeListener(checkedListener);
        zoomLayout = recorderView.findViewById(R.id.camera_zoom_ll);
        // Consuming touches keeps taps on the zoom panel from falling through to the preview's
        // touch-focus helper.
        zoomLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        zoomLayout.findViewById(R.id.camera_zoom_plus_btn).setOnClickListener(clickListener);
        zoomLayout.findViewById(R.id.camera_zoom_less_btn).setOnClickListener(clickListener);
        progressSeekBar = (SeekBar) zoomLayout.findViewById(R.id.camera_zoom_bar);
        progressSeekBar.setProgress(0);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        // The zoom bar covers 0 to 300.
        progressSeekBar.setMax(300);
        CheckBox beautyCheckBox = (CheckBox) liveOptionsView.findViewById(R.id.live_beauty_cb);
        beautyCheckBox.setOnCheckedChangeListener(checkedListener);
        // Audio-only lives have no camera, so the flash, camera-switch and beauty toggles are
        // hidden.
        if (animationRunning) {
            flashCheckBox.setVisibility(View.GONE);
            switchCameraCheckBox.setVisibility(View.GONE);
            beautyCheckBox.setVisibility(View.GONE);
        }
        View redPackView = liveOptionsView.findViewById(R.id.live_send_red_pack_iv);
        if (livePrepareConfig != null) {
            // The red-pack button works only for video limit types 0 and 7, the same two types the
            // more dialog offers conversion for; any other type, or no config, leaves it
            // invisible.
            if (livePrepareConfig.getVideoLimitType() == 0 || livePrepareConfig.getVideoLimitType() == 7) {
                redPackView.setOnClickListener(clickListener);
            } else {
                redPackView.setVisibility(View.INVISIBLE);
            }
        } else {
            redPackView.setVisibility(View.INVISIBLE);
        }
        ((CheckBox) liveOptionsView.findViewById(R.id.live_beauty_cb)).setOnCheckedChangeListener(checkedListener);
        if (livePrepareConfig != null) {
            switchCameraCheckBox.setChecked(livePrepareConfig.isUseFrontCamera());
            flashCheckBox.setEnabled(!livePrepareConfig.isUseFrontCamera());
        }
        ImageView leftArrow = (ImageView) liveOptionsView.findViewById(R.id.live_options_left_arrow_iv);
        if (leftArrow != null) {
            leftArrow.setOnClickListener(clickListener);
        }
        ImageView gameIcon = (ImageView) liveOptionsView.findViewById(R.id.iv_game);
        if (gameIcon != null) {
            gameIcon.setOnClickListener(clickListener);
        }
        rightOptionsLayout = (RelativeLayout) findViewById(R.id.live_options_right_ll);
        leftOptionsLayout = (RelativeLayout) findViewById(R.id.live_options_left_ll);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes a running live directly; it only does so after endLiveForSolo has
        // set exitOnBack.
        if (!exitOnBack) {
            showExitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws if the receiver is not registered, so the call is wrapped
            // to keep the rest of the teardown running.
            unregisterReceiver(moreIconReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // PK matching is stopped before release so no match callback can arrive after the manager
        // is gone.
        if (pkController != null) {
            pkController.stopMatching();
            pkController.release();
            pkController = null;
        }
        if (pkViewManager2 != null) {
            pkViewManager2.cancelTimers();
        }
        if (streamHandler != null) {
            streamHandler.removeCallbacksAndMessages(null);
            streamHandler = null;
        }
        if (uiHandler2 != null) {
            // Messages 101 and 557 are removed explicitly before the full clear, and the handler
            // is then nulled so later stop paths skip it.
            uiHandler2.removeMessages(101);
            uiHandler2.removeMessages(557);
            uiHandler2.removeCallbacksAndMessages(null);
            uiHandler2 = null;
        }
        YZBApplication.getInstance().setRecording(false);
        // Recording and streaming are stopped before release; the field is nulled so late
        // callbacks that check for null skip the streamer.
        if (streamer != null) {
            streamer.stopRecord();
            streamer.stopStream();
            streamer.release();
            streamer = null;
        }
        // Frame consumer and listener are cleared after release so the manager holds no link into
        // the RTC side.
        if (beautyManager != null) {
            beautyManager.release();
            beautyManager.setVideoFrameConsumer(null);
            beautyManager.setFrameListener(null);
        }
        if (contentDialog != null) {
            contentDialog.release();
        }
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        exitDialog = null;
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
        if (permissionDialog != null) {
            permissionDialog.release();
        }
        if (benchDialog2 != null) {
            benchDialog2.release();
            benchDialog2.dismiss();
            benchDialog2 = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mAccelerometer.start();
        dismissLoadingDialog();
        // Returning from a share during an active push re-reports livestart, because onStop
        // reported a pause for the share.
        if (shareInProgress && streamStarted) {
            LiveEventReporter.reportStreamEvent(this, "livestart", pushUrl, currentVid4,
                    videoWidth, videoHeight, encodeWidth, encodeHeight, getLiveExtra());
            shareInProgress = false;
        }
        if (streamer != null) {
            streamer.startCameraPreview();
            streamer.onResume();
            // Real audio capture resumes here, replacing the dummy capture that onStop switched
            // on.
            streamer.setUseDummyAudioCapture(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAccelerometer.stop();
        if (streamer != null) {
            // With the watermark hidden, dummy audio on and the camera preview stopped, the
            // streamer keeps a silent stream while the activity is in the background.
            streamer.hideWaterMarkLogo();
            streamer.onPause();
            streamer.setUseDummyAudioCapture(true);
            streamer.stopCameraPreview();
            if (streamStarted && streamer != null) {
                // The pause is reported as "share" with device status 2 when leaving for a share,
                // otherwise as "bkg" with device status 1.
                if (shareInProgress) {
                    LiveEventReporter.reportPauseReason(this, currentVid4, getLiveExtra(), "share");
                    reportDeviceStatus(2);
                } else {
                    LiveEventReporter.reportPauseReason(this, currentVid4, getLiveExtra(), "bkg");
                    reportDeviceStatus(1);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        lotteryDrawView.hide();
        if (animationRunning) {
            return super.onTouchEvent(event);
        }
        // A two-finger touch shows the zoom panel; every path still passes the event to the parent
        // handler.
        if (event.getPointerCount() == 2) {
            LogUtils.v(TAG, "detected zoom");
            if (zoomLayout != null) {
                zoomLayout.setVisibility(View.VISIBLE);
                return super.onTouchEvent(event);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void releaseWakeLock() {
        super.releaseWakeLock();
    }

    @Override
    protected void restoreLayout() {
        super.restoreLayout();
    }

    @Override
    protected void showCommentList() {
        super.showCommentList();
        if (liveOptionsView != null && gameView.getVisibility() != View.VISIBLE) {
            liveOptionsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void updateBottomMargin() {
        // 12 dp converted to pixels with rounding: at density 3.0, 36 + 0.5 = 36.5, which
        // truncates to 36.
        optionsLayoutParams.bottomMargin = (int) (getResources().getDisplayMetrics().density *
                12 + 0.5f);
        liveOptionsView.setLayoutParams(optionsLayoutParams);
        liveOptionsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkAnchorMode() {
        // Lifts the options bar by the screen height divided by 1.4 plus 4 dp; on a 1920 px screen
        // that is 1371 px plus the 4 dp in pixels.
        optionsLayoutParams.bottomMargin = (int) (DensityUtil.getScreenHeight(this) / 1.4) + DensityUtil.dpToPx(this, 4);
        liveOptionsView.setLayoutParams(optionsLayoutParams);
        liveOptionsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkSoloBeforeStart() {
        // While the anchor is in a link-mic session, a solo start is refused with a toast instead
        // of being passed to the parent.
        if (isAnchor && YZBApplication.getInstance().isInLinkMic()) {
            ToastUtils.showToast(this, getResources().getString(R.string.mic_in_solo_prepare));
        } else {
            super.checkSoloBeforeStart();
        }


    }

    @Override
    protected void onPreparePlayer() {
        super.onPreparePlayer();
        reportDeviceStatus(deviceStatus);
        // The reported host is the streamer's RTMP host IP unless the config asks for its best IP,
        // and a missing best IP becomes an empty string.
        String liveFinalUrl = streamer.getRtmpHostIP();
        if (livePrepareConfig.isUseBestIP()) {
            liveFinalUrl = livePrepareConfig.getBestIP();
            if (liveFinalUrl == null) {
                liveFinalUrl = "";
            }
        }
        // This local LiveStateParams shadows the field, so this report does not change the state
        // that infoListener keeps.
        LiveStateParams liveStateParams = new LiveStateParams();
        liveStateParams.setData(streamer);
        LiveEventReporter.reportStreamParams(this, currentVid4, getLiveExtra(), liveStateParams, liveFinalUrl);
        scheduleNetworkCheck();
    }

    public String getCurrentVid() {
        // Prefers the live entity's vid, then the config's vid, then an empty string.
        return videoEntity != null ? videoEntity.getVid() : (livePrepareConfig != null ? livePrepareConfig.getVid() : "");
    }

    /**
     * 初始化Pk的配置
     */
    @Override
    protected void initPkController() {
        super.initPkController();
        // The PK manager is created once and reused; the matching dialog gets the current
        // isPkRunning state.
        if (pkController == null) {
            pkController = new PkManager(this);
        }
        pkController.showMatchingDialog(isPkRunning);
    }

    @Override
    protected void updateMoreIcons() {
        super.updateMoreIcons();
        Drawable letter;
        Drawable more;
        // Same red-badge rule as initView, applied here through drawables and only to icons that
        // exist.
        if (prefs.getBoolean("is_ignore_update", false)) {
            letter = getResources().getDrawable(R.drawable.living_icon_letter_new);
            more = getResources().getDrawable(R.drawable.living_icon_more_red);
        } else {
            letter = getResources().getDrawable(R.drawable.living_icon_letter);
            more = getResources().getDrawable(R.drawable.living_icon_more);
        }
        if (letterIcon != null) {
            letterIcon.setImageDrawable(letter);
        }
        if (moreIcon != null) {
            moreIcon.setImageDrawable(more);
        }

    }

    protected boolean isH264HardwareSupported() {
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        // Hardware H.264 is used only when device info is available and reports encode_h264 as 1;
        // unknown devices get software encoding.
        return deviceInfo != null && deviceInfo.encode_h264 == 1;
    }

    public void stopLive() {
        // A null entity makes endLiveForSolo show the live-end screen instead of opening the solo
        // activity.
        endLiveForSolo((AnchorAcceptSoloEntity2) null);
    }

    public void pauseStream() {
        try {
            // Only acts while the streamer is recording; it pauses, stops the push, hides the
            // watermark and switches to dummy audio, and any exception is caught and logged.
            if (streamer.isRecording()) {
                streamer.onPause();
                streamer.stopStream();
                streamer.hideWaterMarkLogo();
                streamer.setUseDummyAudioCapture(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showBeautyPanel() {
        // Without a preview or beauty manager, for example in audio-only mode before setup, the
        // panel is not shown.
        if (glSurfaceView == null || beautyManager == null) {
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);
        // The fragment is found by tag so repeated taps reuse it; commitNow adds or shows it
        // synchronously before the container becomes visible.
        BeautyFragment fragment = (BeautyFragment) fragmentManager.findFragmentByTag("tag_beauty_fragment");
        if (fragment == null) {
            fragment = beautyManager.createBeautyFragment();
            transaction.add(R.id.player_beauty_container, fragment,
                    "tag_beauty_fragment")
                    .show(fragment)
                    .commitNow();
        } else {
            transaction.show(fragment).commitNow();
        }
        showBeautyContainer(true);
    }

    /**
     * 刷新直播间样式
     */
    public void refreshOptionsVisibility() {
        // The options bar is shown for ordinary lives and hidden in live-room mode.
        if (!roomConfig.isLiveRoom()) {
            liveOptionsView.setVisibility(View.VISIBLE);
        } else {
            liveOptionsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLinkMic() {
        if (linkMicManager == null) {
            linkMicManager = new LinkMicManager(this);
        }
        // The link-mic manager is created once, started with 100 and this activity, then given the
        // current vid and live entity.
        linkMicManager.start(100, this);
        linkMicManager.onEmptyCallback(currentVid4);
        linkMicManager.setVideoEntity(videoEntity);
    }

    @Override
    protected void hideLiveOptions() {
        liveOptionsView.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void hideContainer() {
        if (recorderView != null) {
            recorderView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void adjustBottomMargin(View child) {
        super.adjustBottomMargin(child);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 returns a new live config; resetChatLayout then rebuilds the streamer
        // and starts a live with it.
        if (requestCode == 10 && null != data) {
            livePrepareConfig = (LivePrepareConfig) data
                    .getSerializableExtra("extra_live_config_bean");
            animationRunning = livePrepareConfig.isAudioOnly();
            resetChatLayout();
        }
    }

    private void reportDeviceStatus(int deviceStatus) {
        // Fire-and-forget status report tagged to this activity. The codes used in this class are
        // 1 for background, 2 for share, 3 after a server-confirmed stop, 4 for a server stop and
        // 6 for a poor network.
        OkGoConfig
                .<String>post(ApiUrls.DEVICE_STATUS)
                .tag(this)
                .params("deviceStatus", deviceStatus)
                .params("vid", currentVid4)
                .executeLotus(new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    public void checkNewerBagStatus(final int bagUid) {
        // Only external-source sessions subscribe to the other channel's uid.
        if (getRtcManager().isExternalSource()) {
            LogUtils.i(TAG, "subscribeOtherChannel:" + bagUid);
            getRtcManager().subscribeOtherChannel(bagUid);
        }
    }

    public void setPlaybackPaused(boolean mIsPlaybackPaused) {
        this.pkModeActive = mIsPlaybackPaused;
    }

    private void resetChatLayout() {
        // Copies the config into the working fields; the title, share target, cover file and chat
        // target are taken only for a new live, since a continued live keeps its earlier values.
        animationRunning = livePrepareConfig.isAudioOnly();
        currentVid4 = livePrepareConfig.getVid();
        currentVid3 = currentVid4;
        liveVid = livePrepareConfig.getVid();
        pushUrl = livePrepareConfig.getLiveUrl();
        if (!livePrepareConfig.isContinueRecord()) {
            liveTitle2 = livePrepareConfig.getLiveTitle();
            selectedMenuId = livePrepareConfig.getShareType();
            if (!TextUtils.isEmpty(livePrepareConfig.getCustomThumbPath())) {
                customThumbFile = new File(livePrepareConfig.getCustomThumbPath());
            }
            hasChatImUser = !TextUtils.isEmpty(livePrepareConfig.getChatImUsername());
        }
        // An empty vid cannot be started, so the activity finishes before any streamer is built.
        if (TextUtils.isEmpty(currentVid4)) {
            finish();
            return;
        }
        try {
            // dismissDialogs rebuilds the streamer; any failure there is logged and the start
            // request still goes out.
            dismissDialogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
        startLive(livePrepareConfig.getVid(), livePrepareConfig.isContinueRecord(), false);
        initLiveInfo();
    }

    public void showGameView(boolean showGameIcon) {
        convertPending = showGameIcon;
    }

    @Override
    public void leaveChannel() {
        LogUtils.i(TAG, " leaveChannel ----- ");
        // Frame links are cut before leaving so no frame is pushed into a channel being torn down.
        if (beautyManager != null) {
            beautyManager.setVideoFrameConsumer(null);
            beautyManager.setFrameListener(null);
        }
        tttFrame = null;
        if (getRtcManager().isInChannel()) {
            getRtcManager().enableVideo2(false);
            getRtcManager().enableAudio2(false);
            getRtcManager().enableLocalVideo2(false);
            getRtcManager().enableMixStream(false);
            if (getRtcManager().isExternalSource()) {
                // The mixed user (mode) is removed only for external sources and only when a
                // positive uid was recorded.
                if (mode > 0) {
                    getRtcManager().removeUser(mode);
                }
            }
            getRtcManager().configPublisher(null);
            getRtcManager().stopPublish();
            getRtcManager().setInChannel(false);
            if (linkMicManager != null) {
                getRtcManager().leaveChannel(false);
            }
            destroyPlayer();
        }

        // While exiting or after destroy the direct push stays stopped; otherwise the normal RTMP
        // push resumes once the mic session ends.
        if (exitOnBack || destroyed) {
            return;
        }
        resumeStream(false);
    }

    private void dismissDialogs() {
        // The surface callback is added only when no streamer existed yet, so rebuilding the
        // streamer does not stack callbacks; the callback reads the streamer field and so always
        // targets the current instance.
        boolean addSurfaceCallback = streamer == null;
        if (streamer != null) {
            streamer.stopStream();
            streamer.release();
        }
        if (beautyManager != null) {
            beautyManager.release();
        }
        streamer = new KSYStreamer(this);
        streamer.setTargetResolution(3);
        streamer.setPreviewResolution(3);
        // 设置显示预览view
        streamer.setDisplayPreview(glSurfaceView);
        if (addSurfaceCallback) {
            glSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback2() {
                @Override
                public void surfaceRedrawNeeded(SurfaceHolder holder) {

                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // The first size change is skipped; later ones set the preview to half the
                    // surface size, so a 1080x1920 surface gives a 540x960 preview.
                    if (++surfaceChangeCount > 1) {
                        streamer.setPreviewResolution(width / 2, height / 2);
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
        }
        // A new touch helper bound to the new streamer's camera replaces the preview's touch
        // listener, adding pinch zoom and tap-to-focus.
        CameraTouchHelper cameraTouchHelper = new CameraTouchHelper();
        cameraTouchHelper.setCameraCapture(streamer.getCameraCapture());
        glSurfaceView.setOnTouchListener(cameraTouchHelper);
        // 设置Camera支持的操作
        cameraTouchHelper.setEnableZoom(true);
        cameraTouchHelper.setEnableTouchFocus(true);
        // 分别设置软硬编码的码率
        if (isH264HardwareSupported()) {
            streamer.setEncodeMethod(2);
            streamer.setVideoKBitrate(800, 1200, 500);
        } else {
            streamer.setEncodeMethod(3);
            streamer.setVideoKBitrate(700, 1000, 400);
        }
        streamer.setAudioKBitrate(48);
        streamer.setAudioSampleRate(44100);
        streamer.setAudioEncodeProfile(1);

        // A failing image filter is cleared by resetting the filter to 0, which keeps the stream
        // running without beauty.
        streamer.getImgTexFilterMgt().setOnErrorListener(new ImgFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase filter, int errno) {
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
            }
        });

        streamer.setOnErrorListener(errorListener);
        streamer.setOnInfoListener(infoListener);
        streamer.setOnLogEventListener(logEventListener);

        beautyManager = new BeautyFilterManager(this, streamer, glSurfaceView);
        // Facing 1 is chosen for the front camera and 0 otherwise; the flags kept for the flash
        // and mirror logic come from the same config.
        if (livePrepareConfig.isUseFrontCamera()) {
            streamer.setCameraFacing(1);
        } else {
            streamer.setCameraFacing(0);
        }
        isFrontCamera = livePrepareConfig.isUseFrontCamera();
        frontCameraMirror = livePrepareConfig.isLiveMirror();
        streamer.setFrontCameraMirror(frontCameraMirror);

        // The URL is set here only when the config has one; startPushStream sets pushUrl again
        // right before starting.
        if (!TextUtils.isEmpty(livePrepareConfig.getLiveUrl())) {
            streamer.setUrl(livePrepareConfig.getLiveUrl());
        }
        streamer.setPreviewFps(15);
        streamer.setTargetFps(15);

        // Audio is set to 48 kbps at 44.1 kHz, now mono; these calls repeat the earlier audio
        // setup and add the channel count.
        streamer.setAudioKBitrate(48);
        streamer.setAudioSampleRate(44100);
        streamer.setAudioChannels(1);
        // Audio-only mode makes the streamer skip video.
        if (animationRunning) {
            streamer.setAudioOnly(true);
        }
    }

    @Override
    public void initUIAndEvent(String tag) {
        super.initUIAndEvent(tag);
        LogUtils.i(TAG, "  PK ---- initUIAndEvent : " + tag);
        this.tag = tag;
        // The PK start stops any player and the direct push first, so the anchor is not publishing
        // on two paths at once.
        destroyPlayer();
        //先断开推流
        pauseStream();
        if (pkController != null) {
            getRtcManager().setClientRole(1);
            getRtcManager().setStreamTarget(pkController.getChannel());
            if (!getRtcManager().isExternalSource()) {
                // Without an external source, a 540x960 texture source fed through beautyManager
                // provides the anchor's video to the RTC engine.
                PkTextureSource source = new PkTextureSource(null, 540, 960);
                source.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
                getRtcManager().setVideoSource(source);
            }
            // The PK view is inflated on the first PK only; later PKs reuse the container and its
            // view manager.
            if (pkViewContainer == null) {
                pkViewContainer = pkViewStub.inflate();
                pkViewManager2 = (PkViewManager) pkViewContainer.findViewById(R.id.plyer_pk_view);
                pkController.setViewManager(pkViewManager2);
                pkViewManager2.setmPkManager(pkController);
            }
            pkViewContainer.setVisibility(View.VISIBLE);
            pkViewManager2.setVisibility(View.VISIBLE);
            // The peer renders into an RTC-created view, while the local preview moves from
            // glSurfaceView to a new GLSurfaceView that the PK view manager sizes.
            otherSurfaceView = getRtcManager().createRendererView(activity);
            GLSurfaceView ourView = new GLSurfaceView(activity);
            ourView.getHolder().addCallback(new SurfaceHolder.Callback2() {
                @Override
                public void surfaceRedrawNeeded(SurfaceHolder holder) {

                }

                @Override
                public void surfaceCreated(SurfaceHolder holder) {

                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    // Only the first surface height is kept, so later surface changes are sized
                    // against that initial height.
                    if (surfaceHeight == 0) {
                        surfaceHeight = height;
                    }
                    pkViewManager2.adjustSurfaceSize(ourView, ourView.getWidth(), ourView.getHeight(), streamer
                            .getPreviewWidth(), streamer.getPreviewHeight(), surfaceHeight, getRtcManager().isExternalSource());
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {

                }
            });
            pkViewManager2.setOurSurfaceView(ourView);
            pkViewManager2.setOtherSurfaceView(otherSurfaceView);
            streamer.setDisplayPreview(ourView);
            streamer.startCameraPreview();
            // Both PK surfaces are placed on top in the media overlay layer so they draw above the
            // other room views.
            ourView.setZOrderOnTop(true);
            ourView.setZOrderMediaOverlay(true);
            otherSurfaceView.setZOrderOnTop(true);
            otherSurfaceView.setZOrderMediaOverlay(true);
            // External-source path: the publisher pushes to pushUrl with a mixer matching the
            // preview size and fps at bitrate 800, uses the PK background from prefs, and receives
            // frames through pkFrameListener.
            if (getRtcManager().isExternalSource()) {
                PublisherConfiguration publisherConfiguration = new PublisherConfiguration();
                publisherConfiguration.setPushUrl(pushUrl);
                PublisherConfiguration.VideoMixerParams videoMixerParams = new PublisherConfiguration.VideoMixerParams();
                videoMixerParams.mVideoMixerWidth = streamer.getPreviewWidth();
                videoMixerParams.mVideoMixerHeight = streamer.getPreviewHeight();
                videoMixerParams.mVideoMixerFps = (int) streamer.getPreviewFps();
                videoMixerParams.mVideoMixerBitrate = 800;
                publisherConfiguration.setVideoMixerParams(videoMixerParams);
                getRtcManager().configPublisher(publisherConfiguration);
                String bgUrl = prefs.getString("key_pk_bg", "");
                getRtcManager().setBackgroundImage(bgUrl);
                if (beautyManager != null) {
                    beautyManager.setFrameListener(pkFrameListener);
                }

                getRtcManager().startPublishing();
                startMixStream();
            } else {
                getRtcManager().enableLocalVideo2(true);
                getRtcManager().enableAudio2(true);
                getRtcManager().enableVideo2(true);
                PkChannelEntity pkChannelEntity = pkController.getChannelEntity();
                // Without a channel entity the engine is enabled but no channel is joined.
                if (pkChannelEntity != null) {
                    getRtcManager().joinChannel(pkChannelEntity.getAgoraToken(), pkChannelEntity.getChannel(),
                            (int) getRtcManager().getUid());
                }
            }

        }
    }

    @Override
    public void releasePlayer() {
        LogUtils.i(TAG, " PK -- deInitUIAndEvent --");
        // Cleared first so endLiveForSolo will not run releasePlayer again for a PK that is
        // already being released.
        pkChannelJoined = false;

        // Nothing was set up in the RTC channel, so there is nothing to undo and the direct push
        // is not resumed here.
        if (!getRtcManager().isInChannel()) {
            return;
        }
        pauseStream();
        if (beautyManager != null) {
            beautyManager.setVideoFrameConsumer(null);
            beautyManager.setFrameListener(null);
        }
        tttFrame = null;
        if (getRtcManager().isExternalSource()) {
            // The streamer's preview moves back to the main surface before the RTC session is torn
            // down.
            streamer.setDisplayPreview(glSurfaceView);
        } else {
            streamer.setDisplayPreview(glSurfaceView);
        }
        if (getRtcManager().isInChannel()) {
            getRtcManager().enableLocalVideo2(false);
            getRtcManager().enableMixStream(false);
            getRtcManager().enableAudio2(false);
            getRtcManager().enableVideo2(false);
            if (getRtcManager().isExternalSource()) {
                if (mode > 0) {
                    getRtcManager().removeUser(mode);
                }
            }
            getRtcManager().configPublisher(null);
            getRtcManager().stopPublish();
            getRtcManager().setInChannel(false);
            if (pkController != null) {
                getRtcManager().leaveChannel(false);
            }
        }
        super.releasePlayer();
        // A stop or destroy ends here, after the channel is left, so the direct push is not
        // restarted.
        if (destroyed || exitOnBack) {
            return;
        }
        // The "santech" tag is computed and passed to resumeStream; the PK views are reset and
        // hidden before the push restarts.
        boolean isSantech = "santech".equals(tag);
        if (pkViewManager2 != null) {
            pkViewManager2.cancelTimers();
            pkViewManager2.resetViews();
            pkViewManager2.setVisibility(View.GONE);
            pkViewContainer.setVisibility(View.GONE);
        }
        resumeStream(isSantech);
    }

    public void setViewsClickable(boolean pkMatched) {
        if (getRtcManager().isInChannel()) {
            // A matched PK switches the layout to the anchor alone full screen and mutes the
            // peer's video; false restores the split and unmutes.
            updateTranscodingLayout(pkMatched);
            getRtcManager().muteRemoteVideo(remoteUid, pkMatched);
        }
    }

    /**
     * Builds the mixed-stream layout for the external publisher, in normalized coordinates, or for
     * Agora, in pixels on a 540x960 canvas.
     */
    private void updateTranscodingLayout(boolean fullScreen) {
        if (getRtcManager().isExternalSource()) {
            LogUtils.i(TAG, "setLiveTrabscoding : " + localUid + " , " + mode);
            int selfUid = NameFormatter.parseId(prefs.getUserName());
            VideoCompositingLayout videoCompositingLayout = new VideoCompositingLayout();
            videoCompositingLayout.mCanvasWidth = 540;
            videoCompositingLayout.mCanvasHeight = 960;
            videoCompositingLayout.backgroundColor = new int[]{0, 0, 0, 0};
            // Split layout: each side takes half the width and 0.3656 of the height at y 0.2,
            // which on a 960 px canvas is about 351 px high starting at 192 px, the same boxes as
            // the Agora branch.
            if (!fullScreen) {
                VideoCompositingLayout.Region selfRegion = new VideoCompositingLayout.Region();
                selfRegion.mUserID = selfUid;
                selfRegion.width = 0.5;
                selfRegion.height = 0.3656249940395355;
                selfRegion.x = 0.0;
                selfRegion.y = 0.20000000298023224;
                selfRegion.isVideo = true;
                selfRegion.zOrder = 1;
                VideoCompositingLayout.Region otherRegion = new VideoCompositingLayout.Region();
                otherRegion.mUserID = mode;
                otherRegion.width = 0.5;
                otherRegion.height = 0.3656249940395355;
                otherRegion.x = 0.5;
                otherRegion.y = 0.20000000298023224;
                otherRegion.isVideo = true;
                otherRegion.zOrder = 1;
                videoCompositingLayout.regions = new VideoCompositingLayout.Region[]{selfRegion, otherRegion};
            } else {
                // Full-screen layout: the anchor fills the canvas and the peer keeps a zero-size
                // region with the lower z-order.
                VideoCompositingLayout.Region selfRegion = new VideoCompositingLayout.Region();
                selfRegion.mUserID = selfUid;
                selfRegion.width = 1.0;
                selfRegion.height = 1.0;
                selfRegion.x = 0.0;
                selfRegion.y = 0.0;
                selfRegion.isVideo = true;
                selfRegion.zOrder = 1;
                VideoCompositingLayout.Region otherRegion = new VideoCompositingLayout.Region();
                otherRegion.mUserID = mode;
                otherRegion.width = 0.0;
                otherRegion.height = 0.0;
                otherRegion.x = 0.0;
                otherRegion.y = 0.0;
                otherRegion.isVideo = true;
                otherRegion.zOrder = 0;
                videoCompositingLayout.regions = new VideoCompositingLayout.Region[]{selfRegion, otherRegion};
            }
            getRtcManager().setTranscoding(null, videoCompositingLayout);
        } else {
            // The Agora layout draws the PK background image from the "key_pk_bg" pref across the
            // full 540x960 canvas behind the users.
            AgoraImage image = new AgoraImage();
            image.x = 0;
            image.y = 0;
            image.width = 540;
            image.height = 960;
            image.url = prefs.getString("key_pk_bg", "");
            LiveTranscoding transcoding = new LiveTranscoding();
            transcoding.width = 540;
            transcoding.height = 960;
            transcoding.backgroundImage = image;
            transcoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
            transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE;
            if (!fullScreen) {
                LiveTranscoding.TranscodingUser myself = new LiveTranscoding.TranscodingUser();
                myself.uid = localUid;
                myself.x = 0;
                myself.y = 192;
                myself.audioChannel = 0;
                myself.width = 270;
                myself.height = 351;
                myself.alpha = 1.0F;
                transcoding.addUser(myself);
                LiveTranscoding.TranscodingUser remote = new LiveTranscoding.TranscodingUser();
                remote.uid = remoteUid;
                remote.x = 270;
                remote.y = 192;
                remote.width = 270;
                remote.height = 351;
                remote.audioChannel = 0;
                remote.alpha = 1.0F;
                transcoding.addUser(remote);
            } else {
                LiveTranscoding.TranscodingUser myself = new LiveTranscoding.TranscodingUser();
                myself.uid = localUid;
                myself.x = 0;
                myself.y = 0;
                myself.audioChannel = 0;
                myself.width = 540;
                myself.height = 960;
                myself.alpha = 1.0F;
                transcoding.addUser(myself);
            }
            getRtcManager().setTranscoding(transcoding, null);
        }
    }

    @Override
    public void joinChannel(String selfChannelKey, String remoteChannelKey, String tag) {
        LogUtils.i(TAG, " joinChannel : " + selfChannelKey + " , " + tag);
        this.tag = tag;
        // For a link-mic session the player and the direct push are stopped, with dummy audio
        // kept, before the RTC session starts.
        destroyPlayer();
        if (streamer.isRecording()) {
            streamer.stopStream();
            streamer.setUseDummyAudioCapture(true);
        }

        if (linkMicManager != null) {
            getRtcManager().setClientRole(1);
            getRtcManager().setStreamTarget(remoteChannelKey);
            if (getRtcManager().isExternalSource()) {
                // Link-mic sessions clear the background image that a PK may have set.
                getRtcManager().setBackgroundImage("");

                PublisherConfiguration publisherConfiguration = new PublisherConfiguration();
                publisherConfiguration.setPushUrl(pushUrl);
                PublisherConfiguration.VideoMixerParams videoMixerParams = new PublisherConfiguration.VideoMixerParams();
                videoMixerParams.mVideoMixerWidth = streamer.getPreviewWidth();
                videoMixerParams.mVideoMixerHeight = streamer.getPreviewHeight();
                videoMixerParams.mVideoMixerFps = (int) streamer.getPreviewFps();
                videoMixerParams.mVideoMixerBitrate = 800;
                publisherConfiguration.setVideoMixerParams(videoMixerParams);
                getRtcManager().configPublisher(publisherConfiguration);

                startMixStream();
            } else {
                // Without an external source, a 540x960 texture source is installed before
                // joining, so beautyManager can attach its consumer once the capturer opens.
                PkTextureSource source = new PkTextureSource(null, 540, 960);
                source.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
                getRtcManager().setVideoSource(source);
                getRtcManager().enableAudio2(true);
                getRtcManager().enableVideo2(true);
                getRtcManager().joinChannel(selfChannelKey, remoteChannelKey, getRtcManager().getUid());
            }
        }
    }

    public void onChannelJoined(String channel, int uid, int elapsed) {
        LogUtils.i(TAG, " onJoinChannelSuccess : " + channel);
        if (isFinishing()) {
            return;
        }
        // A repeated join callback for the same uid is ignored; otherwise the uid is stored
        // locally and in the RTC manager.
        if (localUid == uid) {
            return;
        }
        localUid = uid;
        getRtcManager().setUid((long) uid);
    }

    @Override
    public void onJoinSuccess(String channel, int uid, int elapsed) {
        getRtcManager().setUid((long) uid);
        if (getRtcManager().isExternalSource()) {
            if (beautyManager != null) {
                // For external sources, frames start flowing to the publisher only after the join
                // succeeds.
                beautyManager.setFrameListener(pkFrameListener);
            }
            getRtcManager().startPublishing();
        }
    }

    public void onPkUserJoined(int uid, int elapsed) {
        // Both uids are stored before the finishing check, so the leave paths can still remove
        // this user even if the activity is closing.
        remoteUid = uid;
        mode = uid;
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        // A new peer always starts in the split layout; the external and Agora engines are given
        // different mode arguments for remote video.
        updateTranscodingLayout(false);
        if (getRtcManager().isExternalSource()) {
            getRtcManager().setupRemoteVideo2(otherSurfaceView, 160102, uid);
        } else {
            getRtcManager().setupRemoteVideo2(otherSurfaceView, 1, uid);
            getRtcManager().setStreamTarget(pushUrl);
        }
        // Marks the PK channel as live so endLiveForSolo knows it must run releasePlayer.
        pkChannelJoined = true;

    }

    private void checkChatIm(String chatId) {
        // Restarts the live under the new vid: startLive runs with isRestart true, which updates
        // currentVid4 and triggers the pay-type switch.
        animationRunning = livePrepareConfig.isAudioOnly();
        restartLive(chatId, true);
        initLiveInfo();
    }

    /**
     * Texture source whose buffer type is TEXTURE; opening the capturer hands the RTC consumer to
     * beautyManager, and the start and stop callbacks track textureCapturing.
     */
    private class PkTextureSource extends TextureSource {

        public PkTextureSource(EglBase.Context sharedContext, int width, int height) {
            super(sharedContext, width, height);
        }

        public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
            // Writes the parent's protected pixel format field directly; callers set TEXTURE_2D
            // before installing the source.
            mPixelFormat = pixelFormat.intValue();
        }

        @Override
        public int getBufferType() {
            return MediaIO.BufferType.TEXTURE.intValue();
        }

        @Override
        protected void onCapturerClosed() {
            textureCapturing = false;
        }

        @Override
        protected boolean onCapturerOpened() {
            // The consumer comes from the parent's reference at open time; returning true lets the
            // capture proceed.
            videoFrameConsumer = mConsumer.get();
            if (beautyManager != null) {
                beautyManager.setVideoFrameConsumer(videoFrameConsumer);
            }
            return true;
        }

        @Override
        protected boolean onCapturerStarted() {
            textureCapturing = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            textureCapturing = false;
        }
    }

    @Override
    public void onPkStopped(boolean pkStopped) {

    }

    public void onSoloAccepted(AnchorAcceptSoloEntity2 entity) {
        // Accepting a solo ends this live normally and clears the interrupt-recovery prefs so the
        // live is not offered for resume later.
        LiveEventReporter.reportErrorState(this, currentVid4, getLiveExtra(), "normal");
        // 如果主播选择连麦, 则清除连麦直播中断恢复标识
        prefs.remove("last_live_interrupt_vid");
        prefs.remove("last_live_is_audio_mode");
        prefs.remove("last_live_interrupt_push_url");
        notifyLiveEnd();
        // Set before ending so that a server live-stop notice arriving meanwhile does not show the
        // live-end view.
        soloAccepted = true;
        showLoadingDialog(R.string.is_start_live_end, false, true);
        endLiveForSolo(entity);
    }

    @Override
    public void onJoinOk(JoinOk joinOk) {
        super.onJoinOk(joinOk);
        if (!isFinishing()) {
            if (joinOk.getVideo_status() != null) {
                // The server says the live is over when it is not live, or when status is 3 for a
                // live that is not a continuation; the live is then stopped locally.
                if (joinOk.getVideo_status().getLive() == 0 || (joinOk.getVideo_status().getStatus()
                        == 3 && !livePrepareConfig.isContinueRecord())) {
                    dismissLoadingDialog();
                    LiveEventReporter.reportErrorState(this, currentVid4, getLiveExtra(), "serverstop");
                    stopLive();
                    releaseWakeLock();
                }
            }
        }
    }

    public void endLiveForSolo(final AnchorAcceptSoloEntity2 entity) {
        // Stops link-mic timing, PK timers, the socket timer and any PK dialogs before the push
        // stops, so none of them fire during shutdown.
        linkMicManager.checkLinkTimeout();
        if (pkViewManager2 != null) {
            pkViewManager2.cancelTimers();
        }

        stopSocketTimer();
        if (pkDialogFirst != null && pkDialogFirst.isShowing()) {
            pkDialogFirst.dismiss();
        }
        if (pkDialogSecond != null && pkDialogSecond.isShowing()) {
            pkDialogSecond.dismiss();
        }

        releaseWakeLock();
        // From here Back finishes the activity and the channel teardown no longer resumes the
        // push.
        exitOnBack = true;
        if (streamer != null) {
            // The duration shown on the end screen comes from the parent's refresh time at the
            // moment the push stops.
            liveDuration = lastRefreshTime2;
            streamer.stopStream();
        }
        if (pkChannelJoined) {
            releasePlayer();
        }

        if (videoEntity == null) {
            finish();
            return;
        }
        // Local counts are copied into the entity first, so the end screen has numbers even if the
        // stop request fails.
        videoEntity.setTitle(liveTitle2);
        videoEntity.setWatchCount(watchCount);
        videoEntity.setLikeCount(likeCount);
        videoEntity.setCommentCount(commentCount);
        videoEntity.setSentTimeLength(liveDuration);
        if (animationRunning) {
            loadingAnimation2.stop();
        }
        uiHandler2.removeMessages(101);
        uiHandler2.removeMessages(557);
        ApiHelper.stopLive(this, currentVid4, new StatusCodeCallback<LiveStopEntity>() {
            @Override
            public void onSuccess(Response<LiveStopEntity> response) {
                LiveStopEntity stopEntity = response.body();
                if (isFinishing()) {
                    return;
                }
                // After a confirmed stop the server counts replace the local ones, and device
                // status 3 is reported.
                reportDeviceStatus(3);
                videoEntity.setWatchCount(stopEntity.getWatchCount());
                videoEntity.setLikeCount(stopEntity.getLikeCount());
                videoEntity.setCommentCount(stopEntity.getCommentCount());
                videoEntity.setAllowSaveAsPay(stopEntity.isAllowSaveAsPay());
                YZBApplication.getInstance().setRecording(false);

            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                // onFinish runs after success or failure: a null entity shows the live-end screen,
                // otherwise the solo activity opens with this user as anchor and this activity
                // finishes.
                if (entity == null) {
                    showLiveEnd(videoEntity);
                }

                // Only a new live counts toward the user's live count; a continued live was
                // counted when it first started.
                if (!livePrepareConfig.isContinueRecord()) {
                    YZBApplication.getCurrentUser().setLiving_count(YZBApplication.getCurrentUser().getLiving_count() + 1);
                }
                if (entity != null) {
                    dismissLoadingDialog();
                    Intent intent = new Intent(RecorderActivity.this, LiveSoloActivity.class);
                    entity.setAnchor(true);
                    intent.putExtra("data", entity);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    private void showBeautyContainer(boolean show) {
        if (beautyContainer == null) {
            return;
        }
        beautyContainer.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onPkModeChanged(final boolean show) {
        // PK mode hides the info panel and sets both convertPending and pkModeActive, which hide
        // the convert and mic options in the more dialog.
        showGameView(show);
        setPlaybackPaused(show);
        if (show) {
            infoPanel.setVisibility(View.GONE);
        } else {
            showInfoPanel();
        }

        super.onPkModeChanged(show);
    }

    @Override
    public void onWaitingListChanged(int size, boolean applying) {
        // Nothing is updated while the mic entry is hidden.
        if (!micEntryVisible) {
            return;
        }
        // The waiting count caps its text at "99+": 150 shows "99+", 7 shows "7", and 0 hides the
        // badge.
        if (size != 0) {
            micWaitingCountView.setVisibility(View.VISIBLE);
            if (size > 99) {
                micWaitingCountView.setText("99+");
            } else {
                micWaitingCountView.setText(String.valueOf(size));
            }
        } else {
            micWaitingCountView.setVisibility(View.INVISIBLE);
        }
        // An application in progress shows the applying hint, hides the close-mic view, posts
        // message 558 after 3000 ms and starts the icon animation.
        if (applying) {
            micApplyingView.setVisibility(View.VISIBLE);
            micApplyHintView.setVisibility(View.VISIBLE);
            closeMicView.setVisibility(View.GONE);
            uiHandler2.sendEmptyMessageDelayed(558, 3000);
            startApplyIconAnimation();
        } else {
            micApplyingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLiveStop(int approved, int reason) {
        if (isFinishing()) {
            return;
        }
        // A server stop, meaning not approved or reason 3, stops the gift ticker, the push and the
        // timers; the end view is skipped when a solo was accepted.
        if (approved == 0 || reason == 3) {
            LogUtils.i(TAG, "receive live end from server, stopAsync streamer");
            stopGiftTask();
            if (streamer != null) {
                LogUtils.d(TAG, "stopStreamer() by live end from server");
                LiveEventReporter.reportErrorState(RecorderActivity.this, currentVid4, getLiveExtra(), "serverstop");
                reportDeviceStatus(4);
                streamer.stopStream();
            }
            uiHandler2.removeMessages(101);
            uiHandler2.removeMessages(557);
            ///Solo模式时 不提示结束
            if (!soloAccepted) {
                showLiveEndView();
            }
        }
    }

    @Override
    public void onChatMessages(List<ChatMessageEntity> messageEntities) {
        super.onChatMessages(messageEntities);
        // Each message is checked for every kind of task and bench payload independently, so one
        // message can trigger several updates.
        for (ChatMessageEntity entity : messageEntities) {
            TaskMessageEntity taskMessageEntity = entity.getTask_complete();
            // A completed task is flagged only when it belongs to this user; the pref is then read
            // elsewhere to show the red dot.
            if (taskMessageEntity != null && moreIcon != null && prefs.getUserName().equals(taskMessageEntity.getName())) {
                prefs.put("IS_SHOW_TASK_RED", true);
            }
            ChatMessageEntity.AnchorTaskEntity anchorTask = entity.getAnchor_task();
            if (anchorTask != null && prefs.getUserName().equals(anchorTask.getName())) {
                anchorTaskUnreadIcon.setVisibility(View.VISIBLE);

            }
            ChatMessageEntity.RefreshAnchorTaskEntity refreshAnchorTask = entity.getRefresh_anchor_task();
            if (refreshAnchorTask != null && anchorTaskDialog2 != null && anchorTaskDialog2.isShowing()) {
                anchorTaskDialog2.updateBalance(refreshAnchorTask.getBalance());
            }
            if (entity.getBench_info() != null && isAnchor) {
                if (benchDialog2 != null) {
                    benchDialog2.setBenchList(entity.getBench_info().benchNoList);
                }
            }
            // A bench result reuses the open bench dialog, or creates one with zero start and end
            // times just to show the result.
            if (entity.getBench_result() != null && isAnchor) {
                if (benchDialog2 != null) {
                    benchDialog2.updateBenchResult(entity.getBench_result().benchNoList);
                    benchDialog2.show();
                } else {
                    benchDialog2 = new GrabBenchDialog(this, 0L, 0L);
                    benchDialog2.updateBenchResult(entity.getBench_result().benchNoList);
                    benchDialog2.show();
                }
            }
        }
    }

    @Override
    protected void onVideoLoaded(VideoEntity2 entity) {
        super.onVideoLoaded(entity);
        // After the parent loads the entity, this live is marked as running, the mic permission is
        // taken from the entity, and the mall button stays hidden when there is no mall.
        videoEntity.setLiving(1);
        //主播是否允许连麦
        allowMic = entity.isAllowMic();
        updateLinkMicView(YZBApplication.getInstance().isInLinkMic());
        if (TextUtils.isEmpty(entity.getAnchor_mall())) {
            anchorMallBtn.setVisibility(View.GONE);
        } else {
            videoEntity.setAnchor_mall(entity.getAnchor_mall());
        }
        setApplyingState(prefs.getUserName());
        applyPlayState(true, prefs.getUserName());
        loadGuardList(entity.getVid(), prefs.getUserName());
    }

    @Override
    public void updateLinkMicView(boolean isLinkMic) {

        // The mic entry shows only when the app enables mic, the anchor allows it and no link-mic
        // is active; the gift bar and linkMicEnabled follow it.
        micEntryVisible = YZBApplication.getInstance().isMicEnabled() && allowMic && !isLinkMic;
        if (micEntryVisible) {
            giftBarView.setVisibility(View.VISIBLE);
            linkMicEnabled = true;
        } else {
            giftBarView.setVisibility(View.GONE);
            linkMicEnabled = false;
        }

    }

    public void resumeStream(boolean show) {
        // Reverses pauseStream: resumes capture, switches back to real audio and starts pushing;
        // any exception is caught and logged.
        try {
            streamer.onResume();
            streamer.setUseDummyAudioCapture(false);
            streamer.startStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class MoreIconReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries no data; the icon state is read again from prefs.
            refreshMoreIcon();
        }
    }

    private void refreshMoreIcon() {
        if (moreIcon == null) {
            return;
        }
        if (prefs.getBoolean("is_ignore_update", false)) {
            moreIcon.setImageResource(R.drawable.living_icon_more_red);
        } else {
            moreIcon.setImageResource(R.drawable.living_icon_more);
        }
    }

    private void restartLive(final String chatId, final boolean isRestart) {
        // A restart is never treated as a continuation of an interrupted live.
        startLive(chatId, false, isRestart);
    }

    private void startLive(final String vid, final boolean isContinue, final boolean isRestart) {
        //统计开始直播
        UmengReporter.reportEvent("start_recorder");
        // Start request parameters; activity, notice and price ids are parsed from strings through
        // NameFormatter, and the location flag becomes "1" or "0".
        LiveParams params = new LiveParams();
        params.setVid(vid);
        params.setActivityId(NameFormatter.parseId(livePrepareConfig.getActivityId()));
        params.setNoticeId(NameFormatter.parseId(livePrepareConfig.getNoticeId()));
        params.setTitle(liveTitle2);
        params.setPermission(livePrepareConfig.getVideoLimitType());
        params.setQuality("normal");
        params.setGps(livePrepareConfig.isShowLocation() ? "1" : "0");
        params.setPrice(NameFormatter.parseId(livePrepareConfig.getPayMoney()));
        params.setSwitch(isRestart);
        params.setSendMessage(livePrepareConfig.isSendMessage());

        ApiHelper.startLive(this, params,
                new StatusCodeCallback<LiveStartEntity>() {
                    @Override
                    public void onSuccess(Response<LiveStartEntity> response) {
                        LiveStartEntity entity = response.body();
                        if (isFinishing() || entity == null) {
                            return;
                        }

                        // On a restart the new vid becomes current everywhere before the pay type
                        // is switched and the room is joined.
                        if (isRestart) {
                            currentVid4 = vid;
                            livePrepareConfig.setVid(currentVid4);
                            currentVid3 = currentVid4;
                            switchLivePayType();
                        }
                        joinRoom(vid);

                        onLiveStarted(entity, isRestart);
                    }

                    @Override
                    public void onError(Response<LiveStartEntity> response) {
                        super.onError(response);
                        showRecorderError();
                        // A failed continuation clears the interrupt-recovery prefs so the broken
                        // live is not offered again.
                        if (isContinue) {
                            prefs.remove("last_live_interrupt_vid");
                            prefs.remove("last_live_is_audio_mode");
                            prefs.remove("last_live_interrupt_push_url");
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    private void onLiveStarted(final LiveStartEntity startEntity, final boolean isRestart) {
        if (cameraErrorOccurred) {
            return;
        }
        if (startEntity == null || isFinishing()) {
            return;
        }
        // Fills the live entity from the server reply and local prefs; mode 1 marks audio-only.
        videoEntity.setVid(currentVid4);
        videoEntity.setLiving(1);
        videoEntity.setName(prefs.getUserName());
        videoEntity.setNickname(prefs.getNickname());
        videoEntity.setMode(animationRunning ? 1 : 0);
        videoEntity.setHcsIp(startEntity.getHcsIp());
        videoEntity.setHcsPort(startEntity.getHcsPort());
        videoEntity.setTitle(liveTitle2);
        videoEntity.setLocation(getString(R.string.unknown));
        videoEntity.setShareUrl(startEntity.getShareUrl());// 设置分享地址
        videoEntity.setLiving(1);

        if (idLabel != null) {
            idLabel.setText("ID:" + videoEntity.getName());
        }

        if (!TextUtils.isEmpty(livePrepareConfig.getTopicTitle())) {
            videoEntity.setTopicId(livePrepareConfig.getTopicId());
            videoEntity.setTopicTitle(livePrepareConfig.getTopicTitle());
            showTopic(livePrepareConfig.getTopicTitle(), true);
        }

        // A continued live drops the best-IP override so the push goes to the configured URL.
        if (livePrepareConfig.isContinueRecord()) {
            livePrepareConfig.setIsUseBestIP(false);
            livePrepareConfig.setBestIP("");
        }

        // The first start sets up the chat room; a restart only updates the room's entity and
        // stops the old push before the new one starts.
        if (!isRestart) {
            initChatRoom(false);
        } else {
            roomInfo.setVideoEntity(videoEntity);
            streamer.stopStream();
        }

        startPushStream(true);

        // A continued live keeps its share and push URLs in the config; a new live uploads its
        // custom cover if the file exists.
        if (livePrepareConfig.isContinueRecord()) {
            livePrepareConfig.setLiveShareUrl(startEntity.getShareUrl());
            livePrepareConfig.setLiveUrl(pushUrl);
        } else {
            if (customThumbFile != null && customThumbFile.exists()) {
                uploadThumb();
            }
        }

        // Interrupt-recovery prefs are written only for new lives without a chat target, so a
        // crash can offer to resume them; continued lives clear them.
        if (TextUtils.isEmpty(livePrepareConfig.getChatImUsername())) {
            if (livePrepareConfig.isContinueRecord()) {
                prefs.remove("last_live_interrupt_vid");
                prefs.remove("last_live_is_audio_mode");
                prefs.remove("last_live_interrupt_push_url");
            } else {
                prefs.put("last_live_interrupt_vid", currentVid4);
                prefs.put("last_live_interrupt_push_url", pushUrl);
                prefs.put("last_live_is_audio_mode", livePrepareConfig.isAudioOnly());
            }
        }

        // The encode size is taken to equal the preview size, and both pairs are reported with the
        // livestart event.
        videoWidth = encodeWidth = streamer.getPreviewWidth();
        int previewHeight = streamer.getPreviewHeight();
        encodeHeight = previewHeight;
        videoHeight = previewHeight;
        LiveEventReporter.reportStreamEvent(this, "livestart", pushUrl, currentVid4,
                videoWidth, previewHeight, encodeWidth, previewHeight, getLiveExtra());
        LiveEventReporter.flush();
    }

    private void startPushStream(boolean restart) {
        // Without a push URL the live cannot run, so the activity finishes after a toast.
        if (TextUtils.isEmpty(pushUrl)) {
            ToastUtils.showToast(this, R.string.push_url_empty);
            finish();
            return;
        }
        if (streamer != null) {
            streamer.setUrl(pushUrl);
            streamer.startStream();
        }

        // The live timer and message 101 are restarted on each push start; only the initial start
        // triggers sharing.
        startLiveTimer();

        uiHandler2.removeMessages(101);
        uiHandler2.sendEmptyMessage(101);

        if (restart) {
            shareOnStart();
        }
    }

    private void shareOnStart() {
        // Returns when the activity is finishing, or when there is neither a share menu choice nor
        // a chat target.
        if (selectedMenuId <= 0 && !hasChatImUser || isFinishing()) {
            return;
        }
        String imageUrl;
        // The cover file is preferred when it exists; otherwise the user's avatar URL is shared.
        if (customThumbFile == null || !customThumbFile.exists()) {
            imageUrl = YZBApplication.getCurrentUser().getLogourl();
        } else {
            imageUrl = customThumbFile.getAbsolutePath();
        }
        if (selectedMenuId > 0) {
            shareMenuType = 8;
            shareWithImage(imageUrl);
        }

        if (hasChatImUser) {
            shareToChat(imageUrl);
        }
    }

    private void shareToChat(final String pathName) {
        if (TextUtils.isEmpty(livePrepareConfig.getChatImUsername())) {
            return;
        }

        // With no image and video mode on, a screenshot of the stream is captured to a timestamped
        // file; otherwise the chat share is marked done and the loading dialog closes.
        if (TextUtils.isEmpty(pathName) && !livePrepareConfig.isAudioOnly()) {
            String screenShotFilePath = FileConstants.rootDir + File.separator + "tmp_screenshot_"
                    + System.currentTimeMillis() + ".jpg";
            streamer.startImageCapture(screenShotFilePath);
        } else {
            hasChatImUser = false;
            dismissLoadingDialog();
        }
    }

    private void shareWithImage(final String imagePath) {
        // Shows the sharing loader and delegates to shareVideo with empty type and link fields,
        // which are rebuilt there.
        showLoadingDialog(R.string.loading_sharing, false, true);
        shareVideo("",
                "", "", imagePath);
    }

    private void uploadThumb() {
        // Uploads the cover quietly under the live's vid; only a successful upload, while the
        // activity is alive, saves the returned URL.
        OssUploader ossUploader = OssUploader.create(activity, "videoThumb");
        ossUploader.setShowProgress(false);
        ossUploader.setVid(videoEntity.getVid());
        ossUploader.setUploadType(1);
        ossUploader.setFile(customThumbFile);
        ossUploader.uploadWithCallback(new OssUploader.UploadCallback() {
            @Override
            public void showProgress() {
            }

            @Override
            public void onSuccess(PutObjectResult result) {
                if (!isFinishing()) {
                    saveThumbnailUrl(result, videoEntity.getVid());
                }
            }

            @Override
            public void hideProgress() {
            }

            @Override
            public void onError() {
            }
        });
    }

    private void saveThumbnailUrl(PutObjectResult result, String vid) {
        // The server callback body is parsed for a URL; an unparsable body or an empty URL ends
        // without saving.
        OssUploadResult response = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (response == null || TextUtils.isEmpty(response.getUrl())) {
            return;
        }
        ApiHelper.updateThumbUrl(activity, vid, response.getUrl(),
                new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @Override
    protected void shareVideo(String shareType, String weiboUrl, String share_link, String
            sharePicUrl) {
        // Null share text and picture are turned into empty strings so the parent gets no nulls.
        String shareContent = livePrepareConfig.getLiveShareUrl();
        if (shareContent == null) {
            shareContent = "";
        }
        if (sharePicUrl == null) {
            sharePicUrl = "";
        }
        // Marking the share first lets onStop report it as a share pause instead of a background
        // pause.
        shareInProgress = true;
        String[] shareTitle = ShareUtils.buildShareParams(this, shareMenuType, videoEntity
                        .getNickname(),
                videoEntity.getTitle(), videoEntity.getName(), "");
        // Video lives with no picture take a stream screenshot to a timestamped file.
        if (TextUtils.isEmpty(sharePicUrl) && streamer != null && !animationRunning) {
            String screenShotFilePath = FileConstants.rootDir + File.separator + "tmp_screenshot_"
                    + System.currentTimeMillis() + ".jpg";
            streamer.startImageCapture(screenShotFilePath);
        }

        super.shareVideo(shareTitle[0], shareTitle[1], shareContent, sharePicUrl);
    }

    @Override
    public void onMicUserJoined(final int uid, int elapsed) {
        LogUtils.i(TAG, " onMicUserJoined ---- " + uid);
        // The guest uid is recorded before the finishing and empty-URL checks, so the leave paths
        // can remove it.
        mode = uid;
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(pushUrl)) {
            return;
        }
        // External-source layout: the anchor fills the normalized canvas and the guest's full-size
        // region starts at y 1.0, the bottom edge of the canvas.
        if (getRtcManager().isExternalSource()) {
            int selfUid = NameFormatter.parseId(prefs.getUserName());
            VideoCompositingLayout videoCompositingLayout = new VideoCompositingLayout();
            videoCompositingLayout.mCanvasWidth = 540;
            videoCompositingLayout.mCanvasHeight = 960;
            VideoCompositingLayout.Region LTRegion = new VideoCompositingLayout.Region();
            LTRegion.mUserID = selfUid;
            LTRegion.width = 1;
            LTRegion.height = 1;
            LTRegion.x = 0.0;
            LTRegion.y = 0.0;
            LTRegion.zOrder = 1;
            VideoCompositingLayout.Region LBRegion = new VideoCompositingLayout.Region();
            LBRegion.mUserID = uid;
            LBRegion.width = 1;
            LBRegion.height = 1;
            LBRegion.x = 0.0;
            LBRegion.y = 1;
            LBRegion.zOrder = 1;
            videoCompositingLayout.regions = new VideoCompositingLayout.Region[]{LTRegion,
                    LBRegion};
            getRtcManager().setTranscoding(null, videoCompositingLayout);
        } else {
            // Agora layout: the anchor fills 540x960 and the guest is a 1x1 box at the origin; the
            // mix is then routed to pushUrl.
            LiveTranscoding transcoding = new LiveTranscoding();
            transcoding.width = 540;
            transcoding.height = 960;
            transcoding.videoCodecProfile = LiveTranscoding.VideoCodecProfileType.BASELINE;
            transcoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
            LiveTranscoding.TranscodingUser myself = new LiveTranscoding.TranscodingUser();
            myself.uid = (int) getRtcManager().getUid();
            myself.x = 0;
            myself.audioChannel = 0;
            myself.y = 0;
            myself.width = 540;
            myself.height = 960;
            transcoding.addUser(myself);

            LiveTranscoding.TranscodingUser remote = new LiveTranscoding.TranscodingUser();
            remote.uid = uid;
            remote.x = 0;
            remote.y = 0;
            remote.width = 1;
            remote.height = 1;
            remote.audioChannel = 0;
            transcoding.addUser(remote);
            getRtcManager().setTranscoding(transcoding, null);
            getRtcManager().setStreamTarget(pushUrl);
        }

    }

    //检查Key权限
    private void checkProcessKilled(Bundle savedInstanceState) {
        // Only a restore after the process was killed, with no beauty license present, shows the
        // license toast.
        if (savedInstanceState != null && savedInstanceState.getBoolean("process_killed")
                && !BeautyConfig.hasLicense(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getApplicationContext(), getString(R.string.please_check_license)
                            , Toast.LENGTH_SHORT);

                }
            });
        }
    }

    private void showRecorderError() {
        showErrorDialog("");
    }

    private void showErrorDialog(String message) {
        if (isFinishing()) {
            return;
        }
        // An existing error dialog is shown again instead of building a second one; the message
        // argument only applies to the first build.
        if (errorDialog != null) {
            errorDialog.show();
            return;
        }
        String defaultMessage = getString(R.string.title_recorder_error);
        errorDialog = DialogUtils.createAlertDialog(this, TextUtils.isEmpty(message) ? defaultMessage : message,
                false, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The error dialog's button finishes the activity and clears the share
                        // flag.
                        finish();
                        shareInProgress = false;
                        dialog.dismiss();
                    }
                });
        errorDialog.show();
    }

    private void switchLivePayType() {
        // Requests payType 1 while currently paid and 2 otherwise; success flips convertPaid,
        // saves it and the "is_open_conver" flag, and shows the matching toast.
        int payType = (convertPaid) ? 1 : 2;
        ApiHelper.getInstance(this).submitSwitchAsset(liveVid, currentVid4,
                payType, livePrepareConfig.getPayMoney(),
                new ApiCallback<String>() {
                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showIconMessage(RecorderActivity.this, R.drawable.icon_tool_operate_failed, msg, Toast.LENGTH_LONG);
                        convertPending = false;
                    }

                    @Override
                    public void onSuccess(String s) {
                        refreshLiveInfo();
                        convertPaid = !convertPaid;
                        prefs.put("last_live_interrupt_pay", convertPaid);
                        prefs.put("is_open_conver", true);
                        if (convertPaid) {
                            ToastUtils.showIconToastRes(RecorderActivity.this, R.drawable.icon_buy_question_success, R.string.already_convert_pay);
                        } else {
                            ToastUtils.showIconToastRes(RecorderActivity.this, R.drawable.icon_buy_question_success, R.string.already_convert_public);
                        }
                        applyVideoConvert(convertPaid, true);
                    }
                });
    }

    private void decreaseSecondCounter() {
        // Re-prepares the live as a new, not continued, one: the server returns a new vid and push
        // URL, which replace the old ones before checkChatIm restarts the live.
        livePrepareConfig.setIsContinueRecord(false);
        ApiHelper.prepareLive(this, true, new StatusCodeCallback<LivePrepareEntity>() {
            @Override
            public void onError(Response<LivePrepareEntity> response) {
                super.onError(response);
                showRecorderError();
            }

            @Override
            public void onSuccess(Response<LivePrepareEntity> response) {
                LivePrepareEntity entity = response.body();
                if (!isFinishing() && entity != null) {
                    pushUrl = entity.getPushUrl();
                    prefs.put("key_latest_url_publish_publish", pushUrl);
                    livePrepareConfig.setLiveShareUrl(entity.getShareUrl());
                    livePrepareConfig.setIsUseBestIP(false);
                    livePrepareConfig.setBestIP("");
                    livePrepareConfig.setLiveUrl(entity.getPushUrl());
                    livePrepareConfig.setLiveUrl(pushUrl);
                    checkChatIm(entity.getVid());
                }
            }

            @Override
            protected boolean enableErrorToast() {
                return true;
            }
        });
    }

    private void requestLiveStart(String vid, int permission, String password) {
        // Changes the room permission on the server, then re-prepares the live on success; errors
        // are shown as a toast.
        ApiHelper.changeLivePermission(activity, vid, permission, password, new StatusCodeCallback<String>() {
            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                ToastUtils.showToast(activity, msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                if (!isFinishing()) {
                    decreaseSecondCounter();
                }
            }
        });
    }

    /// 全屏礼物
    private void toggleGift(ImageView giftIcon) {
        // Flips full-screen gifts, updates the icon and tells the gift controller the new state.
        if (isGiftEnabled) {
            isGiftEnabled = false;
            giftIcon.setImageResource(R.drawable.ic_gift_off);
            hideFullScreenGift();
        } else {
            isGiftEnabled = true;
            giftIcon.setImageResource(R.drawable.ic_gift);
            showFullScreenGift();
        }
        giftController.setOpenGift(isGiftEnabled);
    }

    /**
     * Static listener that holds its activity and icon explicitly rather than through an
     * inner-class reference.
     */
    static class GiftToggleListener implements View.OnClickListener {
        private final RecorderActivity activity;
        private final ImageView giftIcon;

        GiftToggleListener(RecorderActivity activity, ImageView giftIcon) {
            this.activity = activity;
            this.giftIcon = giftIcon;
        }

        @Override
        public void onClick(View v) {
            activity.toggleGift(giftIcon);
        }
    }

    private void showExitDialog() {
        // During PK states 3 or 6 the PK exit dialog is used; confirming it exits the PK, stops
        // the live and clears the recovery prefs.
        if (pkController != null && (pkController.getPkState() == 3 || pkController.getPkState() == 6)) {
            if (pkEndDialog != null && pkEndDialog.isShowing()) {
                pkEndDialog.dismiss();
            }
            if (pkEndDialog == null) {
                pkEndDialog = new PkExitLimitDialog(this, getPkEndInfo(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pkController.exitPk();
                        LiveEventReporter.reportErrorState(RecorderActivity.this, currentVid4, getLiveExtra(), "normal");
                        // 如果主播选择退出直播, 则清除直播中断恢复标识
                        stopLive();
                        prefs.remove("last_live_interrupt_vid");
                        prefs.remove("last_live_is_audio_mode");
                        prefs.remove("last_live_interrupt_push_url");
                        notifyLiveEnd();
                    }
                });
            }
            pkEndDialog.show();
        } else if (exitDialog != null) {
            exitDialog.show();
        } else {

            exitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.title_confirm_stop_live)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showBeautyContainer(false);
                            LiveEventReporter.reportErrorState(RecorderActivity.this, currentVid4, getLiveExtra(), "normal");
                            // 如果主播选择退出直播, 则清除直播中断恢复标识
                            stopLive();
                            prefs.remove("last_live_interrupt_vid");
                            prefs.remove("last_live_is_audio_mode");
                            prefs.remove("last_live_interrupt_push_url");
                            notifyLiveEnd();

                            // After confirming, a PK in state 4 or 5 is also exited.
                            if (pkController != null && (pkController.getPkState() == 4 || pkController.getPkState() == 5)) {
                                pkController.exitPk();
                            }
                        }

                    }).setNegativeButton(R.string.cancel, null).setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // The dialog is not cancelable, so Back is handled here and dismisses
                            // it on key-up.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                dialog.dismiss();
                                return true;
                            }
                            return false;
                        }
                    })
                    .setCancelable(false)
                    .create();
            exitDialog.show();
        }
    }

    private void showMoreDialog() {
        // The more dialog is rebuilt from its layout on every open, so the icons always reflect
        // current state.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_arthor_more_layout, null);
        beautyIcon = (ImageView) contentView.findViewById(R.id.iv_beautiful);
        ImageView micIcon = (ImageView) contentView.findViewById(R.id.iv_mick);
        ImageView flashIcon = (ImageView) contentView.findViewById(R.id.iv_flash_lamp);
        ImageView chatIcon = (ImageView) contentView.findViewById(R.id.iv_chat);
        TextView chat_red_text = (TextView) contentView.findViewById(R.id.tv_private_chat_red);
        ImageView shareIcon = (ImageView) contentView.findViewById(R.id.iv_share);
        ImageView gameIcon = (ImageView) contentView.findViewById(R.id.iv_game);
        View giftLayout = contentView.findViewById(R.id.ll_gift);
        ImageView giftIcon = (ImageView) contentView.findViewById(R.id.iv_gift);
        View switchCameraLayout = contentView.findViewById(R.id.ll_switch_camera);
        View switchFundsLayout = contentView.findViewById(R.id.ll_convert);
        View switchMricLayout = contentView.findViewById(R.id.ll_mick);
        ImageView switchFundsIcon = (ImageView) contentView.findViewById(R.id.iv_convert);
        TextView switchFundsText = (TextView) contentView.findViewById(R.id.tv_convert);
        View bagLayout = contentView.findViewById(R.id.ll_my_package);
        View space1 = contentView.findViewById(R.id.space_view1);
        View space2 = contentView.findViewById(R.id.space_view2);
        contentView.findViewById(R.id.ll_game);

        // The convert option starts hidden and appears for type 0 with pay conversion enabled or
        // type 7 with free conversion enabled; pending conversions or an earlier conversion hide
        // it again.
        switchFundsLayout.setVisibility(View.GONE);
        if (livePrepareConfig.getVideoLimitType() == 0 && YZBApplication.getInstance().isPayConvertEnabled()) {
            switchFundsLayout.setVisibility(View.VISIBLE);
        }
        if (livePrepareConfig.getVideoLimitType() == 7 && YZBApplication.getInstance().isFreeConvertEnabled()) {
            switchFundsLayout.setVisibility(View.VISIBLE);
        }
        // Any PK state of 1 or more hides both conversion and mic in this dialog.
        if (pkController != null && pkController.getPkState() >= 1) {
            convertPending = true;
            pkModeActive = true;
        }
        if (isGiftEnabled) {
            giftIcon.setImageResource(R.drawable.ic_gift);
        } else {
            giftIcon.setImageResource(R.drawable.ic_gift_off);
        }

        if (convertPending) {
            switchFundsLayout.setVisibility(View.GONE);
        }

        if (prefs.getBoolean("is_open_conver", false)) {
            switchFundsLayout.setVisibility(View.GONE);
        }

        // Spacers balance the row: one fills in when the mic entry is hidden, the other when
        // conversion is hidden, and when both are hidden neither spacer shows.
        if (pkModeActive) {
            switchMricLayout.setVisibility(View.GONE);
            space1.setVisibility(View.VISIBLE);
        } else {
            space1.setVisibility(View.GONE);
        }

        if (switchFundsLayout.getVisibility() == View.GONE) {
            space2.setVisibility(View.VISIBLE);
        } else {
            space2.setVisibility(View.GONE);
        }

        if (pkModeActive && switchFundsLayout.getVisibility() == View.GONE) {
            space2.setVisibility(View.GONE);
            space1.setVisibility(View.GONE);
        }

        // Type 7 offers conversion back to open; every other type offers conversion to paid.
        if (livePrepareConfig.getVideoLimitType() == 7) {
            switchFundsIcon.setImageResource(R.drawable.ic_video_free);
            switchFundsText.setText(R.string.convert_open);
        } else {
            switchFundsIcon.setImageResource(R.drawable.ic_video_pay);
            switchFundsText.setText(R.string.convert_pay);
        }

        boolean beautyEnabled = prefs.getBoolean("key_is_live_beauty_enabled", false);
        moreDialog = DialogUtils.createStyledDialog(this, contentView,
                true, true, R.style.Dialog_FullScreen_FullScreenWithAnimationTransparent);
        if (beautyEnabled) {
            beautyIcon.setImageResource(R.drawable.ic_beautiful);
        } else {
            beautyIcon.setImageResource(R.drawable.ic_beautiful_off);
        }
        if (micOnFlag) {
            micIcon.setImageResource(R.drawable.ic_mick);
        } else {
            micIcon.setImageResource(R.drawable.ic_mick_off);
        }

        // Both 0 and 1 show the off icon; only 2 shows flash as on.
        if (flashMode == 1 || flashMode == 0) {
            flashIcon.setImageResource(R.drawable.ic_flash_off);
        } else {
            flashIcon.setImageResource(R.drawable.ic_flash);
        }

        beautyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止两次调用
                if (System.currentTimeMillis() - lastBeautyToggleTime < 500) {
                    return;
                }
                lastBeautyToggleTime = System.currentTimeMillis();
                //点击美化时，关闭弹框。
                if (moreDialog != null && moreDialog.isShowing()) {
                    moreDialog.dismiss();
                }
                showBeautyPanel();
            }
        });

        flashIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("flash", streamer + "    " + flashMode);
                // In mode 0 the flash tap does nothing; otherwise the torch toggles and the mode
                // swaps between 1 and 2.
                if (flashMode != 0) {
                    UmengReporter.reportEvent("live_flash");
                    if (streamer != null) {
                        torchOn = !torchOn;
                        streamer.toggleTorch(torchOn);
                    }

                    if (flashMode == 1) {
                        flashMode = 2;
                        flashIcon.setImageResource(R.drawable.ic_flash);
                    } else {
                        flashMode = 1;
                        flashIcon.setImageResource(R.drawable.ic_flash_off);
                    }
                }
            }
        });

        micIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("live_mute");
                // The icon flag and the streamer's mute are toggled together.
                micOnFlag = !micOnFlag;
                if (micOnFlag) {
                    micIcon.setImageResource(R.drawable.ic_mick);
                } else {
                    micIcon.setImageResource(R.drawable.ic_mick_off);
                }
                if (streamer != null) {
                    streamer.setMuteAudio(!streamer.isAudioMuted());
                }
            }
        });

        if (prefs.getBoolean("is_ignore_update", false)) {
            chat_red_text.setVisibility(View.VISIBLE);
        } else {
            chat_red_text.setVisibility(View.GONE);
        }
        chatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                openLetters(null, YZBApplication.getCurrentUser().getNew_imuser(), false);
            }
        });

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("live_share");
                BottomSheet.Builder shareSheet = ShareMenuUtils.createMoreShareSheet(activity);
                shareSheet.grid();
                shareSheet.title(R.string.share_to);
                shareSheet.listener(shareClickListener);
                shareSheet.build().show();
                moreDialog.dismiss();
            }
        });

        gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                // The game list opens only when games exist and the game view is hidden; an empty
                // list shows the level toast.
                if (gameView != null && gameList.size() > 0 && gameView.getVisibility() != View.VISIBLE) {
                    showGameList();
                } else {
                    if (gameView != null && gameView.getVisibility() != View.VISIBLE) {
                        ToastUtils.showToast(RecorderActivity.this, getString(R.string.level_too_low));
                    }
                }
            }
        });
        switchCameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengReporter.reportEvent("live_switch");
                // 防止两次调用
                if (System.currentTimeMillis() - lastSwitchCameraTime < 500) {
                    return;
                }
                lastSwitchCameraTime = System.currentTimeMillis();

                CheckBox cb = (CheckBox) findViewById(R.id.live_flash_cb);
                // The flash is enabled only when switching from front to back.
                cb.setEnabled(isFrontCamera);
                // isFrontCamera only flips after switchCamera is called, so the flash state is
                // chosen for the camera being switched to.
                if (!isFrontCamera) {
                    flashMode = 0;
                    cb.setChecked(false);
                } else {
                    flashMode = 1;
                }
                if (streamer != null) {
                    streamer.switchCamera();
                    isFrontCamera = !isFrontCamera;
                }
            }
        });

        switchFundsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paid live converts back to public after confirmation: the viewer list is
                // cleared, the price is set to "0", and a re-prepare restarts the live.
                if (convertPaid) {
                    DialogUtils.showConfirmDialog(RecorderActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            livePrepareConfig.setVideoLimitType(0);
                            viewerList.clear();
                            viewerAdapter.getDataList().clear();
                            viewerAdapter.notifyDataSetChanged();
                            livePrepareConfig.setPayMoney("0");//切换公开时，收费设为0
                            moreDialog.dismiss();
                            convertPending = true;
                            decreaseSecondCounter();
                        }
                    });
                } else {
                    moreDialog.dismiss();
                    if (linkMicManager != null) {
                        linkMicManager.resetState();
                    }
                    if (permissionDialog == null) {
                        permissionDialog = new ChangeLivePermissionDialog(activity, new ChangeLivePermissionDialog.PermissionCallback() {
                            @Override
                            public void onConfirm(int type, String requestCode, String price) {
                                viewerList.clear();
                                viewerAdapter.getDataList().clear();
                                viewerAdapter.notifyDataSetChanged();
                                livePrepareConfig.setVideoLimitType(7);
                                livePrepareConfig.setPayMoney("" + price);
                                convertPending = true;
                                com.keyboard.utils.KeyboardUtils.hideSoftInput(RecorderActivity.this);
                                switch (type) {
                                    case 0: {
                                        decreaseSecondCounter();
                                        break;
                                    }
                                    case 1: {
                                        requestLiveStart(liveVid, 2, "");
                                        break;
                                    }
                                    case 2: {
                                        requestLiveStart(liveVid, 7, requestCode);
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    permissionDialog.show();
                }
            }
        });

        // Gift toggling goes through the static listener holding this activity and the dialog's
        // gift icon.
        giftLayout.setOnClickListener(new GiftToggleListener(this, giftIcon));

        bagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreDialog.dismiss();
                showMyPackage();
                // Opening the package hides the options bar unless the game view is showing.
                if (liveOptionsView != null && gameView.getVisibility() != View.VISIBLE) {
                    liveOptionsView.setVisibility(View.INVISIBLE);
                }
            }
        });
        getWindowManager().getDefaultDisplay();
        // The dialog spans the full screen width, is pinned to the bottom, and has a transparent
        // background with no dim.
        WindowManager.LayoutParams wmlp = moreDialog.getWindow().getAttributes();
        wmlp.width = getResources().getDisplayMetrics().widthPixels;
        wmlp.dimAmount = 0f;
        moreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        moreDialog.getWindow().setAttributes(wmlp);
        moreDialog.getWindow().setGravity(Gravity.BOTTOM);
        moreDialog.show();
    }

    /**
     * 游戏
     */
    private void showGrabBench() {
        // Grab-bench status 0 opens the settings dialog, 1 shows the waiting state, 2 shows
        // results in grabbing mode, and any other status shows results.
        ApiHelper.getGrabBenchPermission(this, videoEntity.getName(), getCurrentVid(), new StatusCodeCallback<GrabBenchPermission>() {
            @Override
            public void onSuccess(Response<GrabBenchPermission> response) {
                if (response.body() != null) {
                    if (response.body().getStatus() == 0) {
                        GrabBenchAnchorSettingDialog dialog = new GrabBenchAnchorSettingDialog(RecorderActivity.this, getCurrentVid());
                        dialog.setOnBenchSetListener(new GrabBenchAnchorSettingDialog.OnBenchSetListener() {
                            @Override
                            public void onBenchSet(GrabBenchPermission.BenchBean benchBean) {
                                // Choosing settings replaces the bench dialog with one for the
                                // chosen time window, shown in its waiting state.
                                benchDialog2 = new GrabBenchDialog(RecorderActivity.this, benchBean.getStartTime(), benchBean.getEndTime());
                                benchDialog2.setBenchList(benchBean.getBenchNoList());
                                benchDialog2.showWaiting();
                                benchDialog2.show();
                            }
                        });
                        dialog.show();
                    } else if (response.body().getStatus() == 1) {
                        if (benchDialog2 != null) {
                            benchDialog2.showWaiting();
                            benchDialog2.show();
                        }
                    } else if (response.body().getStatus() == 2) {
                        // With status 2 and no dialog yet, one is created from the server bench
                        // data and shown as grabbing.
                        if (benchDialog2 != null && response.body().getBench() != null) {
                            benchDialog2.updateBenchResult(response.body().getBench().getBenchNoList());
                            benchDialog2.show();
                        } else {
                            if (response.body().getBench() != null) {
                                benchDialog2 = new GrabBenchDialog(RecorderActivity.this, response.body().getBench().getStartTime(), response.body().getBench().getEndTime());
                                benchDialog2.setGrabbing();
                                benchDialog2.updateBenchResult(response.body().getBench().getBenchNoList());
                                benchDialog2.show();
                            }
                        }
                    } else {
                        if (benchDialog2 != null) {
                            benchDialog2.updateBenchResult(response.body().getBench().getBenchNoList());
                            benchDialog2.show();
                        } else {
                            if (response.body().getBench() != null) {
                                benchDialog2 = new GrabBenchDialog(RecorderActivity.this, response.body().getBench().getStartTime(), response.body().getBench().getEndTime());
                                benchDialog2.updateBenchResult(response.body().getBench().getBenchNoList());
                                benchDialog2.show();
                            }
                        }
                    }
                }
            }
        });
    }

    private void stopPushStream() {
        // Stops the push, records the duration, and removes messages 101 and 557 so the timers do
        // not run while the push is down.
        if (streamer != null) {
            streamer.stopStream();
        }
        liveDuration = lastRefreshTime2;
        uiHandler2.removeMessages(101);
        uiHandler2.removeMessages(557);
    }

    private void restartStreamDelayed() {
        // The push is stopped now and started again 3000 ms later without sharing; nothing is
        // scheduled after streamHandler is cleared in onDestroy.
        stopPushStream();
        if (streamHandler != null) {
            streamHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPushStream(false);
                }
            }, 3000);
        }
    }

    private void scheduleNetworkCheck() {
        // Removing first means only one network check is pending, firing 6000 ms after the latest
        // call.
        uiHandler2.removeMessages(557);
        uiHandler2.sendEmptyMessageDelayed(557, 6000L);
    }

    private void startApplyIconAnimation() {
        // Runs only when no animation is attached: 333 ms times 10 runs (1 plus 9 repeats) is
        // about 3.3 s, after which the animation is cleared.
        if (applyMicIcon != null && applyMicIcon.getAnimation() == null) {
            Animation animation = new PkIconAnimation();
            animation.setDuration(333L);
            animation.setRepeatCount(9);
            animation.setInterpolator(new LinearInterpolator());
            applyMicIcon.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    applyMicIcon.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    private void stopGiftTask() {
        if (commandSender != null) {
            commandSender.stopTicker();
        }
    }

    private void initLiveInfo() {
        // Puts the parent in anchor mode, wires the close button, and fills the avatar, VIP flag
        // and nickname from the current user.
        setAnchorMode(true);
        if (clickLayout != null) {
            clickLayout.findViewById(R.id.live_close_iv).setOnClickListener(clickListener);
        }
        refreshOptionsVisibility();
        User user = YZBApplication.getCurrentUser();
        if (user == null) {
            return;
        }

        if (!TextUtils.isEmpty(user.getLogourl())) {
            ImageLoader.load(this, userPhoto, user.getLogourl());
        }
        if (userPhoto != null) {
            userPhoto.setIsVip(user.getVip());
        }
        String nickname = UserHelper.getPreferenceOrDefault(getApplicationContext(), user.getName
                (), user.getNickname());
        if (liveTitle != null) {
            liveTitle.setText(nickname);
        }

        // Counts start at zero for this live and the room timer is stopped.
        updateLiveCounts(0, 0, 0);
        stopRoomTimer();
        // Audio-only lives hide the camera preview and the beauty preview.
        if (animationRunning) {
            if (glSurfaceView != null) {
                glSurfaceView.setVisibility(View.GONE);
            }

            findViewById(R.id.camera_preview_beauty).setVisibility(View.GONE);
        }
    }

    private void crossFadeViews(final View incoming, final View outgoing) {
        // The outgoing view fades from 1 to 0 over 500 ms and is then hidden; the incoming view
        // appears at 0.5 alpha and fades to 1 over the next 500 ms, about 1 s in total.
        ObjectAnimator fadeOutAnim = ObjectAnimator.ofPropertyValuesHolder(outgoing, PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        fadeOutAnim.setDuration(500L);
        fadeOutAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                outgoing.setVisibility(View.GONE);
                incoming.setVisibility(View.VISIBLE);
                incoming.setAlpha(0.5f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ObjectAnimator fadeInAnim = ObjectAnimator.ofPropertyValuesHolder(incoming, PropertyValuesHolder.ofFloat("alpha", 0.5f, 1f));
        fadeInAnim.setDuration(500L);
        fadeInAnim.setInterpolator(new LinearInterpolator());
        fadeOutAnim.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(fadeOutAnim).before(fadeInAnim);
        animatorSet.start();
    }
}
