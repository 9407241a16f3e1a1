/*
 * Shows a vertical, page-snapping feed of short videos. It plays only the clip that settles fully
 * in view and offers like, follow, comment, gift, share and pay-to-watch actions on that clip. A
 * presenter loads pages of clips and per-clip details, and its callbacks write into the shared
 * videoList and refresh the row labels that playVideoAt caches. currentPosition ties the parts
 * together: scroll idle, row clicks and playVideoAt set it, while the action handlers, the gift
 * send and the share and comment dialogs read it. Views must be found in onCreateView before
 * onActivityCreated runs initData and then initGiftPager.
 */
package com.valvivio.video.mvp.valvivio.fragment;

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
import com.valvivio.video.bean.event.ShareEvent;
import com.valvivio.video.bean.pay.MyAssetEntity;
import com.lorvedor.module.livestudio.bean.message.ChatGiftEntity;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.view.GiftPagerView;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift.GiftOverlayManager;
import com.valvivio.video.view_new.media2.IjkVideoView;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.feed.presenter.ShortVideoPresenter;
import app.feed.view.ShortVideoView;
import app.comment.dialog.CommentDialog;
import app.comment.dialog.PayDialog;
import app.net.ApiUrls;
import app.chat.AppPrefs;
import app.live.share.ShareCallback;
import app.live.share.content.ShareParams;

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
public class YZBTikTokFragment extends MVPBaseFragment<ShortVideoView, ShortVideoPresenter> implements ShortVideoView, View.OnClickListener {
    /**
     * Category passed with every presenter load; the value "4" makes initData take userName from
     * the arguments instead of prefs.
     */
    private String type;
    /**
     * Backing list handed to the adapter by reference, so every change here must be followed by an
     * adapter notify call to show on screen.
     */
    private List<ShortVideoListBean> videoList;
    private RecyclerView recyclerView;
    IjkVideoView videoView;
    private TikTokAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Offset sent with each page request. It starts at the argument position, returns to 0 on
     * refresh or retry, and grows by 20 after each page arrives.
     */
    private int pageOffset = 0;
    /**
     * This and the other row views below are taken from the current row by playVideoAt; they stay
     * null until it first finds a laid-out row.
     */
    TextView praiseCountView;
    TextView shareCountView;
    TextView giftCountView;
    TextView commentCountView;
    ImageView followView;
    TextView buyView;
    private SmartRefreshLayout refreshLayout;
    AppPrefs prefs;
    String userName;
    /**
     * -1 means no clip has been played yet; playVideoAt ignores -1, and later code indexes
     * videoList with this value.
     */
    private int currentPosition = -1;
    BubbleFigureView bubbleFigureView;
    View giftContainer;
    ViewGroup notificationContainer;
    private GiftOverlayManager giftNotificationManager;
    GiftPagerView giftPagerView;
    View giftToolView;
    TextView luckyGiftCountView;
    TextView sendContinuousView;
    LinearLayout luckyGiftLayout;
    /**
     * Burst parameters used by the burst-send click; the message 119 reset returns sendCount to 1
     * but leaves sendType as last set.
     */
    private String sendType = "normal";
    private int sendCount;
    private GiftQuantityRcvAdapter giftQuantityAdapter;
    RecyclerView giftQuantityList;
    String giftAnchorName;
    /**
     * Argument position of the clip to open on; it is cleared to 0 once its detail has been
     * handled, so later details take the notify path.
     */
    private int initialPosition;
    private BottomSheet shareDialog;
    // Message 119 resets the burst-send controls after a period without sending
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 119) {
                if (luckyGiftCountView != null)
                    luckyGiftCountView.setText(YZBTikTokFragment.this.getString(R.string.click_me));
                if (giftContainer != null)
                    giftContainer.setVisibility(View.GONE);
                if (giftPagerView != null)
                    giftPagerView.setSendButtonVisible(true);
                sendCount = 1;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which for a
            // plain Handler does nothing.
            return false;
        }
    });

    /**
     * Touches recyclerView and refreshLayout, so it must run after onCreateView has found them; it
     * ends by requesting the first page.
     */
    private void initData() {
        videoList = new ArrayList<>();
        prefs = AppPrefs.getInstance(getContext());
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            initialPosition = bundle.getInt("position", 0);
            // userName also decides isAuthor in onVideoDetailLoaded, which switches off the paid
            // preview limit and the follow and buy buttons.
            if (TextUtils.equals(type, "4")) {
                userName = bundle.getString("userName");
            } else {
                userName = prefs.getName2();
            }
            // The first request starts at the opening position; for example, position 7 asks for
            // clips from offset 7, and the next page asks from 27.
            pageOffset = initialPosition;
        }
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TikTokAdapter();
        adapter.setClickListener(this);
        adapter.setList(videoList);
        recyclerView.setAdapter(adapter);
        // The snap helper stops each fling on one whole item, so
        // findFirstCompletelyVisibleItemPosition below names the clip to play.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This returns -1 while no item is fully visible; playVideoAt then returns at
                    // once.
                    int currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // Requests the next page when the last item is reached. With 20 items, size -
                    // 2 is 18, so only position 19 triggers it; with an empty list even -1 passes.
                    if (currentPosition > videoList.size() - 2) {
                        presenter.loadMoreVideos(userName, type, pageOffset);
                    }
                    // Compares against the field before playVideoAt updates it, so only forward
                    // scrolls prefetch detail; moving from 3 to 4 requests detail for 5.
                    if (currentPosition > YZBTikTokFragment.this.currentPosition) {
                        if (videoList.size() > currentPosition + 1) {
                            presenter.loadVideoDetail(currentPosition + 1, videoList.get(currentPosition + 1).getClipsId());
                        }
                    }
                    playVideoAt(currentPosition);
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
                // Refresh zeroes the offset and position and empties the list through
                // releaseVideo, so onVideoListLoaded replaces rather than appends.
                pageOffset = 0;
                currentPosition = 0;
                releaseVideo();
                presenter.loadMoreVideos(userName, type, pageOffset);
            }
        });
        // The load-more gesture is off because paging is driven by the scroll listener above.
        refreshLayout.setEnableLoadMore(false);
        presenter.loadMoreVideos(userName, type, pageOffset);
    }

    /**
     * Sets up the gift pager for short videos. Only sendGift, onUpdateView and the two hide
     * callbacks do work; the other listener methods are empty.
     */
    private void initGiftPager() {
        giftPagerView.setLoadType(2);
        giftNotificationManager = new GiftOverlayManager(notificationContainer, null);
        giftPagerView.setShortVideo(true);
        giftPagerView.setOnViewClickListener(new GiftPagerView.GiftActionListener() {
            @Override
            public void onBurstCountChanged(final int burstCount, final ChatGiftEntity gift, final String gtype, final int gNameId) {
            }

            @Override
            public void onNameChanged(String name) {

            }

            @Override
            public void sendBurstNotification(final ChatGiftEntity gift, final String gtype, final int gNameId) {

            }

            @Override
            public void onLuckSingleShuaEnd(ChatGiftEntity gift, String name, int gNameId) {

            }

            @Override
            public void sendGift(final ChatGiftEntity gift, String name, int gNameId) {
                // The position and item are captured at send time, so the response credits the
                // clip the gift went to even if the user has scrolled; the label changes only if
                // that clip is still current.
                final int giftPosition = currentPosition;
                final ShortVideoListBean giftVideo = videoList.get(currentPosition);
                Map<String, String> params = new HashMap<>();
                params.put("goodsId", "" + gift.gdid);
                params.put("vid", videoList.get(currentPosition).getClipsId());
                // giftAnchorName is set when the row's gift button is tapped in onClick.
                params.put("name", giftAnchorName);
                params.put("number", gift.getGcnt() + "");
                params.put("type", "1");
                // The casts restore the typed request from the builder chain so that execute takes
                // a MyAssetEntity callback.
                PostRequest<MyAssetEntity> request = (PostRequest<MyAssetEntity>) ((PostRequest) OkGoConfig.post(ApiUrls.SEND_VIDEO_GIFT)
                        .tag(this))
                        .params(params);
                request.execute(new RetvalCallback<MyAssetEntity>() {

                    @Override
                    protected boolean enableErrorToast() {
                        // Failures show no toast and change nothing, because all updates happen in
                        // onSuccess.
                        return false;
                    }

                    @Override
                    public void onSuccess(Response<MyAssetEntity> response) {
                        MyAssetEntity myAsset = response.body();
                        // A null body leaves counts, balances and the pager untouched.
                        if (myAsset != null) {
                            // The count grows by the quantity sent; for example, 12 plus a send of
                            // 5 gives 17.
                            giftVideo.setGiftCount(giftVideo.getGiftCount() + gift.getGcnt());
                            if (giftPosition == currentPosition) {
                                giftCountView.setText(giftVideo.getGiftCount() + "");
                            }
                            // Stores both balances returned by the server; the e-coin key is also
                            // what the pay check in onClick reads.
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_barley_account", myAsset.getBarley());
                            AppPrefs.getInstance(getContext()).putLong("key_param_asset_e_coin_account", myAsset.getEcoin());
                            giftPagerView.refreshBalance();
                            giftPagerView.resetBurstCount();
                            String giftType;
                            // Any quantity above 1 is shown with the burst animation type, and a
                            // single gift with the normal type.
                            if (gift.getGcnt() > 1) {
                                giftType = "remoteLianSong";
                            } else {
                                giftType = "normal";
                            }
                            try {
                                giftNotificationManager.sendGift(gift, giftType, gift.getGcnt());
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });


            }

            @Override
            public void onUpdateView(GiftAllBean.GiftsBean gift) {
                // Picking a gift hides the tool panel, resets to one normal send and shows the
                // burst controls; message 119 hides them again after 5 seconds.
                giftToolView.setVisibility(View.GONE);
                sendType = "normal";
                sendCount = 1;
                giftContainer.setVisibility(View.VISIBLE);
                luckyGiftLayout.setVisibility(View.VISIBLE);
                if (gift != null && gift.getAniType() != 4)
                    giftQuantityList.setVisibility(View.VISIBLE);
                // Removing before posting keeps a single pending reset, so each call restarts the
                // full 5-second window.
                handler.removeMessages(119);
                handler.sendEmptyMessageDelayed(119, 5000);
            }

            @Override
            public void hideRedPackBurst() {
                // The hide callbacks start the timer only when none is pending, so they never
                // extend an open window.
                if (handler != null && !handler.hasMessages(119))
                    handler.sendEmptyMessageDelayed(119, 5000);
            }

            @Override
            public void hideGiftBurst() {
                if (handler != null && !handler.hasMessages(119))
                    handler.sendEmptyMessageDelayed(119, 5000);
            }
        });
        if (giftToolView != null)
            giftToolView.setVisibility(View.GONE);
        initGiftQuantity();
    }

    /**
     * Builds the quantity picker from the JSON list stored in prefs, with a self-input entry
     * appended last.
     */
    private void initGiftQuantity() {
        // Any touch on the tool overlay is consumed and closes it.
        giftToolView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                giftToolView.setVisibility(View.GONE);
                return true;
            }
        });
        String sendQuantities = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        List<String> quantityList = new ArrayList<>();
        // The stored strings come first and self-input goes last; because the layout is reversed,
        // self-input is drawn at the top and the first stored quantity at the bottom.
        quantityList.addAll((Collection) JsonUtils.fromJson(sendQuantities, new TypeToken<List<String>>() {
        }.getType()));
        quantityList.add(getString(R.string.self_input));
        giftQuantityAdapter = new GiftQuantityRcvAdapter(getContext(), quantityList);
        giftQuantityList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        giftQuantityList.setAdapter(giftQuantityAdapter);
        giftQuantityAdapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Guards against a click position beyond the current data.
                if (position < giftQuantityAdapter.getItemCount()) {
                    String itemText = (String) giftQuantityAdapter.getDataList().get(position);
                    if (getString(R.string.self_input).equals(itemText)) {
                        showCustomQuantityInput();
                    } else {
                        // Text that is not a number falls back to 1. For example, "10" sets a
                        // burst of 10, while "1" or unparsable text sets a single normal send.
                        int count = TextFormatUtils.parseIntOrDefault(itemText, 1);
                        sendContinuousView.setText(getResources().getText(R.string.send_continuous));
                        luckyGiftCountView.setText(count + "");
                        if (count > 1)
                            setSendState(false, count, "lianSong");
                        else
                            setSendState(false, count, "normal");
                    }
                    // The list closes after any valid pick, including self-input, whose dialog
                    // then takes over.
                    giftQuantityList.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels the free-time timer, stops and drops the player and empties the list. With videoView
     * null, onResume skips playback until playVideoAt binds a new row.
     */
    private void releaseVideo() {
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView = null;
        }
        videoList.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Menu clicks prepare the share off the main thread, reading currentPosition when the entry
     * is tapped. A completion from either the callback or the listener ends in event(null).
     */
    private void showShareDialog() {
        BottomSheet.Builder builder = ShareMenuUtils.createBuilder(getActivity());
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // The item is read on the main thread when the entry is tapped, before the
                // background work starts, so a later scroll cannot change which clip is shared.
                final ShortVideoListBean item = videoList.get(currentPosition);
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        String imagePath = ShareUtils.getImagePath(item.getLogoUrl());
                        ShareParams mShareParams = new ShareParams(getString(R.string.share_default_title),
                                getString(R.string.share_default_content),
                                item.getShareUrl(), imagePath);

                        mShareParams.setShareCallback(new ShareCallback() {
                            @Override
                            public void onComplete(Object response) {
                                event(null);
                            }

                            // Errors and cancels are ignored; only a completed share leads to the
                            // favorite request.
                            @Override
                            public void onError(String message) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        mShareParams.setShareListener(new ShareCallback() {
                            @Override
                            public void onComplete(Object response) {
                                event(null);
                            }

                            @Override
                            public void onError(String message) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        ShareUtils.share(getActivity(), which, mShareParams, "video");
                    }
                });
            }
        });
        // The sheet is only built here; the share click shows it right after, and a new sheet is
        // built on each tap.
        shareDialog = builder.build();
    }

    /**
     * Cancels the pending reset so the burst controls stay up while the dialog is open; dismissing
     * it restarts the 5-second timer if none is pending.
     */
    private void showCustomQuantityInput() {
        handler.removeMessages(119);
        DialogUtils.showInputGiftQuantity(getContext(), new DialogUtils.InputSubmitListener() {
            @Override
            public void submit(String value) {
                int count = TextFormatUtils.parseIntOrDefault(value, 1);
                // Values of 1 or less, and unparsable input, become a single normal send; for
                // example, "0" gives 1 and "25" gives a burst of 25.
                if (count <= 1) {
                    sendContinuousView.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountView.setText(1 + "");
                    setSendState(false, 1, "normal");
                } else {
                    sendContinuousView.setText(getResources().getText(R.string.send_continuous));
                    luckyGiftCountView.setText(count + "");
                    setSendState(false, count, "lianSong");
                }
            }

            @Override
            public void dismiss() {
                if (!handler.hasMessages(119))
                    handler.sendEmptyMessageDelayed(119, 5000);
            }
        });
    }

    /**
     * Uses the base empty state, then replaces its hint text and image.
     */
    @Override
    public void showEmpty() {
        super.showEmpty();
        stateLayout.setEmptyHintText(getContext().getResources().getString(R.string.no_attention_anchor));
        stateLayout.setEmptyImageRes(R.drawable.ic_tag_freind_follow);
    }

    /**
     * Runs for any ShareEvent posted on the bus, delivered on the main thread, and for share
     * completion with null. The argument is never read, so null works; it acts on the clip at
     * currentPosition.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ShareEvent event) {
        presenter.addFavorite(currentPosition, videoList.get(currentPosition).getClipsId());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initGiftPager();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.burst_lucky_gift_ll) {
            bubbleFigureView.showCount(sendCount, 2000);
            giftPagerView.sendGift2(sendCount, sendType);
            handler.removeMessages(119);
            handler.sendEmptyMessageDelayed(119, 5000);
            giftQuantityList.setVisibility(View.GONE);
        } else if (v.getId() == R.id.commit) {
            // The commit comes from the pay dialog. The price is checked against the cached e-coin
            // balance: too little opens the top-up screen, otherwise the request goes out for
            // selectedVideo, which the buy branch set.
            if (videoList.get(currentPosition).getPrice() > prefs.getLong("key_param_asset_e_coin_account", 0L)) {
                startActivity(new Intent(getContext(), CashInActivityEx.class));
            } else
                presenter.removeFavorite(currentPosition, selectedVideo.getClipsId());
        } else {
            // Row buttons carry their row index as the tag of their parent view; it becomes
            // currentPosition so every branch below acts on the tapped row.
            currentPosition = (Integer) ((View) v.getParent()).getTag();
            if (v.getId() == R.id.avatar) {
                Intent intent = new Intent(getContext(), UserCenterActivity.class);
                intent.putExtra("EXTRA_NAME", videoList.get(currentPosition).getAnchorName());
                startActivity(intent);
            } else if (v.getId() == R.id.praise) {
                presenter.likeVideo(currentPosition, videoList.get(currentPosition).getClipsId());
            } else if (v.getId() == R.id.comment) {
                // The comment dialog is created once and reused. Its listeners read
                // currentPosition when shown and dismissed, and on dismiss they copy the dialog's
                // count back into the item and its label.
                if (commentDialog == null) {
                    commentDialog = new CommentDialog(getContext());
                    commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            videoList.get(currentPosition).setCommentCount(commentDialog.getCommentCount());
                            commentCountView.setText(commentDialog.getCommentCount() + "");
                        }
                    });
                    commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            commentDialog.setCommentCount(videoList.get(currentPosition).getCommentCount());
                        }
                    });
                }
                commentDialog.setTitle(videoList.get(currentPosition).getCommentCount() + getString(R.string.comment_count));
                commentDialog.setVideoId(videoList.get(currentPosition).getClipsId());
                commentDialog.show();
            } else if (v.getId() == R.id.gift) {
                // Records which anchor the next sendGift request names.
                giftAnchorName = videoList.get(currentPosition).getAnchorName();
                giftPagerView.refreshBalance();
                giftToolView.setVisibility(View.VISIBLE);
            } else if (v.getId() == R.id.share) {
                //弹框
                showShareDialog();
                // showShareDialog only builds the sheet, so it is shown here.
                shareDialog.show();
            } else if (v.getId() == R.id.add_attention) {
                // Requests the opposite of the stored follow state; onFollowResult applies the
                // outcome.
                presenter.toggleFollow(currentPosition, videoList.get(currentPosition).getAnchorName(), !videoList.get(currentPosition).isFollowed());
            } else if (v.getId() == R.id.buy) {
                // Kept for the commit branch, which pays for this item.
                selectedVideo = videoList.get(currentPosition);
                long leftEcoin = prefs.getLong("key_param_asset_e_coin_account", 0L);
                // Created once with this fragment as commit listener, so its confirm button
                // arrives in onClick as the commit branch.
                if (giftDialog == null) {
                    giftDialog = new PayDialog(getContext());
                    giftDialog.setOnCommitListener(this);
                }
                giftDialog.setPayInfo(selectedVideo.getNickname(), selectedVideo.getPrice(), leftEcoin);
                giftDialog.show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroy.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.valvivio_fragment_tik_tok, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        giftContainer = view.findViewById(R.id.rl_send_gift_container);
        notificationContainer = (ViewGroup) view.findViewById(R.id.animator_fl_notification);
        giftPagerView = (GiftPagerView) view.findViewById(R.id.gv_user_gift);
        giftToolView = view.findViewById(R.id.ll_gift_tool);
        luckyGiftLayout = (LinearLayout) view.findViewById(R.id.burst_lucky_gift_ll);
        giftQuantityList = (RecyclerView) view.findViewById(R.id.gift_quantity_list);
        luckyGiftCountView = (TextView) view.findViewById(R.id.send_lucky_gift_count);
        sendContinuousView = (TextView) view.findViewById(R.id.tv_burst_send_text);
        bubbleFigureView = (BubbleFigureView) view.findViewById(R.id.bfv);
        luckyGiftLayout.setOnClickListener(this);
        setStateLayout((StateLayout) view.findViewById(R.id.state_layout));
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus before nulling videoList, because event() indexes that list.
        super.onDestroy();
        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
        }
        EventBus.getDefault().unregister(this);
        videoList.clear();
        videoList = null;
        handler.removeMessages(119);
        handler = null;
        if (commentDialog != null) {
            commentDialog.releaseSubscription();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (videoView != null)
            videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null)
            resumePlayback();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (videoView != null) {
                if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                    videoView.stopPlayback();
                    videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                    videoView.start();
                    schedulePause(videoList.get(currentPosition).getFreeTime());
                } else {
                    videoView.start();
                }

            }
        } else {
            if (videoView != null) {
                videoView.pause();
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    @Override
    public void onPaySuccess(int position) {
        videoList.get(position).setNeedPay(false);
        giftDialog.dismiss();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (buyView != null)
            buyView.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.start();
        }
        presenter.loadMyAsset();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        refreshLayout.finishRefresh();
    }

    /**
     * Callers must ensure videoView is non-null, as onResume does. For example, with 10 free
     * seconds, pausing at 7 and resuming plays from the start with a new 10-second countdown.
     */
    public void resumePlayback() {
        if (getUserVisibleHint()) {
            if (videoList.get(currentPosition).isNeedPay() && !videoList.get(currentPosition).isAuthor()) {
                videoView.stopPlayback();
                videoView.setVideoPath(videoList.get(currentPosition).getPlayUrl());
                videoView.start();
                schedulePause(videoList.get(currentPosition).getFreeTime());
            } else {
                videoView.start();
            }
        }
    }

    @Override
    public void onLikeResult(int position, boolean isLiked) {
        if (position < videoList.size())
            videoList.get(position).setLiked(isLiked);
        if (praiseCountView != null && position < videoList.size()) {
            int likeCount = videoList.get(position).getLikeCount();
            if (isLiked) {
                likeCount++;
            } else {
                likeCount--;
            }
            videoList.get(position).setLikeCount(likeCount);
            if (position == currentPosition) {
                praiseCountView.setText(likeCount + "");
                praiseCountView.setSelected(isLiked);
            }
        }
    }

    @Override
    public void onFollowResult(int position, boolean isAdded) {
        videoList.get(position).setFollowed(isAdded);
        String anchorName = videoList.get(position).getAnchorName();
        if (isAdded) {
            scheduleFollowHide(1L);
            for (int i = 0; i < videoList.size(); i++) {
                if (TextUtils.equals(anchorName, videoList.get(i).getAnchorName())) {
                    videoList.get(i).setFollowed(true);
                }
            }
        }
    }

    /**
     * Subscription of the free-time countdown; scrolling, pausing, hiding, refreshing and paying
     * dispose it before it can pause the player.
     */
    Disposable disposable;
    ShortVideoListBean selectedVideo;
    CommentDialog commentDialog;
    PayDialog giftDialog;

    /**
     * Binds the player to the row at position. It returns early for -1 and for the current row
     * while it is playing, and sets currentPosition even when the row is not laid out.
     */
    public void playVideoAt(final int position) {
        if (position == -1) return;
        if (position == currentPosition && videoView != null && videoView.isPlaying()) return;
        currentPosition = position;
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        // This returns null when the row is not attached, and then the current player and labels
        // stay as they were.
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            // Stops the previous row's player before switching, so two clips never play at once.
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
            videoView = (IjkVideoView) view.findViewById(R.id.texture_view);
            praiseCountView = (TextView) view.findViewById(R.id.praise);
            followView = (ImageView) view.findViewById(R.id.add_attention);
            buyView = (TextView) view.findViewById(R.id.buy);
            commentCountView = (TextView) view.findViewById(R.id.comment);
            shareCountView = (TextView) view.findViewById(R.id.share);
            giftCountView = (TextView) view.findViewById(R.id.gift);

            // Starts only while the fragment is visible; otherwise setUserVisibleHint starts it
            // later.
            if (getUserVisibleHint()) {
                // A clip with no URL keeps the new row's views cached but starts nothing.
                if (videoList.get(position).getPlayUrl() == null) {
                    return;
                }
                if (getUserVisibleHint()) {
                    videoView.start();
                }
                // Loop the clip when it finishes
                videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        if (videoList.get(position).getPlayUrl() != null) {
                            videoView.setVideoPath(videoList.get(position).getPlayUrl());
                            videoView.start();
                        }
                    }
                });

                // Paid clips the user did not author get the free-time countdown that pauses them.
                if (videoList.get(position).isNeedPay() && !videoList.get(position).isAuthor()) {
                    schedulePause(videoList.get(position).getFreeTime());
                }
            }
        }
    }

    /**
     * Packs type and position into the arguments, which initData reads; this variant leaves
     * userName to come from prefs unless type is "4".
     */
    public static YZBTikTokFragment newInstance(String type, int position, ArrayList<ShortVideoListBean> videoList) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        args.putParcelableArrayList("list", videoList);

        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Counts down the given seconds, then hides the follow button
    private void scheduleFollowHide(final long delay) {
        // Captures the button at call time, so a later scroll that replaces followView cannot hide
        // another row's button.
        final ImageView hideView = followView;
        // interval emits 0 at once and 1 a second later; take(delay + 1) with delay 1 keeps both
        // and completes after about 1 second.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(delay + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (delay - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The current button is shown as selected at once, before the countdown
                        // ends.
                        if (followView != null)
                            followView.setSelected(true);
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (hideView != null)
                            hideView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same as newInstance plus userName, which initData uses only when type is "4".
     */
    public static YZBTikTokFragment newUserInstance(String type, int position, String userName, ArrayList<ShortVideoListBean> videoList) {

        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("position", position);
        args.putString("userName", userName);
        args.putParcelableArrayList("list", videoList);

        YZBTikTokFragment fragment = new YZBTikTokFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the count and type for the next burst tap and restarts the 5-second window.
     */
    private void setSendState(boolean bigGift, int count, String type) {
        sendCount = count;
        sendType = type;
        handler.removeMessages(119);
        handler.sendEmptyMessageDelayed(119, 5000);
    }

    // Counts down the free preview time, then pauses playback
    private void schedulePause(final long delay) {
        // With 15 free seconds, take keeps ticks 0 through 15 and completes at 15 seconds; with 0,
        // it completes right after the first tick and pauses at once.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(delay + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return (delay - aLong);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that scrolling, pausing, hiding and paying can cancel the
                        // pause before it fires.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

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

    @Override
    public void onVideoListLoaded(List<ShortVideoListBean> result) {
        if (pageOffset == 0)
            videoList.clear();
        videoList.addAll(result);
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeChanged(pageOffset, result.size());
        if (videoList.size() == 0) {
            showEmpty();
        } else {
            showContent();
        }
        // On the first load, or one that started at the opening position, detail for the batch's
        // first clip is requested and reported as position 0.
        if ((pageOffset == 0 || initialPosition == pageOffset) && !result.isEmpty())
            presenter.loadVideoDetail(0, result.get(0).getClipsId());
        // The offset grows by 20 whatever the batch size, so 0 leads to 20 and then 40, and a
        // start at 7 leads to 27.
        pageOffset += 20;
    }

    @Override
    public void onVideoDetailLoaded(final int position, String id, final ShortVideoDetails details) {
        videoList.get(position).setAnchorLogo(details.getAnchorLogo());
        videoList.get(position).setAnchorName(details.getAnchorName());
        videoList.get(position).setCommentCount(details.getCommentCount());
        videoList.get(position).setFollowed(details.isFollowed());
        videoList.get(position).setFreeTime(details.getFreeTime());
        videoList.get(position).setGiftCount(details.getGiftCount());
        videoList.get(position).setLiked(details.isLiked());
        videoList.get(position).setShareCount(details.getShareCount());
        videoList.get(position).setShareUrl(details.getShareUrl());
        videoList.get(position).setNeedPay(details.isNeedPay());
        videoList.get(position).setAuthor(TextUtils.equals(userName, details.getAnchorName()));

        if (position == 0 || initialPosition == position) {
            // Posted 100 ms later so the row has a chance to be laid out before playVideoAt looks
            // it up; the labels are then filled from the detail.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideoAt(0);
                    praiseCountView.setText(details.getLikeCount() + "");
                    shareCountView.setText(details.getShareCount() + "");
                    giftCountView.setText(details.getGiftCount() + "");
                    commentCountView.setText(details.getCommentCount() + "");
                    followView.setSelected(details.isFollowed());
                    praiseCountView.setSelected(details.isLiked());
                    // Follow is hidden when already followed or when the clip is the user's own;
                    // buy shows only for a paid clip that is not the user's.
                    followView.setVisibility(details.isFollowed() || TextUtils.equals(userName, details.getAnchorName()) ? View.GONE : View.VISIBLE);
                    buyView.setVisibility(details.isNeedPay() && !TextUtils.equals(userName, details.getAnchorName()) ? View.VISIBLE : View.GONE);
                }
            }, 100);
            // Cleared so later details for this index take the notify path, and the next clip's
            // detail is prefetched.
            initialPosition = 0;

            if(videoList.size() > 1)
                presenter.loadVideoDetail(1, videoList.get(1).getClipsId());
        } else {
            adapter.notifyItemChanged(position);
        }

    }

    @Override
    public void onAssetLoaded(MyAssetEntity result) {
        prefs.putLong("key_param_asset_barley_account", result.getBarley());
        prefs.putLong("key_param_asset_e_coin_account", result.getEcoin());
    }

    @Override
    public void onShareCountUpdated(int position) {
        if (getUserVisibleHint()) {
            videoList.get(position).setShareCount(videoList.get(position).getShareCount() + 1);
            shareCountView.setText(videoList.get(position).getShareCount() + "");
        }
    }

    @Override
    public void onVideoUpdated(ShortVideoListBean data, boolean result) {

    }

    @Override
    public void showProgress(boolean active) {

    }

    @Override
    protected void onRetryClick(int type) {
        super.onRetryClick(type);
        pageOffset = 0;
        presenter.loadMoreVideos(userName, this.type, 0);
    }
}
