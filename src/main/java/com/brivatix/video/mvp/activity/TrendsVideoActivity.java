/*
 * Full-screen vertical video feed. A RecyclerView with a PagerSnapHelper moves one row per swipe,
 * and when scrolling stops, the first fully visible row's IjkVideoView plays. The starting item
 * comes from the "trandData" extra, and "isFollow" decides whether the follow-feed or general
 * presenter calls are used. Settling on the last row loads more after that row's tid, and settling
 * on row 0 refreshes and prepends. currentPosition is shared state set by playVideoAt and by child
 * clicks; the like, follow, gift, share and comment handlers read dataList at that index.
 * videoView and the other view fields point into the row most recently bound by playVideoAt.
 */
package com.brivatix.video.mvp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog;
import com.brivatix.resources.view.GiftNumberAnimationView;
import com.brivatix.video.base.mvp.MVPBaseActivity;
import com.brivatix.video.mvp.adapter.TrendsVideoAdapterNew;
import com.brivatix.video.mvp.presenter.TrendsVideoPresenter;
import com.valvivio.video.view.StateLayout;
import com.valvivio.video.view_new.media2.IjkVideoView;
import com.talteren.bridge.SendGiftParams;
import com.talteren.bridge.dialog.ShareViewContent;
import com.talteren.bridge.dialog.ShareViewDialog;
import com.talteren.bridge.utils.AppLocalConfig;
import com.renrovia.common.util.AppLogger;
import com.renrovia.network.bean.DiscoverEntity;
import com.renrovia.network.bean.LikeEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.renrovia.network.repository.hibi.GiftRepository;
import com.renrovia.window.FloatWindowManager2;
import com.prirara.renrovia.R;
import com.prirara.renrovia.activity.user.center.UserCenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;


import kotlin.Unit;

import m4.CommentDialog;

import entity.GiftItem;

import p4.TrendsVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import io.reactivex.Observer;


import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
public class TrendsVideoActivity extends MVPBaseActivity<TrendsVideoView, TrendsVideoPresenter> implements TrendsVideoView {

    /**
     * Given to the adapter's constructor; every handler indexes it by adapter position. onDestroy
     * clears it and sets it to null.
     */
    private List<DiscoverEntity> dataList = new ArrayList<>();
    private TrendsVideoAdapterNew adapter;

    private GiftNumberAnimationView giftNumberView;
    private SendGiftParams giftParams;

    private IjkVideoView videoView;
    private ImageView coverImage;
    private DiscoverEntity discoverEntity;
    private RecyclerView recyclerView;
    /**
     * Starts as the tid of the passed entity. Before each paging request it is replaced by the tid
     * of the row at the edge of the list.
     */
    private int tid;
    /**
     * -1 means no row has been played or clicked yet; playVideoAt compares against it and
     * showShareDialog returns early on it.
     */
    private int currentPosition = -1;

    private LinearLayoutManager layoutManager;

    private TextView praiseView;
    private ImageView attentionView;
    private TextView commentView;
    private boolean isFollow;
    private CommentDialog commentDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any floating window held by FloatWindowManager2 before this screen starts its own
        // playback.
        FloatWindowManager2.INSTANCE.dismiss();
        setContentView(R.layout.activity_trends_video);
        // Created once and reused by every gift dialog; showGiftDialog overwrites its remote name
        // and vid each time.
        giftParams = new SendGiftParams(GiftRepository.SceneEnum.DISCOVER, false);

        // initViews must run first because initRecyclerView uses the recyclerView it looks up.
        initViews();
        initRecyclerView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setOnCompletionListener(null);
            videoView = null;
        }

        dataList.clear();
        // With dataList null, the scroll listener's null check keeps any scroll event that arrives
        // after destroy from doing anything.
        dataList = null;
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
        // Before the first row is bound, videoView is null and nothing happens; the first playback
        // comes from onFirstVideoListLoaded.
        if (videoView != null) videoView.start();
    }

    private void initViews() {
        giftNumberView = findViewById(R.id.gift_number_animation_view);
        recyclerView = findViewById(R.id.recycler_view);
        View backView = findViewById(R.id.back);
        backView.setOnClickListener(this::onBackClick);

        initStateLayout((StateLayout) findViewById(R.id.state_layout));
    }

    private void initRecyclerView() {
        // Without "trandData", discoverEntity stays null and tid stays 0, and both are still
        // passed to the first-load presenter call.
        if (getIntent().getSerializableExtra("trandData") != null) {
            discoverEntity = (DiscoverEntity) getIntent().getSerializableExtra("trandData");
            tid = discoverEntity.getTid();
        }
        isFollow = getIntent().getBooleanExtra("isFollow", false);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Paging touch slop together with the PagerSnapHelper makes each swipe settle on exactly
        // one row.
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        adapter = new TrendsVideoAdapterNew(dataList);
        recyclerView.setAdapter(adapter);
        PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
        mPagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled. If no row is fully visible, position is
                // -1, neither branch matches, and playVideoAt returns early.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (dataList != null && !dataList.isEmpty()) {

                        // Example with 10 rows: settling on row 9 requests more after row 9's tid
                        // with isRefresh false (appended); settling on row 0 requests with row 0's
                        // tid and isRefresh true (prepended).
                        if (position == dataList.size() - 1) {
                            //已到结尾，自动加载
                            tid = dataList.get(position).getTid();
                            if (isFollow) {
                                presenter.trendsFollowVideoList(false, tid);
                            } else {
                                presenter.trendsVideoList(false, tid);
                            }
                        } else if (position == 0) {
                            //判断是否滑到屏幕顶部，自动刷新tab内容
                            tid = dataList.get(position).getTid();
                            if (isFollow) {
                                presenter.trendsFollowVideoList(true, tid);
                            } else {
                                presenter.trendsVideoList(true, tid);
                            }
                        }
                        // Runs on every settle; playVideoAt returns without restarting when this
                        // row is already playing.
                        playVideoAt(position);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        // The result of this first load arrives in onFirstVideoListLoaded with the position to
        // start at.
        if (isFollow) {
            presenter.firstFollowTrendsVideoList(discoverEntity, tid);
        } else {
            presenter.firstTrendsVideoList(discoverEntity, tid);
        }

        // Taps on these child ids go to onItemChildClick; taps elsewhere on the row go to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.avatar_view, R.id.praise, R.id.comment, R.id.gift, R.id.share, R.id.add_attention);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    @Override
    public void onVideoListLoaded(boolean isRefresh, List<DiscoverEntity> list) {
        // A null or empty page changes nothing.
        if (list == null || list.isEmpty()) return;

        if (isRefresh) {
            adapter.addData(0, list);
            // Scrolling by the number of prepended rows keeps the same video on screen. For
            // example, while on row 0, 5 new rows arrive; the old row 0 is now row 5, so the list
            // scrolls to 5.
            recyclerView.scrollToPosition(list.size());
        } else {
            adapter.addData(list);
        }
    }

    @Override
    public void onFirstVideoListLoaded(int position, List<DiscoverEntity> list) {
        adapter.addData(list);
        recyclerView.scrollToPosition(position);
        // The one-second delay gives the RecyclerView time to lay out the row; if the row view is
        // still missing, playVideoAt does nothing.
        new Handler().postDelayed(() -> playVideoAt(position), 1000);
    }

    @Override
    public void onPraiseSuccess(LikeEntity likeEntity) {
        // The selected state is set to the toggled flag before the flag itself flips. For example,
        // liked false with 3 likes becomes selected, liked true, and likes set to the server's
        // count.
        if (praiseView != null) praiseView.setSelected(!dataList.get(currentPosition).getLiked());
        DiscoverEntity praisedEntity = dataList.get(currentPosition);
        dataList.get(currentPosition).setLikes(likeEntity.getData());
        dataList.get(currentPosition).setLiked(!dataList.get(currentPosition).getLiked());
        if (praiseView != null) praiseView.setText(likeEntity.getData() + "");
        // praisedEntity is the same object just updated, so the posted event carries the new
        // count and flag.
        EventBus.getDefault().post(praisedEntity);
    }

    @Override
    public void onAttentionSuccess() {

        // Every row whose author name equals the current row's author is marked followed, so other
        // videos by that user in the list match.
        for (int i = 0; i < dataList.size(); i++) {
            DiscoverEntity.UserInfoBean userInfoBean = dataList.get(currentPosition).getUserInfo();
            DiscoverEntity.UserInfoBean userInfoBean2 = dataList.get(i).getUserInfo();
            if (userInfoBean != null && userInfoBean2 != null) {
                if (TextUtils.equals(userInfoBean.getName(), userInfoBean2.getName())) {
                    userInfoBean2.setFollowed(true);
                }
            }
        }

        // A one-second countdown: the follow view is selected at once and hidden when the sequence
        // completes.
        startCountdown(1);
    }

    /**
     * Callback for GiftDialog that plays the gift animation with the current user's avatar and
     * nickname. If there is no current user, nothing is shown; it returns null as the Unit result.
     */
    private Unit sendGift(String toName, GiftItem gift, Integer integer) {
        UserInfoEntity userinfo = AppLocalConfig.getCurrentUserInfo();
        if (userinfo != null) {
            String fuid = userinfo.getAvatar();
            String fromName = userinfo.getNickname();
            giftNumberView.show(null, false, fuid, toName, fromName, gift.getId(), integer);
        }
        return null;
    }

    private void showGiftDialog() {
        // Uses the entity of the clicked row. Without an author or a name, no dialog opens;
        // the name serves as both remote name and vid.
        DiscoverEntity.UserInfoBean userInfo = dataList.get(currentPosition).getUserInfo();
        if (userInfo == null) {
            return;
        }
        String name = userInfo.getName();
        if (name == null) {
            return;
        }

        giftParams.setRemoteName(name);
        giftParams.setVid(name);

        new GiftDialog.Builder(getSupportFragmentManager())
                .setSendGiftParams(giftParams)
                .setOnSendCallback((item, num) -> sendGift(name, item, num))
                .build()
                .show();
    }

    /**
     * 关注 开启倒计时
     */
    private void startCountdown(final long seconds) {
        // With seconds = 1, interval emits ticks 0 and 1, take(2) stops after the second, and the
        // mapped values are 1 and 0; onNext ignores them.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(aLong -> countdownDelta(seconds, aLong))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (attentionView != null) {
                            attentionView.setSelected(true);
                        }
                    }

                    @Override
                    public void onNext(Long t) {
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {
                        // attentionView is read when the sequence completes, so it is the follow
                        // view of whichever row is bound at that moment.
                        attentionView.setVisibility(View.GONE);
                    }
                });
    }

    public void playVideoAt(int position) {

        AppLogger.log("findViewByPosition", position + "  " + currentPosition);

        // -1 comes from the scroll listener when no row is fully visible.
        if (position == -1) {
            return;
        }

        // Only a row that is current and playing is skipped; a current row that has stopped, for
        // example after an error, is loaded again.
        if (position == currentPosition) {
            if (videoView != null && videoView.isPlaying()) {
                return;
            }
        }

        // Null when the row is not laid out. In that case nothing changes, including
        // currentPosition.
        View groupView = adapter.getViewByPosition(position, R.id.root);

        AppLogger.log("findViewByPosition", groupView + "   " + adapter.getData().size());

        if (groupView != null) {
            currentPosition = position;
            // Releases the previous row's player and shows its cover again, so that row goes back
            // to its thumbnail.
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setOnCompletionListener(null);
                coverImage.setVisibility(View.VISIBLE);
            }
            // Rebinds every per-row view field to the new row; later callbacks update these views.
            videoView = groupView.findViewById(R.id.texture_view);
            praiseView = groupView.findViewById(R.id.praise);
            attentionView = groupView.findViewById(R.id.add_attention);
            commentView = groupView.findViewById(R.id.comment);
            coverImage = groupView.findViewById(R.id.cover_image);

            if (dataList != null && dataList.size() > position) {
                String video = dataList.get(position).getVideo();
                if (!TextUtils.isEmpty(video)) {
                    // The row's player is stopped and released before the new path is set, so it
                    // starts from a fresh state.
                    videoView.stopPlayback();
                    videoView.release(true);
                    videoView.setVideoPath(video);
                    // When playback completes, replayVideo loads the same path again, which loops
                    // the video.
                    videoView.setOnCompletionListener(iMediaPlayer -> replayVideo(video, iMediaPlayer));
                    videoView.setOnErrorListener((iMediaPlayer, what, extra) -> onVideoError(iMediaPlayer, what, extra));
                    // When the video is ready, the cover fades out to reveal the playing video.
                    videoView.setOnPreparedListener(iMediaPlayer -> onVideoPrepared(iMediaPlayer));
                    videoView.start();
                }
            }
        }
    }

    private void fadeOutView(final View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.video_init_loading_out_400);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Setting GONE when the animation ends keeps the cover hidden after it fades.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        view.startAnimation(loadAnimation);
    }

    /**
     * Remaining seconds are the total minus the tick index, for example 1 - 0 = 1, then 1 - 1 = 0.
     */
    private static Long countdownDelta(long aLong, Long aLong2) throws Exception {
        return aLong - aLong2;
    }

    /**
     * 分享
     */
    private void showShareDialog() {

        // Needs a row picked by a play or a click. A missing entity, author, logo or share URL
        // also ends the method without a dialog.
        if (currentPosition == -1) return;

        String title = getString(R.string.brg_share_default_title);
        String content = getString(R.string.brg_share_default_content);
        DiscoverEntity discoverEntity = dataList.get(currentPosition);
        if (discoverEntity == null) return;
        DiscoverEntity.UserInfoBean userInfo = discoverEntity.getUserInfo();
        if (userInfo == null) return;

        String logo = userInfo.getLogoUrl();
        if (logo == null || TextUtils.isEmpty(logo)) return;
        String url = discoverEntity.getShareUrl();
        if (url == null || TextUtils.isEmpty(url)) return;
        new ShareViewDialog.Builder(getSupportFragmentManager())
                .setShareContents(ShareViewContent.getWebContent(title, content, logo, url)).build().show();
    }

    private boolean onVideoError(IMediaPlayer iMediaPlayer, int what, int extra) {
        //出错时移除完成回调，避免重新播放
        if (videoView != null) videoView.setOnCompletionListener(null);
        return false;
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Set before dispatch, so the gift, share and follow handlers and the later presenter
        // callbacks use the tapped row even if another row is playing.
        currentPosition = position;

        if (view.getId() == R.id.avatar_view) {
            DiscoverEntity.UserInfoBean userInfo = dataList.get(position).getUserInfo();
            if (userInfo != null) {
                UserCenterActivity.start(this, userInfo.getName());
            }
        } else if (view.getId() == R.id.praise) {
            presenter.lotusTrendsPraise(dataList.get(position).getTid());
        } else if (view.getId() == R.id.comment) {
            if (commentDialog == null) {
                // The dialog is built once, with the reply count of the first row tapped; later
                // taps only update its tid and listener.
                commentDialog = new CommentDialog(this, dataList.get(position).getReplies() + "", this);
            }
            commentDialog.setTid(dataList.get(position).getTid());
            commentDialog.setOnRepliesChangedListener(count -> {
                // The lambda captures this tap's position, so a reply count goes to the row the
                // dialog was set up for.
                updateReplies(position, count);
            });

        } else if (view.getId() == R.id.gift) {
            showGiftDialog();
        } else if (view.getId() == R.id.share) {
            showShareDialog();
        } else if (view.getId() == R.id.add_attention) {
            DiscoverEntity.UserInfoBean userInfo = dataList.get(currentPosition).getUserInfo();
            if (userInfo != null) {
                presenter.attention(userInfo.getName());
            }
        }

    }

    private void updateReplies(int position, Integer replies) {
        DiscoverEntity discoverEntity = dataList.get(position);
        discoverEntity.setReplies(replies);
        // commentView belongs to the row bound by playVideoAt, which can differ from the position
        // being updated.
        commentView.setText(replies + "");
    }

    private void onVideoPrepared(IMediaPlayer iMediaPlayer) {
        fadeOutView(coverImage);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a row outside its child views plays it, or does nothing if it is already
        // playing.
        playVideoAt(position);
    }

    private void replayVideo(final String url, IMediaPlayer iMediaPlayer) {
        if (url != null) {
            // Sets the same path again and restarts playback after each completion.
            videoView.setVideoPath(url);
            videoView.start();
        }
    }
}
