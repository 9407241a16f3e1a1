/*
 * Runs the PK (head-to-head) flow for a RecorderActivity. Server push handlers such as
 * onMatchRequest, onPkChannelReady, onPkInfo, onPkScore and onPkResult update the integer pkState,
 * the dialogs and the activity's layout mode, while short OkGo requests send the user's choices
 * back to the server. An RTC listener records when the local and remote sides have joined, and a
 * weak-referenced Handler uses those flags for a join timeout. A one-second Rx ticker advances the
 * view manager's clock and checks the main, punish and delay deadlines. setViewManager must run
 * before the channel, info, score, result and guess handlers, because they use viewManager without
 * a null check.
 */
package com.valvivio.video.live.pk;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.RecorderActivity;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.renrovia.network.bean.pk.pk.PkAssignConfirmTimeout;
import com.renrovia.network.bean.pk.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkMatchEntity;
import com.renrovia.network.bean.pk.pk.PkRefuseEntity;
import com.renrovia.network.bean.pk.pk.PkResultEntity;
import com.renrovia.network.bean.pk.pk.PkRevengeAcceptEntity;
import com.renrovia.network.bean.pk.pk.PkRevengeApplyEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import com.renrovia.network.bean.pk.pk.PkTimeoutEntity;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.valvivio.video.live.pk.dialog.PkInviteDialog;
import com.valvivio.video.live.pk.dialog.PkMatchingDialog;
import com.valvivio.video.live.pk.dialog.PkNoticeDialog;
import com.valvivio.video.live.pk.dialog.PkRevengeDialog;
import com.valvivio.video.live.pk.dialog.PkStatusDialog;
import com.valvivio.video.live.pk.dialog.PkStatusPoller;
import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.callback.RetvalCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public class PkManager {

    /**
     * Used for every UI call, as the dialogs' context and as the OkGo request tag.
     */
    private RecorderActivity activity;
    /**
     * Delivers message 1001 (join timeout) and the self-repeating message 1002 to handleMessage2.
     */
    private PkHandler handler;
    /**
     * Progress code set in this class: 0 idle, 1 waiting (setPkWaiting), 2 invite or channel
     * setup, 3 PK running, 4 result shown, 5 revenge requested or applied for, 6 revenge PK
     * running.
     */
    private int pkState;
    /**
     * Shared instance from getInstance. onPkInfo starts it only for a non-revenge PK, and release,
     * resetPk and stop halt it.
     */
    private PkStatusPoller heartbeatManager;
    private PkMatchingDialog matchingDialog;
    /**
     * Set when the local side joins the RTC channel and cleared by onPkChannelReady. The 1001
     * timeout reads it.
     */
    private boolean channelJoined;
    /**
     * Set on the first remote video frame and cleared by onPkChannelReady. Together with
     * channelJoined it decides whether the join timeout falls back.
     */
    private boolean remoteJoined;
    /**
     * Overwritten by each push that carries an id. onPkException compares against it, and the
     * status and result requests send it.
     */
    private String pkId = "";
    /**
     * Invite dialog. A new one is built for each invite, and onMatchRequest and onPkRefuse close
     * the current one.
     */
    private PkInviteDialog matchDialog;
    private PkViewManager viewManager;
    /**
     * Deadline on the view manager's millisecond clock at which the ticker starts asking for the
     * result. onPkResult sets it to 0, which marks the result as already handled.
     */
    private Long mainEndTime;
    /**
     * Deadline at which the ticker cancels the punishment display. A value of 0 turns the check
     * off.
     */
    private Long punishEndTime = 0L;
    /**
     * Set by onPkResult when a revenge is offered. onMatchRequest only moves a revenge request to
     * state 5 while it is true.
     */
    private boolean revengeAllowed;
    /**
     * Deadline used by the ticker: once the clock is 2000 ms or more past it, the PK is reset.
     * Null or 0 keeps startTimer from running at all.
     */
    private Long delayExpireTime;
    /**
     * Subscription of the current ticker. disposeTimer cancels it but does not clear the
     * reference.
     */
    private Disposable timerDisposable;

    /**
     * Holds the manager weakly, so delayed messages do not keep it alive. Messages that arrive
     * after it has been collected are dropped.
     */
    public static class PkHandler extends Handler {
        private WeakReference<PkManager> managerRef;

        public PkHandler(PkManager pkManager) {
            managerRef = new WeakReference<PkManager>(pkManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PkManager manager = managerRef.get();
            if (manager == null) {
                return;
            }
            manager.handleMessage2(msg);
        }
    }

    /**
     * Last invite entity. It supplies the opponent's name, nickname and logo to the channel and
     * info entities. When it is null, those values come from the three preference keys that
     * clearCachedPkInfo removes.
     */
    private PkMatchEntity matchEntity;
    /**
     * Shared by refusals and assignment notices. Showing a notice first dismisses whatever the
     * dialog is already displaying.
     */
    private PkNoticeDialog noticeDialog;
    private PkNoticeDialog revengeAcceptDialog;
    private PkRevengeDialog revengeDialog;
    /**
     * Stored by onPkChannelReady. getChannel returns null until it is set.
     */
    private PkChannelEntity channelEntity;
    private PkStatusDialog statusDialog;

    /**
     * Starts idle in state 0. Both notice dialogs are created here, so their later null checks
     * only guard unusual states.
     */
    public PkManager(RecorderActivity activity) {
        this.activity = activity;
        pkState = 0;
        handler = new PkHandler(this);
        heartbeatManager = PkStatusPoller.getInstance();
        noticeDialog = new PkNoticeDialog(activity);
        revengeAcceptDialog = new PkNoticeDialog(activity);
    }

    /**
     * POSTs a refusal of a match the local side sent out. Errors only show a toast, and neither
     * success nor failure changes pkState.
     */
    private void rejectPkMatch() {
        OkGo.<String>post(ApiUrls.URL_PK_MATCH_REJECT)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Tells the server the PK is over. onFinish runs after success and after failure, so the local
     * endPk reset happens either way.
     */
    public void exitPk() {
        OkGo.<String>get(ApiUrls.URL_PK_END)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        endPk();
                    }
                });
    }

    /**
     * Cancels matching on the server. Transport errors are not overridden here, so only
     * server-reported errors show a toast.
     */
    public void stopMatching() {
        OkGo.<String>get(ApiUrls.URL_PK_MATCH_CANCEL)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // As in exitPk, the local PK ends even when the cancel call fails.
                        endPk();
                    }
                });
    }

    /**
     * Reports agreement to an incoming invite. The server is expected to answer with its own
     * pushes, so success does nothing locally.
     */
    private void requestPkAgree() {
        OkGo.<String>get(ApiUrls.URL_PK_AGREE)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


    /**
     * Asks for the PK status once the channel is joined. The string concatenation sends a null
     * pkId as the text null.
     */
    private void requestPkStatus() {
        OkGo.<String>get(ApiUrls.URL_PK_STATUS)
                .tag(activity)
                .retryCount(3)
                .params("pkId", "" + pkId)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Has no retry count, because the ticker calls it again on every tick after the main deadline
     * until onPkResult zeroes mainEndTime. A non-null body goes straight to onPkResult.
     */
    private void requestPkResult() {
        OkGo.<PkResultEntity>get(ApiUrls.URL_PK_RESULT)
                .tag(activity)
                .params("pkId", "" + pkId)
                .params("vid", activity.getCurrentVid())
                .execute(new RetvalCallback<PkResultEntity>() {
                    @Override
                    public void onError(Response<PkResultEntity> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<PkResultEntity> response) {
                        PkResultEntity data = response.body();
                        if (null != data) {
                            onPkResult(data);
                        }
                    }
                });
    }

    /**
     * Declines a revenge request shown by onRevengeApply. Nothing local changes, whatever the
     * outcome.
     */
    private void rejectRevenge() {
        OkGo.<String>get(ApiUrls.URL_PK_REVENGE_REJECT)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Accepts a revenge request from onRevengeApply. The following state comes from later pushes
     * such as onPkInfo with a revenge flag.
     */
    private void acceptRevenge() {
        OkGo.<String>get(ApiUrls.URL_PK_REVENGE_ACCEPT)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * POSTs acceptance of an invite built by onMatchSent. Errors show a toast, and state is left
     * unchanged.
     */
    private void acceptPkMatch() {
        OkGo.<String>post(ApiUrls.URL_PK_MATCH_ACCEPT)
                .tag(activity)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, R.string.Network_error);
                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    /**
     * Teardown for the activity. It stops the matching dialog and the heartbeat, notifies the
     * server only if a PK is in progress, and clears the cached opponent data.
     */
    public void release() {
        if (null != matchingDialog) {
            matchingDialog.stopTimer();
            matchingDialog.dismiss();
        }
        if (null != heartbeatManager) {
            heartbeatManager.stop();
        }
        // pkState goes to 0 before exitPk, so a second release call does not send the end request
        // again.
        if (pkState > 0) {
            pkState = 0;
            exitPk();
        }
        clearCachedPkInfo();
    }

    public PkChannelEntity getChannelEntity() {
        return channelEntity;
    }

    public String getChannel() {
        return channelEntity != null ? channelEntity.getChannel() : null;
    }

    public RecorderActivity getActivity() {
        return activity;
    }

    /**
     * Lets the activity register this listener with its RTC engine.
     */
    public RtcEventListener getRtcListener() {
        return rtcListener;
    }

    /**
     * Each callback does its work through runOnUiThread, so views and the join flags are only
     * touched on the activity's UI thread.
     */
    private RtcEventListener rtcListener = new RtcEventListener() {
        @Override
        public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.onChannelJoined(channel, (int)uid, elapsed);
                    // The status request follows the join. channelJoined then keeps the 1001
                    // timeout from rolling the layout back.
                    requestPkStatus();
                    channelJoined = true;
                }
            });
        }

        @Override
        public void onUserOffline(long uid, int reason) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LogUtils.log("  PK ---- onUserOffline : " + uid);
                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Status 4 is passed on the first remote frame. remoteJoined also blocks the
                    // join-timeout fallback.
                    viewManager.setAuthorStatus(4);
                    remoteJoined = true;
                }
            });
        }

        @Override
        public void onUserJoined(long uid, int elapsed) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The cast keeps only the low 32 bits of the uid, so ids above
                    // Integer.MAX_VALUE reach the activity as different, possibly negative,
                    // values.
                    activity.onPkUserJoined((int)uid, elapsed);
                }
            });
        }

        @Override
        public void onConnectionStateChanged(int status, int code) {
        }

        @Override
        public void onUserKicked(long targetUid, int reason) {
        }

        @Override
        public void onConnectionLost() {
        }
    };

    public int getPkState() {
        return pkState;
    }

    /**
     * Full local reset, used on timeout, on PK end and on a matching exception. Any exception
     * stops the remaining steps but is only printed, so callers from the ticker and from push
     * handlers keep running.
     */
    public void resetPk() {
        try {
            pkState = 0;
            activity.setLayoutMode(0);
            activity.showGameView(false);
            activity.setPlaybackPaused(false);
            activity.releasePlayer();
            if (null != heartbeatManager) {
                heartbeatManager.stop();
            }
            if (null != matchingDialog) {
                matchingDialog.stopTimer();
                matchingDialog.dismiss();
            }
            if (null != viewManager) {
                viewManager.cancelTimers();
            }
            disposeTimer();
            clearCachedPkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike release, this leaves pkState, the layout and the server alone. It only drops the
     * cached opponent data and halts the heartbeat.
     */
    public void stop() {
        clearCachedPkInfo();
        if(null != heartbeatManager){
            heartbeatManager.stop();
        }
    }

    /**
     * After this call, onPkChannelReady and onPkInfo can only take the opponent's details from
     * preferences, and these keys are now gone.
     */
    public void clearCachedPkInfo() {
        matchEntity = null;
        AppPrefs settings = AppPrefs.getInstance(activity);
        settings.remove("other_author_name");
        settings.remove("other_author_nick_name");
        settings.remove("other_author_logourl");
    }

    /**
     * Moves the activity into a waiting state: game view shown, playback paused, state 1 and
     * layout mode 1.
     */
    public void setPkWaiting() {
        activity.showGameView(true);
        activity.setPlaybackPaused(true);
        pkState = 1;
        activity.setLayoutMode(1);
    }

    /**
     * Disposing an Rx subscription twice is harmless, so repeated calls after the first do
     * nothing.
     */
    public void disposeTimer() {
        if (null != timerDisposable) {
            timerDisposable.dispose();
        }
    }

    /**
     * The id is stored first, then the matching, invite and status dialogs are closed, so only the
     * dialog for this request can remain.
     */
    public void onMatchRequest(@NonNull final PkMatchEntity entity) {
        pkId = entity.getPkId() + "";
        matchEntity = entity;
        if (null != matchingDialog) {
            matchingDialog.dismiss();
        }
        if (null != matchDialog) {
            matchDialog.dismiss();
        }
        if (statusDialog != null) {
            statusDialog.dismiss();
        }
        // A revenge request changes state only when revengeAllowed is set, and it shows no dialog.
        // onPkResult sets revengeAllowed when a revenge is offered.
        if (entity.isRevenge()) {
            if (revengeAllowed) {
                pkState = 5;
            }
        } else {
            pkState = 2;
            // For an incoming invite, confirming sends the agree request. The result callback
            // cancels matching on a decline and ends the local PK on an accept.
            matchDialog = new PkInviteDialog(activity, entity, new PkInviteDialog.InviteCallback() {
                @Override
                public void onConfirm() {
                    requestPkAgree();
                }

                @Override
                public void onResult(boolean accept) {
                    if (!accept) {
                        stopMatching();
                    } else {
                        endPk();
                    }
                }
            });
            matchDialog.show();
        }
    }

    /**
     * Runs on the handler's thread for delayed messages posted through handler.
     */
    protected void handleMessage2(Message msg) {
        switch (msg.what) {
            // channel join timeout: fall back if neither side connected
            case 1001:
                if (!channelJoined && !remoteJoined) {
                    activity.showGameView(false);
                    activity.setPlaybackPaused(false);
                    pkState = 0;
                    activity.setLayoutMode(0);
                }
                break;
            // Reposts itself every 1000 ms while the channel is joined and a PK state is active,
            // and stops as soon as either condition fails.
            case 1002:
                if (channelJoined && pkState != 0) {
                    handler.sendEmptyMessageDelayed(1002, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Local-only end: it hides the game view, resumes playback and returns to layout 0. Removing a
     * pending 1001 keeps a late join timeout from acting on the next PK. The heartbeat and the
     * ticker keep running.
     */
    public void endPk() {
        activity.showGameView(false);
        activity.setPlaybackPaused(false);
        if (null != matchingDialog) {
            matchingDialog.stopTimer();
            matchingDialog.dismiss();
        }
        handler.removeMessages(1001);
        pkState = 0;
        activity.setLayoutMode(0);
    }

    /**
     * Only one ticker exists at a time, because the previous one is disposed before the
     * null-or-zero guard is checked.
     */
    public void startTimer() {
        disposeTimer();
        if (delayExpireTime == null || delayExpireTime == 0) {
            return;
        }
        // Ticks are produced on the io scheduler but delivered on the main thread, so onNext can
        // update views.
        Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Once the activity is finishing, the ticker cancels itself without touching
                // views.
                if (activity.isFinishing()) {
                    disposeTimer();
                    return;
                }
                // The clock moves by a fixed 1000 ms per tick instead of reading system time. For
                // example, 10000 becomes 11000, 12000 and then 13000.
                long targetStamp = viewManager.getmCurrentTimestamp() + 1000;
                viewManager.setmCurrentTimestamp(targetStamp);
                // With mainEndTime 12500 and the clock at 13000, 12500 - 13000 is below 0, so the
                // result is requested. This repeats on each tick until onPkResult sets mainEndTime
                // to 0.
                if (mainEndTime != null && mainEndTime != 0 && (mainEndTime - targetStamp < 0)) {
                    requestPkResult();
                }
                // Uses <= so the punishment is cancelled on the tick that lands exactly on
                // punishEndTime.
                if (punishEndTime != null && punishEndTime != 0 && (punishEndTime - targetStamp <= 0)) {
                    viewManager.cancelPunish(new PkCanncelPulishEntity());
                }
                // The timeout fires only when the clock is at least 2000 ms past the deadline. For
                // example, a delayExpireTime of 20000 triggers it at 22000, not at 21000.
                if (delayExpireTime != null && (delayExpireTime - targetStamp <= -2000)) {
                    ToastUtils.showLongToast(activity, R.string.pk_time_out);
                    resetPk();
                    disposeTimer();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the invite for a match the local side sent. Confirming POSTs acceptance and declining
     * POSTs rejection, while an accepted result does nothing more here.
     */
    public void onMatchSent(PkMatchEntity entity) {
        pkState = 2;
        matchEntity = entity;
        matchDialog = new PkInviteDialog(activity, entity, new PkInviteDialog.InviteCallback() {
            @Override
            public void onConfirm() {
                acceptPkMatch();
            }

            @Override
            public void onResult(boolean status) {
                if (!status) {
                    rejectPkMatch();
                }
            }
        });
        matchDialog.show();
    }

    /**
     * Matching is refused while a PK is running (state 3).
     */
    public void showMatchingDialog(boolean revenge) {
        if (3 != pkState) {
            // The dialog is created once and reused, so the revenge flag only takes effect when it
            // is first built.
            if (matchingDialog == null) {
                matchingDialog = new PkMatchingDialog(activity, this, revenge);
            }
            matchingDialog.show();
        } else {
            ToastUtils.showToast(activity, R.string.pk_ing_cannot_match);
        }
    }

    /**
     * Unlike endPk, this stops the matching dialog's timer but leaves the dialog on screen, and it
     * does not remove a pending 1001.
     */
    public void onPkTimeout(PkTimeoutEntity entity) {
        activity.showGameView(false);
        activity.setPlaybackPaused(false);
        ToastUtils.showToast(activity, entity.getContent());
        if (null != matchingDialog) {
            matchingDialog.stopTimer();
        }
        pkState = 0;
        activity.setLayoutMode(0);
    }

    /**
     * Falls back to the string resource when the server sends empty content.
     */
    public void onPkRefuse(PkRefuseEntity refuseEntity) {
        activity.showGameView(false);
        activity.setPlaybackPaused(false);
        String msg = TextUtils.isEmpty(refuseEntity.getContent()) ? activity.getResources().getString(R.string.pk_match_refuse) : refuseEntity.getContent();
        int type = 0;
        // pkType 0 gives notice type 1 and, unless it is a revenge, closes the invite and ends the
        // PK. Any other pkType gives notice type 4 and finishes matching on matchingDialog.
        if (refuseEntity.getPkType() == 0) {
            type = 1;
            if (!refuseEntity.isRevenge()) {
                if (matchDialog != null && matchDialog.isShowing()) {
                    matchDialog.dismiss();
                }
                endPk();
            }
        } else {
            type = 4;
            matchingDialog.finishMatching();
        }
        if (noticeDialog == null) {
            return;
        }
        if (noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog.showNotice(msg, type);
    }

    /**
     * Prepares the PK channel: it stores the entity, arms the join timeout, resets the join flags,
     * fills in both sides' names and logos, binds the view and starts the ticker.
     */
    public void onPkChannelReady(PkChannelEntity entity) {
        channelEntity = entity;
        pkId = entity.getPkId();
        delayExpireTime = entity.getDelayExpireTime();
        long time = entity.getDelayExpireTime();
        // Values of 4 or less are replaced with 14. For example, 3 schedules the timeout after 14
        // ms.
        if (time <= 4) {
            time = 14;
        }
        // sendEmptyMessageDelayed takes milliseconds. The raw value is also stored as
        // delayExpireTime, where the ticker treats it as a clock deadline.
        handler.sendEmptyMessageDelayed(1001, time);
        activity.toggleOrientation();
        activity.setThirdPartType(entity.getThirdPartType());
        // Both flags are cleared before the 1001 message can fire, so only joins for this channel
        // count.
        channelJoined = false;
        remoteJoined = false;
        pkState = 2;
        // Copied to a local before the null check, and the field keeps its value afterwards.
        PkMatchEntity matchEntity = this.matchEntity;
        if (null != matchEntity) {
            entity.setOtherNickName(matchEntity.getOtherSideNickname());
            entity.setOtherLogorUrl(matchEntity.getOtherSideLogoUrl());
            entity.setOtherName(matchEntity.getOtherSideName());
        } else {
            AppPrefs settings = AppPrefs.getInstance(activity);
            entity.setOtherName(settings.getString("other_author_name"));
            entity.setOtherNickName(settings.getString("other_author_nick_name"));
            entity.setOtherLogorUrl(settings.getString("other_author_logourl"));
        }
        entity.setOurNickName(activity.getNickName());
        entity.setOurLogoUrl(activity.getLogoUrl());

        viewManager.bindChannel(entity);
        activity.setLayoutMode(3);
        startTimer();
        if (null != matchingDialog) {
            matchingDialog.finishMatching();
        }
    }

    /**
     * Starts the main round: it sets the deadlines, binds the score view and picks state 6 for a
     * revenge or state 3 otherwise.
     */
    public void onPkInfo(PkInfoEntity entity) {
        pkId = entity.getPkId();
        mainEndTime = entity.getDelayMainEndTime();
        // Without a delayed main end, 4000 ms is added to the plain main end. For example, 60000
        // becomes 64000, so the result is requested from the tick after 64000.
        if (mainEndTime == null || mainEndTime == 0) {
            mainEndTime = entity.getMainEndTime() + 4000;
        }
        activity.showGameView(false);
        activity.setPlaybackPaused(false);
        if (null != matchEntity) {
            entity.setOtherNickName(matchEntity.getOtherSideNickname());
        } else {
            AppPrefs settings = AppPrefs.getInstance(activity);
            entity.setOtherNickName(settings.getString("other_author_nick_name"));
        }
        viewManager.bindPkInfo(entity);
        activity.setLayoutMode(3);
        // A revenge PK moves to state 6 without starting the heartbeat or renaming the other side.
        if (entity.isRevenge()) {
            pkState = 6;
        } else {
            pkState = 3;
            heartbeatManager.setEnabled(true);
            heartbeatManager.setFrequency(entity.getHeartBeatFrequency());
            heartbeatManager.start();
            // The opponent's name is pushed to the activity only when the current user is the
            // entity's "you" side.
            if (YZBApplication.getCurrentUser().getName().equals(entity.getNameYou())) {
                activity.setOtherSideName(NameFormatter.format(entity.getNameOtherSide()));
            }
        }
        // The delay end replaces the channel's delayExpireTime, and startTimer restarts the ticker
        // with the new deadlines.
        delayExpireTime = entity.getDelayEndTime();
        startTimer();
    }

    /**
     * Score pushes may come from any thread. The thread name is logged, and the view work is
     * posted to the UI thread.
     */
    public void onPkScore(final PkScoreEntity score) {
        LogUtils.log("ssss", Thread.currentThread().getName() + "  : " + score);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                viewManager.setProgress(score);
                activity.setLayoutMode(3);
            }
        });
    }

    /**
     * Exceptions for another pkId are ignored, and only a matching id resets the local PK.
     */
    public void onPkException(PkExeceptionEntity entity) {
        LogUtils.log(" onPkError : " + entity);
        if (entity.getPkId().equals(pkId)) {
            resetPk();
            ToastUtils.showToast(activity, entity.getReason());
        }
    }

    /**
     * Shows the result, moves to state 4 and, when a revenge is offered after a result of 1, opens
     * the revenge dialog whose confirm requests the PK detail.
     */
    public void onPkResult(final PkResultEntity result) {
        // mainEndTime is 0 once a result has been handled. Duplicate results from repeated ticker
        // requests or pushes stop here.
        if (mainEndTime == 0) {
            return;
        }
        punishEndTime = result.getPunishEndTime();
        pkId = result.getPkId();
        // Setting mainEndTime to 0 also stops the ticker from requesting the result again.
        mainEndTime = 0L;
        viewManager.showPkResult(result);
        activity.showGameView(false);
        activity.setPlaybackPaused(false);
        pkState = 4;
        activity.setLayoutMode(3);
        if (null != revengeDialog) {
            revengeDialog.dismiss();
        }
        // A revenge is offered only when the server allows it and pkResult is 1. Otherwise
        // revengeAllowed keeps its earlier value.
        if (result.isCanRevenge() && result.getPkResult() == 1) {
            revengeAllowed = true;
            if (revengeDialog == null) {
                revengeDialog = new PkRevengeDialog(activity);
            }
            revengeDialog.showResult(result, new PkRevengeDialog.RevengeCallback() {
                @Override
                public void onConfirm() {
                    requestPkDetail(result.getPkId());
                }

                @Override
                public void onResult(boolean status) {

                }
            });
        }
    }


    /**
     * Used for a server cancel, while the ticker cancels on its own when punishEndTime passes.
     */
    public void onPkPunishCancel(PkCanncelPulishEntity entity) {
        LogUtils.log(" onPkPunishCancel : " + entity);
        viewManager.cancelPunish(entity);
    }

    public void onPkEnd(PkEndEntity entity) {
        LogUtils.log(" onPkEnd : " + entity);
        resetPk();
    }

    /**
     * Uses a separate notice dialog with type 2, so it does not replace a refusal or assignment
     * notice.
     */
    public void onRevengeAccepted(PkRevengeAcceptEntity entity) {
        if (revengeAcceptDialog == null) {
            return;
        }
        if (revengeAcceptDialog.isShowing()) {
            revengeAcceptDialog.dismiss();
        }
        revengeAcceptDialog.showNotice(entity.getContent(), 2);
    }

    /**
     * Sets state 5 and reuses a single status dialog. Confirming accepts the revenge and declining
     * rejects it.
     */
    public void onRevengeApply(PkRevengeApplyEntity entity) {
        pkState = 5;
        if (statusDialog == null) {
            statusDialog = new PkStatusDialog(activity);
        } else if (statusDialog.isShowing()) {
            statusDialog.dismiss();
        }
        statusDialog.showApply(entity, new PkStatusDialog.PkApplyListener() {
            @Override
            public void onConfirm() {
                acceptRevenge();
            }

            @Override
            public void onResult(boolean status) {
                if (!status) {
                    rejectRevenge();
                }
            }
        });
    }

    /**
     * The pkId parameter hides the field, so the id from the result entity is sent even if the
     * field has changed since.
     */
    private void requestPkDetail(String pkId) {
        OkGo.<String>get(ApiUrls.URL_PK_DETAIL)
                .tag(activity)
                .params("pkId", pkId)
                .retryCount(3)
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onErrorInfo(String errcode, String errtips) {
                        super.onErrorInfo(errcode, errtips);
                        ToastUtils.showToast(activity, errtips);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Shows the assignment rejection as notice type 4, the same type used for non-zero-type
     * refusals.
     */
    public void onAssignReject(PkAssignReject assignReject) {
        if (noticeDialog == null) {
            return;
        }
        if (noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog.showNotice(assignReject.getContent(), 4);
    }

    /**
     * Shows the assignment confirm timeout as notice type 5.
     */
    public void onAssignConfirmTimeout(PkAssignConfirmTimeout timeout) {
        if (noticeDialog == null) {
            return;
        }
        if (noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }
        noticeDialog.showNotice(timeout.getContent(), 5);
    }

    public void setViewManager(PkViewManager viewManager) {
        this.viewManager = viewManager;
    }

    /**
     * The only view-manager forwarder here that skips the call when no view manager has been set.
     */
    public void onPunishScore(PunishScoreEntity entity) {
        if (null != viewManager) {
            viewManager.updatePunishScore(entity);
        }
    }

    public void onGuessEnd(PkGuessEndEntity endEntity) {
        viewManager.onGuessEnd(endEntity);
    }

    public void onGuessPush(PkGuessPushEntity pushEntity) {
        viewManager.onGuessPush(pushEntity);
    }

    /**
     * Only 0 and 2 change the layout: 0 gives mode 0 and 2 gives mode 1. Any other value is stored
     * with no layout change.
     */
    public void setPkState(int pkState) {
        this.pkState = pkState;
        if (pkState == 0) {
            activity.setLayoutMode(0);
        } else if (pkState == 2) {
            activity.setLayoutMode(1);
        }
    }
}
