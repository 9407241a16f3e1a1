/*
 * Runs the one-to-one video call screen for either side of a call, the anchor or a viewer.
 * onCreate reads the call entity and builds the views. The base class then calls onLayoutReady,
 * which starts the live controller and joins the RTC channel, with or without a key request first.
 * RTC callbacks then drive the call: joining opens the chat session and starts the heart beat, and
 * a peer joining sets up video, the stream layout and the duration timer. Chat callbacks fill the
 * comment list, gift animations, watcher list and notices. The shared exitHandled flag lets only
 * the first failure or hang-up path show an exit dialog.
 */
package com.valvivio.video.activity.live;


import json.OkGoConfig;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.network.bean.RecommendUserLiveEntity;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.device.DeviceInfo;
import com.ksyun.media.streamer.util.device.DeviceInfoTools;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.bribetix.bean.TTTVideoFrame;
import com.bribetix.expansion.bean.VideoCompositingLayout;
import com.bribetix.wstechapi.model.PublisherConfiguration;
import com.bytedance.utils.BeautyFilterManager;
import com.valvivio.video.activity.CashInActivityEx;
import com.valvivio.video.activity.PlayerActivity;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.activity_new.dialog.AnchorTaskDialog;
import com.valvivio.video.activity_new.dialog.OpenVipDialog;
import com.valvivio.video.activity_new.dialog.UserTaskDialog;
import com.valvivio.video.adapter.WatchingUserAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.CommentItem;
import com.valvivio.video.adapter.recycler.CommentRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.renrovia.network.bean.FansOptionsEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.GuardOptionsEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.valvivio.video.bean.rtc.TTTKeyEntity;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.lorvedor.module.livestudio.bean.message.ExplosionlotteryEntity;
import com.valvivio.video.bean.socket.InfoUpdate;
import com.valvivio.video.bean.socket.JoinOk;
import com.valvivio.video.bean.socket.NewComment;
import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.bean.solo2.AnchorAcceptSoloEntity2;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.dialog.LiveRecommendDialog;
import com.valvivio.video.dialog.RiceRollContributorListDialog;
import com.valvivio.video.dialog.SoloQuestionConfirmDialog;
import com.valvivio.video.dialog.TrueWordAndAdventureDialog;
import com.valvivio.video.live.player.RtcEventListener;
import com.valvivio.video.live.rtc.agora.VideoFrameListener;
import com.valvivio.video.live.solo.CallTimer;
import com.valvivio.video.live.solo.ui.GridVideoViewContainer;
import com.valvivio.video.mvp.view.dialog.GiftDialog;
import com.valvivio.video.mvp.view.graffiti.GraffitiDisplayView;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NameFormatter;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;
import com.brivatix.ui.view.DanmakuView;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.LotteryDrawView;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view.gift.action.type.AnimType;
import com.valvivio.video.view.gift.model.GiftAnimation;
import com.valvivio.video.view.gift2.GiftSendDialogs;
import com.valvivio.video.view.level.LevelNoticeAnimationView;
import com.brivatix.ui.view.luckyreward.RewardReceiveView;
import com.lorvedor.sdk.viewlibrary.view.ProgressConstraintLayout;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.net.ChatListener;
import app.net.ToastUtil;
import app.chat.AppPrefs;
import callback.ActionCallback;
import json.callback.StatusCodeCallback;

import io.agora.rtc.gl.EglBase;
import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.MediaIO;
import io.agora.rtc.mediaio.TextureSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import io.reactivex.Observable;
/**
 * Receives RTC callbacks because onLayoutReady registers it with addListener. It receives camera
 * frames because onJoinChannelSuccess registers it with the beauty mixer through setFrameListener.
 * Those frames are forwarded only when the controller uses an external source.
 */
public class LiveSoloActivity extends BaseLiveSoloActivity implements RtcEventListener, VideoFrameListener {

    private static final String TAG = "LiveSoloActivity";
    /**
     * Posted 5 seconds after a type 5 gift is sent. The handler then calls resetGiftButton, which
     * hides the quantity list and restores the default count and mode.
     */
    private static final int MSG_ANIMATION_HIDE = 2201;
    /**
     * Despite the name, the handler only resets luckyRewardView. Each new award removes any
     * pending copy and posts it again, so the reset happens 5 seconds after the last award in a
     * burst.
     */
    private static final int SHOW_AWARD_TOAST = 521;
    /**
     * Carries a GiftAnimation in msg.obj. The handler turns it into a chat comment on the main
     * thread.
     */
    private static final int HIDE_AWARD_TOAST = 2200;
    /**
     * Restarts on every gift interaction with a 5 second delay. When it fires, the burst/quantity
     * controls are hidden and giftCount goes back to 1.
     */
    private static final int ANIMATION_HIDE = 119;//连击之后隐藏礼物面板
    /**
     * Self-reposting one-second tick that updates durationText. It is started or restarted by
     * scheduleNetworkCheck.
     */
    protected static final int UPDATE_DURATION = 101;
    /**
     * Posted with a 10 second delay when the first-join guide is shown. A tap on the guide removes
     * it early.
     */
    private static final int MSG_GUIDE_VIEW = 522;
    /**
     * Set true in onCreate and set false in onDestroy and in the recommend dialog's exit listener.
     * Being static, it can be read without an instance.
     */
    public static boolean isSoloRunning;
    private RecyclerView commentList;
    private View giftContainer;
    private LinearLayout bottomLayout;
    GraffitiDisplayView graffitiView;
    private GiftDialog giftDialog;
    private TextView sendText;
    private TextView giftCountText;
    private CommentRcvAdapter commentAdapter;
    /**
     * Backing list of commentAdapter. Index 0 is the newest item and appears at the bottom,
     * because the layout manager is reversed.
     */
    private ArrayList<NewComment> comments;
    /**
     * FIFO of noble-open notices. showNobleDialog always displays the head, and the dialog's
     * dismiss listener removes it.
     */
    private List<NobleOpenMessageEntity> nobleQueue;
    protected List<WatchingUserEntity> watchingUsers;
    protected WatchingUserAdapter watchingUserAdapter;
    protected SoloMessageHandler messageHandler2;
    /**
     * Call duration in milliseconds. scheduleNetworkCheck sets it to 0 and the UPDATE_DURATION
     * tick adds 1000 each second.
     */
    protected long elapsedMillis;
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    private LinearLayout burstLuckyLayout;
    private RecyclerView giftQuantityList;
    /**
     * Index of the panelFlipper child on screen. 0 is the operation panel and 1 is the clear
     * panel, and fling handling keeps the value within 0..1.
     */
    protected int panelIndex = 0;
    private GestureDetector gestureDetector;
    //观众信息和视频呈现器
    private final HashMap<Long, SurfaceView> surfaceViews = new HashMap<>();
    private FrameLayout awardLayout;
    private boolean isAnchor = false;
    /**
     * Becomes true only after startSolo succeeds on the anchor side. onDestroy uses it to decide
     * whether to clear the stored solo id, post the event and stop CallTimer.
     */
    private boolean soloStarted = false;
    private ViewFlipper panelFlipper;
    private View clearPanel;
    private GiftOverlayManager giftAnimator;
    private GiftPagerView giftPager;
    private BubbleFigureView bubbleView;
    private LinearLayout watermarkLayout;
    private Animation watermarkAnimation;
    private OpenVipDialog nobleDialog;
    private RewardReceiveView luckyRewardView;
    private LevelNoticeAnimationView levelNoticeView;
    private FrameLayout guideLayout;
    /**
     * Camera streamer and beauty mixer exist only on the anchor side (created in initStreamer).
     * Every use of either field checks for null first.
     */
    private KSYStreamer streamer;
    private BeautyFilterManager mixer;
    private GLSurfaceView previewView;
    private PixelTextureSource pixelSource;
    /**
     * 10 * 60 * 1000 = 600000 ms. When elapsedMillis reaches this value, the duration tick reveals
     * closeButton, which starts INVISIBLE for anchors.
     */
    private int maxDuration = 10 * 60 * 1000;
    /**
     * Holds the viewer heart-beat subscription so that disposeHeartBeat can stop it. It stays null
     * for anchors.
     */
    private Disposable heartBeatDisposable;
    private RiceRollContributorListDialog riceRollDialog;
    private AnchorAcceptSoloEntity2 anchorEntity;
    private ImageView anchorTaskButton;
    private ChatListener soloSession;
    private AnchorTaskDialog anchorTaskDialog;
    private LiveRecommendDialog recommendDialog;
    private GridVideoViewContainer videoGrid;
    /**
     * Created only once, on the first scheduleJoinCheck. Because it is non-null from then on, the
     * 20 second join check is posted at most once; onDestroy clears its callbacks.
     */
    private Handler delayHandler;
    private MyUserPhoto anchorPhoto;
    private ImageView giftButton;
    private LotteryDrawView lotteryView;
    private View highAwardView;
    private DanmakuView barrageView;

    /**
     * Reused for every frame in onFrame. Its EGL context is captured only once, from the thread of
     * the first frame.
     */
    private TTTVideoFrame videoFrame;
    private AppPrefs prefs;
    private ImageView lotteryButton;
    private TextView anchorNameText;
    private TextView anchorTaskText;
    private UserTaskDialog userTaskDialog;
    /**
     * Latest contribution total from onInfoUpdate. The contribution list only opens while it is
     * above 0.
     */
    private long riceRollCount;
    private ImageView closeButton;
    private TextView watchCountText;
    private TextView contributeText;
    private ImageView switchCameraButton;
    private TextView durationText;
    private TextView followButton;
    /**
     * UID that took over the local preview surface in onJoinChannelSuccess. updateSoloEntry skips
     * it when adding remote users to the transcoding layout. It stays 0 when there was no preview.
     */
    private long mainUid = 0L;
    private ViewGroup operationPanel;
    //连麦开始标识
    private boolean peerJoined = false;
    /**
     * Kept so that showExitDialog does not stack a second confirm dialog while one is already
     * showing.
     */
    private Dialog exitDialog;
    protected RecyclerView watchingUserList;
    private ImageView questionButton;
    /**
     * UID of the other channel subscribed on event 58. releaseResources unsubscribes only when it
     * is above 0.
     */
    private long soloChannelId;
    private TrueWordAndAdventureDialog questionDialog;
    private GuardOptionsEntity guardOptions;
    private ProgressConstraintLayout anchorProgress;
    /**
     * Comments buffered by onNewComment before flushComments moves them into comments. Newest
     * comments go in at index 0.
     */
    private List<NewComment> pendingComments;
    /**
     * One listener shared by every button wired in bindViews; it branches on the clicked view id.
     * Most branches read anchorEntity, which onCreate guarantees is non-null before the views are
     * bound.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rice_roll_count_tv:
                case R.id.ll_live_count:  //贡献榜
                    // The contributor list is shown only when at least one contribution has been
                    // reported; a count of 0 does nothing.
                    if (riceRollCount > 0) {
                        riceRollDialog = new RiceRollContributorListDialog(LiveSoloActivity.this, anchorEntity.getName(),
                                getResources().getConfiguration().orientation, true, true);
                        riceRollDialog.showContribution("" + riceRollCount);
                    }
                    break;
                case R.id.iv_lottery_btn:  //抽奖仓库
                    lotteryView.startLottery(anchorEntity.getVid());
                    break;
                case R.id.anchor_task_iv:  //主播任务
                    // The task and question dialogs are created on first click and reused
                    // afterwards. The question dialog gets the anchor name and video id only once,
                    // at creation.
                    if (anchorTaskDialog == null)
                        anchorTaskDialog = new AnchorTaskDialog(LiveSoloActivity.this, anchorEntity.getVid());
                    anchorTaskDialog.show();
                    break;
                case R.id.ic_user_anchor_task:  //普通用户任务
                    if (userTaskDialog == null)
                        userTaskDialog = new UserTaskDialog(LiveSoloActivity.this);
                    userTaskDialog.showTasks(anchorEntity.getName());
                    break;
                case R.id.iv_live_solo_question:  //魔幻真言
                    if (questionDialog == null) {
                        questionDialog = new TrueWordAndAdventureDialog(mActivity);
                        questionDialog.setAnchorName(anchorEntity.getName());
                        questionDialog.setVideoId(anchorEntity.getVid());

                    }
                    questionDialog.show();
                    break;

                case R.id.live_close_iv:
                    showExitDialog();
                    break;
                case R.id.player_anchor_follow_tv:
                    //关注
                    ApiHelper.submitVideoMeta(mActivity, anchorEntity.getName(), anchorEntity.getVid(), new StatusCodeCallback<DataEntity>() {
                        @Override
                        public void onLotusError(int code, String msg) {
                            super.onLotusError(code, msg);
                            ToastUtil.show(msg);
                        }

                        @Override
                        public void onSuccess(Response<DataEntity> response) {
                            DataEntity result = response.body();
                            if (result != null && result.getData()) {
                                ToastUtils.show(getApplicationContext(),
                                        R.string.msg_follow_success);
                                v.setVisibility(View.GONE);
                            }
                        }
                    });
                    break;
                case R.id.live_room_gift_iv:
                    // Resets and configures the shared gift dialog before requesting assets. This
                    // way the dialog already holds the current fans costs, guard options and video
                    // id when it opens.
                    giftDialog.resetSelection();
                    giftDialog.setScreenMode(1);
                    giftDialog.setOwnerName(anchorEntity.getName());
                    giftDialog.setFansCosts(giftPager.getFansOptions());
                    giftDialog.setGuardOptions(guardOptions);
                    giftDialog.setVid(anchorEntity.getVid());
                    // The dialog is shown from onFinish rather than onSuccess, so opening it does
                    // not depend on a good response. onSuccess only refreshes the cached balances
                    // and balance texts.
                    ApiHelper.getMyAsset(this, new StatusCodeCallback<MyAssetEntity>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            if (!isFinishing())
                                showGiftDialog();
                        }

                        @Override
                        public void onSuccess(Response<MyAssetEntity> response) {
                            MyAssetEntity result = response.body();
                            if (!isFinishing() && result != null) {
                                // These two preference keys are the cached balances. canSendGift
                                // reads the e-coin one and the gift send callback rewrites both.
                                AppPrefs.getInstance(mActivity).putLong("key_param_asset_barley_account", result.getBarley());
                                AppPrefs.getInstance(mActivity).putLong("key_param_asset_e_coin_account", result.getEcoin());
                                if (giftPager != null) {
                                    giftPager.refreshBalance();
                                }
                                if (giftDialog != null) {
                                    giftDialog.refreshAssetText();
                                }
                            }
                        }
                    });
                    break;
                case R.id.burst_lucky_gift_ll:
                    // Sends the count and mode last chosen through actionGiftButton or the
                    // quantity list. It then restarts the 5 second auto-hide so the burst button
                    // stays up while the user keeps tapping.
                    bubbleView.showBubble(giftCount, 2000);
                    giftPager.sendGift2(giftCount, giftMode);
                    messageHandler2.removeMessages(ANIMATION_HIDE);
                    messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
                    hideGiftButton();
                    break;
                case R.id.live_switch_camera_iv:
                    if (null != streamer) {
                        streamer.switchCamera();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private ChatListener.Callback joinListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The handler and the anchor entity must exist before
        // releaseLiveController binds views, and guard and fans requests use the anchor name read
        // here.
        super.onCreate(savedInstanceState);
        isSoloRunning = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.live_activity_solo);
        nobleQueue = new ArrayList<>();
        messageHandler2 = new SoloMessageHandler(this);
        // The call entity must arrive as the "data" extra. Without it the activity shows a network
        // error toast and finishes before any view or listener is set up.
        anchorEntity = (AnchorAcceptSoloEntity2) getIntent().getSerializableExtra("data");
        if (anchorEntity == null) {
            ToastUtils.show(mActivity, R.string.network_error_cant_chat);
            finish();
            return;
        }
        isAnchor = anchorEntity.isAnchor();
        soloType = anchorEntity.getType();
        prefs = AppPrefs.getInstance(this);
        // On the anchor side the solo id and the display name come from preferences, not from the
        // intent entity.
        if (isAnchor) {
            anchorEntity.setSoloId(prefs.getString("key_solo_id"));
            anchorEntity.setName(prefs.getName2());
        }
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                                   float velocityY) {
                // The gesture detector can deliver a null start event. In that case the fling is
                // ignored.
                if (e1 == null || e2 == null)
                    return false;

                // Panels switch only for viewers, and only while the gift pager is hidden. Anchors
                // always keep the operation panel.
                if (isAnchor) {
                    return false;
                }

                if (giftPager.getVisibility() == View.VISIBLE)
                    return false;

                // A horizontal travel over 120 px counts as a swipe. For example, a swipe from
                // x=500 to x=300 gives 200 > 120, a left swipe: the flipper moves from panel 0 to
                // the clear panel, the watermark is shown, and message 563 starts its animation
                // loop after 1 second.
                if (e1.getX() - e2.getX() > 120) {// 向左滑动
                    if (panelIndex < 1) {
                        panelIndex++;
                        panelFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_right_in));
                        panelFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_left_out));
                        panelFlipper.showNext();
                        if (watermarkLayout != null) {
                            watermarkLayout.setVisibility(View.VISIBLE);
                        }
                        messageHandler2.sendEmptyMessageDelayed(563, 1000);
                    }
                    return true;
                } else if (e1.getX() - e2.getX() < -120) {// 向右滑动
                    // A right swipe returns to panel 0. It hides the watermark, removes the
                    // pending 563 message so the loop stops, and cancels and drops the animation
                    // so that initLiveController builds a fresh one next time.
                    if (panelIndex > 0) {
                        panelIndex--;
                        panelFlipper.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_left_in));
                        panelFlipper.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pannel_right_out));

                        panelFlipper.showPrevious();
                        if (watermarkLayout != null) {
                            watermarkLayout.setVisibility(View.INVISIBLE);
                        }
                        messageHandler2.removeMessages(563);
                        if (watermarkAnimation != null) {
                            watermarkAnimation.cancel();
                            watermarkAnimation = null;
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // Registered here and unregistered in onDestroy. releaseLiveController then inflates and
        // binds every view that the later requests and callbacks touch.
        EventBus.getDefault().register(this);
        releaseLiveController();
        getGuardInfo();
        getFansGroupOptions();
    }


    /**
     * Fetches fan-group cost options for the anchor. They are applied only when the list is
     * non-empty, so an empty answer keeps the previous options. This is called again after each
     * successful gift send.
     */
    private void getFansGroupOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("anchorName", anchorEntity.getName());
        ApiHelper.getFansOptions(getApplicationContext(), params, new StatusCodeCallback<FansOptionsEntity>() {
            @Override
            public void onSuccess(Response<FansOptionsEntity> response) {
                FansOptionsEntity fansOptionsEntity = response.body();
                if (fansOptionsEntity != null && fansOptionsEntity.getCostList() != null && fansOptionsEntity.getCostList().size() > 0) {
                    giftPager.setFansOptions(fansOptionsEntity.getCostList(), fansOptionsEntity.getFid());
                    giftDialog.setFamilyId(fansOptionsEntity.getFid());
                }
            }
        });
    }

    private void hideGiftButton() {
        // Only hides the quantity list. The burst container itself is hidden by the ANIMATION_HIDE
        // handler.
        if (giftQuantityList.getVisibility() == View.VISIBLE) {
            giftQuantityList.setVisibility(View.INVISIBLE);
        }
    }

    private void showInputDialog() {
        // The auto-hide timer is cancelled while the quantity input is open, so the controls
        // cannot vanish under the dialog.
        messageHandler2.removeMessages(ANIMATION_HIDE);
        DialogUtils.showInputGiftQuantity(this, new DialogUtils.InputSubmitListener() {
            @Override
            public void submit(String sign) {
                // Text that is not a number falls back to 1. Counts of 1 or less use "normal" mode
                // with 1, so an input of "0" sends 1. Larger counts such as "10" use "lianSong"
                // with that count.
                int count = TextFormatUtils.parseIntOrDefault(sign, 1);
                if (count <= 1) {
                    sendText.setText(getResources().getText(R.string.send_continuous));
                    giftCountText.setText("" + 1);
                    actionGiftButton(false, 1, "normal");
                } else {
                    sendText.setText(getResources().getText(R.string.send_continuous));
                    giftCountText.setText("" + count);
                    actionGiftButton(false, count, "lianSong");
                }
            }

            @Override
            public void dismiss() {
                // On dismiss the timer is restarted only if none is pending. A submit has already
                // armed it through actionGiftButton.
                if (!messageHandler2.hasMessages(ANIMATION_HIDE))
                    messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
            }
        });
    }

    private void actionGiftButton(boolean ignoreLock, int count, String mode) {
        // Stores the count and mode that the burst button will send. It then restarts the 5 second
        // auto-hide countdown from zero.
        giftCount = count;
        giftMode = mode;
        messageHandler2.removeMessages(ANIMATION_HIDE);
        messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
    }

    private int giftCount;
    private String giftMode = "normal";

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch reaches the fling detector before normal dispatch, so swipes are seen even
        // over child views that consume them. The method returns false whatever the dispatch
        // result was.
        gestureDetector.onTouchEvent(event);
        super.dispatchTouchEvent(event);
        return false;
    }

    @Override
    protected void onDestroy() {
        if (isAnchor) getLiveController().removePublishUrl(anchorEntity.getPushUrl());
        super.onDestroy();
        isSoloRunning = false;
        if (streamer != null) {
            streamer.release();
        }
        if (graffitiView != null)
            graffitiView.release();
        pixelSource = null;
        // The mixer is released first; its consumer and frame listener are then cleared so no
        // callbacks target this activity.
        if (mixer != null) {
            mixer.release();
            mixer.setVideoFrameConsumer(null);
            mixer.setFrameListener(null);
        }
        if (giftAnimator != null) {
            giftAnimator.release();
        }
        if (soloSession != null) {
            soloSession.close();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        // Cleanup that applies only once the call was confirmed started: the stored solo id is
        // cleared, event 57 is posted and the shared CallTimer is stopped.
        if (soloStarted) {
            prefs.putString("key_solo_id", "");
            EventBus.getDefault().post(new EventBusMessage(57));
            CallTimer.getInstance().stop();
        }

        EventBus.getDefault().unregister(this);
        disposeHeartBeat();
        if (messageHandler2 != null)
            messageHandler2.removeCallbacksAndMessages(null);
        if (nobleDialog != null) {
            nobleDialog.cancelDismiss();
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Guard shared by every exit path. The first path to set it shows its dialog and the later
     * ones return early. Nothing in this class resets it to false. It is volatile because RTC
     * callbacks may read it from other threads.
     */
    private volatile boolean exitHandled;

    @Override
    public void onConnectionLost() {
        // Runs one second later on the main-thread handler. Because of the delay, a dialog from
        // another exit path that fires first wins the exitHandled check. onUserKicked and failed
        // key requests also end up here.
        messageHandler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!exitHandled && !isFinishing()) {
                    exitHandled = true;
                    releaseFrameConsumer();
                    DialogUtils.showMessage(mActivity, getString(R.string.other_network_error), new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            if (isAnchor) {
                                stopPushing();
                            }
                            finish();
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * Handles event codes posted on the event bus, on the main thread. Codes 18, 59 and 63 share
     * the exitHandled guard. Code 17 shows its dialog without checking it. Code 58 only subscribes
     * to the peer's channel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if (isFinishing() || message == null)
            return;

        if (message.getWhat() == 17) {
            String userMsg = getString(R.string.sorry_your_no_money_for_user_solo);
            String anchorMsg = getString(R.string.sorry_your_no_money_for_solo);
            // The message text is chosen by isAnchor. Confirming only finishes the activity, after
            // the frame consumer and channel have been released.
            String tips = isAnchor ? userMsg : anchorMsg;

            releaseFrameConsumer();
            DialogUtils.showMessage(this, tips, new ActionCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else if (message.getWhat() == 18) {
            if (exitHandled)
                return;
            exitHandled = true;
            releaseFrameConsumer();
            stopSoloRequest();
            DialogUtils.showMessage(this, getString(R.string.net_error_for_solo), new ActionCallback() {
                @Override
                public void onConfirm() {
                    finish();
                }
            });
        } else if (message.getWhat() == 58) {
            if (getLiveController().isExternalSource() || getLiveController().supportsOtherChannel()) {
                // The subscribed UID is derived from the other party's name: the client name on
                // the anchor side, the anchor name on the viewer side.
                soloChannelId = NameFormatter.toUid(isAnchor ? anchorEntity.getClientName() : anchorEntity.getName());
                getLiveController().subscribeOtherChannel(soloChannelId);
            }
        } else if (message.getWhat() == 59) {
            //其他人退出连线
            if (exitHandled)
                return;
            exitHandled = true;
            releaseFrameConsumer();
            stopSoloRequest();
            DialogUtils.showMessage(this, getString(R.string.other_is_exit_solo), new ActionCallback() {
                @Override
                public void onConfirm() {
                    // In the custom flavor, confirming stops pushing and closes the screen only on
                    // the anchor side. Viewers stay until they leave another way. Other flavors
                    // always finish.
                    if (FlavorConfig.isCustomFlavor()) {
                        if (isAnchor) {
                            stopPushing();
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else if (message.getWhat() == 63) {
            Object object = message.getObject();
            // Reacts only when the event object matches this call's client name; events about
            // other users are ignored.
            if (object != null && object.toString().equals(anchorEntity.getClientName())) {
                if (exitHandled)
                    return;
                exitHandled = true;
                releaseFrameConsumer();
                stopSoloRequest();
                DialogUtils.showMessage(this, getString(R.string.other_is_exit_solo), new ActionCallback() {
                    @Override
                    public void onConfirm() {
                        if (FlavorConfig.isCustomFlavor()) {
                            if (isAnchor) {
                                stopPushing();
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                });
            }
        }
    }

    public void getGuardInfo() {
        // Keeps one GuardOptionsEntity instance and replaces its list on each response. The gift
        // pager and dialog are handed that same instance.
        ApiHelper.getGuardOptionsByName(this, anchorEntity.getName(), new StatusCodeCallback<GuardOptionsEntity>() {
            @Override
            public void onSuccess(Response<GuardOptionsEntity> response) {
                GuardOptionsEntity option = response.body();
                if (option != null) {
                    if (guardOptions == null) {
                        guardOptions = new GuardOptionsEntity();
                    }
                    guardOptions.setList(option.getList());
                    giftPager.setmGuardOptions(guardOptions);
                    if (giftDialog != null) {
                        giftDialog.setGuardOptions(guardOptions);
                    }
                }
            }
        });
    }

    private void disposeHeartBeat() {
        // Safe to call repeatedly or before any heart beat started: it does nothing when there is
        // no subscription or when it is already disposed.
        if (heartBeatDisposable != null && !heartBeatDisposable.isDisposed()) {
            heartBeatDisposable.dispose();
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, final long uid, int elapsed) {
        LogUtils.info(TAG, "onJoinChannelSuccess ==== " + channel);
        // RTC callbacks may arrive off the main thread, so all view and map work is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;

                scheduleJoinCheck();
                // In external-source mode the mixer starts feeding onFrame, publishing begins and
                // the server is told the solo id joined. All of this happens before the
                // duplicate-UID check, so it runs on every join callback.
                if (getLiveController().isExternalSource()) {
                    if (mixer != null) {
                        mixer.setFrameListener(LiveSoloActivity.this);
                    }
                    getLiveController().startPublishing();
                    confirmJoinChannel(anchorEntity.getSoloId());
                }
                // A UID that already has a surface means the join was already handled. Returning
                // here avoids a second chat session connect and a second heart beat.
                if (surfaceViews.containsKey(uid)) {
                    return;
                }

                getLiveController().setUid(uid);
                // initStreamer stores the local preview under key 0 until the real UID is known.
                // For example, {0: preview} with uid 1234 becomes {1234: preview} and mainUid
                // becomes 1234. Viewers have no key 0, so their map and mainUid stay as they were.
                final SurfaceView surface = surfaceViews.remove(Long.valueOf(0));
                if (surface != null) {
                    surfaceViews.put(uid, surface);
                    mainUid = uid;
                }
                joinSoloSession(true);

                startHeartBeat();
            }
        });
    }

    private void scheduleJoinCheck() {
        // Only the anchor waits for the peer. The check is posted once and fires 20 seconds after
        // the first join callback.
        if (!isAnchor) {
            return;
        }
        if (delayHandler == null) {
            delayHandler = new Handler(Looper.getMainLooper());
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    // The peer counts as missing when peerJoined is still false (external source)
                    // or when fewer than two surfaces exist. For example, an anchor map holding
                    // only its preview has size 1 < 2 and gets the dialog.
                    if (!exitHandled && (getLiveController().isExternalSource() ? !peerJoined : surfaceViews.size() < 2)) {
                        exitHandled = true;
                        DialogUtils.showMessage(LiveSoloActivity.this, getString(R.string.other_cant_join_solo), new ActionCallback() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        });
                    }
                }
            }, 20000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Streaming and camera preview follow the activity lifecycle. Only anchors have a
        // streamer, so viewers do nothing here.
        if (streamer != null) {
            // 暂停后台推流
            streamer.onPause();
            // 暂停预览
            streamer.stopCameraPreview();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (streamer != null) {
            // resume预览
            streamer.startCameraPreview();
            streamer.onResume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child consumed restores the normal layout: the bottom bar comes back
        // unless the gift container is up, the gift pager closes and the lottery view hides.
        if (giftContainer.getVisibility() != View.VISIBLE) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        resetLayout();
        lotteryView.hide();
        return super.onTouchEvent(event);
    }

    private void resetLayout() {
        giftPager.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        commentList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserOffline(final long uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                // The departed user's surface is removed and the stop request is sent before the
                // dialog. The anchor also stops pushing immediately, even when another exit path
                // already showed a dialog.
                surfaceViews.remove(uid);
                stopSoloRequest();
                if (isAnchor) {
                    stopPushing();
                }

                if (!exitHandled) {
                    exitHandled = true;
                    DialogUtils.showMessage(LiveSoloActivity.this, getString(R.string.other_is_exit_solo), new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            if (FlavorConfig.isCustomFlavor()) {
                                if (isAnchor) {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        }
                    });
                }

                // Only viewers run a heart beat (startHeartBeat returns early for anchors), so
                // only they need it disposed here.
                if (!isAnchor) {
                    disposeHeartBeat();
                }
            }
        });
    }

    @Override
    public void onUserKicked(long uid, int elapsed) {
        onConnectionLost();
    }

    @Override
    public void onFrame(byte[] bytes, int pixelFormat, int width, int height, int rotation,
                        long timestamp, int textureID, float[] matrix) {
        // Frames are forwarded only in external-source mode. setVideoProfile is applied with each
        // frame's size before the push, so a size change takes effect on the next frame.
        if (getLiveController().isExternalSource()) {
            if (videoFrame == null) {
                videoFrame = new TTTVideoFrame();
                videoFrame.eglContext14 = EGL14.eglGetCurrentContext();
            }
            videoFrame.format = pixelFormat;
            videoFrame.rotation = rotation;
            videoFrame.height = height;
            // The frame's width doubles as its stride.
            videoFrame.stride = width;
            videoFrame.textureID = textureID;
            getLiveController().setVideoProfile(width, height, 15, 800);
            getLiveController().pushVideoFrame(videoFrame);
        }
    }

    /**
     * frameConsumer and capturing are written by PixelTextureSource's capture callbacks.
     * frameConsumer is handed to the mixer when the capturer opens.
     */
    IVideoFrameConsumer frameConsumer; // consumer object
    boolean capturing; // whether video capturing is in progress

    /**
     * Texture-based video source for the non-external mode. initPixelSource installs it on the
     * live controller. When the engine opens it, its consumer is passed to the mixer, which then
     * supplies the frames.
     */
    private class PixelTextureSource extends TextureSource {

        public PixelTextureSource(EglBase.Context context, int width, int height) {
            super(context, width, height);
        }

        // configure pixel format
        public void setPixelFormat(MediaIO.PixelFormat fmt) {
            // Only records the format value in the inherited field. initPixelSource sets
            // TEXTURE_2D right after construction.
            mPixelFormat = fmt.intValue();
        }

        @Override
        public int getBufferType() {
            // buffer type texture
            return MediaIO.BufferType.TEXTURE.intValue();
        }

        @Override
        protected boolean onCapturerOpened() {
            // save the consumer object
            frameConsumer = mConsumer.get();

            if (mixer != null) {
                mixer.setVideoFrameConsumer(frameConsumer);
            }
            return true;
        }

        @Override
        protected void onCapturerClosed() {
            capturing = false;
        }

        @Override
        protected boolean onCapturerStarted() {
            capturing = true;
            return true;
        }

        @Override
        protected void onCapturerStopped() {
            capturing = false;
        }
    }


    private void releaseLiveController() {
        // Inflates the call layout and wires every view, even though the name suggests a release.
        // The operation panel is added to the flipper first and the clear panel second, which
        // matches panelIndex 0 and 1.
        LayoutInflater inflater = LayoutInflater.from(this);
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
        panelFlipper = (ViewFlipper) findViewById(R.id.viewFlipper);
        ViewStub videoStub = (ViewStub) findViewById(R.id.video_view_stub);
        // After one inflate a ViewStub leaves the view hierarchy, so a missing stub means this
        // already ran. Binding is then skipped entirely.
        if (videoStub == null) {
            return;
        }
        View rootContainer = videoStub.inflate();
        anchorNameText = (TextView) rootContainer.findViewById(R.id.player_anchor_name);
        watermarkLayout = (LinearLayout) rootContainer.findViewById(R.id.ll_watermark);
        anchorNameText.setText("ID:" + anchorEntity.getName());

        // Inflated with a null parent. The panel's layout parameters are therefore not applied
        // until the flipper adds it.
        operationPanel = (ViewGroup) inflater.inflate(R.layout.activity_solo_operation_pannel, null, true);
        clearPanel = inflater.inflate(R.layout.activity_player_clear_pannel, parent, false);
        // Returning false lets touches fall through the panel to the views and the activity behind
        // it.
        operationPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        panelFlipper.addView(operationPanel);
        panelFlipper.addView(clearPanel);
        bindViews(operationPanel);
    }

    private void handleNetworkError() {
        // Called when the start request fails. The activity stops listening to the controller
        // before clearing surfaces and pushing, so no later RTC callback acts on a torn-down call.
        // The channel is left only after the user confirms.
        if (exitHandled || isFinishing())
            return;
        exitHandled = true;
        getLiveController().removeListener(LiveSoloActivity.this);
        surfaceViews.clear();
        stopPushing();
        stopSoloRequest();
        DialogUtils.showMessage(LiveSoloActivity.this, getString(R.string.net_error_for_solo_money), new ActionCallback() {
            @Override
            public void onConfirm() {
                getLiveController().leaveChannel(anchorEntity.isAnchor());
                finish();
            }
        });
    }

    private void stopSoloRequest() {
        // The response is ignored and callers carry on without waiting.
        ApiHelper.getPrivacyText(this, new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    private void startSoloRequest() {
        // Sent only from the anchor side when the peer joins. Success sets soloStarted, and any
        // transport error or error code goes to handleNetworkError.
        ApiHelper.startSolo(this, new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                handleNetworkError();
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                handleNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                soloStarted = true;
            }
        });
    }

    private void confirmJoinChannel(String soloId) {
        // Tells the server the solo id joined the external-source channel. The request is tagged
        // with this activity, and only success is logged.
        OkGoConfig.post(ApiUrls.SOLO_CONFIRM_JOIN_URL)
                .tag(this)
                .params("mlId", soloId)
                .executeLotus(new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.info(TAG, "confirmJoinChannel ==== onSuccess ");
                    }
                });
    }

    private void showExitDialog() {
        // A new confirm dialog is created only if none is showing. Confirming acts only on the
        // viewer side: non-custom flavors finish, and the custom flavor opens the recommendation
        // dialog instead.
        if (null == exitDialog || !exitDialog.isShowing()) {
            exitDialog = DialogUtils.showConfirmDialog(this,
                    getString(R.string.is_solo_call_exit), true, new ActionCallback() {
                        @Override
                        public void onConfirm() {
                            if (!isAnchor) {
                                if (FlavorConfig.isCustomFlavor()) {
                                    // The recommendation dialog and its listeners are built once
                                    // and then only reloaded. Picking a user who is not live opens
                                    // their profile. Picking a live user opens the player with a
                                    // VideoEntity2 filled from the entry. Either way this screen
                                    // finishes.
                                    if (recommendDialog == null) {
                                        LiveRecommendDialog.Builder builder = new LiveRecommendDialog.Builder(getSupportFragmentManager());
                                        builder.setItemClickListener(entity -> {
                                            RecommendUserLiveEntity live = entity.getLive();
                                            if (live == null) {
                                                //不是直播用户， 跳转到个人主页
                                                String name = entity.getName();
                                                startActivity(new Intent(LiveSoloActivity.this, UserCenterActivity.class)
                                                        .putExtra("EXTRA_NAME", name));
                                                finish();
                                            } else {
                                                //正在直播,跳转到直播页
                                                Intent intent = new Intent(LiveSoloActivity.this, PlayerActivity.class);
                                                VideoEntity2 videoEntity = new VideoEntity2();
                                                videoEntity.setLiving(1);
                                                // Permission and watching count are parsed only when
                                                // present; otherwise the entity keeps its defaults.
                                                if (!TextUtils.isEmpty(live.getPerm())) {
                                                    videoEntity.setPermission(Integer.parseInt(live.getPerm()));
                                                }
                                                videoEntity.setName(entity.getName());
                                                videoEntity.setNickname(entity.getNickname());
                                                videoEntity.setVid(live.getVid());
                                                videoEntity.setThumb(entity.getAvatar());
                                                videoEntity.setLogourl(entity.getAvatar());
                                                if (!TextUtils.isEmpty(live.getWatchingCount())) {
                                                    videoEntity.setWatchingCount(Integer.parseInt(live.getWatchingCount()));

                                                }
                                                intent.putExtra("extra_video_id", live.getVid());
                                                intent.putExtra("video_to_watch", videoEntity);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                                finish();
                                            }
                                            return null;
                                        });
                                        // Leaving from the recommendation dialog clears
                                        // isSoloRunning and sends the stop request before
                                        // finishing.
                                        builder.setExitListener(dialog -> {
                                            isSoloRunning = false;
                                            stopSoloRequest();
                                            finish();
                                            return null;
                                        });
                                        recommendDialog = builder.build();
                                    }
                                    if (anchorEntity == null) return;
                                    recommendDialog.setRoomIdAndLoad(anchorEntity.getName());
                                } else {
                                    finish();
                                }
                            }
                        }
                    });
        }
    }

    private void initCommentList() {
        comments = new ArrayList<>();
        pendingComments = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Reverse layout with stack-from-end puts index 0 at the bottom. Newest comments are
        // inserted at 0 and scrolled to with position 0.
        llm.setReverseLayout(true);
        llm.setStackFromEnd(true);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        commentList.setLayoutManager(llm);
        commentList.setItemAnimator(new DefaultItemAnimator());
        commentList.setHasFixedSize(true);
        commentAdapter = new CommentRcvAdapter(this, comments);
        commentList.setAdapter(commentAdapter);
        commentList.addOnScrollListener(commentScrollListener);
        commentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The comment item listener is set with empty handlers, so name, user and text taps do
        // nothing.
        commentAdapter.setItemListener(new CommentItem.OnCommentActionListener() {
            @Override
            public void onActionClick(View view, NewComment comment) {
            }

            @Override
            public void onNameClick(View view, NewComment comment) {

            }

            @Override
            public void onUserClick(View view, NewComment comment) {

            }

            @Override
            public void onTextClick(View view, NewComment comment) {

            }
        });
    }

    /**
     * onScrolled records the last visible position after each scroll. onScrollStateChanged
     * compares it with the adapter size once there are at least 10 items.
     */
    private RecyclerView.OnScrollListener commentScrollListener = new RecyclerView.OnScrollListener() {
        private long lastItemId = -1;
        private int lastVisiblePosition;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && commentAdapter.getItemCount() >= 10
                    && lastVisiblePosition + 1 == commentAdapter.getItemCount()) {
                long itemId = commentAdapter.getItemId(commentAdapter.getItemCount() - 1);
                if (itemId != lastItemId) {
                    lastItemId = commentAdapter.getItemId(commentAdapter.getItemCount() - 1);
                } else {
                    return;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
    };

    private void initGiftDialog() {
        // Built once and reused by the gift button. onGiftSend resets the selection to one
        // "normal" gift before showing the send controls.
        if (giftDialog == null) {
            giftDialog = new GiftDialog(this, true);
            giftDialog.setListener(new GiftDialog.GiftDialogListener() {
                @Override
                public void onGiftSend(GiftAllBean.GiftsBean gift) {
                    giftPager.setCurrentGift(gift);
                    giftMode = "normal";
                    giftCount = 1;
                    if (FlavorConfig.isCustomFlavor()) {
                        final View anchorView = LiveSoloActivity.this.findViewById(R.id.live_room_gift_iv);
                        // Posted so that the gift button is measured before the quantity popup is
                        // placed. The popup is offset upward by a quarter of the button height;
                        // for example, a 120 px button gives -30.
                        anchorView.post(new Runnable() {
                            @Override
                            public void run() {
                                GiftSendDialogs.showGiftDialog(anchorView, null, 1, 4, 0,
                                        -anchorView.getMeasuredHeight() / 4, giftSendListener);
                            }
                        });
                    } else {
                        // Non-custom flavors show the burst container and quantity list instead.
                        // They hide again through ANIMATION_HIDE 5 seconds later.
                        giftContainer.setVisibility(View.VISIBLE);
                        burstLuckyLayout.setVisibility(View.VISIBLE);
                        giftQuantityList.setVisibility(View.VISIBLE);
                        messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
                    }
                }

                @Override
                public void onOpenVip(int type) {
                    giftPager.setVisibility(View.VISIBLE);
                    giftPager.showVipPanel();
                }

                @Override
                public void onCashIn() {
                    Intent intent = new Intent(LiveSoloActivity.this, CashInActivityEx.class);
                    startActivity(intent);
                }

                @Override
                public void onNameChanged(String name) {

                }
            });

            giftDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // System bars are hidden while the dialog shows. The immersion state tied to
                    // the dialog is destroyed when it closes.
                    ImmersionBar.with(LiveSoloActivity.this, giftDialog)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                            .init();
                }
            });
            giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ImmersionBar.destroy(LiveSoloActivity.this, giftDialog);
                }
            });
        }
    }

    private final GiftSendDialogs.GiftSendListener giftSendListener = new GiftSendDialogs.GiftSendListener() {
        @Override
        public void sendGift(String name, int giftCount) {
            LiveSoloActivity.this.giftCount = giftCount;
            // Quantities above 1 use "lianSong" and 1 uses "normal". For example, choosing 66
            // sends 66 in "lianSong" mode.
            giftMode = giftCount > 1 ? "lianSong" : "normal";
            giftPager.sendGift2(LiveSoloActivity.this.giftCount, giftMode);
        }

        @Override
        public void giftSendDismiss() {
            if (giftPager != null) {
                giftPager.setSendButtonVisible(true);
            }
            // Closing the quantity popup restores the pager's send button and sets the count back
            // to 1.
            giftCount = 1;
        }
    };

    private void initStreamer() {
        // Anchor-only camera pipeline. The streamer renders into a new GLSurfaceView, and a filter
        // error falls back to filter 0 instead of stopping the preview.
        streamer = new KSYStreamer(this);
        previewView = new GLSurfaceView(this);
        streamer.setTargetResolution(3);
        streamer.setPreviewResolution(3);
        streamer.setDisplayPreview(previewView);
        streamer.getImgTexFilterMgt().setOnErrorListener(new ImgTexFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase imgTexFilterBase, int errno) {
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0);
            }
        });

        mixer = new BeautyFilterManager(this, streamer, previewView);
        // The encode method depends on whether the device reports H.264 encoding support; see
        // checkRequiredPermissions.
        if (checkRequiredPermissions())
            streamer.setEncodeMethod(2);
        else
            streamer.setEncodeMethod(3);

        streamer.setVideoKBitrate(700, 1000, 500);
        streamer.startCameraPreview();

        // The preview is stored under key 0 until onJoinChannelSuccess re-keys it with the real
        // UID. Binding here shows it in the grid right away.
        surfaceViews.put(0L, previewView);
        videoGrid.bindSurfaces(getApplicationContext(), 0L, surfaceViews);
    }

    protected boolean checkRequiredPermissions() {
        // Despite its name, this checks no permission. It returns true only when device info
        // exists and reports encode_h264 == 1, and a null device info gives false.
        DeviceInfo deviceInfo = DeviceInfoTools.getInstance().getDeviceInfo();
        if (deviceInfo != null && deviceInfo.encode_h264 == 1) {
            return true;
        } else {
            return false;
        }
    }

    private void initWatchingList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        watchingUserList.setLayoutManager(layoutManager);
        watchingUsers = new ArrayList<>();
        // The adapter gets the anchor's own name on the anchor side and an empty string on the
        // viewer side.
        String name = isAnchor ? anchorEntity.getName() : "";
        watchingUserAdapter = new WatchingUserAdapter(this, watchingUsers, name);
        watchingUserAdapter.setOnItemClickListener(new WatchingUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (LiveSoloActivity.this.watchingUsers.size() <= position)
                    return;
            }
        });
        watchingUserList.setAdapter(watchingUserAdapter);
    }

    private synchronized void showNobleDialog() {
        // Shows the head of nobleQueue unless a dialog is already up. Dismiss removes the head and
        // calls this method again. For example, with notices A and B queued, A shows, its dismiss
        // drops A, and B shows next.
        if (nobleQueue.size() > 0) {
            if (nobleDialog == null) {
                nobleDialog = new OpenVipDialog(mActivity, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (nobleQueue.size() > 0) {
                            nobleQueue.remove(0);
                            showNobleDialog();
                        }
                    }
                });
            }
            if (!nobleDialog.isShowing())
                nobleDialog.showVip(nobleQueue.get(0).getNoble_level(), nobleQueue.get(0).getNickname());
        }
    }

    private void releaseFrameConsumer() {
        // Detaches the mixer first so no frame is pushed after the channel is left by
        // releaseResources. Then the heart beat stops.
        if (mixer != null) {
            mixer.setFrameListener(null);
            mixer.setVideoFrameConsumer(null);
        }
        releaseResources();
        disposeHeartBeat();
    }

    private void requestLotusKey() {
        // External-source join: the channel name is the user's own name, and the UID is derived
        // from it with NameFormatter.toUid. The request is retried up to 3 times.
        final String name = prefs.getName2();
        OkGoConfig.post(ApiUrls.TTT_KEY_URL)
                .tag(this)
                .params("name", name)
                .retryCount(3)
                .executeLotus(new StatusCodeCallback<TTTKeyEntity>() {
                    @Override
                    public void onSuccess(Response<TTTKeyEntity> response) {
                        TTTKeyEntity result = response.body();
                        if (!isFinishing() && result != null) {
                            String key = result.getKey();
                            // An empty key and a request error both go to onConnectionLost, which
                            // shows the network dialog after 1 second. A response that arrives
                            // while finishing is dropped.
                            if (!TextUtils.isEmpty(key)) {
                                getLiveController().joinChannel(key, name, NameFormatter.toUid(name));
                            } else {
                                onConnectionLost();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<TTTKeyEntity> response) {
                        super.onError(response);
                        onConnectionLost();
                    }
                });
    }

    private void resetGiftButton() {
        // Restores the default gift controls: quantity list hidden, count 1, "normal" mode, bottom
        // bar visible.
        giftQuantityList.setVisibility(View.INVISIBLE);
        giftCount = 1;
        giftMode = "normal";
        bottomLayout.setVisibility(View.VISIBLE);
    }

    private GiftPagerView.GiftActionListener giftPagerListener = new GiftPagerView.GiftActionListener() {

        @Override
        public void sendGift(ChatGiftEntity entity, final String name, final int count) {
            // A type 5 gift keeps the controls up and restarts MSG_ANIMATION_HIDE. Any other type
            // resets them at once.
            if (entity.getType() != 5) {
                resetGiftButton();
            } else {
                messageHandler2.removeMessages(MSG_ANIMATION_HIDE);
                messageHandler2.sendEmptyMessageDelayed(MSG_ANIMATION_HIDE, 5000L);
            }
            try {
                // The local animation is skipped only for a single type 5 gift. Every other send
                // goes to the overlay straight away.
                if (entity.getType() != 5 || count != 1) {
                    giftAnimator.ignoreGift(entity, name, count);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Marks that a gift was sent before the request returns; canSendGift reads this flag.
            hasSentGift = true;

            ApiHelper.getInstance(getApplicationContext()).sendGift(entity.gdid, entity.getGcnt(), anchorEntity.getVid(), anchorEntity.getName(),
                    new ApiCallback<MyAssetEntity>() {

                        @Override
                        public void onSuccess(MyAssetEntity result) {
                            // A successful send refreshes the cached balances, the pager's balance
                            // and burst count, and the fan-group options. An empty result changes
                            // nothing.
                            if (result != null) {
                                prefs.putLong("key_param_asset_barley_account", result.getBarley());
                                prefs.putLong("key_param_asset_e_coin_account", result.getEcoin());
                                giftPager.refreshBalance();
                                giftPager.resetBurstCount();
                                getFansGroupOptions();
                            }
                        }

                        @Override
                        public void onError(String content) {
                            super.onError(content);
                        }

                        @Override
                        public void onFailure(String message) {
                        }

                        @Override
                        public boolean showSystemErrorToast() {
                            return true;
                        }
                    });
        }

        @Override
        public void onUpdateView(GiftAllBean.GiftsBean gift) {
            // Switching the selected gift closes the pager and starts again at one "normal" gift.
            resetLayout();
            giftMode = "normal";
            giftCount = 1;
            // The custom flavor shows the quantity popup above the gift button. Other flavors show
            // the burst controls and the quantity list, except for gifts with animation type 4,
            // and rely on the 5 second auto-hide.
            if (FlavorConfig.isCustomFlavor()) {
                //连刷 礼物弹窗
                GiftSendDialogs.showGiftDialog(findViewById(R.id.live_room_gift_iv),
                        new GiftSendDialogs.PaddingConfig(0, 0, 0, 4), 1, 4, 0, 0, giftSendListener);
            } else {
                //连击
                giftContainer.setVisibility(View.VISIBLE);
                burstLuckyLayout.setVisibility(View.VISIBLE);
                if (gift != null && gift.getAniType() != 4) {
                    giftQuantityList.setVisibility(View.VISIBLE);
                }
                messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
            }
        }

        @Override
        public void onLuckSingleShuaEnd(ChatGiftEntity gift, String name, int count) {
            try {
                giftAnimator.ignoreGift(gift, name, count);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBurstCountChanged(int count, ChatGiftEntity gift, String name, int times) {
        }

        @Override
        public void sendBurstNotification(ChatGiftEntity entity, String name, int burstCount) {
        }

        @Override
        public void onNameChanged(String name) {

        }

        @Override
        public void hideGiftBurst() {
            // Outside the custom flavor, the auto-hide is armed only if it is not already pending,
            // so an existing countdown keeps its deadline.
            if (!(FlavorConfig.isCustomFlavor())) {
                if (!messageHandler2.hasMessages(ANIMATION_HIDE)) {
                    messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
                }
            }
        }

        @Override
        public void hideRedPackBurst() {
            if (!(FlavorConfig.isCustomFlavor())) {
                if (!messageHandler2.hasMessages(ANIMATION_HIDE)) {
                    messageHandler2.sendEmptyMessageDelayed(ANIMATION_HIDE, 5000);
                }
            }
        }
    };

    private void showGiftDialog() {
        // Shows the dialog, loads package tools and refreshes the balance. The count starts at 0
        // here until a later path sets it.
        giftDialog.show();
        giftPager.loadPackageTools();
        giftPager.refreshBalance();
        giftCount = 0;
        giftMode = "normal";
    }

    /**
     * GiftOverlayManager receives this listener only through a WeakReference. This field holds the
     * strong reference that keeps it alive for the activity's lifetime.
     */
    private Action1<GiftAnimation> giftEventListener = new Action1<GiftAnimation>() {
        @Override
        public void call(final GiftAnimation animation) {
            dispatchGiftEvent(animation);
        }
    };

    private void dispatchGiftEvent(GiftAnimation animation) {
        // Anchors turn every animation into a comment. Viewers do so only when canSendGift accepts
        // the gift name. The work is posted to the handler so comment updates run on the main
        // thread.
        if (isAnchor || canSendGift(animation.getGiftName())) {
            Message message = messageHandler2.obtainMessage(HIDE_AWARD_TOAST, animation);
            messageHandler2.sendMessage(message);
        }
    }

    private boolean canSendGift(String gftName) {
        // Scans the cached gift list for the first gift with this name. The gift is accepted when
        // the cached e-coin balance is at least 0, its cost type is 0, or no gift has been sent
        // yet. No matching name gives false.
        List<GiftAllBean.GiftsBean> gifts = ShareUtils.getGifts(this);
        for (GiftAllBean.GiftsBean giftsBean : gifts) {
            if (gftName.equals(giftsBean.getName()) &&
                    (prefs.getLong("key_param_asset_e_coin_account", 0L) >= 0 ||
                            giftsBean.getCostType() == 0 || !hasSentGift)) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSentGift;

    private void flushComments() {
        // An empty buffer is skipped, so the adapter is not refreshed for nothing.
        if (pendingComments.size() == 0) {
            return;
        }

        // filterComments returns a new list, so pendingComments is replaced here. The clear at the
        // end empties that new list.
        pendingComments = filterComments(pendingComments);

        comments.addAll(0, pendingComments);
        removeEmptyComments();
        LinearLayoutManager layoutManager = (LinearLayoutManager) commentList.getLayoutManager();
        // With fewer than 5 comments the list stacks from the top; from 5 on it stacks from the
        // end. For example, 3 comments turn stack-from-end off, and a sixth comment turns it back
        // on.
        if (comments.size() < 5) {
            if (layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(false);
            }
        } else {
            if (!layoutManager.getStackFromEnd()) {
                layoutManager.setStackFromEnd(true);
            }
        }
        commentAdapter.notifyDataSetChanged();
        commentList.smoothScrollToPosition(0);
        pendingComments.clear();
        // The comment list is made visible again once there is content, but only while the gift
        // pager is fully gone.
        if (comments.size() > 0 && commentList.getVisibility() != View.VISIBLE
                && giftPager.getVisibility() == View.GONE) {
            commentList.setVisibility(View.VISIBLE);
        }
    }

    //过滤掉斗地主系统公告的消息
    private List<NewComment> filterComments(List<NewComment> pendingComments) {
        // Drops comments whose name is exactly "0" and whose content starts with the prefix tested
        // below. The order of all other comments is kept.
        List<NewComment> variableWithLei = new ArrayList<>();

        for (NewComment comment : pendingComments) {
            if (!TextUtils.isEmpty(comment.getName())
                    && comment.getName().equals("0") && comment.getContent().startsWith("(斗地主)")) {
                continue;
            } else {
                variableWithLei.add(comment);
            }
        }
        return variableWithLei;
    }

    private void removeEmptyComments() {
        // Empty comments are gathered first and then removed in one removeAll call. This avoids
        // changing the list while iterating over it.
        List<NewComment> removedComments = new ArrayList<>();
        for (NewComment comment : comments) {
            if (TextUtils.isEmpty(comment.getContent())) {
                removedComments.add(comment);
            }
        }
        comments.removeAll(removedComments);
    }

    @Override
    protected void releaseResources() {
        if (getLiveController().isExternalSource() && soloChannelId > 0) {
            getLiveController().unsubscribeOtherChannel(soloChannelId);
        }
        getLiveController().leaveChannel(anchorEntity.isAnchor());
        surfaceViews.clear();
    }


    @Override
    protected void onLayoutReady() {
        getLiveController().start2(0);
        getLiveController().addListener(this);
        videoGrid = (GridVideoViewContainer) findViewById(R.id.grid_video_view_container);

        if (isAnchor) {
            initStreamer();
            initPixelSource();
        }
        // External source: the anchor configures publishing to its push URL with a mixer bitrate
        // of 800, then both sides request a key. Otherwise the channel is joined at once with the
        // token and channel id from the intent entity.
        if (getLiveController().isExternalSource()) {
            if (isAnchor) {
                PublisherConfiguration config = new PublisherConfiguration();
                config.setPushUrl(anchorEntity.getPushUrl());
                PublisherConfiguration.VideoMixerParams param = new PublisherConfiguration.VideoMixerParams();
                param.mVideoMixerWidth = streamer.getPreviewWidth();
                param.mVideoMixerHeight = streamer.getPreviewHeight();
                param.mVideoMixerFps = (int) streamer.getPreviewFps();
                param.mVideoMixerBitrate = 800;

                config.setVideoMixerParams(param);
                getLiveController().configPublisher(config);
            }
            requestLotusKey();
        } else {
            getLiveController().joinChannel(anchorEntity.getToken(), anchorEntity.getChannelId(),
                    getLiveController().getUid());
        }
    }

    @Override
    public void onNetworkError() {
        if (exitHandled || isFinishing())
            return;
        exitHandled = true;
        releaseFrameConsumer();
        DialogUtils.showMessage(this, getString(R.string.network_error_exit_solo), new ActionCallback() {
            @Override
            public void onConfirm() {
                if (isAnchor) {
                    stopPushing();
                }
                finish();
            }
        });
    }

    protected void initLiveController() {
        // Builds the watermark nudge: a 20 px upward translation that CycleInterpolator(3) turns
        // into three up-and-down swings over 1600 ms. It starts only while the watermark is
        // visible, and message 563 repeats it every 60 seconds.
        watermarkAnimation = new TranslateAnimation(0, 0, 0, -20);
        watermarkAnimation.setInterpolator(new CycleInterpolator(3));
        watermarkAnimation.setRepeatCount(0);
        watermarkAnimation.setDuration(1600);
        watermarkAnimation.setRepeatMode(Animation.REVERSE);
        if (null != watermarkLayout && watermarkLayout.getVisibility() == View.VISIBLE) {
            watermarkLayout.requestFocus();
            watermarkLayout.clearAnimation();
            watermarkLayout.startAnimation(watermarkAnimation);
        }
    }

    private void bindViews(ViewGroup rootContainer) {
        // Looks up the panel's views and sets their visibility by role. It then builds the gift
        // dialog, comment list, gift overlay, quantity list and watcher list, so it must run
        // before any chat or RTC callback touches them.
        View statusHeightView = rootContainer.findViewById(R.id.view_status);
        setStatusHeight(statusHeightView);
        closeButton = (ImageView) rootContainer.findViewById(R.id.live_close_iv);
        watchingUserList = (RecyclerView) rootContainer.findViewById(R.id.watching_user_rv);

        anchorPhoto = (MyUserPhoto) rootContainer.findViewById(R.id.player_user_logo_iv);
        anchorProgress = (ProgressConstraintLayout) rootContainer.findViewById(R.id.player_anchor_logo_rl);

        watchCountText = (TextView) rootContainer.findViewById(R.id.player_watch_info_count_tv);
        watchCountText.setText(getString(R.string.unit_person, "0"));
        durationText = (TextView) rootContainer.findViewById(R.id.player_duration_tv);
        followButton = (TextView) rootContainer.findViewById(R.id.player_anchor_follow_tv);
        contributeText = (TextView) rootContainer.findViewById(R.id.rice_roll_count_tv);
        giftButton = (ImageView) rootContainer.findViewById(R.id.live_room_gift_iv);
        bottomLayout = (LinearLayout) rootContainer.findViewById(R.id.rl_bottom);

        switchCameraButton = (ImageView) rootContainer.findViewById(R.id.live_switch_camera_iv);
        questionButton = (ImageView) rootContainer.findViewById(R.id.iv_live_solo_question);
        awardLayout = (FrameLayout) rootContainer.findViewById(R.id.fl_solo_award);
        lotteryView = (LotteryDrawView) rootContainer.findViewById(R.id.lv_lottery_draw_view);
        lotteryButton = (ImageView) rootContainer.findViewById(R.id.iv_lottery_btn);
        lotteryButton.setOnClickListener(clickListener);
        anchorTaskButton = (ImageView) rootContainer.findViewById(R.id.anchor_task_iv);
        anchorTaskButton.setOnClickListener(clickListener);
        anchorTaskText = (TextView) rootContainer.findViewById(R.id.ic_user_anchor_task);
        anchorTaskText.setOnClickListener(clickListener);
        highAwardView = rootContainer.findViewById(R.id.iv_high_award);
        // The lottery button appears only for viewers, and only when the lottery feature
        // preference is set.
        if (prefs.hasLiveLuckDraw()) {
            if (isAnchor) {
                lotteryButton.setVisibility(View.GONE);
            } else {
                lotteryButton.setVisibility(View.VISIBLE);
            }
        } else {
            lotteryButton.setVisibility(View.GONE);
        }
        rootContainer.findViewById(R.id.ll_live_count).setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        anchorPhoto.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        contributeText.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        questionButton.setOnClickListener(clickListener);
        luckyRewardView = (RewardReceiveView) rootContainer.findViewById(R.id.receive_lucky_view);
        levelNoticeView = (LevelNoticeAnimationView) rootContainer.findViewById(R.id.level_anim_view);
        guideLayout = (FrameLayout) rootContainer.findViewById(R.id.guide_fr);
        guideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageHandler2.removeMessages(MSG_GUIDE_VIEW);
                guideLayout.setVisibility(View.GONE);
            }
        });

        // The follow button is shown only to viewers who do not already follow the anchor.
        if (!isAnchor && !anchorEntity.isFollowed()) {
            followButton.setVisibility(View.VISIBLE);
        }

        // Anchors start with the close button INVISIBLE, and the duration tick reveals it at
        // maxDuration. They get the task button and contribution text but no gift button. Viewers
        // get close, question and gift buttons but no camera switch.
        if (isAnchor) {
            closeButton.setVisibility(View.INVISIBLE);
            anchorTaskButton.setVisibility(View.VISIBLE);
            anchorTaskText.setVisibility(View.GONE);
            questionButton.setVisibility(View.GONE);
            giftButton.setVisibility(View.GONE);
            contributeText.setVisibility(View.VISIBLE);

        } else {
            contributeText.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
            anchorTaskButton.setVisibility(View.GONE);
            anchorTaskText.setVisibility(View.GONE);
            questionButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.GONE);
        }

        contributeText.setText(getString(R.string.contribute_value, 0));


        giftPager = (GiftPagerView) rootContainer.findViewById(R.id.expression_gift_layout);
        giftPager.setLoadType(1);
        giftPager.setOnViewClickListener(giftPagerListener);
        giftPager.setVideoId(anchorEntity.getVid());
        giftPager.setAnchorNumber(anchorEntity.getName());
        giftPager.hideOpenVipButton();
        graffitiView = (GraffitiDisplayView) rootContainer.findViewById(R.id.graffiti_display_view);

        // The gift dialog must exist before graffitiView.setList reads its graffiti gifts.
        initGiftDialog();
        graffitiView.setList(giftDialog.getGraffitiGifts());
        graffitiView.show();

        commentList = (RecyclerView) rootContainer.findViewById(R.id.video_comment_lv);
        initCommentList();
        giftContainer = rootContainer.findViewById(R.id.rl_send_gift_container);
        bubbleView = (BubbleFigureView) rootContainer.findViewById(R.id.bfv);
        burstLuckyLayout = (LinearLayout) rootContainer.findViewById(R.id.burst_lucky_gift_ll);
        burstLuckyLayout.setOnClickListener(clickListener);
        sendText = (TextView) rootContainer.findViewById(R.id.tv_burst_send_text);
        giftCountText = (TextView) rootContainer.findViewById(R.id.send_lucky_gift_count);
        // Quantity options come from a JSON string list in preferences, with the self-input entry
        // appended last. The list uses a reversed vertical layout, so that entry is drawn at the
        // top.
        String quantityText = AppPrefs.getInstance().getString("key_param_goods_send_quantity");
        List<String> list = new ArrayList<>();
        list.addAll((List<String>) JsonUtils.fromJson(quantityText, new TypeToken<List<String>>() {
        }.getType()));
        list.add(getString(R.string.self_input));
        //初始化礼物动画
        final ViewGroup gift = (ViewGroup) rootContainer.findViewById(R.id.animator_fl);
        final ViewGroup notify = (ViewGroup) rootContainer.findViewById(R.id.animator_fl_notification);
        // Only a weak reference goes to the overlay manager; the giftEventListener field keeps the
        // listener reachable.
        WeakReference<Action1<GiftAnimation>> listener = new WeakReference<>(giftEventListener);
        giftAnimator = new GiftOverlayManager(gift, notify, listener);
        barrageView = (DanmakuView) rootContainer.findViewById(R.id.show_barrage_animation_GAV);

        giftQuantityAdapter = new GiftQuantityRcvAdapter(this, list);
        giftQuantityList = (RecyclerView) rootContainer.findViewById(R.id.gift_quantity_list);
        giftQuantityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        giftQuantityList.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The self-input entry opens the input dialog. Any other entry is parsed, with
                // text that is not a number falling back to 1, and chosen as "lianSong" above 1 or
                // "normal" otherwise. The list is hidden in both cases.
                if (position < giftQuantityAdapter.getItemCount()) {
                    String quantity = (String) giftQuantityAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(quantity)) {
                        showInputDialog();
                    } else {
                        int count = TextFormatUtils.parseIntOrDefault(quantity, 1);
                        sendText.setText(getResources().getText(R.string.send_continuous));
                        giftCountText.setText("" + count);
                        if (count > 1) {
                            actionGiftButton(false, count, "lianSong");
                        } else {
                            actionGiftButton(false, count, "normal");
                        }
                    }
                    hideGiftButton();
                }
            }
        });
        initWatchingList();
        loadAnchorInfo();
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {

    }

    @Override
    public void onFirstRemoteVideoFrame() {

    }

    private void loadAnchorInfo() {
        // The anchor loads its own profile and a viewer loads the anchor's. Both the avatar and
        // the nickname shown in the gift pager come from it.
        String name = isAnchor ? prefs.getName2() : anchorEntity.getName();
        ApiHelper.getUserSimpleByName(this, name, new StatusCodeCallback<UserSimpleEntity>() {

            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                final UserSimpleEntity entity = response.body();
                if (!isFinishing() && entity != null) {
                    UserHelper.loadAvatar(mActivity, entity.getLogoUrl(), anchorPhoto);
                    giftPager.setAnchorNick(entity.getNickname());
                }
            }
        });
    }

    private void startHeartBeat() {
        // Only viewers send heart beats. The interval is read from preferences (default 5 seconds)
        // and the initial delay is 0, so the first beat goes out at once. With no scheduler given,
        // ticks run on RxJava's computation scheduler. Responses are ignored.
        if (isAnchor) {
            return;
        }
        heartBeatDisposable = Observable.interval(0L, AppPrefs.getInstance(this).getInt("heart_beat_interval", 5), TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        ApiHelper.sendSoloHeartBeat(mActivity, new StatusCodeCallback<String>() {
                            @Override
                            public void onSuccess(Response<String> response) {
                            }
                        });
                    }
                });
    }

    protected void joinSoloSession(boolean join) {
        // The chat callback is built once and reused when the session reconnects. A new session is
        // created only when the entity carries a chat IP.
        if (joinListener == null) {
            joinListener = new ChatListener.Callback() {
                @Override
                public void onNewComment(NewComment comment) {
                    onNewComment(comment, true);
                }

                public void onNewComment(NewComment comment, boolean ignoreSelf) {
                    // Self-echo filter: comments under the user's own name are dropped unless
                    // their type is 2. Gift comments built by the handler rely on this filter.
                    if (isFinishing() || comment == null)
                        return;
                    //自己不响应自己的事件
                    if (ignoreSelf && !TextUtils.isEmpty(prefs.getName2())) {
                        if ((prefs.getName2().equals(comment.getName()) && comment.getType() != 2))
                            return;
                    }
                    // New comments are buffered at index 0. They are flushed at once unless the
                    // user has scrolled back (last visible position above 7) while the gift pager
                    // is gone. For example, at position 10 with the pager gone, the comment waits
                    // for a later flush.
                    pendingComments.add(0, comment);

                    if (((LinearLayoutManager) commentList.getLayoutManager()).findLastVisibleItemPosition() > 7
                            && giftPager.getVisibility() == View.GONE) {
                        return;
                    } else {
                        flushComments();
                    }
                }

                @Override
                public void onNewComments(List<NewComment> list) {
                    // Batches are appended at the end of comments, which is drawn at the top of
                    // the reversed list. Empty comments are removed first.
                    if (comments != null && list != null && list.size() > 0) {
                        comments.addAll(list);
                        removeEmptyComments();
                        commentAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNewGifts(List<ChatGiftEntity> gifts) {
                    // The first gift carrying graffiti data goes to the graffiti view and ends the
                    // scan; later gifts are not inspected. The whole list is still enqueued, in
                    // "remoteLianSong" mode if any inspected gift had a count above 1.
                    String typeLs = "normal";
                    for (int i = 0; i < gifts.size(); i++) {
                        int gcnt = gifts.get(i).getGcnt();
                        if (!TextUtils.isEmpty(gifts.get(i).getGm())) {
                            graffitiView.addGift(gifts.get(i));
                            break;
                        }

                        if (gcnt > 1) {
                            typeLs = "remoteLianSong";
                        }
                        if (gifts.get(i).isLs()) {
                            gifts.get(i).setLs(true);
                            // Gifts flagged by isLs are shown under the mystery-user nickname.
                            gifts.get(i).setNk(getResources().getString(R.string.mystery_man));
                        }
                    }
                    try {
                        giftAnimator.enqueueGifts(gifts, typeLs);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onJoinOk(JoinOk result) {
                    if (isFinishing())
                        return;
                    // Prefix and suffix for gift text come from the connected session. The watcher
                    // list is replaced with the server's current list.
                    giftAnimator.setPrefix(soloSession.getPrefix());
                    giftAnimator.setSuffix(soloSession.getSuffix());
                    watchingUsers.clear();
                    watchingUsers.addAll(result.getWatching_list());
                    watchingUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onChatMessages(List<ChatMessageEntity> cbs) {
                    // Each chat message may carry several parts, and each part present is handled
                    // on its own. Barrages are collected and added after the loop.
                    List<ChatMessageEntity.BarrageEntity> barrageEntities = new ArrayList<>();
                    List<Object> runList = new ArrayList<Object>();
                    for (ChatMessageEntity entity : cbs) {
                        if (entity.getRunway() != null) {
                            runList.add(entity.getRunway());
                        }
                        if (entity.getBarrage() != null) {
                            barrageEntities.add(entity.getBarrage());
                        }
                        // Anchor-only system text. It is inserted straight into comments, skipping
                        // the pending buffer and the self filter.
                        if (entity.getAuthormsg() != null && isAnchor) { //主播端显示
                            String text = entity.getAuthormsg().getMsg();
                            if (!TextUtils.isEmpty(text)) {
                                NewComment comment = new NewComment();
                                comment.setNickname(getString(R.string.system_message));
                                comment.setContent(text);
                                comments.add(0, comment);
                                removeEmptyComments();
                                commentAdapter.notifyDataSetChanged();
                                commentList.smoothScrollToPosition(0);
                            }

                        }

                        NobleOpenMessageEntity nobleEntity = entity.getBuy_noble_msg();//开通贵族信息
                        if (nobleEntity != null) {
                            // Noble notices about the user themself are not queued.
                            if (!nobleEntity.getName().equals(prefs.getName2())) {//不为自己
                                nobleQueue.add(nobleEntity);
                                showNobleDialog();
                            }
                        }

                        if (entity.getSoloquestion() != null && isAnchor) {
                            ChatMessageEntity.SoloQuestionEntity questionEntity = entity.getSoloquestion();
                            if (questionEntity != null) {
                                SoloQuestionConfirmDialog dialog = new SoloQuestionConfirmDialog(mActivity, questionEntity);
                                dialog.show();
                            }
                        }

                        ChatMessageEntity.GiftAwardEntity giftAward = entity.getGiftAward();
                        // Only awards naming the current user count. The e-coin text is turned
                        // into a number with NameFormatter.toUid, and only values above 0 are
                        // shown. Each award pushes the reset 5 seconds further out, and the reward
                        // view clears before reuse if it was hidden.
                        if (giftAward != null && prefs.getName2().equals(giftAward.getName())) {
                            String ecoin = giftAward.getEcoin();
                            int value = NameFormatter.toUid(ecoin);
                            if (value > 0) {
                                messageHandler2.removeMessages(SHOW_AWARD_TOAST);
                                messageHandler2.sendEmptyMessageDelayed(SHOW_AWARD_TOAST, 5000);
                                if (luckyRewardView.getVisibility() == View.VISIBLE) {
                                    luckyRewardView.addReward(value);
                                } else {
                                    luckyRewardView.reset();
                                    luckyRewardView.addReward(value);
                                }
                                luckyRewardView.show();
                            }
                        }

                        if (entity.getLevel_msg() != null) {
                            ChatMessageEntity.LevelMessageEntity levelMessageEntity = entity.getLevel_msg();
                            // A level message applies when it is whole-room or names the current
                            // user. Its animation is queued if flagged, and its HTML parts are
                            // joined into a system comment.
                            boolean isMyself = levelMessageEntity.isWhole_room() || YZBApplication.getCurrentUser().getName().equals(levelMessageEntity.getName());
                            if (isMyself) {
                                if (levelMessageEntity.isAnimation()) {
                                    levelNoticeView.enqueue(levelMessageEntity);
                                }
                                List<HtmlStyleEntity> html_msg = levelMessageEntity.getMsg_html();
                                if (html_msg != null) {
                                    StringBuilder builder = new StringBuilder();
                                    for (HtmlStyleEntity entity1 : html_msg) {
                                        builder.append(entity1.getString());
                                    }
                                    NewComment comment = new NewComment();
                                    comment.setContent(builder.toString());
                                    comment.setNickname(getString(R.string.system_message));
                                    comments.add(0, comment);
                                    removeEmptyComments();
                                    commentAdapter.notifyDataSetChanged();
                                    commentList.smoothScrollToPosition(0);
                                }
                            }
                        }

                        ExplosionlotteryEntity explosionLottery = entity.getExplosionlottery();
                        if (explosionLottery != null) {
                            int explosion = explosionLottery.getExplosion();
                            // An explosion value of 1 shows the high-award marker and any other
                            // value hides it.
                            if (1 == explosion) {//高爆礼物
                                if (highAwardView != null) {
                                    highAwardView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (highAwardView != null) {
                                    highAwardView.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                    if (barrageEntities.size() > 0) {
                        for (ChatMessageEntity.BarrageEntity barrage : barrageEntities) {
                            barrageView.addBarrage(barrage.isLive_stealth(), barrage.getName(), barrage.getNickname(), barrage.getLogo(), barrage.getContent());
                        }
                        barrageEntities.clear();
                    }
                }

                @Override
                public void onWatchingUsersLeft(List<WatchingUserEntity> list) {
                    List<WatchingUserEntity> toRemove = new ArrayList<>();
                    int count = watchingUsers.size();
                    // Watchers are matched by name. Every current entry whose name appears in the
                    // left list is removed, duplicates included.
                    for (int i = 0; i < count; i++) {
                        for (WatchingUserEntity watchingUserEntity : list) {
                            if (watchingUserEntity.getName().equals(watchingUsers.get(i).getName())) {
                                toRemove.add(watchingUsers.get(i));
                            }
                        }
                    }
                    watchingUsers.removeAll(toRemove);
                    watchingUserAdapter.notifyDataSetChanged();
                }

                @Override
                public void onInfoUpdate(InfoUpdate result) {
                    if (isFinishing())
                        return;
                    if (result != null) {
                        // Updates the contribution total (which also gates the contributor
                        // dialog), the watcher count and the anchor's experience progress.
                        riceRollCount = result.getRiceRoll_count();
                        contributeText.setText(getString(R.string.contribute_value, riceRollCount));
                        watchCountText.setText(getString(R.string.unit_person, String.valueOf(result.getWatching_count())));
                        if (anchorProgress != null)
                            anchorProgress.setProgress(result.getAnchor_exp_progress());
                    }
                }

                @Override
                public void onWatchingUsersJoined(List<WatchingUserEntity> list) {
                    // A single entry for the user themself is ignored. Otherwise only a self entry
                    // at index 0 is removed before appending. When the adapter holds more than 9
                    // items, the list scrolls to the end.
                    if (list.size() == 1 && prefs.getName2().equals(list.get(0).getName())) {
                        return;
                    } else if (prefs.getName2().equals(list.get(0).getName())) {
                        list.remove(0);
                    }
                    watchingUserAdapter.appendEntities(list);
                    if (watchingUserAdapter.getItemCount() > 9) {
                        watchingUserList.scrollToPosition(watchingUserAdapter.getItemCount() - 1);
                    }
                }

                @Override
                public void onSystemMessage(String message) {
                    super.onSystemMessage(message);
                }
            };
        }

        // The chat endpoint is taken from the call entity's chat IP and port and passed on as a
        // VideoEntity2.
        VideoEntity videoEntity = new VideoEntity();
        videoEntity.setVid(anchorEntity.getVid());
        videoEntity.setHcs_ip(anchorEntity.getChatIp());
        videoEntity.setHcs_port(anchorEntity.getChatPort());
        if (soloSession != null) {
            soloSession.connect(join);
        } else if (anchorEntity != null && !TextUtils.isEmpty(anchorEntity.getChatIp())) {
            soloSession = new ChatListener(LiveSoloActivity.this, videoEntity.getVideoEntity2(), joinListener, true);
            soloSession.connect(join);
        }
        // The viewer guide shows only on the first solo join, then the flag is stored as false.
        // The guide hides after 10 seconds or on tap.
        if (prefs.getBoolean("IS_FIRST_JOIN_SOLO", true) && !isAnchor) {
            guideLayout.setVisibility(View.VISIBLE);
            prefs.putBoolean("IS_FIRST_JOIN_SOLO", false);
            messageHandler2.sendEmptyMessageDelayed(MSG_GUIDE_VIEW, 10 * 1000);
            prefs.putBoolean("IS_FIRST_JOIN_SOLO", false);
        }
    }

    //初始化自定义外部采集源
    private void initPixelSource() {
        // Only the non-external mode uses this texture source. It is created once at 640x480 with
        // the TEXTURE_2D format and installed on the controller.
        if (!getLiveController().isExternalSource()) {
            if (pixelSource == null) {
                pixelSource = new PixelTextureSource(null, 640, 480);
                pixelSource.setPixelFormat(MediaIO.PixelFormat.TEXTURE_2D);
            }
            getLiveController().setVideoSource(pixelSource);
        }
    }

    @Override
    public void onUserJoined(final long uid, int elapsed) {
        // Adds a renderer view for the remote user on the UI thread. Z-order flags place it above
        // the local preview.
        LogUtils.info(TAG, "onUserJoined ==== " + uid);
        // 收到该消息后要为这个远方用户添加一个视图
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;

                SurfaceView surface = getLiveController().createRendererView(mActivity);
                surface.setZOrderOnTop(true);
                surface.setZOrderMediaOverlay(true);
                surfaceViews.put(uid, surface);

                // Marks that the peer arrived, which satisfies the anchor's 20 second join check
                // in external-source mode. The stream layout is updated right away.
                peerJoined = true;
                updateSoloEntry(uid);

                // The anchor reports the call as started. A viewer binds the remote view with a
                // mode value that depends on the source mode, then rebinds the grid.
                if (isAnchor) {
                    startSoloRequest();
                } else {
                    if (getLiveController().isExternalSource()) {
                        getLiveController().setupRemoteVideo2(surface, 160102, (int) uid);
                    } else {
                        getLiveController().setupRemoteVideo2(surface, 1, (int) uid);
                    }
                    syncGiftPlayers();
                }

                // Starts or restarts the call duration at 0 for this join.
                scheduleNetworkCheck();
            }
        });
    }

    private void updateSoloEntry(long mUserID) {
        // External source: a 540x960 canvas with two regions. The user's own UID, derived from
        // their name, is at (0,0) with zOrder 1. The peer is at y=1 with zOrder 0.
        if (getLiveController().isExternalSource()) {
            LogUtils.info(TAG, "getRtcManager().setLayout : " + mUserID);
            int uid = NameFormatter.toUid(prefs.getName2());
            VideoCompositingLayout layout = new VideoCompositingLayout();
            layout.mCanvasWidth = 540;
            layout.mCanvasHeight = 960;

            // 全屏,画面置位
            VideoCompositingLayout.Region surfaceRegin = new VideoCompositingLayout.Region();
            surfaceRegin.mUserID = uid;
            surfaceRegin.width = 1;
            surfaceRegin.height = 1;
            surfaceRegin.x = 0;
            surfaceRegin.y = 0;
            surfaceRegin.zOrder = 1;

            VideoCompositingLayout.Region surfaceRegin2 = new VideoCompositingLayout.Region();
            surfaceRegin2.mUserID = mUserID;
            surfaceRegin2.width = 1;
            surfaceRegin2.height = 1;
            surfaceRegin2.x = 0;
            surfaceRegin2.y = 1;
            surfaceRegin2.zOrder = 0;

            VideoCompositingLayout.Region[] regions = {surfaceRegin, surfaceRegin2};
            layout.regions = regions;
            getLiveController().setTranscoding(null, layout);
        } else {
            // The non-external layout needs a push URL; without one no transcoding is set.
            if (TextUtils.isEmpty(anchorEntity.getPushUrl())) {
                return;
            }
            // Output is 640x720 at 30 fps with stereo 48 kbps AAC LC audio. The local UID fills a
            // 360x640 area at the origin.
            LiveTranscoding transcoding = new LiveTranscoding();
            transcoding.audioChannels = 2;
            transcoding.audioBitrate = 48;
            transcoding.width = 640;
            transcoding.height = 720;
            transcoding.videoFramerate = 30;
            transcoding.audioCodecProfile = LiveTranscoding.AudioCodecProfileType.LC_AAC;
            transcoding.userCount = 2;

            LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.uid = (int) getLiveController().getUid();
            transcodingUser.x = 0;
            transcodingUser.audioChannel = 0;
            transcodingUser.y = 0;
            transcodingUser.width = 360;
            transcodingUser.height = 640;

            transcoding.addUser(transcodingUser);

            long uid;
            // Every other surface UID, except mainUid, is added at the origin with width and
            // height 1 and full alpha. For example, the map {1234: preview, 5678: remote} with
            // mainUid 1234 adds only 5678.
            for (Map.Entry<Long, SurfaceView> entry : surfaceViews.entrySet()) {
                uid = entry.getKey();
                if (mainUid == uid)
                    continue;
                LiveTranscoding.TranscodingUser transcodingUser1 = new LiveTranscoding.TranscodingUser();
                transcodingUser1.uid = (int) uid;
                transcodingUser1.x = 0;
                transcodingUser1.y = 0;
                transcodingUser1.width = 1;
                transcodingUser1.height = 1;
                transcodingUser1.audioChannel = 0;
                transcodingUser1.alpha = 1.0f;
                transcoding.addUser(transcodingUser1);
            }
            getLiveController().setTranscoding(transcoding, null);

            // Only the anchor points the transcoded stream at its push URL.
            if (isAnchor) {
                getLiveController().setStreamTarget(anchorEntity.getPushUrl());
            }
        }
    }

    public void scheduleNetworkCheck() {
        // The pending tick is removed before a new one starts, so repeated joins never run two
        // duration counters at once.
        elapsedMillis = 0;
        messageHandler2.removeMessages(UPDATE_DURATION);
        messageHandler2.sendEmptyMessage(UPDATE_DURATION);
    }

    private void syncGiftPlayers() {
        // Binds the grid with the local UID and walks at most the first 4 surfaces. Each surface
        // that is not local gets remote stream type 0; for example, 6 surfaces give 4 checks.
        videoGrid.bindSurfaces(this, getLiveController().getUid(), surfaceViews);
        int size = surfaceViews.size();
        if (size > 4) {
            size = 4;
        }
        for (int i = 0; i < size; i++) {
            long uid = videoGrid.getSurfaceUid(i).uid;
            if (getLiveController().getUid() != uid) {
                getLiveController().setRemoteVideoStreamType2((int) uid, 0);
            }
        }
    }

    private void stopPushing() {
        // Used by every anchor exit path and by onDestroy to stop publishing to the push URL.
        getLiveController().removePublishUrl(anchorEntity.getPushUrl());
    }

    /**
     * Runs every timed UI task on the main thread. It holds the activity weakly, so delayed
     * messages do not keep a destroyed activity alive. Messages that arrive while the activity is
     * finishing are ignored.
     */
    protected static class SoloMessageHandler extends Handler {

        private WeakReference<LiveSoloActivity> activityRef;

        public SoloMessageHandler(LiveSoloActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LiveSoloActivity activity = activityRef.get();
            if (activity == null || activity.isFinishing())
                return;

            switch (msg.what) {
                case UPDATE_DURATION:
                    // Shows the time before adding 1000, so the first tick displays 0. After 600
                    // ticks elapsedMillis reaches 600000, which equals maxDuration, and
                    // closeButton appears. The tick reposts itself until onDestroy clears the
                    // handler.
                    activity.durationText.setText(DateTimeUtil.formatDuration(activity, activity.elapsedMillis));
                    activity.elapsedMillis += 1000;
                    if (activity.elapsedMillis >= activity.maxDuration) {
                        activity.closeButton.setVisibility(View.VISIBLE);
                    }
                    sendEmptyMessageDelayed(UPDATE_DURATION, 1000L);
                    break;

                case 563:
                    // Removes any duplicate before restarting the watermark animation. It then
                    // repeats every 60 seconds until a right swipe removes it.
                    removeMessages(563);
                    activity.initLiveController();
                    sendEmptyMessageDelayed(563, 60000);
                    break;

                case SHOW_AWARD_TOAST:
                    activity.luckyRewardView.reset();
                    break;
                case HIDE_AWARD_TOAST:
                    GiftAnimation animation = (GiftAnimation) msg.obj;
                    // Only animations marked for notification become comments. Notification
                    // animations and gift type 6 get type 2, emoji animations get type 3, and
                    // others stay untyped.
                    if (animation.shouldNotify()) {
                        NewComment comment = new NewComment();
                        if (animation.getAnimType() == AnimType.NOTIFICATION) {
                            comment.setType(2);
                        } else if (animation.getAnimType() == AnimType.EMOJI) {
                            comment.setType(3);
                        }
                        if (animation.getGiftType() == 6) {
                            comment.setType(2);
                        }
                        comment.setNickname(animation.getSenderName());
                        // The displayed count is getCount() + 1. For example, a count of 0 shows
                        // "x 1" and a count of 9 shows "x 10".
                        comment.setContent(animation.getGiftName() + " x " + (animation.getCount() + 1));
                        // Routed through the normal comment path; type 2 lets the user's own gifts
                        // through the self-echo filter in onNewComment, while type 3 and untyped
                        // comments from the user are dropped there.
                        activity.joinListener.onNewComment(comment);
                    }
                    break;
                // Hides the quantity list and burst container, shows the pager's send button and
                // bottom bar again, and resets the label and count.
                case ANIMATION_HIDE: //隐藏连击布局
                    activity.hideGiftButton();
                    activity.giftCountText.setText(R.string.click_me);
                    activity.giftContainer.setVisibility(View.GONE);
                    activity.giftPager.setSendButtonVisible(true);
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                    activity.giftCount = 1;
                    break;
                case MSG_GUIDE_VIEW: //隐藏观众新手引导
                    activity.guideLayout.setVisibility(View.GONE);
                    break;
                // Resets the gift controls after the 5 second delay set for type 5 gifts.
                case MSG_ANIMATION_HIDE:
                    activity.resetGiftButton();
                    break;
            }
        }
    }


}
