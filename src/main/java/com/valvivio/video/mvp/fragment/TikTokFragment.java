/*
 * Shows a vertically paged short-video feed in which one video fills the screen and plays, with
 * like, comment, follow, share, buy and gift-sending actions on the playing item. The presenter
 * delivers videos one at a time through onVideoUpdated, and a scroll that settles on a later item
 * asks for the next one. playPosition binds the settled item's player and counters into fields,
 * which later callbacks update through currentPosition. Paid videos get a countdown that pauses
 * playback when the free time ends, stored in disposable. Handler message 119 hides the gift-send
 * controls five seconds after the last gift interaction, because each interaction removes and
 * re-posts it.
 */
package com.valvivio.video.mvp.fragment;

import com.valvivio.video.activity.CashInActivityEx;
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
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.dialog.CommentDialog;
import com.valvivio.video.dialog.PayDialog;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import json.OkGoConfig;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
public class TikTokFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView, View.OnClickListener {

    private RecyclerView videoRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private TikTokAdapter adapter;
    private List<ShortVideoListBean> videoList;
    /**
     * Index passed to the next loadVideos call; onVideoUpdated adds one per delivered video, so it
     * counts videos received past the start index.
     */
    private int pageNumber = 0;
    /**
     * Start index from the arguments; after the first delivery it becomes -2, so startPosition + 1
     * can no longer match pageNumber.
     */
    private int startPosition;
    private String listType;
    /**
     * Index of the item whose views are bound to the fields below; -1 until playPosition binds
     * one, and used by nearly every click and result callback.
     */
    private int currentPosition = -1;
    String targetUserName;
    /**
     * Video chosen when the buy dialog opened; the commit case reads its clip id.
     */
    ShortVideoListBean selectedVideo;
    AppPrefs preferences;
    View giftContainerView;
    ViewGroup notificationContainer;
    GiftPagerView giftPagerView;
    View giftToolView;
    LinearLayout burstLuckyGiftLayout;
    /**
     * Handle of the free-time countdown from pauseAfterFreeTime; every path that leaves or unlocks
     * a video disposes it first so a stale countdown cannot pause the next video.
     */
    Disposable disposable;
    String giftReceiverName;
    IjkVideoView videoView;
    ImageView followIconView;
    TextView likeCountView;
    TextView buyButton;
    TextView burstSendTextView;
    TextView luckyGiftCountView;
    RecyclerView quantityRecyclerView;
    TextView commentCountView;
    CommentDialog commentDialog;
    LinearLayoutManager layoutManager;
    PayDialog buyDialog;
    TextView giftCountView;
    BubbleFigureView bubbleFigureView;

    private GiftQuantityRcvAdapter quantityAdapter;
    private GiftOverlayManager giftAnimator;
    /**
     * Gift quantity for the next burst send; message 119 resets it to 1.
     */
    private int burstCount;
    private Handler handler;
    /**
     * Send mode for the next burst send ("normal" or "lianSong"), chosen from the quantity by the
     * quantity list or the custom-quantity dialog.
     */
    private String giftMode;
    private BottomSheet shareSheet;

    public TikTokFragment() {
        pageNumber = 0;
        currentPosition = -1;
        giftMode = "normal";
        // Message 119 puts the gift panel back in its idle state: the count label shows the click
        // prompt, the container is hidden, the pager's send button returns and the burst count
        // goes back to 1; null checks cover a message that arrives before onCreateView has bound
        // the views.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what == 119) {
                    if (luckyGiftCountView != null) {
                        luckyGiftCountView.setText(getString(R.string.click_me));
                    }

                    if (giftContainerView != null) {
                        giftContainerView.setVisibility(View.GONE);
                    }

                    if (giftPagerView != null) {
                        giftPagerView.setSendButtonVisible(true);
                    }
                    burstCount = 1;
                }
                return false;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // onCreateView has already bound the views, so both init methods can use them;
        // initVideoList must run first because it reads the user name, list type and start index
        // that the first loadVideos call needs.
        super.onActivityCreated(savedInstanceState);
        initVideoList();
        initGiftPager();
        presenter.loadVideos(targetUserName, listType, pageNumber);
    }

    /**
     * Reads the arguments, sets up the paged RecyclerView, and attaches the scroll and
     * pull-to-refresh listeners that drive loading and playback.
     */
    private void initVideoList() {
        videoList = new ArrayList<>();
        preferences = AppPrefs.getInstance(getContext());
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getString("type");
            // The requested position is both where paging starts and the first page index;
            // onVideoUpdated compares against startPosition + 1 to spot the first delivery.
            pageNumber = startPosition = arguments.getInt("position", 0);
            // Only list type "4" takes its user name from the arguments; every other type uses the
            // name saved in AppPrefs.
            if (TextUtils.equals(listType, "4")) {
                targetUserName = arguments.getString("userName");
            } else {
                targetUserName = preferences.getName2();
            }
        }

        layoutManager = new LinearLayoutManager(getContext());
        videoRecyclerView.setLayoutManager(layoutManager);
        adapter = new TikTokAdapter();
        adapter.setClickListener(this);
        adapter.setList(videoList);
        videoRecyclerView.setAdapter(adapter);
        // PagerSnapHelper makes each fling settle on exactly one full-screen item, which the
        // idle-state check below depends on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(videoRecyclerView);

        videoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once a scroll has stopped, so a swipe causes a single load request and
                // a single playPosition call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Returns -1 when no item is completely visible; playPosition ignores -1.
                    int visiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Compared before playPosition moves currentPosition, so only a forward swipe
                    // asks for more: from item 2 to 3 loads the next video, from 3 back to 2 does
                    // not.
                    if (visiblePosition > currentPosition) {
                        presenter.loadVideos(targetUserName, listType, pageNumber);
                    }
                    playPosition(visiblePosition);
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
                // Resetting pageNumber to 0 makes the next delivery hit the pageNumber == 1 branch
                // of onVideoUpdated, which clears the list again, requests one more video and
                // plays item 0.
                pageNumber = 0;
                currentPosition = 0;
                clearVideos();
                presenter.loadVideos(targetUserName, listType, pageNumber);
            }
        });
        // Load-more is off because the scroll listener and onVideoUpdated request further videos
        // themselves.
        refreshLayout.setEnableLoadMore(false);
    }

    private void initGiftPager() {
        // The load type value is handed to GiftPagerView as is; its meaning is defined there.
        giftPagerView.setLoadType(2);
        giftAnimator = new GiftOverlayManager(notificationContainer, null);

        //礼物发送按钮监听
        giftPagerView.setOnViewClickListener(new GiftPagerView.GiftActionListener() {

            @Override
            public void onUpdateView(GiftAllBean.GiftsBean gift) {
                giftToolView.setVisibility(View.GONE);
                giftMode = "normal";
                burstCount = 1;
                giftContainerView.setVisibility(View.VISIBLE);
                burstLuckyGiftLayout.setVisibility(View.VISIBLE);
                // The quantity list is shown for every picked gift except those whose animation
                // type is 4.
                if (gift != null && gift.getAniType() != 4) {
                    quantityRecyclerView.setVisibility(View.VISIBLE);
                }
                handler.removeMessages(119);
                handler.sendEmptyMessageDelayed(119, 5000L);
            }

            @Override
            public void onNameChanged(String name) {

            }

            @Override
            public void sendBurstNotification(ChatGiftEntity chatGiftEntity, String burstMode, int sendTimes) {

            }

            @Override
            public void onBurstCountChanged(int burstCount, ChatGiftEntity chatGiftEntity, String burstMode, int sendTimes) {

            }

            @Override
            public void sendGift(final ChatGiftEntity chatGiftEntity, String burstMode, int sendTimes) {
                final int giftPosition = currentPosition;
                final ShortVideoListBean giftVideo = videoList.get(currentPosition);
                Map<String, String> info = new HashMap<>();
                info.put("goodsId", "" + chatGiftEntity.gdid);
                info.put("vid", videoList.get(currentPosition).getClipsId());
                info.put("name", giftReceiverName);
                info.put("number", "" + chatGiftEntity.getGcnt());
                // Sent form fields: gift id, clip id, receiver name (set when the gift button was
                // clicked), count, and a fixed type of "1".
                info.put("type", "1");
                PostRequest<MyAssetEntity> request = OkGoConfig.post(ApiUrls.SHORT_VIDEO_SEND_GIFT);
                request.tag(this).params(info).execute(new RetvalCallback<MyAssetEntity>() {
                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity callback = response.body();
                        // A null body is ignored; no count, balance or animation changes.
                        if (callback != null) {
                            giftVideo.setGiftCount(
                                    giftVideo.getGiftCount() + chatGiftEntity.getGcnt()
                            );
                            if (giftPosition == currentPosition) {
                                giftCountView.setText("" + giftVideo.getGiftCount());
                            }
                            // The new balances go into AppPrefs under the same keys the buy flow
                            // reads, so a later purchase check compares against them.
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_barley_account", callback.getBarley());
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_e_coin_account", callback.getEcoin());
                            giftPagerView.refreshBalance();
                            giftPagerView.resetBurstCount();
                            String sendMode = "normal";
                            // Counts above 1 play the overlay animation in "remoteLianSong" mode,
                            // a single gift plays it in "normal" mode.
                            if (chatGiftEntity.getGcnt() > 1) {
                                sendMode = "remoteLianSong";
                            }
                            try {
                                giftAnimator.sendGift(chatGiftEntity, sendMode, chatGiftEntity.getGcnt());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        // Send failures show no error toast.
                        return false;
                    }
                });
            }

            @Override
            public void onLuckSingleShuaEnd(ChatGiftEntity chatGiftEntity, String burstMode, int sendTimes) {
            }

            @Override
            public void hideGiftBurst() {
                // Arms the hide timer only when none is pending, so these callbacks never push
                // back a hide that is already scheduled.
                if (handler != null && !handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }

            @Override
            public void hideRedPackBurst() {
                if (handler != null && !handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }
        });
        if (giftToolView != null) {
            giftToolView.setVisibility(View.GONE);
        }
        initGiftQuantityList();
    }

    private void initGiftQuantityList() {
        // Touching the gift tool overlay hides it and consumes the touch, so it does not reach the
        // video underneath.
        giftToolView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                giftToolView.setVisibility(View.GONE);
                return true;
            }
        });
        // Quantity options come from a JSON string list saved in AppPrefs; the self-input entry is
        // always added as the last option.
        String quantity = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        quantityList.addAll(JsonUtils.fromJson(quantity, new TypeToken<List<String>>() {
        }.getType()));

        quantityList.add(getString(R.string.self_input));

        quantityAdapter = new GiftQuantityRcvAdapter(getContext(), quantityList);
        // With reverse layout, position 0 sits at the bottom, so the self-input entry added last
        // appears at the top of the list.
        quantityRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true));
        quantityRecyclerView.setAdapter(quantityAdapter);
        quantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Checks the position against the adapter before reading its data list.
                if (position < quantityAdapter.getItemCount()) {
                    String luckyGiftCount = quantityAdapter.getDataList().get(position);
                    int luckyGiftQuantity;
                    if (getString(R.string.self_input).equals(luckyGiftCount)) {
                        showCustomQuantityDialog();
                    } else {
                        // Text that does not parse falls back to 1; a count above 1 selects
                        // "lianSong" mode, a count of 1 or less selects "normal".
                        luckyGiftQuantity = TextFormatUtils.parseIntOrDefault(luckyGiftCount, 1);
                        burstSendTextView.setText(getResources().getText(R.string.send_continuous));
                        luckyGiftCountView.setText(luckyGiftQuantity + "");
                        if (luckyGiftQuantity > 1) {
                            setBurstMode(false, luckyGiftQuantity, "lianSong");
                        } else {
                            setBurstMode(false, luckyGiftQuantity, "normal");
                        }
                    }
                    // The list closes after any choice, including the self-input entry that opens
                    // the dialog.
                    quantityRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Stops everything tied to the old list before a refresh: cancels the free-time countdown,
     * stops the player and drops it, so playPosition binds a fresh player instead of returning
     * early for a player it thinks is still playing.
     */
    private void clearVideos() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
        videoList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a new grid sheet on each share click; the listener reads currentPosition when an
     * entry is tapped and passes the tapped index (which) to ShareUtils with that video's share
     * URL and cover.
     */
    private void initShareSheet() {
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(getActivity());
        builder.grid();
        builder.title(R.string.share);

        builder.listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ShareParams shareParams = new ShareParams(
                        getString(R.string.share_default_title),
                        getString(R.string.share_default_content),
                        videoList.get(currentPosition).getShareUrl(), videoList.get(currentPosition).getLogoUrl());
                ShareUtils.shareTo(getActivity(), which, shareParams, "video");
            }
        });

        shareSheet = builder.build();
    }

    private void showCustomQuantityDialog() {
        // Removes the pending hide so the gift panel stays visible while the dialog is open;
        // dismiss re-arms it only if none is pending.
        handler.removeMessages(119);
        DialogUtils.showInputGiftQuantity(getContext(), new DialogUtils.InputSubmitListener() {
            @Override
            public void dismiss() {
                if (!handler.hasMessages(119)) {
                    handler.sendEmptyMessageDelayed(119, 5000L);
                }
            }

            @Override
            public void submit(String value) {
                int luckyGiftQuantity;
                luckyGiftQuantity = TextFormatUtils.parseIntOrDefault(value, 1);
                // Zero, negative and unparseable input all become a single "normal" send; for
                // example "0" gives quantity 1, and "5" gives five in "lianSong" mode.
                if (luckyGiftQuantity <= 1) {
                    burstSendTextView.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountView.setText(1 + "");
                    setBurstMode(false, 1, "normal");
                } else {
                    burstSendTextView.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountView.setText(luckyGiftQuantity + "");
                    setBurstMode(false, luckyGiftQuantity, "lianSong");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The burst button and the buy dialog's commit are handled first and return; every other
        // id comes from an item view and needs that item's index.
        switch (v.getId()) {
            case R.id.burst_lucky_gift_ll: {
                // The bubble effect shows the same count the gift pager sends, and the hide timer
                // is restarted from this press.
                bubbleFigureView.showBubbles(burstCount, 2000);
                giftPagerView.sendGift2(burstCount, giftMode);
                handler.removeMessages(119);
                handler.sendEmptyMessageDelayed(119, 5000L);
                quantityRecyclerView.setVisibility(View.GONE);
            }
            return;
            case R.id.commit: {
                // Compares the current video's price with the e-coin balance stored in AppPrefs; a
                // shortfall opens the top-up screen, otherwise the current position and the clip
                // id of selectedVideo go to presenter.removeFavorite.
                if (videoList.get(currentPosition).getPrice() > preferences.getLong("key_param_asset_e_coin_account", 0L)) {
                    startActivity(new Intent(getContext(), CashInActivityEx.class));
                } else {
                    presenter.removeFavorite(currentPosition, selectedVideo.getClipsId());
                }
                return;
            }
        }
        // Item views must sit in a parent whose tag holds the item index as an Integer; clicking
        // any item action makes that item current. The follow branch below requests the opposite
        // of the video's current follow state.
        currentPosition = (int) ((View) v.getParent()).getTag();
        if (v.getId() == R.id.avatar) {
            Intent intent = new Intent(getContext(), UserCenterActivity.class);
            intent.putExtra("EXTRA_NAME", videoList.get(currentPosition).getAnchorName());
            startActivity(intent);
        } else if (v.getId() == R.id.praise) {
            presenter.likeVideo(currentPosition, videoList.get(currentPosition).getClipsId());
        } else if (v.getId() == R.id.comment) {
            // The comment dialog is made once and reused; its show listener gives it the current
            // video's count and its dismiss listener writes the count back to the bean and to the
            // bound comment view.
            if (commentDialog == null) {
                commentDialog = new CommentDialog(getContext());
                commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        videoList.get(currentPosition).setCommentCount(commentDialog.getCommentCount());
                        commentCountView.setText("" + commentDialog.getCommentCount());
                    }
                });
                commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        commentDialog.setCommentCount(videoList.get(currentPosition).getCommentCount());
                    }
                });
            }
            commentDialog.setCommentCountText(videoList.get(currentPosition).getCommentCount() + getString(R.string.comment_count));
            commentDialog.refreshForTarget(videoList.get(currentPosition).getClipsId());
            commentDialog.show();
        } else if (v.getId() == R.id.gift) {
            // Records whose video gets the gift, for the name field of the send request, then
            // refreshes the balance before showing the tool.
            giftReceiverName = videoList.get(currentPosition).getAnchorName();
            giftPagerView.refreshBalance();
            giftToolView.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.share) {
            initShareSheet();
            shareSheet.show();
        } else if (v.getId() == R.id.add_attention) {
            //关注操作
            presenter.toggleFollow(currentPosition,
                    videoList.get(currentPosition).getAnchorName(),
                    !videoList.get(currentPosition).isFollowed());
        } else if (v.getId() == R.id.buy) {
            //切换视频时，当前购买的信息放到此
            selectedVideo = videoList.get(currentPosition);
            // Balance read from AppPrefs, as last saved by a gift response or onAssetLoaded.
            long ecoin = preferences.getLong("key_param_asset_e_coin_account", 0L);
            if (buyDialog == null) {
                buyDialog = new PayDialog(getContext());
                // The fragment itself is the dialog's commit listener; the commit case of this
                // method does the balance check.
                buyDialog.setCommitListener(TikTokFragment.this);
            }
            buyDialog.setPayInfo(selectedVideo.getNickname(), selectedVideo.getPrice(), ecoin);
            buyDialog.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds only fragment-level views here; the per-item player and counters are bound later
        // by playPosition for whichever item is current.
        View view = inflater.inflate(R.layout.fragment_tik_tok, container, false);
        videoRecyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        giftContainerView = view.findViewById(R.id.rl_send_gift_container);
        notificationContainer = view.findViewById(R.id.animator_fl_notification);
        giftPagerView = view.findViewById(R.id.gv_user_gift);
        giftToolView = view.findViewById(R.id.ll_gift_tool);
        burstLuckyGiftLayout = view.findViewById(R.id.burst_lucky_gift_ll);
        quantityRecyclerView = view.findViewById(R.id.gift_quantity_list);
        luckyGiftCountView = view.findViewById(R.id.send_lucky_gift_count);
        burstSendTextView = view.findViewById(R.id.tv_burst_send_text);
        bubbleFigureView = view.findViewById(R.id.bfv);

        burstLuckyGiftLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the bound player, drops the list, and removes any pending message 119 before the
        // handler reference is cleared.
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
        videoList.clear();
        videoList = null;
        handler.removeMessages(119);
        handler = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the free-time countdown so it cannot pause a video after the fragment comes
        // back; setUserVisibleHint and playIfVisible start a new one.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only if a player has already been bound by playPosition.
        if (videoView != null) {
            playIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A paid video not made by this user is reloaded from its URL and restarted, with a
            // new free-time countdown, each time the fragment becomes visible; other videos just
            // resume.
            if (videoView != null) {
                //需要付费且作者不是当前用户时
                if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                    videoView.stopPlayback();
                    videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                    videoView.start();
                    pauseAfterFreeTime(videoList.get(currentPosition).getFreeTime());
                } else {
                    videoView.start();
                }
            }
        } else {
            // When the fragment is hidden, the player pauses and the countdown is cancelled so it
            // cannot pause the video later.
            if (videoView != null) {
                videoView.pause();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onVideoUpdated(final ShortVideoListBean videoBean, boolean isToday) {
        // Called once per delivered video, so pageNumber goes up by one per item; opened at
        // position 5, the first call makes it 6, which equals startPosition + 1.
        pageNumber++;
        // On the first delivery (or the first after a refresh) the list is cleared and the next
        // video is requested at once, so a second item is ready below the first.
        if (pageNumber == startPosition + 1 || pageNumber == 1) {
            videoList.clear();
            adapter.notifyDataSetChanged();
            presenter.loadVideos(targetUserName, listType, pageNumber);
        }
        videoList.add(videoBean);
        adapter.notifyItemInserted(videoList.size() - 1);
        // Sets startPosition to -2 so this branch fires once per start; item 0 is played after 100
        // ms so the RecyclerView has time to lay out its view, which playPosition looks up by
        // position.
        if (pageNumber == 1 || pageNumber == startPosition + 1) {
            startPosition = -2;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playPosition(0);
                }
            }, 100);
        }
    }

    @Override
    public void showProgress(boolean needClear) {
    }

    @Override
    public void onVideoDetailLoaded(int position, String name, ShortVideoDetails data) {

    }

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> list) {

    }

    @Override
    public void onAssetLoaded(MyAssetEntity data) {
        // Stores the balances under the same AppPrefs keys the buy and gift flows use.
        preferences.putLong("key_param_asset_barley_account", data.getBarley());
        preferences.putLong("key_param_asset_e_coin_account", data.getEcoin());
    }

    @Override
    public void onPaySuccess(int position) {
        // Unlocks the video, and cancels the countdown so the free-time pause does not fire after
        // payment.
        videoList.get(position).setNeedPay(false);
        buyDialog.dismiss();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (buyButton != null) {
            buyButton.setVisibility(View.GONE);
        }
        if (videoView != null) {
            videoView.start();
        }
        //调用自己的个人信息完成资产信息刷新
        presenter.loadMyAsset();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Ends the refresh animation whatever value is passed.
        refreshLayout.finishRefresh();
    }

    /**
     * Needs a bound player and a valid currentPosition; onResume checks the player before calling
     * this.
     */
    public void playIfVisible() {
        if (getUserVisibleHint()) {
            if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                videoView.stopPlayback();
                videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                videoView.start();
                pauseAfterFreeTime(videoList.get(currentPosition).getFreeTime());
            } else {
                videoView.start();
            }
        }
    }

    @Override
    public void onLikeResult(int index, boolean liked) {
        // Results for an index past the list, such as after a refresh, are ignored.
        if (index < videoList.size()) {
            videoList.get(index).setLiked(liked);
        }
        if (likeCountView != null && index < videoList.size()) {
            int likeCount = videoList.get(index).getLikeCount();
            // Adjusts the local count by one: 10 likes and liked becomes 11, unliked becomes 9;
            // the bound view is updated only if that video is still current.
            likeCount = liked ? likeCount + 1 : likeCount - 1;
            videoList.get(index).setLikeCount(likeCount);
            if (index == currentPosition) {
                likeCountView.setText("" + likeCount);
                likeCountView.setSelected(liked);
            }
        }
    }

    @Override
    public void onShareCountUpdated(int index) {

    }

    @Override
    public void onFollowResult(int index, boolean followed) {
        videoList.get(index).setFollowed(followed);
        String name = videoList.get(index).getAnchorName();
        // Following marks every loaded video by the same anchor as followed and hides the follow
        // icon after one second; unfollowing updates only the given index.
        if (followed) {
            hideFollowAfterDelay(1);
            for (int i = 0; i < videoList.size(); i++) {
                if (TextUtils.equals(name, videoList.get(i).getAnchorName())) {
                    videoList.get(i).setFollowed(true);
                }
            }
        }
    }

    /**
     * Makes the item at position current: cancels the old countdown, stops the old player, binds
     * the item's player and counters into the fields, and starts playback when it has a URL and
     * the fragment is visible.
     */
    public void playPosition(int position) {
        if (position == -1) {
            return;
        }
        // Returns early when the settled item is already current and playing, so an idle scroll
        // that lands back on it does not restart it.
        if (position == currentPosition && videoView != null && videoView.isPlaying()) {
            return;
        }
        currentPosition = position;
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        View vh = layoutManager.findViewByPosition(position);
        // If the item has no laid-out view yet, only currentPosition changes and the previous
        // player stays bound.
        if (vh != null) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
            videoView = vh.findViewById(R.id.texture_view);
            likeCountView = vh.findViewById(R.id.praise);
            followIconView = vh.findViewById(R.id.add_attention);
            buyButton = vh.findViewById(R.id.buy);
            commentCountView = vh.findViewById(R.id.comment);
            giftCountView = vh.findViewById(R.id.gift);

            if (videoList.get(position).getPlayUrl() != null && getUserVisibleHint()) {
                videoView.start();

                // When the video ends it is reloaded from its URL and started again, so it keeps
                // playing while it stays current.
                videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        if (videoList.get(position).getPlayUrl() != null) {
                            videoView.setVideoPath(videoList.get(position).getPlayUrl());
                            videoView.start();
                        }
                    }
                });
                // Paid videos not made by this user get a countdown that pauses them when the free
                // time runs out.
                if (videoList.get(position).isNeedPay() && !videoList.get(position).isAuthor()) {
                    pauseAfterFreeTime(videoList.get(position).getFreeTime());
                }
            }
        }
    }

    /**
     * Saves the count and mode for the next burst send and restarts the five-second hide timer;
     * isLian is not read.
     */
    private void setBurstMode(boolean isLian, int count, String mode) {
        this.burstCount = count;
        this.giftMode = mode;
        handler.removeMessages(119);
        handler.sendEmptyMessageDelayed(119, 5000L);
    }

    private void pauseAfterFreeTime(final long seconds) {
        // interval(0, 1s) ticks at 0, 1, 2 ... seconds and take(seconds + 1) keeps ticks 0 to
        // seconds, so onComplete comes seconds seconds later: 15 gives sixteen ticks and a pause
        // at 15 s, 0 pauses almost at once. The countdown values are mapped but not used;
        // onSubscribe stores the handle in disposable so other paths can cancel it.
        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long along) throws Exception {
                        return seconds - along;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        videoView.pause();
                    }
                });
    }

    private void hideFollowAfterDelay(final long seconds) {
        // Keeps the icon bound when the follow result arrived, so the icon hidden later is that
        // video's even if a swipe rebinds followIconView meanwhile.
        final ImageView hideView = followIconView;
        // Same timing as pauseAfterFreeTime: the icon is marked selected on subscribe and hidden
        // after seconds seconds, one second as called from onFollowResult.
        Observable.interval(0, 1L, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long along) throws Exception {
                        return seconds - along;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (followIconView != null) {
                            followIconView.setSelected(true);
                        }
                    }

                    @Override
                    public void onNext(Long value) {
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
}
