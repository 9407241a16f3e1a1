package com.valvivio.video.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.WatchingUserEntity;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.base.BasePlayerActivity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.valvivio.video.bean.UserImageEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.link_mic.MicWaitingUser;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.bean.video2.VideoPrepareEntity;
import com.valvivio.video.live.LiveChatManager;
import com.valvivio.video.live.link_mic.LinkMicManager;
import com.valvivio.video.live.pk.PkManager;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.GiftTaskController;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.gift.GiftOverlayManager;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.chat.AppPrefs;
import app.live.share.content.ShareParams;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ChatListener;
import com.valvivio.video.utils.ShareUtils;
import json.callback.StatusCodeCallback;

/**
 * The room screen of a live or recorded video. A viewer's video id comes from "extra_video_id" (or the
 * "video_to_watch" entity); the server's prepare answer gives the stream, which plays full screen under the
 * anchor's nickname. The anchor's screen (RecorderActivity) sets isAnchor before onCreate and uses the room
 * parts kept here: the room's chat session, its counts and live timer, the link-mic and PK hooks, comments
 * and sharing.
 */
public class PlayerActivity extends BasePlayerActivity implements LinkMicManager.LinkMicView {

    public static final String EXTRA_VIDEO_ID = "extra_video_id";
    public static final String EXTRA_VIDEO_TO_WATCH = "video_to_watch";

    /** Ticks the live timer each second while the live runs. */
    protected static final int MESSAGE_LIVE_TIMER = 101;
    /** Hides the camera zoom controls after they were last used. */
    protected static final int MESSAGE_HIDE_ZOOM = 201;
    /** Hides the link-mic application hint. */
    protected static final int MESSAGE_HIDE_MIC_HINT = 558;

    protected String vid;
    public VideoEntity2 videoEntity;
    protected VideoView videoView;
    protected TextView titleView;
    /** The room's guard prices, read by the gift panel; the room sets it when it loads them. */
    public GuardOptionsEntity guardOptions;
    /** The room's private chat panel, made when the viewer first opens a chat from the room. */
    private LiveChatManager liveChatManager;

    /** Set by the anchor's screen before onCreate; false for a viewer. */
    protected boolean isAnchor;
    /** The IM user whose room this is. */
    protected String currentRoomName;
    protected String currentVid3;
    /** The anchor's choices from the prepare screen. */
    protected LivePrepareConfig livePrepareConfig;
    /** True for an audio-only live: the room shows the audio animation instead of a picture. */
    protected boolean animationRunning;
    protected AppPrefs prefs;
    protected Handler uiHandler2;
    protected LiveRoomConfig roomConfig;
    /** The room's chat session (comments, gifts, counts and room events). */
    protected ChatListener roomInfo;
    private ChatListener.Callback roomCallback;
    protected PkManager pkController;
    public boolean isPkRunning;
    protected int layoutMode;
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /** The other anchor's name during a PK. */
    protected String otherSideName;
    protected LinkMicManager linkMicManager;
    protected GiftTaskController commandSender;
    protected GiftOverlayManager giftController;
    /** Full-screen gift animations are shown while true. */
    protected boolean isGiftEnabled = true;

    protected int watchCount;
    protected int likeCount;
    protected int commentCount;
    /** Seconds the live has run, ticked by MESSAGE_LIVE_TIMER. */
    protected long lastRefreshTime2;
    private long liveStartTime;

    /** The share sheet's chosen menu item and the kind of share text built for it. */
    protected int selectedMenuId;
    protected int shareMenuType;
    protected boolean allowMic;
    protected boolean micEntryVisible;
    protected boolean linkMicEnabled;

    protected List<WatchingUserEntity> viewerList = new ArrayList<>();
    protected CommonRcvAdapter<WatchingUserEntity> viewerAdapter;
    protected List<Object> gameList = new ArrayList<>();
    private boolean commentInputShown;

    protected View panelFlipper;
    protected View interactiveView;
    protected View infoPanel;
    protected View clickLayout;
    protected View zoomLayout;
    protected SeekBar progressSeekBar;
    protected MyUserPhoto userPhoto;
    protected TextView liveTitle;
    protected TextView idLabel;
    protected TextView durationText;
    protected TextView watchCountText;
    protected View anchorMallBtn;
    protected View giftBarView;
    protected ImageView gameEntryIcon;
    protected View gameView;
    protected GiftPagerView giftPager;
    protected LotteryDrawView lotteryDrawView;
    protected AnimationDrawable loadingAnimation2;
    protected TextView micWaitingCountView;
    protected View micApplyingView;
    protected View micApplyHintView;
    protected View closeMicView;
    protected ImageView applyMicIcon;
    protected View commentListView;
    protected View awardButton;
    /** The fans-group tier the viewer bought last, set by the guard and fans panel. */
    public int giftCount;

    /** The share sheet's item: shares the room through the chosen entry. */
    protected DialogInterface.OnClickListener shareClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            selectedMenuId = which;
            shareVideo("", "", "", "");
        }
    };

    /** Delivers the room's timed messages to the activity while it lives. */
    public static class PlayerHandler extends Handler {
        private final WeakReference<PlayerActivity> activityRef;

        public PlayerHandler(PlayerActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PlayerActivity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.handleRoomMessage(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppPrefs.getInstance(this);
        uiHandler2 = new PlayerHandler(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player);
        initPlayerViews();
        if (isAnchor) {
            return;
        }
        videoEntity = (VideoEntity2) getIntent().getSerializableExtra(EXTRA_VIDEO_TO_WATCH);
        vid = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        if (TextUtils.isEmpty(vid) && videoEntity != null) {
            vid = videoEntity.getVid();
        }
        if (TextUtils.isEmpty(vid)) {
            finish();
            return;
        }
        prepareVideo();
    }

    /** Finds the room's views in the screen's layout. */
    public void initPlayerViews() {
        videoView = (VideoView) findViewById(R.id.video_view);
        titleView = (TextView) findViewById(R.id.player_anchor_name);
        liveTitle = titleView;
        panelFlipper = findViewById(R.id.viewFlipper);
        interactiveView = findViewById(R.id.player_interactive_layout);
        infoPanel = findViewById(R.id.player_info_layout);
        clickLayout = findViewById(R.id.click_view);
        userPhoto = (MyUserPhoto) findViewById(R.id.player_user_logo_iv);
        idLabel = (TextView) findViewById(R.id.player_anchor_id_tv);
        durationText = (TextView) findViewById(R.id.player_duration_tv);
        watchCountText = (TextView) findViewById(R.id.player_watch_info_count_tv);
        anchorMallBtn = findViewById(R.id.mall_iv);
        giftBarView = findViewById(R.id.iv_link_microphone);
        micWaitingCountView = (TextView) findViewById(R.id.tv_link_mic_waiting);
        micApplyingView = findViewById(R.id.giv_link_mic_linking);
        micApplyHintView = findViewById(R.id.iv_mic_tips);
        closeMicView = findViewById(R.id.tv_dialog_close_mic_prompt);
        applyMicIcon = (ImageView) findViewById(R.id.siv_link_mic_avatar);
        gameView = findViewById(R.id.game_list_view);
        giftPager = (GiftPagerView) findViewById(R.id.expression_gift_layout);
        giftPager.setLoadType(1);
        lotteryDrawView = (LotteryDrawView) findViewById(R.id.lv_lottery_draw_view);
        commentListView = findViewById(R.id.video_comment_lv);
        awardButton = findViewById(R.id.iv_high_award);
        ImageView audioView = (ImageView) findViewById(R.id.iv_voice_anim);
        if (audioView != null && audioView.getDrawable() instanceof AnimationDrawable) {
            loadingAnimation2 = (AnimationDrawable) audioView.getDrawable();
        } else {
            loadingAnimation2 = new AnimationDrawable();
        }
    }

    /** Asks the server for the video's stream and plays it. */
    protected void prepareVideo() {
        ApiHelper.prepareVideo(this, vid, new StatusCodeCallback<VideoPrepareEntity>() {
            @Override
            public void onSuccess(Response<VideoPrepareEntity> response) {
                VideoPrepareEntity entity = response.body();
                if (isFinishing() || entity == null) {
                    return;
                }
                if (entity.getOwner() != null) {
                    titleView.setText(entity.getOwner().getNick());
                }
                onUrlChanged(entity.getPlayUrl());
                onPreparePlayer();
            }

            @Override
            public void onLotusError(int code, String message) {
                super.onLotusError(code, message);
                ToastUtils.show(PlayerActivity.this, message);
                finish();
            }
        });
    }

    /** The stream is ready: the room is joined for its messages. */
    protected void onPreparePlayer() {
        if (!isAnchor) {
            joinRoom(vid);
        }
    }

    @Override
    public void onUrlChanged(String url) {
        super.onUrlChanged(url);
        if (TextUtils.isEmpty(url) || videoView == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(player -> videoView.start());
    }

    @Override
    public void releasePlayer() {
        super.releasePlayer();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onDestroy() {
        if (liveChatManager != null) {
            liveChatManager.release();
        }
        stopSocketTimer();
        stopRoomTimer();
        if (linkMicManager != null) {
            linkMicManager.cancelHeartBeat();
        }
        releasePlayer();
        super.onDestroy();
    }

    /** Brings the player back in front after a panel over it closes. */
    public void showPlayerView() {
        if (videoView != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.bringToFront();
        }
    }

    /** Opens the room's private chat panel with the user of that IM account. */
    public void openPrivateChat(String imUser, String nickname, boolean fromPlayer) {
        if (liveChatManager == null) {
            liveChatManager = new LiveChatManager(this, imUser, fromPlayer);
        }
        liveChatManager.showChatDialog(imUser, nickname, fromPlayer);
    }

    /**
     * Opens the room's private letters: imUser's conversation, or the letters list when imUser is null (the anchor's
     * letters button passes its own account as the manager's user).
     */
    public void openLetters(String imUser, String userName, boolean fromPlayer) {
        if (liveChatManager == null) {
            liveChatManager = new LiveChatManager(this, userName, fromPlayer);
        }
        liveChatManager.showChatDialog(imUser, null, fromPlayer);
    }

    // ------------------------------ the room's timed messages ------------------------------

    protected void handleRoomMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_LIVE_TIMER:
                lastRefreshTime2 = (SystemClock.elapsedRealtime() - liveStartTime) / 1000;
                if (durationText != null) {
                    durationText.setText(DateTimeUtil.formatDuration(this, lastRefreshTime2 * 1000));
                }
                uiHandler2.sendEmptyMessageDelayed(MESSAGE_LIVE_TIMER, 1000);
                break;
            case MESSAGE_HIDE_ZOOM:
                if (zoomLayout != null) {
                    zoomLayout.setVisibility(View.GONE);
                }
                break;
            case MESSAGE_HIDE_MIC_HINT:
                if (micApplyHintView != null) {
                    micApplyHintView.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /** Starts counting the live's time from now (the ticks are sent by the caller); an audio live runs its animation. */
    protected void startLiveTimer() {
        liveStartTime = SystemClock.elapsedRealtime();
        lastRefreshTime2 = 0;
        if (animationRunning) {
            loadingAnimation2.start();
        }
    }

    protected void stopRoomTimer() {
        if (uiHandler2 != null) {
            uiHandler2.removeMessages(MESSAGE_LIVE_TIMER);
        }
    }

    /** Leaves the room's chat session. */
    protected void stopSocketTimer() {
        if (roomInfo != null) {
            roomInfo.close();
        }
    }

    protected void releaseWakeLock() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // ------------------------------ the room and its chat session ------------------------------

    /** Joins the room of vid (or of the current video when vid is empty) and loads the video's details. */
    protected void joinRoom(String vid) {
        if (!TextUtils.isEmpty(vid)) {
            currentVid3 = vid;
        }
        if (TextUtils.isEmpty(currentVid3)) {
            return;
        }
        String owner = videoEntity != null ? videoEntity.getName() : null;
        ApiHelper.getVideoInfo(this, currentVid3, owner, new StatusCodeCallback<VideoEntity2>() {
            @Override
            public void onSuccess(Response<VideoEntity2> response) {
                VideoEntity2 entity = response.body();
                if (!isFinishing() && entity != null) {
                    onVideoLoaded(entity);
                }
            }
        });
    }

    /** The video's details arrived: the room's header shows them and the chat session starts. */
    protected void onVideoLoaded(VideoEntity2 entity) {
        if (videoEntity == null) {
            videoEntity = entity;
        }
        if (!TextUtils.isEmpty(entity.getHcsIp())) {
            videoEntity.setHcsIp(entity.getHcsIp());
            videoEntity.setHcsPort(entity.getHcsPort());
        }
        if (liveTitle != null && !TextUtils.isEmpty(entity.getNickname())) {
            liveTitle.setText(entity.getNickname());
        }
        if (roomInfo == null && !isAnchor) {
            initChatRoom(true);
        }
    }

    /** Starts the room's chat session for videoEntity; join also announces the user in the room. */
    protected void initChatRoom(boolean join) {
        if (videoEntity == null) {
            return;
        }
        if (roomCallback == null) {
            roomCallback = new RoomCallback();
        }
        if (roomInfo == null) {
            roomInfo = new ChatListener(this, videoEntity, roomCallback, isAnchor);
        } else {
            roomInfo.setVideoEntity(videoEntity);
        }
        roomInfo.connect(join);
    }

    /** The room's chat session reports to the screen through these calls. */
    private class RoomCallback extends ChatListener.Callback {
        @Override
        public void onJoinOk(JoinOk result) {
            PlayerActivity.this.onJoinOk(result);
        }

        @Override
        public void onChatMessages(List<ChatMessageEntity> messages) {
            PlayerActivity.this.onChatMessages(messages);
        }

        @Override
        public void onInfoUpdate(InfoUpdate result) {
            if (result != null && !isFinishing()) {
                updateLiveCounts(result.getWatching_count(), likeCount, commentCount);
            }
        }

        @Override
        public void onWatchingUsersJoined(List<WatchingUserEntity> list) {
            viewerList.addAll(0, list);
            if (viewerAdapter != null) {
                viewerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onWatchingUsersLeft(List<WatchingUserEntity> list) {
            viewerList.removeAll(list);
            if (viewerAdapter != null) {
                viewerAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onSystemMessage(String message) {
            super.onSystemMessage(message);
            ToastUtils.show(PlayerActivity.this, message);
        }
    }

    public void onJoinOk(JoinOk joinOk) {
        dismissLoadingDialog();
    }

    public void onChatMessages(List<ChatMessageEntity> messageEntities) {
    }

    /** The server ended the live: approved 0 or reason 3 stops it. */
    public void onLiveStop(int approved, int reason) {
        if (approved == 0 || reason == 3) {
            showLiveEndView();
        }
    }

    /** Shows the room's watch, like and comment counts. */
    protected void updateLiveCounts(int watching, int like, int comment) {
        watchCount = watching;
        likeCount = like;
        commentCount = comment;
        if (watchCountText != null) {
            watchCountText.setText(String.valueOf(watching));
        }
    }

    /** Tells the room's session that the live ended. */
    protected void notifyLiveEnd() {
        if (roomInfo != null) {
            roomInfo.close();
        }
        stopRoomTimer();
    }

    /** Shows the end of the live over the room. */
    protected void showLiveEndView() {
        showLiveEnd(videoEntity);
    }

    protected void showLiveEnd(VideoEntity2 entity) {
        notifyLiveEnd();
        if (entity == null) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.live_over_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, (dialog, which) -> finish())
                .show();
    }

    /** Loads the video's details again (after the anchor changed the live's permission). */
    protected void refreshLiveInfo() {
        joinRoom(currentVid3);
    }

    // ------------------------------ the room's panels ------------------------------

    /** The anchor's room hides the viewer's panels. */
    protected void setAnchorMode(boolean anchor) {
        if (interactiveView != null) {
            interactiveView.setVisibility(anchor ? View.GONE : View.VISIBLE);
        }
        if (anchor) {
            checkAnchorMode();
        }
    }

    public void checkAnchorMode() {
    }

    protected void showInfoPanel() {
        if (infoPanel != null) {
            infoPanel.setVisibility(View.VISIBLE);
        }
    }

    protected void showTopic(String topicTitle, boolean anchor) {
        if (idLabel != null && !TextUtils.isEmpty(topicTitle)) {
            idLabel.setText(idLabel.getText() + " #" + topicTitle);
        }
    }

    /** A tap on one of the live options closes the open panels. */
    protected void onLiveOptionClicked() {
        hideInputMethod();
        if (lotteryDrawView != null) {
            lotteryDrawView.hide();
        }
    }

    protected boolean isCommentShown() {
        return commentInputShown;
    }

    /** Asks for a comment and sends it to the room. */
    protected void showCommentInput() {
        final EditText input = new EditText(this);
        commentInputShown = true;
        hideLiveOptions();
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(R.string.chat_send, (dialog, which) -> sendComment(input.getText().toString()))
                .setOnDismissListener(dialog -> {
                    commentInputShown = false;
                    restoreLayout();
                })
                .show();
    }

    private void sendComment(String content) {
        if (TextUtils.isEmpty(content.trim()) || TextUtils.isEmpty(currentVid3)) {
            return;
        }
        ApiHelper.getInstance(this).sendVideoComment(currentVid3, content, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                commentCount++;
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.show(PlayerActivity.this, msg);
            }
        });
    }

    /** Puts the room back as it was once the comment input closed. */
    protected void restoreLayout() {
        showCommentList();
        updateBottomMargin();
    }

    protected void showCommentList() {
        if (commentListView != null) {
            commentListView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLiveOptions() {
    }

    protected void hideContainer() {
    }

    protected void updateBottomMargin() {
    }

    /** Keeps child above the room's bottom bar. */
    protected void adjustBottomMargin(View child) {
        if (child == null || !(child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        params.bottomMargin = giftBarView != null ? giftBarView.getHeight() : 0;
        child.setLayoutParams(params);
    }

    protected void updateMoreIcons() {
    }

    /** The anchor read the new-task mark. */
    protected void clearAnchorTaskRedDot() {
        prefs.put("IS_SHOW_TASK_RED", false);
    }

    protected void showGameList() {
        if (gameView != null) {
            gameView.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the user's package of tools in the gift panel. */
    protected void showMyPackage() {
        if (giftPager != null) {
            giftPager.setVisibility(View.VISIBLE);
        }
    }

    protected void showFullScreenGift() {
        if (giftController != null) {
            giftController.resume();
        }
    }

    protected void hideFullScreenGift() {
        if (giftController != null) {
            giftController.pause();
        }
    }

    /** The lucky-gift panel of the room. */
    protected void initLuckyGift() {
        if (giftPager != null) {
            giftPager.setVisibility(View.GONE);
        }
    }

    /** The live changed between paid and public: the viewers' list starts again. */
    protected void applyVideoConvert(boolean paid, boolean byAnchor) {
        viewerList.clear();
        if (viewerAdapter != null) {
            viewerAdapter.notifyDataSetChanged();
        }
    }

    // ------------------------------ link mic ------------------------------

    public void initLinkMic() {
        if (linkMicManager == null) {
            linkMicManager = new LinkMicManager(this);
        }
        linkMicManager.start(102, this);
        linkMicManager.setVideoEntity(videoEntity);
    }

    /** Shows whether userName has applied to link mic. */
    protected void setApplyingState(String userName) {
        setApplyingState(linkMicManager != null && TextUtils.equals(userName, prefs.getUserName())
                && micApplyingView != null && micApplyingView.getVisibility() == View.VISIBLE);
    }

    protected void applyPlayState(boolean playing, String userName) {
        if (playing && linkMicManager == null && micEntryVisible) {
            initLinkMic();
        }
    }

    /** Loads the anchor's guards for the room's guard panel. */
    protected void loadGuardList(String vid, String anchorName) {
        loadGuardOptions(anchorName);
    }

    public void loadGuardOptions(String anchorName) {
        ApiHelper.getGuardOptions(this, anchorName, new StatusCodeCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                if (!isFinishing() && response.body() != null) {
                    guardOptions = response.body();
                }
            }
        });
    }

    public void checkSoloBeforeStart() {
    }

    public void updateLinkMicView(boolean isLinkMic) {
    }

    @Override
    public void onWaitingListChanged(int size, boolean applying) {
    }

    @Override
    public void showAssistUser(MicWaitingUser assist) {
    }

    @Override
    public void updateAssistUser(MicWaitingUser assistUser, boolean showReturn) {
    }

    @Override
    public void onJoinSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void joinChannel(String token, String channel, String tag) {
    }

    /** A user joined the link-mic channel. */
    @Override
    public void onUserVolume(int uid, int elapsed) {
        onMicUserJoined(uid, elapsed);
    }

    public void onMicUserJoined(int uid, int elapsed) {
    }

    @Override
    public void onMicStateChanged(boolean isStart) {
        updateLinkMicView(isStart);
    }

    @Override
    public void setApplyingState(boolean isApplying) {
        if (micApplyingView != null) {
            micApplyingView.setVisibility(isApplying ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLinkStopped() {
        leaveChannel();
        updateLinkMicView(false);
    }

    @Override
    public void onMicStarted() {
        updateLinkMicView(true);
    }

    /** Leaves the RTC channel of a link mic or PK. */
    public void leaveChannel() {
        destroyPlayer();
    }

    // ------------------------------ PK ------------------------------

    protected void initPkController() {
    }

    /** Switches the room into PK (an RTC channel with the other anchor) under the engine named by tag. */
    public void initUIAndEvent(String tag) {
        this.tag = tag;
    }

    public void onPkStopped(boolean pkStopped) {
    }

    public void onPkModeChanged(boolean show) {
        isPkRunning = show;
    }

    /** Mixes the anchor's picture into the published stream. */
    protected void startMixStream() {
        getRtcManager().enableMixStream(true);
    }

    /** How many times a day the anchor may leave a PK. */
    protected int getPkEndInfo() {
        return prefs.getInt("key_pk_exit_limit", 0);
    }

    /** The room's layout: 0 the plain room, another value one of the PK layouts. */
    public void setLayoutMode(int mode) {
        layoutMode = mode;
        if (infoPanel != null) {
            infoPanel.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Turns the room between portrait and landscape. */
    public void toggleOrientation() {
        screenOrientation = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(screenOrientation);
    }

    /** The RTC engine the PK's channel runs on ("agora" or "santech"). */
    public void setThirdPartType(String type) {
        if (!TextUtils.isEmpty(type)) {
            tag = type;
        }
    }

    public void setOtherSideName(String name) {
        otherSideName = name;
    }

    public String getNickName() {
        return videoEntity != null ? videoEntity.getNickname() : prefs.getNickname();
    }

    public String getLogoUrl() {
        return videoEntity != null ? videoEntity.getLogourl() : "";
    }

    public String getCurrentVid() {
        return currentVid3;
    }

    // ------------------------------ the viewer's panels ------------------------------

    public boolean isGameShown() {
        return gameView != null && gameView.getVisibility() == View.VISIBLE;
    }

    /** Loads the anchor's fans-group prices into the gift panel. */
    public void getFansGroupOptions() {
        if (videoEntity == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", videoEntity.getName());
        ApiHelper.getFansOptions(this, params, new StatusCodeCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity options = response.body();
                if (!isFinishing() && giftPager != null && options != null && options.getCostList() != null
                        && options.getCostList().size() > 0) {
                    giftPager.setFansOptions(options.getCostList(), options.getFid());
                }
            }
        });
    }

    /** The user bought a guard level in the room: the guard prices are loaded again. */
    public void updateGuardLevel(String userName, int guardId, int level) {
        if (videoEntity != null) {
            loadGuardOptions(videoEntity.getName());
        }
    }

    /** A user's entrance animation that the room plays itself. */
    public void sendUserImage(UserImageEntity image, WatchingUserEntity user) {
        if (giftController == null) {
            return;
        }
        try {
            giftController.showJoinImage(image, user);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** The first-recharge award: the gift panel's guide closed, so the award button shows. */
    public void startAwardCountdown() {
        showGetAwardButton(true);
    }

    public void showGetAwardButton(boolean show) {
        if (awardButton != null) {
            awardButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void hideAwardButton() {
        showGetAwardButton(false);
    }

    // ------------------------------ sharing ------------------------------

    /** Shares the room through the share sheet's chosen entry. */
    protected void shareVideo(String title, String content, String shareUrl, String sharePicUrl) {
        String url = !TextUtils.isEmpty(shareUrl) ? shareUrl : videoEntity != null ? videoEntity.getShareUrl() : "";
        ShareUtils.share(this, selectedMenuId, new ShareParams(title, content, url, sharePicUrl), "live");
        dismissLoadingDialog();
    }
}
