/*
 * Runs the mic-link handshake for a live room as a state machine over role (100 anchor, 101
 * assist, 102 audience) and state (0 idle, 10 anchor selecting, 15 assist applied, 20 waiting for
 * channel token, 30 joining channel, 100 linked). start must come first because it builds the
 * timeout handler, waiting list and dialog panel the rest of the class dereferences, and
 * setVideoEntity must precede any server request because each one uses the room's vid. Entity
 * callbacks (updateWaitingList, onAssistConfirm, onChannelToken, onMicStart, onMicStop) and RTC
 * callbacks move the state forward. LinkMicHandler timeouts and failed requests fall back to
 * resetState. A periodic heartbeat reports mic status while applying or linked, and release stops
 * the heartbeat and pending timeouts and, for an assist holding a mic id, the server link.
 */
package com.valvivio.video.live.link_mic;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.link_mic.MicAssistConfirmEntity;
import com.valvivio.video.bean.link_mic.MicChannelEntity;
import com.valvivio.video.bean.link_mic.MicStartEntity;
import com.valvivio.video.bean.link_mic.MicStopEntity;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.bean.video2.LiveMicEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiCallback;
import app.net.ApiHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
/**
 * 连麦流程管理：申请连麦、选择副主播、加入频道、心跳
 */

public class LinkMicManager {

    /**
     * Delivers the three timeout messages; created in start, then cleared and set to null in
     * release.
     */
    private LinkMicHandler timeoutHandler;
    private Activity activity;
    private LinkMicView linkMicView;
    private MicWaitingDialogs linkMicPanel;
    /**
     * Defaults to audience; resetState demotes an assist back to 102 but leaves an anchor as 100.
     */
    private int role = 102;
    /**
     * Checks elsewhere use < and >= on this value, so the numeric order of the phases matters.
     */
    private int state = 0;

    /**
     * Link id taken from onAssistConfirm and set to -1 by resetState; token and start events that
     * carry another id are ignored.
     */
    private int micId;
    private VideoEntity2 videoEntity;
    private MicWaitingUser anchorUser;
    private MicWaitingUser assistUser;
    /**
     * Latest users from updateWaitingList; selectAssistAnchor and onAssistConfirm iterate over it,
     * so it has to be non-null between start and release.
     */
    private List<MicWaitingUser> waitingList;
    private Disposable heartbeatDisposable;

    public LinkMicManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * micId > 0 excludes the -1 left by resetState, so only an assist that still holds a real link
     * asks the server to stop it; queued timeouts are dropped so none fires after release.
     */
    public void release() {
        cancelHeartBeat();
        if (videoEntity != null && role == 101 && micId > 0) {
            stopMicLinking(videoEntity.getVid());
        }
        waitingList = null;
        linkMicView = null;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    /**
     * Returns true only for a linked assist (state 100), after showing the close dialog; an anchor
     * at state 30 or later instead ends the link, releases the manager and returns false, and
     * every other case returns false and does nothing.
     */
    public boolean checkLinkTimeout() {
        // 连麦结束
        if (100 == role && state >= 30) {
            linkMicView.onLinkStopped();
            release();
            return false;
        }


        boolean assistAnchorTimeOut = 101 == role && state == 100;
        if (assistAnchorTimeOut && videoEntity != null) {
            linkMicPanel.showCloseMicDialog(videoEntity.getNickname(), false);
        }
        return assistAnchorTimeOut;
    }

    /**
     * Below state 100 this reopens the waiting list; once linked it shows the close dialog naming
     * the other side, which is the chosen user for the anchor and the room owner for anyone else.
     */
    public void refreshMicStatus() {
        if (state < 100) {
            showWaitingList();
        } else {
            if (100 == role && anchorUser != null) {
                linkMicPanel.showCloseMicDialog(anchorUser.getNickname(), anchorUser.isLiveStealth());
            }

            if (100 != role && videoEntity != null) {
                linkMicPanel.showCloseMicDialog(videoEntity.getNickname(), false);
            }
        }
    }

    public void updateAssistStatus() {
        if (linkMicView != null && assistUser != null) {
            // The flag is true when the logged-in name equals either the assist's name or the room
            // owner's name, so videoEntity must already be set.
            boolean isAssist = YZBApplication.getPrefs().getUserName().equals(assistUser.getName())
                    || YZBApplication.getPrefs().getUserName().equals(videoEntity.getName());
            linkMicView.updateAssistUser(assistUser, isAssist);
        }
    }

    /**
     * An anchor keeps its role, so a caller that then runs showApplyFail(role) passes 102 for a
     * former assist and 100 for the anchor.
     */
    public void resetState() {
        LogUtils.log("LinkMicManager", "reset, mState is " + state);
        state = 0;
        cancelHeartBeat();
        if (linkMicPanel != null) {
            linkMicPanel.dismissWaitingList();
            linkMicPanel.dismissWaitingDialog();
        }
        if (linkMicView != null) {
            linkMicView.onMicStateChanged(false);
        }
        micId = -1;
        anchorUser = null;
        assistUser = null;
        if (101 == role) {
            role = 102;
        }
    }

    public void showWaitingList() {
        if (videoEntity != null) {
            // state > 0 tells the panel that an apply or a selection is in progress.
            linkMicPanel.showWaitingUsers(waitingList, role, state > 0, videoEntity.getNickname(), false);
        }
    }

    public void cancelHeartBeat() {
        LogUtils.log("LinkMicManager", "cancelHeartBeat");
        // The reference is kept after disposal; a repeated call sees isDisposed and skips the
        // dispose.
        if (heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
        }
    }

    /**
     * Screen-side hooks driven by the manager; start stores the instance and release sets it to
     * null.
     */
    public static interface LinkMicView {
        void onWaitingListChanged(int listCount, boolean show);

        void showAssistUser(MicWaitingUser assist);

        void updateAssistUser(MicWaitingUser assistUser, boolean showReturn);

        void onJoinSuccess(String roomname, int succ, int time);

        void joinChannel(String token, String channel, String userId);

        void onUserVolume(int volume, int vol);

        void onMicStateChanged(boolean isStart);

        void setApplyingState(boolean isApplying);

        void onLinkStopped();

        void onMicStarted();
    }

    /**
     * An assist gets the room owner's name; any other role reads anchorUser, which resetState sets
     * to null, so an active selection is required.
     */
    public String getCurrentUserName() {
        if (role == 101) {
            return videoEntity.getName();
        }
        return anchorUser.getName();
    }

    public int getRole() {
        return role;
    }

    public RtcEventListener getRtcListener() {
        return rtcListener;
    }

    public int getState() {
        return state;
    }

    /**
     * Each handled RTC event is posted to the UI thread with runOnUiThread before it touches the
     * views or the state.
     */
    private RtcEventListener rtcListener = new RtcEventListener() {
        @Override
        public void onUserJoined(long uid, int elapsed) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (linkMicView != null) {
                        linkMicView.onUserVolume((int) uid, elapsed);
                    }
                }
            });
        }

        @Override
        public void onFirstRemoteVideoFrame() {
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onConnectionLost() {
            // A lost connection ends the link locally only; no stop request is sent to the server.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetState();
                    if (linkMicView != null) {
                        linkMicView.onLinkStopped();
                    }
                }
            });
        }

        @Override
        public void onUserKicked(long uid, int elapsed) {
        }

        @Override
        public void onUserOffline(long uid, int reason) {
            // The remote user leaving ends the link the same way and also shows the hang-up
            // dialog.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resetState();
                    if (linkMicView != null) {
                        linkMicView.onLinkStopped();
                    }

                    if (linkMicPanel != null) {
                        linkMicPanel.showHangUpDialog();
                    }
                }
            });
        }

        @Override
        public void onJoinChannelSuccess(final String channel, final long uid, int elapsed) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Join success is always passed on as a successful result, with the uid
                    // narrowed to int.
                    onJoinChannelResult(channel, (int) uid, true);
                }
            });
        }
    };

    /**
     * Holds the manager through a SoftReference, so a queued timeout message does not keep it
     * strongly reachable.
     */
    protected static class LinkMicHandler extends Handler {
        private SoftReference<LinkMicManager> managerRef;

        public LinkMicHandler(LinkMicManager manager) {
            // The no-argument Handler constructor binds to the Looper of the thread that creates
            // it, so start must run on a Looper thread such as the UI thread.
            super();
            managerRef = new SoftReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (managerRef == null) {
                return;
            }
            LinkMicManager manager = managerRef.get();
            // Every message, whatever its code, first shows the apply-failure prompt for the role
            // current at delivery.
            manager.linkMicPanel.showApplyFail(manager.role);
            // The three timeout codes (100 assist apply, 101 waiting token, 102 waiting start) all
            // reset to idle; any other code only shows the prompt.
            switch (msg.what) {
                case 100:
                    managerRef.get().resetState();
                    break;
                case 101:
                    managerRef.get().resetState();
                    break;
                case 102:
                    managerRef.get().resetState();
                    break;
            }
        }
    }

    /**
     * Sets the role and view, starts a fresh empty waiting list at state 0, and creates the
     * timeout handler and dialog panel.
     */
    public void start(int role, final LinkMicView view) {
        this.role = role;
        this.linkMicView = view;

        waitingList = new ArrayList<>();
        state = RETRY_COUNT_ZERO;
        timeoutHandler = new LinkMicHandler(this);
        linkMicPanel = new MicWaitingDialogs(activity, this.role);

        // The panel's buttons lead to one of four actions: select an assist (anchor), withdraw an
        // existing apply, ask for microphone permission, or apply.
        linkMicPanel.setCallback(new MicWaitingDialogs.MicLinkCallback() {

            @Override
            public void onConfirmAssist(MicWaitingUser user) {
                // 如果是主播
                if (LinkMicManager.ROLE_ANCHOR == LinkMicManager.this.role) {
                    selectAssistAnchor(user);
                    anchorUser = user;
                    assistUser = user;
                } else if (LinkMicManager.this.state > 0) {
                    cancelApplyForMicLink();
                } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String[] permissions = new String[] {Manifest.permission.RECORD_AUDIO};
                        ActivityCompat.requestPermissions(activity, permissions, 0);
                    } else {
                        ToastUtils.show(activity, "请检查麦克风权限");
                    }
                } else {
                    applyForMicLink();
                }
            }

            @Override
            public void onWaitingUserSelected(MicWaitingUser user) {
                // Tapping a waiting user does exactly what the confirm button does.
                onConfirmAssist(user);
            }

            @Override
            public void onCloseMic() {
                // The server is asked to stop only when a room is known; the local link is then
                // ended and the state reset.
                if (videoEntity != null) {
                    stopMicLinking(videoEntity.getVid());
                }
                linkMicView.onLinkStopped();
                resetState();
            }
        });
    }

    /**
     * Values stored in role; code elsewhere uses these names and the bare literals 100, 101 and
     * 102 interchangeably.
     */
    static final int ROLE_ANCHOR = 100;
    static final int ROLE_ASSIST = 101;
    static final int ROLE_AUDIENCE = 102;

    /**
     * These match the role codes in value but form a separate set of Message.what codes, read by
     * LinkMicHandler.
     */
    static final int TIMEOUT_MSG_ASSIST_APPLY = 100;
    static final int TIMEOUT_MSG_WAITING_TOKEN = 101;
    static final int TIMEOUT_MSG_WAITING_START = 102;

    /**
     * Used as the idle state value 0.
     */
    static final int RETRY_COUNT_ZERO = 0;

    /**
     * Outcome codes sent to the server after a channel join attempt.
     */
    public static final int JOIN_CHANNEL_SUCCESS = 1;
    public static final int JOIN_CHANNEL_FAILED_TO_SERVER = 0;

    /**
     * Drops back to audience and idle and clears the applying indicator, then sends a status
     * request whose result is ignored and resets; videoEntity must be set.
     */
    public void cancelApplyForMicLink() {
        LogUtils.log("LinkMicManager", "cancelApplyForMicLink");
        role = 102;
        state = RETRY_COUNT_ZERO;
        linkMicView.setApplyingState(false);
        ApiHelper.getInstance(activity).getVideoStatus(videoEntity.getVid(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        resetState();
    }

    /**
     * Sends the current micId, so it has to run before resetState sets that to -1, as onCloseMic
     * does; both responses are ignored.
     */
    public void stopMicLinking(String vid) {
        LogUtils.log("LinkMicManager", "stopMicLinking");
        ApiHelper.getInstance(activity).stopMicLink(vid, micId, new ApiCallback<String>() {
            @Override
            public void onFailure(String msg) {
            }

            @Override
            public void onSuccess(String res) {
            }
        });
    }

    public void updateWaitingList(List<MicWaitingUser> users) {
        LogUtils.log("LinkMicManager", "updateWaitingList");

        // True only when the list goes from none to some: a previous empty list and a new list of
        // 2 give onWaitingListChanged(2, true), 3 then 5 gives (5, false), and a null new list
        // gives (0, false).
        boolean fromEmptyToNot = false;
        if ((waitingList == null || waitingList.size() == 0) && (users != null && users.size() != 0)) {
            fromEmptyToNot = true;
        }

        waitingList = users;

        if (waitingList != null) {
            linkMicView.onWaitingListChanged(waitingList.size(), fromEmptyToNot);
        } else {
            linkMicView.onWaitingListChanged(0, fromEmptyToNot);
        }

        // 如果用户申请连麦后, 已经不在等待列表中
        // 就认为已经从连麦中撤下来了, 所以显示申请失败的提示。
        boolean contain = false;
        // Because the role test sits inside the loop, contain can only become true for an assist.
        if (waitingList != null && waitingList.size() != 0) {
            for (MicWaitingUser user : waitingList) {
                if (YZBApplication.getCurrentUser().getName().equals(user.getName())
                        && ROLE_ASSIST == role) {
                    contain = true;
                    break;
                }
            }
        }
        // Only an assist still at state 15 is dropped when it is missing from the list; once
        // confirmed (state 20 or later), its absence is ignored.
        if (!contain && ROLE_ASSIST == role && 15 == state) {
            resetState();
            linkMicPanel.showApplyFail(role);
        }

        if (videoEntity != null) {
            // Unlike showWaitingList, this passes the raw users argument and true as the last
            // flag.
            linkMicPanel.showWaitingUsers(users, role, state > 0, videoEntity.getNickname(), true);
        }
    }

    /**
     * Builds assistUser from the live-mic entity's fields, with certification turned into a
     * String; a null entity leaves assistUser as it was.
     */
    public void setAssistFromLiveMic(LiveMicEntity liveMic) {
        if (liveMic != null) {
            assistUser = new MicWaitingUser();
            assistUser.setLiveStealth(liveMic.isLiveStealth());
            assistUser.setName(liveMic.getName());
            assistUser.setNickname(liveMic.getNickname());
            assistUser.setLogourl(liveMic.getLogoUrl());
            assistUser.setLevel(liveMic.getLevel());
            assistUser.setVip_level(liveMic.getVipLevel());
            assistUser.setAnchor_level(liveMic.getAnchorLevel());
            assistUser.setLocation(liveMic.getLocation());
            assistUser.setCertification(String.valueOf(liveMic.getCertification()));
        }
    }

    /**
     * Setting role 101 and state 15 before the request lets updateWaitingList spot a removal
     * during the wait. On success the response's heartBeatTime, in seconds, starts a heartbeat
     * flagged as applying; malformed JSON or a failed request resets and shows the failure.
     */
    public void applyForMicLink() {
        LogUtils.log("LinkMicManager", "applyForMicLink");
        role = ROLE_ASSIST;
        state = 15;

        linkMicView.setApplyingState(true);

        // 申请连麦.
        ApiHelper.getInstance(activity).getVideoDetail(videoEntity.getVid(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                LogUtils.log("LinkMicManager", "mic apply succ");
                try {
                    JSONObject json = new JSONObject(res);
                    int heartbeatTime = json.getInt("heartBeatTime");
                    startHeartBeat(heartbeatTime, false, true);
                } catch (JSONException e) {
                    LogUtils.log("LinkMicManager", "mic apply succ exception");
                    resetState();
                    linkMicPanel.showApplyFail(role);
                }
            }

            @Override
            public void onFailure(String msg) {
                resetState();
                linkMicPanel.showApplyFail(role);
            }
        });
    }

    public void selectAssistAnchor(final MicWaitingUser user) {
        LogUtils.log("LinkMicManager", "selectAssistAnchor");

        linkMicPanel.showWaitingDialog();
        // State 10 covers the check that the chosen user is still in waitingList, matched by
        // non-empty name; a missing user resets and fails before any request is made.
        state = 10;
        boolean contain = false;
        for (MicWaitingUser u : waitingList) {
            if (!TextUtils.isEmpty(u.getName()) && u.getName().equals(user.getName())) {
                contain = true;
                break;
            }
        }
        if (!contain) {
            resetState();
            linkMicPanel.showApplyFail(role);
            return;
        }

        linkMicView.setApplyingState(true);
        linkMicPanel.showWaitingDialog();
        // Gives the chosen user the assist role on the server. On success state moves to 20 and
        // the assist-apply timeout is armed from the response's timeOut, and onChannelToken
        // cancels it.
        ApiHelper.getInstance(activity).setAdminRole(videoEntity.getVid(), user.getName(), new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                try {
                    state = 20;
                    long timeout = new JSONObject(res).getLong("timeOut");
                    timeoutHandler.sendEmptyMessageAtTime(TIMEOUT_MSG_ASSIST_APPLY, timeout);
                } catch (JSONException e) {
                    resetState();
                    linkMicPanel.showApplyFail(role);
                }
            }

            @Override
            public void onFailure(String msg) {
                resetState();
                linkMicPanel.showApplyFail(role);
            }
        });
    }

    /**
     * The mic id is stored for every role, but only the assist named in the confirmation goes on
     * with the handshake.
     */
    public void onAssistConfirm(MicAssistConfirmEntity entity) {
        if (entity == null) {
            return;
        }
        micId = entity.getMicId();

        if (role == ROLE_ASSIST
                && YZBApplication.getCurrentUser().getName().equals(entity.getConfirmName())) {

            // Applying is over for the confirmed assist, so the apply heartbeat stops here.
            cancelHeartBeat();
            linkMicPanel.dismissWaitingList();

            // confirmTimeOut is compared with wall-clock milliseconds; a late confirmation resets
            // and fails, otherwise state 20 waits for the channel token.
            if (System.currentTimeMillis() > entity.getConfirmTimeOut()) {
                resetState();
                linkMicPanel.showApplyFail(role);
            } else {
                state = 20;
                // Only a failed request resets; a successful response is ignored.
                ApiHelper.getInstance(activity).setUserMuted(videoEntity.getVid(), String.valueOf(entity.getMicId()),
                        new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String res) {
                            }

                            @Override
                            public void onFailure(String msg) {
                                resetState();
                                linkMicPanel.showApplyFail(role);
                            }
                        });
            }
        }

        // Every role records the confirmed user, found by name in the waiting list, as assistUser;
        // if none matches, assistUser keeps its earlier value.
        for (MicWaitingUser user : waitingList) {
            if (!TextUtils.isEmpty(entity.getConfirmName())
                    && entity.getConfirmName().equals(user.getName())) {
                assistUser = user;
                break;
            }
        }
    }

    public void onChannelToken(MicChannelEntity entity) {
        // This also ignores tokens that arrive after resetState has set micId to -1.
        if (entity.getMicId() != micId) {
            return;
        }

        LogUtils.log("LinkMicManager", "setToken");
        // Only the anchor, or the assist the token names, acts on it.
        if (ROLE_ANCHOR == role
                || (ROLE_ASSIST == role && (YZBApplication.getCurrentUser().getName().equals(entity.getAssistName())))) {
            // Removed whether or not the state check below passes.
            timeoutHandler.removeMessages(TIMEOUT_MSG_ASSIST_APPLY);
            // A token counts only while state is 20; in any other state the manager resets to
            // idle.
            if (20 != state) {
                LogUtils.log("LinkMicManager", "mState != WAITING_TOKEN");
                resetState();
                return;
            }

            // Arms the waiting-start timeout from the entity's startTimeOut; a successful
            // onJoinChannelResult removes it.
            timeoutHandler.sendEmptyMessageAtTime(TIMEOUT_MSG_WAITING_START, entity.getStartTimeOut());

            // 更新state状态
            state = 30;
            LogUtils.log("LinkMicManager", "before join channel time " + System.currentTimeMillis());

            if (ROLE_AUDIENCE != role) {
                // The token is turned into a String, and the entity's third-party type is passed
                // in the user-id position.
                linkMicView.joinChannel(
                        String.valueOf(entity.getToken()), entity.getChannel(), entity.getThirdPartType());
            }
        }

    }

    /**
     * Every client updates the view with the result and the assist, but only a non-audience client
     * whose mic id matches and whose state is 30 or more changes state.
     */
    public void onMicStart(MicStartEntity entity) {
        LogUtils.log("LinkMicManager", "micStartEntity");
        linkMicPanel.dismissWaitingDialog();
        linkMicView.onMicStateChanged(1 == entity.getResult());
        linkMicView.showAssistUser(assistUser);
        linkMicView.onMicStarted();
        // The hasMessages check only skips a remove that would do nothing.
        if (timeoutHandler.hasMessages(TIMEOUT_MSG_WAITING_TOKEN)) {
            timeoutHandler.removeMessages(TIMEOUT_MSG_WAITING_TOKEN);
        }

        if (ROLE_AUDIENCE != role && micId == entity.getMicId()
                && (state >= 30)) {

            // Result 1 means the link started: state 100 and a heartbeat flagged as mic active;
            // any other result resets and shows the failure.
            if (1 == entity.getResult()) {
                state = 100;

                LogUtils.log("LinkMicManager", "heart beat begin");
                startHeartBeat(entity.getHeartbeatTime(), true, false);
            } else {
                resetState();
                linkMicPanel.showApplyFail(role);
            }
        }
    }

    public void onMicStop(MicStopEntity entity) {
        LogUtils.log("LinkMicManager", "onMicStopped, mState is" + state);
        // micId and state are saved before resetState overwrites them, and the reset runs even
        // when the event is for another mic.
        int stoppedMicId = micId;
        int stoppedState = state;
        resetState();
        if (stoppedMicId != entity.getMicId() || !entity.isStop()) {
            return;
        }

        // Already idle before the event, so nothing is shown.
        if (stoppedState == 0) {
            return;
        }
        // A stop before linking reads as a failed apply, and a stop while linked shows the hang-up
        // dialog; for example, state 30 leads to showApplyFail and state 100 to showHangUpDialog.
        if (stoppedState < 100) {
            linkMicView.onLinkStopped();
            linkMicPanel.showApplyFail(role);
        } else {
            linkMicView.onLinkStopped();
            linkMicPanel.showHangUpDialog();
        }
    }

    /**
     * Calls updateMicStatus at once (initial delay 0) and then every delaySeconds seconds,
     * ignoring each result. The callers pass (false, true) while applying and (true, false) once
     * linked. Ticks run on RxJava's computation scheduler, and the disposable is stored so
     * cancelHeartBeat can stop them.
     */
    public void startHeartBeat(int delaySeconds, final boolean micStatus, final boolean assistStatus) {
        heartbeatDisposable = Observable.interval(0L, delaySeconds, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        ApiHelper.getInstance(activity).updateMicStatus(micStatus, assistStatus, false, new ApiCallback<String>() {
                            @Override
                            public void onSuccess(String res) {
                            }

                            @Override
                            public void onFailure(String msg) {
                            }
                        });
                    }
                });
    }

    /**
     * The view is told with elapsed 0. A successful join cancels the waiting-start timeout, and a
     * failed one resets. Either way the outcome code (1 or 0) goes to the server along with micId.
     */
    public void onJoinChannelResult(String roomname, int succ, boolean result) {
        LogUtils.log("LinkMicManager", "joinChannelResult : " + result);
        linkMicView.onJoinSuccess(roomname, succ, 0);
        int reportSucc = JOIN_CHANNEL_SUCCESS;
        if (result) {
            if (timeoutHandler.hasMessages(TIMEOUT_MSG_WAITING_START)) {
                timeoutHandler.removeMessages(TIMEOUT_MSG_WAITING_START);
            }
            reportSucc = JOIN_CHANNEL_SUCCESS;
        } else {
            reportSucc = JOIN_CHANNEL_FAILED_TO_SERVER;
            resetState();
        }

        LogUtils.log("LinkMicManager", "upload to server micStartConfirm");
        ApiHelper.getInstance(activity).reportViolation(videoEntity.getVid(), reportSucc, micId, new ApiCallback<String>() {
            @Override
            public void onSuccess(String res) {
                LogUtils.log("LinkMicManager", "micStartConfirm succ");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.log("LinkMicManager", "micStartConfirm fail");
            }
        });
    }

    /**
     * Must be set before any server call, because each request reads its vid.
     */
    public void setVideoEntity(VideoEntity2 videoEntity) {
        this.videoEntity = videoEntity;
    }

    /**
     * Has an empty body, so any argument is discarded.
     */
    public void onEmptyCallback(String s) {
        // do nothing
    }
}
