/*
 * Shows a paged feed and auto-plays a muted, looping video for the row that becomes the first
 * fully visible one when scrolling stops. The scroll listener, load callbacks, visibility changes
 * and EventBus messages all lead into playVideoAt, which swaps the player from the old row to the
 * new one. The fields playingPosition, videoView, thumbView and coverView are shared state for the
 * row that is playing, and onPause and non-refresh loads clear them. setupRecyclerView creates the
 * adapter and layout manager that the other methods use, so it has to run before they do.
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
public class FollowTrendsFragment extends BaseRefreshListFragment {
    /**
     * Reset to 0 when page 0 is loaded and passed as the third argument of the page request.
     */
    private int pageIndex = 0;
    private FindRvAdapter adapter;
    LinearLayoutManager layoutManager;

    /*videoplayer*/
    int playingPosition;
    /**
     * Player and image views of the row that is playing, found in that row's view by playVideoAt;
     * onPause sets all three to null.
     */
    IjkVideoView videoView;
    ImageView thumbView, coverView;

    /**
     * Delays the image swap after prepare and the first autoplay after a load.
     */
    Handler handler = new Handler();

    /**
     * Tears down the current player, binds to the player inside the row view at position, sets the
     * item's URL, then hides the thumbnail and cover 200 ms after prepare; asking again for the
     * same position only resumes.
     */
    public void playVideoAt(final int position) {
        // findFirstCompletelyVisibleItemPosition returns -1 when no row is fully visible.
        if (position == -1) {
            return;
        }

        if (adapter == null
                || adapter.getList() == null
                || adapter.getList().isEmpty()
                || position > adapter.getList().size()) {
            return;
        }

        // playingPosition starts at 0, so a first call for row 0 with no player still goes on to
        // bind one.
        if (position == playingPosition && videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.start();
            }
            return;
        }

        // The position is recorded before the view lookup, so it is kept even when the row is not
        // laid out and the method returns early.
        playingPosition = position;
        View view = layoutManager.findViewByPosition(position);
        if (view == null) {
            return;
        }

        // Stops and releases the previous row's player and shows its static images again, so the
        // old row never keeps a live stream.
        if (this.videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setVisibility(View.INVISIBLE);
            videoView.setOnCompletionListener(null);
            coverView.setVisibility(View.VISIBLE);
            thumbView.setVisibility(View.VISIBLE);
        }
        // The old player is already torn down here, so a hidden fragment or an item with no video
        // leaves nothing playing.
        if (!getUserVisibleHint() || TextUtils.isEmpty(adapter.getList().get(position).getVideo())) {
            return;
        }
        videoView = view.findViewById(R.id.ijk_player);
        thumbView = view.findViewById(R.id.iv_thumb);
        coverView = view.findViewById(R.id.iv_video);
        // Stops and releases the row's player before the new path is set, because a recycled row
        // view may still hold an earlier stream.
        videoView.stopPlayback();
        videoView.release(true);
        videoView.setVideoPath(adapter.getList().get(position).getVideo());
        videoView.start();
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                mp.setAudioStreamType(-1);
                //静音
                mp.setVolume(0, 0);
                // The thumbnail and cover stay over the player for 200 ms after prepare and are
                // then hidden.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null) {
                            videoView.setVisibility(View.VISIBLE);
                        }
                        if (thumbView != null) {
                            thumbView.setVisibility(View.GONE);
                        }
                        if (coverView != null) {
                            coverView.setVisibility(View.GONE);
                        }
                    }
                }, 200);
            }
        });
        // Loops the clip by setting the same path again on completion; the size check covers a
        // list that shrank since binding.
        videoView.setOnCompletionListener(iMediaPlayer -> {
            if (adapter.getList().size() > position
                    && adapter.getList().get(position).getVideo() != null) {
                videoView.setVideoPath(adapter.getList().get(position).getVideo());
                videoView.start();
            }
        });
        // Drops the completion listener so a failed stream is not restarted by the loop; returning
        // false leaves the error unhandled.
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (videoView != null) {
                    videoView.setOnCompletionListener(null);
                }
                return false;
            }
        });
    }

    /**
     * Code 50 reloads the list, codes 39, 40 and 42 pause and stop the player, and code 41
     * restarts the current row's stream.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage eventBusMessage) {
        if (50 == eventBusMessage.getWhat()) {
            reload();

        } else if (40 == eventBusMessage.getWhat()
                || 39 == eventBusMessage.getWhat()
                || 42 == eventBusMessage.getWhat()) {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }

        } else if (41 == eventBusMessage.getWhat()) {
            // Restarts only when the fragment is visible and playingPosition still points at an
            // item with a video URL.
            if (videoView != null && getUserVisibleHint()
                    && adapter.getList().size() > playingPosition
                    && adapter.getList().get(playingPosition).getVideo() != null) {
                videoView.setVideoPath(adapter.getList().get(playingPosition).getVideo());
                videoView.start();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops without releasing, restores the images and drops the references, so the next
        // playVideoAt finds the row view again.
        if (videoView != null) {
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
        // When the fragment is shown, it restarts the bound player. With no player and
        // playingPosition still 0, it starts row 0 instead.
        if (isVisibleToUser) {
            if (videoView != null
                    && adapter.getList().size() > playingPosition
                    && adapter.getList().get(playingPosition).getVideo() != null) {
                videoView.setVideoPath(adapter.getList().get(playingPosition).getVideo());
                videoView.start();
            } else {
                if (playingPosition == 0) {
                    playVideoAt(0);
                }
            }
        } else {
            if (videoView != null) {
                videoView.pause();
                videoView.stopPlayback();
            }
        }
    }

    @Override
    protected void loadPage(boolean isRefresh, int page) {
        // A load with isRefresh false fully releases the player; videoView is set to null but the
        // image references stay.
        if (!isRefresh && videoView != null) {
            videoView.pause();
            videoView.stopPlayback();
            videoView.release(true);
            videoView.setVisibility(View.GONE);
            videoView.setOnCompletionListener(null);
            videoView = null;
            coverView.setVisibility(View.VISIBLE);
            thumbView.setVisibility(View.VISIBLE);
        }
        // Page 0 resets the cursor and empties the adapter before the request, so the list is
        // blank until the response arrives.
        if (page == 0) {
            pageIndex = 0;
            adapter.clearData();
        }
        // Asks for 20 items per page.
        ApiHelper.getFindPageByCursor(page, 20, pageIndex, new StatusCodeCallback<PageBean<FindEntity>>() {
            @Override
            public void onError(Response<PageBean<FindEntity>> response) {
                super.onError(response);
                setNetworkError(isRefresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(isRefresh);
            }

            @Override
            public void onSuccess(Response<PageBean<FindEntity>> responseJson) {
                try {
                    // Responses that arrive after the fragment is detached are ignored.
                    if (responseJson != null && isAdded()) {
                        List<FindEntity> list = responseJson.body().getList();
                        if (list != null && !list.isEmpty()) {
                            adapter.addList(list);
                        }

                        // A next of -1 passes 0 and 0 to updatePaging; any other value passes next
                        // and count.
                        if (responseJson.body().getNext() != -1) {
                            updatePaging(isRefresh, responseJson.body().getNext(),
                                    responseJson.body().getCount());
                        } else {
                            updatePaging(isRefresh, 0, 0);
                        }
                        if (!isRefresh) {
                            // Waits 50 ms so the RecyclerView can lay out the new rows before
                            // findViewByPosition is used for row 0.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    playVideoAt(0);
                                }
                            }, 50);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets the followed flag on every item whose user name equals event.tag, then redraws the
     * whole list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(StringFlagEvent event) {
        for (int i = 0; i < adapter.getList().size(); i++) {
            if (android.text.TextUtils.equals(adapter.getList().get(i).getUserInfo().getName(), event.tag)) {
                adapter.getList().get(i).getUserInfo().setFollowed(event.flag);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Registration happens here, so the subscriber methods get events only after the adapter
        // exists.
        EventBus.getDefault().register(this);
        adapter = new FindRvAdapter(mActivity, 2, true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Row dividers in color_f9, as wide as the screen and 8 dp high.
        recyclerView.addItemDecoration(new DefaultItemDecoration(
                ContextCompat.getColor(mActivity, R.color.color_f9),
                mActivity.getResources().getDisplayMetrics().widthPixels,
                SmartUtil.dp2px(8.0F)
        ));
        recyclerView.setAdapter(adapter);
        // Loads the first page before the scroll listener is attached.
        reload();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断RecyclerView的状态
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:// 空闲状态
                        // For example, if rows 3 and 4 are partly visible and row 4 is the first
                        // fully visible one, row 4 plays; -1 is ignored by playVideoAt.
                        int firstItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        playVideoAt(firstItem);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:// 滚动时
                        // Only pauses and keeps the player bound, so coming to rest on the same
                        // row resumes through start().
                        if (videoView != null) {
                            //暂停播放
                            videoView.pause();
                        }
                        break;

                    // Nothing happens while settling; the idle state that follows picks the row.
                    case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动

                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(LikeEvent event) {
        // event.position is only bounds- and null-checked; the item to update is matched by tid,
        // and only the first match is changed.
        if (adapter.getList().size() > event.position) {
            if (adapter.getList().get(event.position) == null) {
                return;
            }
            for (FindEntity bean : adapter.getList()) {
                if (bean.getTid() == event.tid) {
                    bean.setLiked(event.liked);
                    bean.setLikes(event.likes);
                    bean.setReplies(event.replies);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }
}
