/*
 * Shows a vertically paged, full-screen feed of short videos in which one row at a time plays in
 * an IjkVideoView, and handles liking, following, comments, sharing, buying and gift sending for
 * the row on screen. The presenter loads pages of list items and per-item details, and its
 * callbacks write into the shared videoList and update the row views that setCurrentPosition takes
 * from the visible item. currentPosition is the index that click handlers and presenter callbacks
 * read, so it must point at a loaded item before they run. Paid videos play for their free time
 * under an Rx countdown, and Handler message 119 resets the gift burst controls five seconds after
 * the last gift interaction. Views are looked up in onCreateView and wired in onActivityCreated,
 * so initList and initGiftView run only after the layout is inflated.
 */
package com.valvivio.video.mvp.fragment;


import com.valvivio.video.activity.CashInActivityEx;
import json.OkGoConfig;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;
import com.valvivio.video.adapter.TikTokAdapter;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.GiftQuantityRcvAdapter;
import com.valvivio.video.base.mvp.MVPBaseFragment;
import com.valvivio.video.bean.GiftAllBean;
import com.valvivio.video.bean.ShortVideoDetails;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.event.ShareEvent;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.dialog.CommentDialog;
import com.valvivio.video.dialog.PayDialog;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import json.callback.RetvalCallback;
import app.live.share.content.ShareParams;
import app.chat.AppPrefs;
import app.feed.view.ShortVideoView;
import app.feed.presenter.ShortVideoPresenter;
import app.net.ApiUrls;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
/**
 * The presenter reports results through ShortVideoView. One OnClickListener serves the adapter's
 * row buttons, the lucky-gift button and the pay dialog's commit button, and onClick tells them
 * apart by view id.
 */
public class TikTokFragment1 extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView, View.OnClickListener {


    /**
     * Offset passed to loadMoreVideos. It starts at the "position" argument, is reset to 0 on
     * refresh and grows by 20 after each loaded page. A value of 0 makes the next result replace
     * the list rather than extend it.
     */
    private int nextOffset = 0;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<ShortVideoListBean> videoList;
    private TikTokAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Index of the row whose views are bound. It is -1 until the first bind, and button clicks or
     * presenter callbacks index videoList with it.
     */
    private int currentPosition = -1;

    private String type;
    /**
     * Position from the arguments. It is the first request's offset, and while it is nonzero a
     * detail result for that index is handled like index 0. It is cleared to 0 once the first
     * detail arrives.
     */
    private int initialPosition;
    /**
     * This player and the row views below belong to the currently bound row and are replaced in
     * setCurrentPosition. They stay null until a row is first bound.
     */
    IjkVideoView player;
    TextView likeText;
    ImageView followIcon;
    TextView buyText;
    TextView commentCountText;
    TextView shareCountText;
    TextView giftCountText, sendCountText, sendHintText;
    CommentDialog commentDialog;
    PayDialog payDialog;
    String userName;
    /**
     * Item captured when buy is tapped. The commit branch of onClick passes its clips id to the
     * presenter.
     */
    ShortVideoListBean pendingBuyItem;
    AppPrefs prefs;
    BubbleFigureView bubbleView;

    /**
     * Subscription of the free-time countdown from schedulePause. It is disposed when playback
     * moves, pauses or is bought, so an old countdown cannot pause a video that has replaced it.
     */
    Disposable countdownDisposable;
    private BottomSheet shareSheet;
    View giftQuantityContainer;
    ViewGroup notificationContainer;
    GiftPagerView giftPager;
    private GiftOverlayManager giftAnimator;
    View giftToolView;
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    LinearLayout luckyGiftLayout;
    /**
     * Number of repeats for the next lucky-gift send. onUpdateView and message 119 reset it to 1.
     */
    private int burstCount;
    RecyclerView quantityList;
    /**
     * Either "normal" or "lianSong". It is chosen by the repeat count and passed with burstCount
     * to giftPager.sendGift2.
     */
    private String giftMode = "normal";
    /**
     * Anchor of the row on which the gift panel was opened. The gift request sends it as "name".
     */
    String giftAnchorName;


     /**
      * Reads the arguments, sets up the list and its listeners, and requests the first page. With
      * type "4" the user name comes from the arguments, otherwise from prefs. That name goes with
      * each page request and is compared with each item's anchor to mark the user's own videos.
      */
     private void initList() {
         videoList = new ArrayList<>();
         prefs = AppPrefs.getInstance(getContext());
         Bundle bundle = getArguments();
         if (bundle != null) {
             type = bundle.getString("type");
             initialPosition = bundle.getInt("position", 0);
             if (TextUtils.equals(type, "4")){
                 userName = bundle.getString("userName");
             }else {
                 userName = prefs.getName2();
             }

             // The first request uses the requested position as its offset. For example, position
             // 25 gives nextOffset 25, and onVideoListLoaded then treats that page as the starting
             // page.
             nextOffset = initialPosition;
         }
         layoutManager = new LinearLayoutManager(getContext());
         recyclerView.setLayoutManager(layoutManager);
         adapter = new TikTokAdapter();
         adapter.setClickListener(this);
         adapter.setList(videoList);
         recyclerView.setAdapter(adapter);
         // The snap helper makes scrolling settle on a single row, so
         // findFirstCompletelyVisibleItemPosition names the row on screen once scrolling stops.
         PagerSnapHelper snapHelper = new PagerSnapHelper();
         snapHelper.attachToRecyclerView(recyclerView);
         recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             @Override
             public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
                 // Paging, prefetching and rebinding happen only after scrolling has stopped.
                 if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                     int position = layoutManager.findFirstCompletelyVisibleItemPosition();
                     // Requests the next page when the settled row is the last one. With 20 items,
                     // position 19 (> 18) triggers a load and position 18 does not.
                     if (position > videoList.size() - 2) {
                         presenter.loadMoreVideos(userName, type, nextOffset);
                     }
                     // When moving forward, this fetches details for the next row ahead of time so
                     // its counts and pay state are ready. For example, settling on 3 after 2
                     // loads detail for 4 if the list holds at least 5 items.
                     if (position > currentPosition && videoList.size() > position + 1) {
                         presenter.loadVideoDetail(position + 1, videoList.get(position + 1).getClipsId());
                     }
                     // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully
                     // visible, and setCurrentPosition ignores that value.
                     setCurrentPosition(position);
                 }
             }

             @Override
             public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled(recyclerView, dx, dy);
             }
         });
         refreshLayout.setOnRefreshListener(new OnRefreshListener() {

             @Override
             public void onRefresh(RefreshLayout refreshLayout) {
                 // With the offset back at 0, onVideoListLoaded clears the list and loads detail
                 // for item 0. releasePlayer stops playback and empties the list before the new
                 // request is sent.
                 nextOffset = 0;
                 currentPosition = 0;
                 releasePlayer();
                 presenter.loadMoreVideos(userName, type, nextOffset);
             }

         });
         // Only pull-to-refresh is enabled. Further pages come from the scroll listener.
         refreshLayout.setEnableLoadMore(false);
         presenter.loadMoreVideos(userName, type, nextOffset);
     }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both set-up steps use views from onCreateView, so they run here rather than in onCreate.
        initList();
        initGiftView();
    }

    private void initGiftView() {
        giftPager.setLoadType(2);
        // Plays gift animations in the notification container after a send succeeds.
        giftAnimator = new GiftOverlayManager(notificationContainer, null);
        giftPager.setOnViewClickListener(new GiftPagerView.GiftActionListener() {


            @Override
            public void onBurstCountChanged(int singleMode, ChatGiftEntity gift, String liveId, int burstCount) {
            }

            @Override
            public void hideRedPackBurst() {
                // Schedules the burst-control reset 5 s later unless one is already pending, so
                // repeated calls do not push the reset back.
                if (delayHandler != null && !delayHandler.hasMessages(119)) {
                    delayHandler.sendEmptyMessageDelayed(119, 5000);
                }
            }

            @Override
            public void sendBurstNotification(ChatGiftEntity gift1, String mode, int currentCount) {

            }

            @Override
            public void onNameChanged(String tag) {

            }

            @Override
            public void onLuckSingleShuaEnd(ChatGiftEntity gift2, String mode, int remainCount) {

            }

            @Override
            public void sendGift(ChatGiftEntity gift, String mode, int count) {
                // Position and item are captured when the send starts because currentPosition can
                // change while the request is in flight. The callback updates the captured item
                // and touches giftCountText only if that row is still current.
                final int giftPosition = currentPosition;
                final ShortVideoListBean giftVideo = videoList.get(currentPosition);
                Map<String, String> params = new HashMap<>();
                params.put("goodsId", gift.gdid + "");
                params.put("vid", videoList.get(currentPosition).getClipsId());
                params.put("name", giftAnchorName);
                params.put("number", gift.getGcnt() + "");
                params.put("type", "1");
                ((PostRequest) ((PostRequest) OkGoConfig.<MyAssetEntity>post(ApiUrls.SEND_VIDEO_GIFT).tag(this))
                        .params(params)).execute(new RetvalCallback<MyAssetEntity>() {

                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity data = response.body();
                        if (data != null) {
                            // On success the gifted item's gift count grows by the gift count
                            // sent. The returned balances are stored under the keys that the buy
                            // and commit paths read.
                            giftVideo.setGiftCount(giftVideo.getGiftCount() + gift.getGcnt());
                            if (giftPosition == currentPosition) {
                                giftCountText.setText(giftVideo.getGiftCount() + "");
                            }
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_barley_account", data.getBarley());
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_e_coin_account", data.getEcoin());
                            giftPager.refreshBalance();
                            giftPager.resetBurstCount();
                            // More than one gift plays as "remoteLianSong", and a single gift
                            // plays as "normal".
                            String repeatMode = gift.getGcnt() > 1 ? "remoteLianSong" : "normal";
                            try {
                                giftAnimator.sendGift(gift, repeatMode, gift.getGcnt());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        // A failed send shows no error toast and leaves the count and balances
                        // unchanged.
                        return false;
                    }
                });

            }


            @Override
            public void hideGiftBurst() {
                if (delayHandler != null && !delayHandler.hasMessages(119)) {
                    delayHandler.sendEmptyMessageDelayed(119, 5000);
                }
            }

            @Override
            public void onUpdateView(GiftAllBean.GiftsBean giftsBean) {
                // Choosing a gift hides the tool overlay, resets to a single normal send and shows
                // the burst controls. It shows the quantity list unless aniType is 4, then
                // restarts the 5 s reset.
                giftToolView.setVisibility(View.GONE);
                giftMode = "normal";
                burstCount = 1;
                giftQuantityContainer.setVisibility(View.VISIBLE);
                luckyGiftLayout.setVisibility(View.VISIBLE);
                if (giftsBean != null && giftsBean.getAniType() != 4) {
                    quantityList.setVisibility(View.VISIBLE);
                }
                // Removing first restarts the full 5 s from now instead of keeping an earlier
                // deadline.
                delayHandler.removeMessages(119);
                delayHandler.sendEmptyMessageDelayed(119, 5000);

            }

        });
        // The tool overlay starts hidden, and the gift button in onClick opens it.
        if (giftToolView != null) {
            giftToolView.setVisibility(View.GONE);
        }
        initGiftQuantity();
    }

    private void initGiftQuantity() {
        // A touch that reaches the overlay itself hides it and consumes the event.
        giftToolView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                giftToolView.setVisibility(View.GONE);
                return true;
            }
        });
        // Quantity choices come from a JSON string array stored in prefs. The self-input entry is
        // appended last.
        String sendQuantity = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll((Collection<? extends String>) JsonUtils.fromJson(sendQuantity, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));
        giftQuantityAdapter = new GiftQuantityRcvAdapter(getContext(), quantityList);
        // The reversed layout puts the first entry at the bottom, so the list grows upward and the
        // appended self-input entry sits on top.
        this.quantityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        this.quantityList.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a click position beyond the current data.
                if (position < giftQuantityAdapter.getItemCount()) {
                    String count = (String) giftQuantityAdapter.getDataList().get(position);
                    if (TextUtils.equals(getString(R.string.self_input), count)) {
                        showCustomQuantityInput();
                    } else {
                        // Text that is not a number counts as 1. For example, "10" sets burstCount
                        // 10 with "lianSong", and "1" sets burstCount 1 with "normal".
                        int repeatCount = TextFormatUtils.parseIntOrDefault(count, 1);
                        sendHintText.setText(getResources().getText(R.string.send_continuous));
                        sendCountText.setText(repeatCount + "");
                        if (repeatCount > 1) {
                            applyBurstSettings(false, repeatCount, "lianSong");
                        } else {
                            applyBurstSettings(false, repeatCount, "normal");
                        }
                    }
                    // The list closes after any pick that is in range, including self-input, which
                    // has opened its dialog by then.
                    TikTokFragment1.this.quantityList.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Cancels the countdown, stops the player and drops its reference so setCurrentPosition does
     * not stop it again. It also empties the list so a refresh starts from nothing.
     */
    private void releasePlayer() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (player != null) {
            player.pause();
            player.stopPlayback();
            player = null;
        }
        videoList.clear();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        // The lucky-gift button shows bubbles for burstCount over 2000 ms and sends through
        // giftPager with the current count and mode. It then restarts the 5 s reset and closes the
        // quantity list.
        if (v.getId() == R.id.burst_lucky_gift_ll) {

            bubbleView.showBubbles(burstCount, 2000);
            giftPager.sendGift2(burstCount, giftMode);
            delayHandler.removeMessages(119);
            delayHandler.sendEmptyMessageDelayed(119, 5000);
            quantityList.setVisibility(View.GONE);
            return;
        }

        // Commit from the pay dialog compares the current row's price with the stored e-coin
        // balance, which onAssetLoaded and gift successes keep up to date. If the balance is short
        // it opens the top-up screen; otherwise it calls presenter.removeFavorite with
        // pendingBuyItem's clips id.
        if (v.getId() == R.id.commit) {
            if (videoList.get(currentPosition).getPrice() > prefs.getLong("key_param_asset_e_coin_account", 0L)) {
                Intent intent = new Intent(getContext(), CashInActivityEx.class);
                startActivity(intent);
            } else {
                presenter.removeFavorite(currentPosition, pendingBuyItem.getClipsId());
            }
            return;
        }
        // The remaining buttons sit in a row layout whose parent must carry the row position as an
        // Integer tag. The tapped row becomes current before the action runs.
        currentPosition = (int) ((View) v.getParent()).getTag();
        if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("EXTRA_NAME", videoList.get(currentPosition).getAnchorName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            presenter.likeVideo(currentPosition, videoList.get(currentPosition).getClipsId());
        } else if (v.getId() == R.id.comment) {
            // The comment dialog is built once and reused. Its listeners read currentPosition when
            // they fire, so counts are copied to and from whichever row is current at that moment.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        videoList.get(currentPosition).setCommentCount(commentDialog.getCommentCount());
                        commentCountText.setText(commentDialog.getCommentCount() + "");
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(videoList.get(currentPosition).getCommentCount());
                    }
                });
            }
            // Sets the header to the count plus its label and loads the comments for this clip.
            commentDialog.setCommentCountText(videoList.get(currentPosition).getCommentCount() + getString(R.string.comment_count));
            commentDialog.refreshForTarget(videoList.get(currentPosition).getClipsId());
            commentDialog.show();

        } else if (v.getId() == R.id.gift) {
            // Opening the gift panel records the row's anchor for the later send and refreshes the
            // balance shown.
            giftAnchorName = videoList.get(currentPosition).getAnchorName();
            giftPager.refreshBalance();
            giftToolView.setVisibility(View.VISIBLE);

        } else if (v.getId() == R.id.share) {
            // The share sheet is rebuilt on each tap and shown at once.
            showShareSheet();
            shareSheet.show();
        } else if (v.getId() == R.id.add_attention) {
            // Requests the opposite of the row's current follow state, and onFollowResult applies
            // the outcome.
            presenter.toggleFollow(currentPosition, videoList.get(currentPosition).getAnchorName(), !videoList.get(currentPosition).isFollowed());
        } else if (v.getId() == R.id.buy) {
            // Captures the item and the stored balance for the dialog. The dialog is created once
            // with this fragment as its commit listener, so its commit click reaches the
            // R.id.commit branch above.
            pendingBuyItem = videoList.get(currentPosition);
            long assets = prefs.getLong("key_param_asset_e_coin_account", 0L);
            if (payDialog == null) {
                payDialog = new PayDialog(getContext());
                payDialog.setCommitListener(this);
            }
                payDialog.setPayInfo(pendingBuyItem.getNickname(), pendingBuyItem.getPrice(), assets);

            payDialog.show();
        }
    }

    private void showShareSheet() {
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(getActivity());
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Builds the share parameters off the main thread. The current item is read when
                // the entry is tapped.
                final ShortVideoListBean item = videoList.get(currentPosition);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs on the background executor. which is the tapped sheet entry
                        // and is passed unchanged to ShareUtils.share.
                        String url = ShareUtils.getShareImagePath(item.getLogoUrl());
                        ShareParams params = new ShareParams(getString(R.string.share_default_title),
                                getString(R.string.share_default_content),
                                item.getShareUrl(),
                                url);
                        ShareUtils.share(getActivity(), which, params, "video");
                    }
                });
            }
        });
        shareSheet = builder.build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so ShareEvent reaches event() for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only fragment-level views are found here. The per-row player and counters are taken from
        // the bound row in setCurrentPosition.
        View view = inflater.inflate(R.layout.fragment_tik_tok, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        giftQuantityContainer = view.findViewById(R.id.rl_send_gift_container);
        notificationContainer = view.findViewById(R.id.animator_fl_notification);
        giftPager = view.findViewById(R.id.gv_user_gift);
        giftToolView = view.findViewById(R.id.ll_gift_tool);
        luckyGiftLayout = view.findViewById(R.id.burst_lucky_gift_ll);
        quantityList = view.findViewById(R.id.gift_quantity_list);
        sendCountText = view.findViewById(R.id.send_lucky_gift_count);
        sendHintText = view.findViewById(R.id.tv_burst_send_text);
        bubbleView = view.findViewById(R.id.bfv);
        // This click is handled by the first branch of onClick.
        luckyGiftLayout.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback, then drops the list and removes pending message 119 so the burst reset
        // cannot run after destruction.
        if (player != null) {
            player.pause();
            player.stopPlayback();
        }
        EventBus.getDefault().unregister(this);
        videoList.clear();
        videoList = null;
        delayHandler.removeMessages(119);
        delayHandler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent shareEvent) {
        // After a share event, passes the current position and clip id to presenter.addFavorite.
        presenter.addFavorite(currentPosition, videoList.get(currentPosition).getClipsId());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also cancels the free-time countdown. onResume goes through playCurrent, which
        // restarts paid videos from the start with a fresh countdown.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            playCurrent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (player != null) {
                if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                    player.stopPlayback();
                    player.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                    player.start();
                    schedulePause(videoList.get(currentPosition).getFreeTime());
                } else {
                    player.start();
                }
            }
        } else {
             if (player != null) {
                 player.pause();
                 if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                      countdownDisposable.dispose();
                 }
             }
        }
    }

    @Override
    public void showProgress(boolean active) {

    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> list) {
        // An offset of 0 means a first page or a refresh, so the result replaces the list.
        if (nextOffset == 0){
            videoList.clear();
        }
        videoList.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(nextOffset, list.size());
        // Loads detail for the first item of the first page or of the starting page. For example,
        // with starting position 25, nextOffset equals initialPosition and detail for index 0 is
        // requested. Later pages get details from the scroll listener.
        if (!list.isEmpty() && (nextOffset == 0 || initialPosition == nextOffset)){
            presenter.loadVideoDetail(0, list.get(0).getClipsId());
        }
        // Grows by 20 whatever the page size, for example 0, 20, 40.
        nextOffset += 20;
    }

    @Override
    public void onVideoDetailLoaded(int index, String clipsId, final ShortVideoDetails details) {
        // Copies the detail fields onto the list item. The author flag is set when the anchor
        // equals userName.
        videoList.get(index).setAnchorLogo(details.getAnchorLogo());
        videoList.get(index).setAnchorName(details.getAnchorName());
        videoList.get(index).setCommentCount(details.getCommentCount());
        videoList.get(index).setFollowed(details.isFollowed());
        videoList.get(index).setFreeTime(details.getFreeTime());
        videoList.get(index).setGiftCount(details.getGiftCount());
        videoList.get(index).setLiked(details.isLiked());
        videoList.get(index).setShareCount(details.getShareCount());
        videoList.get(index).setShareUrl(details.getShareUrl());
        videoList.get(index).setNeedPay(details.isNeedPay());
        videoList.get(index).setAuthor(TextUtils.equals(userName, details.getAnchorName()));
        // For index 0, or the starting index, the row is bound after a 100 ms post on the main
        // thread: setCurrentPosition(0) looks up row 0's view, then its counters are filled from
        // details. initialPosition is then cleared and item 1's detail is prefetched.
        if (index == 0 || initialPosition == index) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCurrentPosition(0);
                    likeText.setText(details.getLikeCount() + "");
                    shareCountText.setText(details.getShareCount() + "");
                    giftCountText.setText(details.getGiftCount() + "");
                    commentCountText.setText(details.getCommentCount() + "");
                    followIcon.setSelected(details.isFollowed());
                    likeText.setSelected(details.isLiked());
                    followIcon.setVisibility(details.isFollowed() || TextUtils.equals(userName, details.getAnchorName()) ? View.GONE : View.VISIBLE);
                    // Follow is hidden when already followed or when this is the user's own video.
                    // Buy is shown only for paid videos by someone else.
                    buyText.setVisibility(details.isNeedPay() && !TextUtils.equals(userName, details.getAnchorName()) ? View.VISIBLE : View.GONE);
                }
            }, 100);

            initialPosition = 0;
             if (videoList.size() > 1) {
                 presenter.loadVideoDetail(1, videoList.get(1).getClipsId());
             }
        } else {
            // Other rows are simply re-bound by the adapter.
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onLikeResult(int index, boolean isLiked) {
        // Indexes past the list end are ignored.
        if (index < videoList.size()) {
            videoList.get(index).setLiked(isLiked);
        }
        if (likeText != null && index < videoList.size()) {
            // The count is adjusted locally by one, so 10 becomes 11 on a like and 9 on an unlike.
            int likeCount = videoList.get(index).getLikeCount();
            if (isLiked) {
                likeCount++;
            } else {
                likeCount--;
            }
            videoList.get(index).setLikeCount(likeCount);
            // The on-screen counter changes only if that row is still current.
            if (index == currentPosition) {
                likeText.setText(likeCount + "");
                likeText.setSelected(isLiked);
            }
        }
    }

    @Override
    public void onFollowResult(int position, boolean followed) {
        // A follow hides the follow icon after about 1 s and marks every loaded item by the same
        // anchor as followed. An unfollow updates only this item.
        videoList.get(position).setFollowed(followed);
        String userName = videoList.get(position).getAnchorName();
        if (followed) {
            scheduleFollowHide(1);
            for (int i = 0; i < videoList.size(); i++) {
                if (TextUtils.equals(userName, videoList.get(i).getAnchorName())) {
                    videoList.get(i).setFollowed(true);
                }
            }
        }
    }

    @Override
    public void onPaySuccess(int position) {
        // After a purchase this clears the pay flag, cancels the countdown so playback continues
        // past the free time, hides buy and restarts the player. It reloads assets, which
        // onAssetLoaded stores.
        videoList.get(position).setNeedPay(false);
        payDialog.dismiss();
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        if (buyText != null) {
            buyText.setVisibility(View.GONE);
        }
        if (player != null) {
            player.start();
        }
        presenter.loadMyAsset();
    }

    @Override
    public void onShareCountUpdated(int position) {
        // Counts the share only while the fragment is visible, adding one to the stored and shown
        // count.
        if (getUserVisibleHint()) {
            videoList.get(position).setShareCount((videoList.get(position).getShareCount() + 1));
            shareCountText.setText(videoList.get(position).getShareCount() + "");
        }
    }

    @Override
    public void setRefreshing(boolean pullRefresh) {
        // Ends the refresh animation whichever value is passed.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onAssetLoaded(MyAssetEntity myAsset) {
        prefs.putLong("key_param_asset_barley_account", myAsset.getBarley());
        prefs.putLong("key_param_asset_e_coin_account", myAsset.getEcoin());
    }

    @Override
    public void onVideoUpdated(ShortVideoListBean data, boolean success) {

    }

    /**
     * Stores type, position and list in the arguments. newInstanceForUser also stores userName,
     * which initList reads when type is "4".
     */
    public static TikTokFragment1 newInstance4(String type, int position, ArrayList<ShortVideoListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putParcelableArrayList("list", list);
        TikTokFragment1 tikTokFragment = new TikTokFragment1();
        tikTokFragment.setArguments(bundle);
        return tikTokFragment;
    }

    public static TikTokFragment1 newInstanceForUser(String type, int position, String name, ArrayList<ShortVideoListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("position", position);
        bundle.putString("userName", name);
        bundle.putParcelableArrayList("list", list);
        TikTokFragment1 tikTokFragment = new TikTokFragment1();
        tikTokFragment.setArguments(bundle);
        return tikTokFragment;
    }


    /**
     * Requires a non-null player. Paid videos not by the user reload their path and start a full
     * free-time countdown, while others resume. Nothing happens unless the fragment is visible.
     */
    public void playCurrent() {
        if (getUserVisibleHint()) {
            if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                player.stopPlayback();
                player.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                player.start();
                schedulePause(videoList.get(currentPosition).getFreeTime());
            } else {
                player.start();
            }
        }
    }

    /**
     * Binds the row at position. -1 is ignored, and re-settling on the playing row does nothing,
     * so playback is not restarted. If the row has no laid-out view, only currentPosition and the
     * countdown change and the old row views stay bound.
     */
    public void setCurrentPosition(int position) {
        if (position == -1) {
            return;
        }
        if (position == currentPosition && player != null && player.isPlaying()) {
            return;
        }
        currentPosition = position;
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            if (player != null) {
                player.pause();
                // The previous row's player is stopped before the references move to the new row.
                player.stopPlayback();
            }
            player = view.findViewById(R.id.texture_view);
            likeText = view.findViewById(R.id.praise);
            followIcon = view.findViewById(R.id.add_attention);
            buyText = view.findViewById(R.id.buy);
            commentCountText = view.findViewById(R.id.comment);
            shareCountText = view.findViewById(R.id.share);
            giftCountText = view.findViewById(R.id.gift);
            if (getUserVisibleHint()) {
                if (videoList.get(position).getPlayUrl() != null) {
                    if (getUserVisibleHint()) {
                        player.start();
                        // On completion the same position's path is set again and started, so the
                        // video loops.
                        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(IMediaPlayer iMediaPlayer) {
                                if (videoList.get(position).getPlayUrl() != null) {
                                    player.setVideoPath(videoList.get(position).getPlayUrl());
                                    player.start();
                                }
                            }
                        });
                        // Paid videos not by the user get a countdown that pauses them after their
                        // free time.
                        if (videoList.get(position).isNeedPay() && !videoList.get(position).isAuthor()) {
                            schedulePause(videoList.get(position).getFreeTime());
                        }
                    }
                }
            }
        }
    }

    private void scheduleFollowHide(long duration) {
        final ImageView hideView = followIcon;
        // interval emits 0, 1, 2, … each second and take(duration + 1) keeps duration + 1 ticks,
        // the first one immediately, so completion comes about duration seconds later. For
        // duration 1 the ticks come at 0 s and 1 s and the icon hides at about 1 s. The icon is
        // captured at call time, so a scroll in between still hides the row that was followed.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(duration + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return duration - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (followIcon != null) {
                    followIcon.setSelected(true);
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
                hideView.setVisibility(View.GONE);
            }
        });
    }

    private void schedulePause(long duration) {
        // Uses the same timing as the follow hide: free time 15 gives 16 ticks and a pause at
        // about 15 s, while 0 pauses almost at once. The Disposable is kept so other paths can
        // cancel it, and completion pauses whichever player is bound at that time.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(duration + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return duration - aLong;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                countdownDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                player.pause();
            }
        });
    }

    /**
     * Stores the count and mode for the next lucky send and restarts the 5 s reset.
     */
    private void applyBurstSettings(boolean single, int count, String type) {
        burstCount = count;
        giftMode = type;
        delayHandler.removeMessages(119);
        delayHandler.sendEmptyMessageDelayed(119, 5000);
    }

    // Message 119 resets the burst send controls once the delay has passed
    private Handler delayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Puts the count text back to the click-me label, hides the quantity container, shows
            // the send button and returns the count to 1. Returning false lets the Handler's own
            // handleMessage run as well.
            if (msg.what == 119) {
                if (sendCountText != null) {
                    sendCountText.setText(getString(R.string.click_me));
                }
                if (giftQuantityContainer != null) {
                    giftQuantityContainer.setVisibility(View.GONE);
                }
                if (giftPager != null) {
                    giftPager.setSendButtonVisible(true);
                }
                burstCount = 1;
            }
            return false;
        }
    });
   /**
    * Cancels the pending reset while the input dialog is open. Values of 1 or less, or text that
    * is not a number, become a single normal send, while "5" becomes burstCount 5 with "lianSong".
    * Dismissing schedules a reset only if none is pending, because a submit has already scheduled
    * one through applyBurstSettings.
    */
   private void showCustomQuantityInput() {
        delayHandler.removeMessages(119);
        DialogUtils.showInputGiftQuantity(getContext(), new DialogUtils.InputSubmitListener() {
            @Override
            public void submit(String reply) {
                int repeatCount = TextFormatUtils.parseIntOrDefault(reply, 1);
                if (repeatCount <= 1) {
                    sendHintText.setText(getResources().getText(R.string.send_continuous));
                    sendCountText.setText((repeatCount = 1) + "");
                    applyBurstSettings(false, repeatCount, "normal");
                } else {
                    sendHintText.setText(getResources().getText(R.string.send_continuous));
                    sendCountText.setText(repeatCount + "");
                    applyBurstSettings(false, repeatCount, "lianSong");
                }
            }

            @Override
            public void dismiss() {
                if (!delayHandler.hasMessages(119)) {
                    delayHandler.sendEmptyMessageDelayed(119, 5000);
                }
            }
        });
    }
}
