/*
 * Shows a paged feed list in which the first fully visible row plays its video muted and in a
 * loop. A single player is tracked through currentPosition, videoView, thumbView and coverView.
 * playVideoAt moves playback from the old row to the new one, and it is called when scrolling
 * stops, after a refresh and when the page becomes visible. loadPage fetches pages of 20 with an
 * offset and a cursor. EventBus events reload the list, pause or resume playback, or patch follow
 * and like data in the adapter.
 */
package com.valvivio.video.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.FindRvAdapter;
import com.valvivio.video.bean.FindEntity;
import com.valvivio.video.bean.PageBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.mvp.event.LikeEvent;
import com.valvivio.video.mvp.event.StringFlagEvent;
import com.valvivio.video.view_new.media2.IjkVideoView;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class FindFragment extends BaseRefreshListFragment {

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // The fragment is registered for EventBus before the first load, so the @Subscribe methods
        // below can receive events as soon as data arrives.
        EventBus.getDefault().register(this);
        adapter = new FindRvAdapter(mActivity, 1, false);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(mActivity, R.color.color_f9), mActivity.getResources().getDisplayMetrics().widthPixels, SmartUtil.dp2px(8.0F)));
        recyclerView.setAdapter(adapter);
        // The first page is loaded straight away, through loadPage with isLoadMore false.
        reload();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the first fully visible row plays. That position is -1
                // when no row is fully visible, and playVideoAt ignores it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止滚动
                    int xx = layoutManager.findFirstCompletelyVisibleItemPosition();
                    playVideoAt(xx);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    //拖动中
                    if(videoView != null) {
                        videoView.pause();
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
       // Code 50 reloads the list. Codes 39, 41 and 42 stop playback. Code 40 restarts the current
       // row's video, but only while the page is visible and the position is inside the list.
       if (50 == eventBusMessage.getWhat()) {
           reload();
       } else if (41 == eventBusMessage.getWhat() || 39 == eventBusMessage.getWhat() || 42 == eventBusMessage.getWhat()) {
           if(videoView != null) {
               videoView.pause();
               videoView.stopPlayback();
           }
        } else if (40 == eventBusMessage.getWhat()) {
            if (videoView != null && getUserVisibleHint() && adapter.getList().size() > currentPosition) {
                if (adapter.getList().get(currentPosition).getVideo() != null) {
                    videoView.setVideoPath(adapter.getList().get(currentPosition).getVideo());
                    videoView.start();
                }
            }
       }

    }

    /**
     * Row index of the player currently in use. It is kept when onPause nulls the views.
     */
    int currentPosition;
    IjkVideoView videoView;
    ImageView thumbView;
    ImageView coverView;
    /**
     * Used for the delayed reveal after a video is prepared and for the delayed first play after a
     * refresh.
     */
    Handler handler = new Handler();
    @Override
    public void onPause() {
        super.onPause();
        // Stops the player and shows the thumbnail and cover again, then drops all three view
        // references. The next playVideoAt therefore binds the row afresh instead of resuming.
        if(videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.setVisibility(View.GONE);
            videoView = null;
            coverView.setVisibility(View.VISIBLE);
            coverView = null;
            thumbView.setVisibility(View.VISIBLE);
            thumbView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // A live player restarts the current row's video from its path.
            if (videoView != null && adapter.getList().size() > currentPosition
                    && adapter.getList().get(currentPosition).getVideo() != null) {
                videoView.setVideoPath(adapter.getList().get(currentPosition).getVideo());
                videoView.start();
            }else{
                // With no live player, position 0 is started only when currentPosition is still 0.
                // Other positions wait for the next scroll stop.
                if(currentPosition == 0){
                    playVideoAt(0);
                }
            }
        } else {
            if(videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
        }
    }
    /**
     * Binds the player of row xx and starts its video, tearing down the previous player first.
     */
    public void playVideoAt(int xx) {
        if (xx == -1) {
            //没有找范围
            return;
        }
        // xx equal to the list size passes this check.
        if (adapter == null || adapter.getList() == null || adapter.getList().isEmpty() || xx > adapter.getList().size()) {
            //数据异常
            return;
        }
        // Same row with a live player: a paused player is resumed instead of being re-prepared.
        if (xx == currentPosition && videoView != null) {
            if (videoView.isPlaying()) {
                return;
            } else {
                videoView.start();
                return;
            }
        } else {
            currentPosition = xx;
        }

        // Only a row that is laid out can play. When findViewByPosition returns null,
        // currentPosition has still moved to xx.
        View childView = layoutManager.findViewByPosition(xx);
        if (null != childView) {
            // The old player is released and its cover and thumbnail are restored before another
            // row takes over.
            if(videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setVisibility(View.INVISIBLE);
                videoView.setOnCompletionListener(null);
                coverView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
                videoView = null;
            }

            // A hidden page keeps no player; the views stay reset.
            if (!getUserVisibleHint()) {
                return;
            }

            if (TextUtils.isEmpty(adapter.getList().get(xx).getVideo())) {
                return;
            }
            videoView = childView.findViewById(R.id.ijk_player);
            thumbView = childView.findViewById(R.id.iv_thumb);
            coverView = childView.findViewById(R.id.iv_video);
            // The row's own player is stopped and released before the new path is set, since a
            // reused row view may still hold an earlier one.
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setVideoPath(adapter.getList().get(xx).getVideo());
            videoView.start();

            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Playback is muted by setting the volume to 0 on both channels.
                    iMediaPlayer.setAudioStreamType(-1);
                    iMediaPlayer.setVolume(0, 0);

                    // The thumbnail and cover stay over the video for 200 ms after preparation.
                    // Each view is null-checked because onPause or another playVideoAt may have
                    // cleared it by then.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(videoView != null) {
                                videoView.setVisibility(View.VISIBLE);
                            }
                            if(thumbView != null){
                                thumbView.setVisibility(View.GONE);
                            }

                            if (coverView != null) {
                                coverView.setVisibility(View.GONE);
                            }
                        }
                    }, 200);
                }
            });

            // Loops by setting the same row's path again when the video ends. The row is found
            // through the captured xx.
            videoView.setOnCompletionListener(iMediaPlayer -> { //loop
                if (adapter.getList().get(xx).getVideo() != null) {
                    videoView.setVideoPath(adapter.getList().get(xx).getVideo());
                    videoView.start();
                }
            });
            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                    if(videoView != null) {
                        // Removing the completion listener keeps the loop from restarting a source
                        // that failed. Returning false leaves the error unhandled here.
                        videoView.setOnCompletionListener(null);
                    }
                    return false;
                }
            });
        }
    }

    private int loadOffset;
    private int cursor = 0;
    private FindRvAdapter adapter;
    LinearLayoutManager layoutManager;
    @Override
    protected void loadPage(boolean isLoadMore, int countPerPage) {
        // A refresh first tears down the player, since the rows it belongs to are about to be
        // cleared.
        if(!isLoadMore){
            if(videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
                videoView.release(true);
                videoView.setVisibility(View.GONE);
                videoView.setOnCompletionListener(null);
                videoView = null;
                coverView.setVisibility(View.VISIBLE);
                thumbView.setVisibility(View.VISIBLE);
            }
        }
        // A refresh resets the offset and cursor, so the request starts from the beginning.
        if (!isLoadMore) {
            loadOffset = 0;
            cursor = 0;
            adapter.clearData();
        }
        String message = "startCount " + loadOffset;
        // Always asks for 20 items, sending the running offset and the cursor of the last item
        // received.
        ApiHelper.getInstance(mActivity).getFindList(loadOffset, 20, cursor, this, new StatusCodeCallback<PageBean<FindEntity>>() {

            @Override
            public void onSuccess(Response<PageBean<FindEntity>> response) {
                try{
                    // Responses that arrive after the fragment is detached are dropped.
                    if (response == null || !isAdded()) return;
                    List<FindEntity> list = response.body().getList();
                    if (list != null && !list.isEmpty()) {
                        if (!isLoadMore) {
                            // The adapter is cleared again just before the new rows are added on a
                            // refresh.
                            adapter.clearData();
                        }
                        adapter.addList(list);
                        // The next request continues from the cursor of the last item on this
                        // page.
                        cursor = list.get(list.size() - 1).getCursor();
                    }

                    // A count of zero or less turns load-more off; any positive count turns it
                    // back on.
                    if (response.body().getCount() <= 0) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    // Moves the offset on by 20 after each successful response, whatever its size.
                    // For example, a refresh requests offset 0 and leaves 20, then a load-more
                    // requests 20 and leaves 40.
                    loadOffset += 20;
                    if (!isLoadMore) {

                        // After a refresh, row 0 is played 50 ms later, so the rows just added can
                        // be laid out for findViewByPosition.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                playVideoAt(0);
                            }
                        }, 50);

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure and ends the refresh or load-more state.
                finishRefresh(isLoadMore);

            }

            @Override
            public void onError(Response<PageBean<FindEntity>> response) {
                super.onError(response);
                // Both error paths mark the network error for the same mode, refresh or load-more.
                setNetworkError(isLoadMore);
            }

            @Override
            public void onErrorInfo(String code, String info) {
                super.onErrorInfo(code, info);
                setNetworkError(isLoadMore);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(StringFlagEvent event) {
        // Sets the follow flag on every item whose user name equals event.tag, then redraws the
        // whole list once.
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (TextUtils.equals(adapter.getList().get(i).getUserInfo().getName(), event.tag)) {
                adapter.getList().get(i).getUserInfo().setFollowed(event.flag);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LikeEvent event) {
        // The position is checked only as a guard. The item to update is found by tid, and only
        // the first match changes.
        if (adapter.getList().size() > event.position) {
            if (adapter.getList().get(event.position) != null) {
                for (FindEntity item : adapter.getList()) {
                    if (item.getTid() == event.tid) {
                        item.setLiked(event.liked);
                        item.setLikes(event.likes);
                        item.setReplies(event.replies);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
