/*
 * Plays a vertical, one-item-per-page feed of video posts and lets the viewer like, comment,
 * share, follow the author or send a gift for the item on screen. The feed list is owned here and
 * filled by the presenter through addItems and addItemsAndScroll, while a scroll listener asks for
 * older or newer pages when the top or bottom item is reached. Only the item that is fully visible
 * plays: playVideo rebinds the video, like, comment, follow and cover views to that item's layout
 * on each page change. Gift sending goes either through a popup dialog or an inline panel,
 * depending on a flavor flag. Every inline gift panel is closed by message 119 on one shared
 * handler, which is re-armed for 5000 ms after each interaction.
 */
package com.valvivio.video.mvp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.base.mvp.MVPBaseActivity;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.GiftAllBean;
import com.renrovia.network.bean.LikeEntity;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.dialog.ReplyDialog;
import com.valvivio.video.mvp.adapter.TrendsVideoAdapter;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.floatwindow.FloatWindowManager;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view.gift2.GiftSendDialogs;
import com.valvivio.video.view_new.media2.IjkVideoView;

import app.chat.AppPrefs;
import app.feed.presenter.FindPresenter;
import app.feed.view.FindView;
import app.net.ApiUrls;
import app.live.share.content.ShareParams;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TrendsVideoActivity extends MVPBaseActivity<FindView, FindPresenter> implements FindView {


    /**
     * Player inside the item now playing; it is replaced from the item layout on each page change
     * and is null before the first play and after onDestroy.
     */
    private IjkVideoView videoView;
    /**
     * Backing list shared with the adapter by reference, so every change here must be followed by
     * a notify call on trendsAdapter.
     */
    private List<FindEntity> trendsList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TrendsVideoAdapter trendsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Index in trendsList of the item that actions apply to, set both by playVideo and by the tag
     * of a clicked button's parent.
     */
    private int currentPosition;
    private TextView commentText;
    private TextView praiseText;
    private ImageView addAttentionView;

    //用与加载更多判断
    private int currentTid;
    /**
     * Chooses between the presenter's loadFind* and loadOtherFind* calls for both the first load
     * and paging.
     */
    private boolean isFollowList;
    private ImageView coverImage;//封面图
    private FindEntity currentEntity;//当前的实体

    private ReplyDialog commentDialog;
    private BottomSheet shareDialog;
    //礼物动画
    private String giftTargetName;//礼物接收者的用户名
    private ViewGroup notificationContainer;//用于显示礼物动画的容器
    private GiftPagerView giftPagerView;
    private View giftContainer;//礼物总容器Lay
    private View giftToolView; //礼物以及其他控件Lay
    /**
     * Plays the gift animation in notificationContainer after the server accepts a gift; set to
     * null in onDestroy, so callbacks check it first.
     */
    private GiftOverlayManager giftBurstAnimator;
    private BubbleFigureView bubbleView;
    private LinearLayout burstLuckyGiftLayout;//连送按钮容器Layout
    private RecyclerView giftQuantityList;
    private TextView sendGiftCountText;//发送礼物数量
    private TextView burstSendText;//连送文字
    private GiftQuantityRcvAdapter giftQuantityAdapter;//礼物数量适配器
    /**
     * Quantity used by the next send; reset to 1 when the panel times out, a gift is picked or the
     * popup closes.
     */
    private int giftCount;//礼物数量
    /**
     * Either "normal" or "lianSong" as set by the quantity choices in this class; sendGift2
     * receives it with giftCount.
     */
    private String giftMode = "normal";//礼物类型

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The floating window is dismissed before the layout is set, then views are looked up
        // first because initData and initGiftView both dereference the fields initView fills.
        super.onCreate(savedInstanceState);
        FloatWindowManager.getInstance().dismiss();

        setContentView(R.layout.activity_trends_video);

        initView();
        initData();
        initGiftView();//初始化礼物view

    }

    @Override
    public void onDestroy() {
        // Releasing the player and clearing pending handler work also drops the delayed playVideo
        // runnable posted by addItemsAndScroll and any pending 5000 ms hide of the gift panel.
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }
        trendsList.clear();
        trendsList = null;
        giftBurstAnimator = null;
        hideGiftHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * Wires the gift pager's callbacks to this screen, hides the gift tool overlay and builds the
     * quantity list; run after initView because every view used here comes from it.
     */
    private void initGiftView() {
        giftPagerView.setLoadType(2);
        giftBurstAnimator = new GiftOverlayManager(notificationContainer, null);

        giftPagerView.setShortVideo(true);
        giftPagerView.setOnViewClickListener(
                new GiftPagerView.GiftActionListener() {

                    @Override
                    public void hideGiftBurst() {
                        // Schedules the panel hide only when none is pending, so repeated calls do
                        // not push the 5000 ms deadline further out.
                        if (!FlavorConfig.usesGiftPopup()) {
                            if (hideGiftHandler != null && !hideGiftHandler.hasMessages(119)) {
                                hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
                            }
                        }
                    }

                    @Override
                    public void hideRedPackBurst() {
                        if (!FlavorConfig.usesGiftPopup()) {
                            if (hideGiftHandler != null && !hideGiftHandler.hasMessages(119)) {
                                hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
                            }
                        }
                    }

                    @Override
                    public void onLuckSingleShuaEnd(ChatGiftEntity gift, String bundleId, int cnt) {

                    }

                    @Override
                    public void onBurstCountChanged(int count, ChatGiftEntity giftEntity, String bundleId, int position) {

                    }

                    @Override
                    public void onUpdateView(GiftAllBean.GiftsBean giftEntity) {
                        giftToolView.setVisibility(View.GONE);
                        giftMode = "normal";
                        giftCount = 1;
                        if (FlavorConfig.usesGiftPopup()) {
                            View giftView = findViewById(R.id.gift);
                            // Posting waits until the gift button has been laid out, so
                            // getMeasuredHeight returns a real value for the popup's vertical
                            // offset of minus half the button height.
                            giftView.post(() -> GiftSendDialogs.showGiftDialog(giftView, null, 1,
                                    4, 0, -giftView.getMeasuredHeight() / 2, giftSendListener));
                        } else {
                            giftContainer.setVisibility(View.VISIBLE);
                            burstLuckyGiftLayout.setVisibility(View.VISIBLE);
                            // The quantity list stays hidden when the gift is null or its
                            // animation type is 4.
                            if (giftEntity != null && giftEntity.getAniType() != 4) {
                                giftQuantityList.setVisibility(View.VISIBLE);
                            }
                            hideGiftHandler.removeMessages(119);
                            hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
                        }
                    }

                    @Override
                    public void sendGift(final ChatGiftEntity chatGiftEntity, final String sendType, final int burstMs) {

                        if (trendsList == null || trendsList.size() <= currentPosition) {
                            return;
                        }

                        if (trendsList.get(currentPosition).getUserInfo() == null) return;
                        Map<String, String> params = new HashMap<>();
                        params.put("goodsId", "" + chatGiftEntity.gdid);
                        params.put("vid", trendsList.get(currentPosition).getUserInfo().getName());
                        params.put("name", giftTargetName);
                        params.put("number", chatGiftEntity.getGcnt() + "");
                        params.put("type", "1");
                        OkGoConfig.post(ApiUrls.TREND_SEND_GIFT)
                                .tag(this)
                                .params(params)
                                .execute(new StatusCodeCallback<MyAssetEntity>() {

                                    @Override
                                    public void onSuccess(Response<MyAssetEntity> response) {
                                        // A successful response carries the new balances, which
                                        // are written to prefs before the pager reloads its
                                        // balance display.
                                        MyAssetEntity entity = response.body();
                                        if (entity != null) {
                                            AppPrefs.getInstance(TrendsVideoActivity.this).putLong("key_param_asset_barley_account", entity.getBarley());
                                            AppPrefs.getInstance(TrendsVideoActivity.this).putLong("key_param_asset_e_coin_account", entity.getEcoin());
                                            giftPagerView.refreshBalance();
                                            giftPagerView.resetBurstCount();
                                            // This local mode shadows the field: a count above 1
                                            // plays the overlay as "remoteLianSong", for example
                                            // 10 gifts, and a count of 1 plays as "normal".
                                            String giftMode = (chatGiftEntity.getGcnt() > 1) ? "remoteLianSong" : "normal";
                                            try {
                                                if (giftBurstAnimator != null) {
                                                    giftBurstAnimator.sendGift(chatGiftEntity, giftMode, chatGiftEntity.getGcnt());
                                                }
                                            } catch (FileNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                    @Override
                                    protected boolean enableErrorToast() {
                                        return false;
                                    }
                                });
                    }

                    @Override
                    public void onNameChanged(String sendType) {

                    }

                    @Override
                    public void sendBurstNotification(ChatGiftEntity entity, String sendType, int burstMs) {

                    }
                }
        );

        if (null != giftToolView) {
            giftToolView.setVisibility(View.GONE);
        }
        initGiftQuantity();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.burst_lucky_gift_ll) {
            bubbleView.playBubbles(giftCount, 2000);
            giftPagerView.sendGift2(giftCount, giftMode);
            hideGiftHandler.removeMessages(119);
            hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
            giftQuantityList.setVisibility(View.GONE);
            return;
        } else if (view.getId() == R.id.back) {
            this.finish();
            return;
        }
        //防止切换画面页面还是点击前的内容要绑定在位置上
        Object object = view.getParent();
        // Buttons inside an item have a parent whose tag holds that item's adapter position, so
        // actions hit the page the button belongs to even when another page was played last; a
        // missing tag would fail the int cast.
        currentPosition = (int) ((View) object).getTag();
        if (view.getId() == R.id.avatar) {
            Intent intent = new Intent(this, UserCenterActivity.class);
            intent.putExtra("EXTRA_NAME", trendsList.get(currentPosition).getUserInfo().getName());
            startActivity(intent);
        } else if (view.getId() == R.id.praise) {
            presenter.loadLikeStatus(trendsList.get(currentPosition).getTid());

        } else if (view.getId() == R.id.comment) {
            // The dialog is built once, with the reply total of the item current at that moment,
            // and then reused for later items by passing their tid.
            if (commentDialog == null) {
                String total = trendsList.get(currentPosition).getReplies() + "";
                commentDialog = new ReplyDialog(this, total);
            }
            commentDialog.showForTrend(trendsList.get(currentPosition).getTid());
            // The reply count from the dialog is written into the item and into the comment view
            // bound by the last playVideo call.
            commentDialog.setReplyCountListener(count -> {
                trendsList.get(currentPosition).setReplies(count);
                commentText.setText("" + count);
            });

        } else if (view.getId() == R.id.gift) {
            // Remembers whose gift it is now, so a later send still names this author even if the
            // page changes.
            giftTargetName = trendsList.get(currentPosition).getUserInfo().getName();
            giftPagerView.refreshBalance();
            giftToolView.setVisibility(View.VISIBLE);
        } else if (view.getId() == R.id.share) {
            // A fresh sheet is built on every share tap before it is shown.
            showShareDialog();
            shareDialog.show();

        } else if (view.getId() == R.id.add_attention) {
            presenter.followUser(trendsList.get(currentPosition).getUserInfo().getName());
        }
    }


    /**
     * Builds the share sheet; the chosen item is read when an option is picked, and the logo
     * compression and share run on a background executor so the image work stays off the main
     * thread.
     */
    private void showShareDialog() {
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(this);
        builder.grid();
        builder.title(R.string.share);
        builder.listener((dialog, which) -> {
            final FindEntity shareEntity = trendsList.get(currentPosition);
            BackgroundExecutor.getInstance().execute(() -> {
                final String image = ShareUtils.compressToJpeg(shareEntity.getUserInfo().getLogoUrl());
                final ShareParams shareParams = new ShareParams(getString(R.string.share_default_title), getString(R.string.share_default_content),
                        shareEntity.getShareUrl(), image);
                ShareUtils.dispatchShare(this, which, shareParams, "video");
            });
        });
        shareDialog = builder.build();
    }

    private void initData() {
        // The opened post arrives as a serializable "trandData" extra; without it currentEntity
        // stays null and currentTid stays 0 for the first load.
        if (getIntent().getSerializableExtra("trandData") != null) {
            currentEntity = (FindEntity) getIntent().getSerializableExtra("trandData");
            currentTid = currentEntity.getTid();
        }
        isFollowList = getIntent().getBooleanExtra("isFollow", false);

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Paging touch slop plus PagerSnapHelper make every fling settle on exactly one item,
        // which the idle handler then plays.
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_BEFORE_DESCENDANTS);

        trendsAdapter = new TrendsVideoAdapter();//传入内容的适配器
        trendsAdapter.setClickListener(this);
        trendsAdapter.setList(trendsList);

        recyclerView.setAdapter(trendsAdapter);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView); //ReyclerView与SnapHelper

        //监听页面滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//[0]不滑动
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (trendsList == null) {
                        return;
                    }
                    // The bottom check comes first, so with a one-item list position 0 loads with
                    // false rather than true.
                    if (position == trendsList.size() - 1) {
                        currentTid = trendsList.get(position).getTid();
                        if (isFollowList) {
                            presenter.loadFindFeed(false, currentTid);
                        } else {
                            presenter.loadOtherFindFeed(false, currentTid);
                        }
                    } else if (position == 0) {
                        currentTid = trendsList.get(position).getTid();
                        if (isFollowList) {
                            presenter.loadFindFeed(true, currentTid);
                        } else {
                            presenter.loadOtherFindFeed(true, currentTid);
                        }
                    }
                    playVideo(position);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The first request passes the opened entity along with its tid; results come back through
        // addItems or addItemsAndScroll.
        if (isFollowList) {
            presenter.loadFindWithPrepended(currentEntity, currentTid);
        } else {
            presenter.loadOtherFindWithPrepended(currentEntity, currentTid);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler_view);
        giftContainer = findViewById(R.id.rl_send_gift_container);
        notificationContainer = findViewById(R.id.animator_fl_notification);
        giftPagerView = findViewById(R.id.gv_user_gift);
        giftToolView = findViewById(R.id.ll_gift_tool);
        burstLuckyGiftLayout = findViewById(R.id.burst_lucky_gift_ll);
        giftQuantityList = findViewById(R.id.gift_quantity_list);
        sendGiftCountText = findViewById(R.id.send_lucky_gift_count);
        burstSendText = findViewById(R.id.tv_burst_send_text);
        bubbleView = findViewById(R.id.bfv);

        burstLuckyGiftLayout.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        // Hands the state layout to the base activity.
        setStateLayout((StateLayout) findViewById(R.id.state_layout));
    }


    /**
     * 播放视频
     *
     * @param position
     */
    public void playVideo(int position) {
        // -1 is what findFirstCompletelyVisibleItemPosition returns when no item is fully on
        // screen, for example mid-drag.
        if (position == -1) {// 没有完全可见的条目
            return;
        }
        // Settling again on the page already playing does nothing, but a paused or finished player
        // on that page is set up again.
        if (position == currentPosition) {
            if (videoView != null && videoView.isPlaying()) {
                return; //当前条目已在播放
            }
        }
        currentPosition = position;

        // The item view may not be laid out yet, for example right after a scrollToPosition, in
        // which case nothing plays and currentPosition has still moved.
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return;
        }
        //1.stopAppPlay
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setOnCompletionListener(null);
            coverImage.setVisibility(View.VISIBLE);
        }
        // All per-item view fields are rebound here, so likes, comments and follow updates land on
        // the page that now plays.
        videoView = itemView.findViewById(R.id.texture_view);
        praiseText = itemView.findViewById(R.id.praise);
        addAttentionView = itemView.findViewById(R.id.add_attention);
        commentText = itemView.findViewById(R.id.comment);
        coverImage = itemView.findViewById(R.id.cover_image);


        // Items without a video URL get their views bound but no playback, and their cover stays
        // visible.
        if (trendsList.get(position).getVideo() != null) {
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setVideoPath(trendsList.get(position).getVideo());
            videoView.start();
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // The cover fades only once the stream is prepared, covering the black frame
                    // before the first picture.
                    fadeOutAndHide(coverImage);

                }
            });
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {

                    // Restarting the same path on completion makes each video loop until the page
                    // changes.
                    if (trendsList.get(position).getVideo() != null) {
                        videoView.setVideoPath(trendsList.get(position).getVideo());
                        videoView.start();
                    }
                }
            });
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    //需要在监听中判断
                    if (videoView != null) {
                        // Clearing the completion listener on error stops the loop from retrying a
                        // path that failed.
                        videoView.setOnCompletionListener(null);
                    }
                    return false;
                }
            });
        }

    }


    @Override
    public void onFollowed() {
        for (int i = 0; i < trendsList.size(); i++) {
            if (TextUtils.equals(trendsList.get(currentPosition).getUserInfo().getName(), trendsList.get(i).getUserInfo().getName())) {
                trendsList.get(i).getUserInfo().setFollowed(true);
            }
        }
        hideAttentionAfter(1);

    }

    /**
     * Plays the fade-out animation and sets the view to GONE at its end, so it no longer covers
     * the video once the animation finishes.
     */
    private void fadeOutAndHide(final View view) {
        final Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out_400);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * 数据添加到adapter
     *
     * @param prepend 添加到头部位置
     * @param items
     */
    @Override
    public void addItems(boolean prepend, List<FindEntity> items) {
        // Null or empty results change nothing, so an empty page at either end is harmless.
        if (items != null && !items.isEmpty()) {
            if (prepend) {
                trendsList.addAll(0, items);
                trendsAdapter.notifyDataSetChanged();
                // After prepending, scrolling to the count of new items keeps the same post on
                // screen: with 3 items added the old first item is now at index 3.
                recyclerView.scrollToPosition(items.size());
            } else {
                trendsList.addAll(items);
                trendsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void addItemsAndScroll(int position, List<FindEntity> items) {
        trendsList.addAll(items);
        trendsAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(position);

        //延迟播放
        hideGiftHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVideo(position);
            }
        }, 200);
    }

    @Override
    public void updateLike(LikeEntity data) {
        praiseText.setSelected(!trendsList.get(currentPosition).isLiked());
        trendsList.get(currentPosition).setLikes(data.getData());
        trendsList.get(currentPosition).setLiked(!trendsList.get(currentPosition).isLiked());
        praiseText.setText(data.getData() + "");
    }


    /**
     * 隐藏follow 控件
     *
     * @param delay
     */
    private void hideAttentionAfter(final long delay) {
        // interval with take(1 + delay) emits delay + 1 ticks a second apart and then completes;
        // for delay 1 the ticks come at 0 s and 1 s, so the button shows selected at once and is
        // hidden about one second later.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(1L + delay)
                .map(aLong -> delay - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (addAttentionView != null) {
                            addAttentionView.setSelected(true);
                        }
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        addAttentionView.setVisibility(View.GONE);
                    }
                });
    }
    /**
     * Built with no looper argument, this handler binds to the looper of the thread running the
     * field initializer, the main thread here; message 119 resets the count label, hides the send
     * panel, shows the pager's send button again and sets the count back to 1.
     */
    private Handler hideGiftHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case 119:
                    //礼物数量重置
                    if (null != sendGiftCountText) {
                        sendGiftCountText.setText(getString(R.string.click_me));
                    }
                    if (null != giftContainer) {
                        giftContainer.setVisibility(View.GONE);
                    }
                    if (giftPagerView != null) {
                        giftPagerView.setSendButtonVisible(true);
                    }
                    giftCount = 1;
                    break;
            }
            return false;
        }
    });

    private void initGiftQuantity() {
        // Any touch on the gift tool overlay closes it and is consumed, so taps do not reach the
        // video items underneath.
        giftToolView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //消费该事件
                giftToolView.setVisibility(View.GONE);
                return true;
            }
        });
        // Quantity options come from a JSON string list saved in prefs, and the self-input choice
        // is always added as the last entry.
        String quantity = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> list = new ArrayList<>();
        list.addAll((Collection<String>) JsonUtils.fromJson(quantity, new TypeToken<List<String>>() {
        }.getType()));
        list.add(getString(R.string.self_input));

        giftQuantityAdapter = new GiftQuantityRcvAdapter(this, list);
        // Reverse layout puts the first saved quantity at the bottom, next to the send button,
        // with self input on top.
        giftQuantityList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        giftQuantityList.setAdapter(giftQuantityAdapter);

        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= giftQuantityAdapter.getItemCount()) {
                    return;
                }
                String num = (String) giftQuantityAdapter.getDataList().get(position);
                if (getString(R.string.self_input).equals(num)) {
                    showInputDialog();
                } else {
                    // Unparseable text falls back to 1; a count above 1 selects "lianSong", so
                    // "99" sends 99 in that mode and "1" sends one normally.
                    int count = TextFormatUtils.parseIntOrDefault(num, 1);
                    burstSendText.setText(getResources().getText(R.string.send_continuous));
                    sendGiftCountText.setText("" + count);
                    if (count > 1) {
                        actionGiftButton(false, count, "lianSong");
                    } else {
                        actionGiftButton(false, count, "normal");
                    }
                }
                giftQuantityList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Stores the chosen quantity and mode for the next send and restarts the 5000 ms hide timer.
     */
    private void actionGiftButton(boolean actionBurst, int giftCount, String capName) {
        this.giftCount = giftCount;
        this.giftMode = capName;

        hideGiftHandler.removeMessages(119);
        hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
    }

    private void showInputDialog() {
        // The pending hide is removed so the panel stays open while the user types.
        hideGiftHandler.removeMessages(119);
        DialogUtils.showInputGiftQuantity(getContext(), new DialogUtils.InputSubmitListener() {

            @Override
            public void submit(String edit) {
                // Entered text is parsed with a default of 1; zero, negative or unparseable input
                // becomes one normal gift, for example "0" gives 1 in "normal" and "20" gives 20
                // in "lianSong".
                int count = TextFormatUtils.parseIntOrDefault(edit, 1);
                if (count <= 1) {
                    burstSendText.setText(getResources().getText(R.string.send_continuous));
                    sendGiftCountText.setText("" + 1);
                    actionGiftButton(false, 1, "normal");
                } else {
                    burstSendText.setText(getResources().getText(R.string.send_continuous));
                    sendGiftCountText.setText("" + count);
                    actionGiftButton(false, count, "lianSong");
                }
            }

            @Override
            public void dismiss() {
                // Closing the dialog re-arms the hide only if submit has not already scheduled
                // one.
                if (!hideGiftHandler.hasMessages(119)) {
                    hideGiftHandler.sendEmptyMessageDelayed(119, 5000);
                }
            }
        });
    }

    /**
     * Callbacks of the popup gift dialog used when the flavor flag is on: closing it restores the
     * send button and count, and a send passes the chosen count and mode straight to the pager.
     */
    private GiftSendDialogs.GiftSendListener giftSendListener = new GiftSendDialogs.GiftSendListener() {
        @Override
        public void giftSendDismiss() {
            if (giftPagerView != null) {
                giftPagerView.setSendButtonVisible(true);
            }
            giftCount = 1;
        }

        @Override
        public void sendGift(String action, int cnt) {
            giftCount = cnt;
            giftMode = cnt > 1 ? "lianSong" : "normal";
            giftPagerView.sendGift2(giftCount, giftMode);
        }
    };
}
