/*
 * Holds the list of live videos behind a vertical flip view and a cursor into it. refresh fetches
 * the list asynchronously, either all live videos or one topic's living videos, and locks flipping
 * while the request runs. On success it replaces the list and moves the cursor onto currentVid.
 * next and previous move the cursor with wrap-around, record the new currentVid and load that
 * video's cover into the flip view's next image. removeVideo drops an entry, reports the new count
 * and makes the following move keep the same index.
 */
package com.valvivio.video.live;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.bean.video.VideoListResult;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.filter.FilterRunner;
import com.valvivio.video.view.VerticalFlipViewWrapper;

import app.net.ApiUrls;
import app.chat.AppPrefs;
import json.OkGoConfig;
import json.callback.JsonResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LiveVideoList {

    /**
     * Contents are replaced on each successful load; while it is empty, next and previous return
     * an empty VideoEntity.
     */
    private List<VideoEntity> videos;
    private VerticalFlipViewWrapper flipView;
    /**
     * May point past either end after a move or a removal; next and previous wrap it before
     * reading.
     */
    private int curIndex = 0;
    private Context context;
    private OnCountChangedListener countListener;
    private long topicId;
    /**
     * Vid of the video last returned; a reload uses it to put the cursor back on the same video.
     */
    private String currentVid;
    private boolean loadAll = false;
    /**
     * Only 1 triggers a fetch; any other value makes refresh do nothing unless the custom flavor
     * forces 1.
     */
    private int loadMode = 0;
    /**
     * Set by removeVideo so the next move reads the current index instead of stepping, because the
     * removal has already shifted later items down by one.
     */
    private boolean removedCurrent = false;

    public LiveVideoList(Context context, VerticalFlipViewWrapper flipView, String currentVid,
                         long topicId, boolean loadAll, int loadMode) {
        this.context = context;
        videos = new ArrayList<>();
        this.flipView = flipView;
        this.currentVid = currentVid;
        this.topicId = topicId;
        this.loadAll = loadAll;
        AppPrefs.getInstance(context);
        this.loadMode = loadMode;
    }

    private void loadVideos() {
        // This assigns the field, so the override also holds for every later refresh.
        if ((FlavorConfig.isCustomFlavor())) {
            loadMode = 1;
        }
        switch (loadMode) {
            case 1:
                if (loadAll) {
                    // loadAll selects the all-live endpoint, requested with start 0 and count 100;
                    // otherwise the topic list below is used.
                    GetRequest<VideoListResult> request = OkGoConfig.get(ApiUrls.GET_ALL_LIVE);
                    request
                            .tag(this)
                            .params("start", "0", new boolean[0])
                            .params("count", "100", new boolean[0])
                            .execute(new JsonResultCallback<VideoListResult>() {
                                @Override
                                public void onStart(Request<VideoListResult, ? extends Request> request) {
                                    super.onStart(request);
                                    // Resetting here makes the cursor start at the head when
                                    // currentVid is not in the new list; the topic branch does not
                                    // reset it.
                                    curIndex = 0;
                                    flipView.setFlipLocked(true);
                                }

                                @Override
                                public void onSuccess(Response<VideoListResult> result) {
                                    VideoListResult liveResult = result.body();
                                    flipView.setFlipLocked(false);
                                    if (liveResult != null) {
                                        videos.clear();
                                        for (int i = 0; i < liveResult.getRetinfo().
                                                getVideos().size(); i++) {
                                            // Every item is kept in this branch, so the response
                                            // index equals the list index: a match at response
                                            // position 4 gives curIndex 4.
                                            if (!TextUtils.isEmpty(currentVid) &&
                                                    currentVid.equals
                                                            (liveResult.getRetinfo().getVideos()
                                                                    .get(i).getVid())) {
                                                curIndex = i;
                                                LogUtils.log("直播切换", "当前视频在GET_ALL_LIVE中的位置是：mCurIndex = " + curIndex);
                                            }

                                            videos.add(liveResult.getRetinfo().getVideos().get(i));
                                        }

                                    }
                                }

                                @Override
                                public void onError(Response<VideoListResult> result) {
                                    super.onError(result);
                                    // Transport failures unlock flipping and leave the previous
                                    // list in place.
                                    flipView.setFlipLocked(false);
                                }

                                @Override
                                public void onErrorInfo(String ret, String msg) {
                                    super.onErrorInfo(ret, msg);
                                    // Server-reported errors are shown as a toast with the
                                    // server's message.
                                    ToastUtils.show(context, msg);
                                }
                            });
                } else {
                    // The topic branch sends type 2 and live 1, then keeps only entries whose
                    // getLiving() is 1.
                    GetRequest<VideoListResult> mRequest = OkGoConfig.get(ApiUrls.TOPIC_VIDEO_LIST);
                    mRequest
                            .tag(context)
                            .params("topicid", topicId, new boolean[0])
                            .params("type", "2", new boolean[0])
                            .params("live", "1", new boolean[0])
                            .execute(new JsonResultCallback<VideoListResult>() {
                                @Override
                                public void onStart(Request<VideoListResult, ? extends Request> request) {
                                    super.onStart(request);
                                    flipView.setFlipLocked(true);
                                }

                                @Override
                                public void onSuccess(Response<VideoListResult> result) {
                                    VideoListResult liveResult = result.body();
                                    flipView.setFlipLocked(false);
                                    if (liveResult != null) {
                                        videos.clear();
                                        for (int i = 0; i < liveResult.getRetinfo().
                                                getVideos().size(); i++) {
                                            // Example: for a response [X not living, Y living and
                                            // current], only Y is stored, at index 0, so curIndex
                                            // becomes 0 rather than 1.
                                            if (liveResult.getRetinfo().
                                                    getVideos().get(i).getLiving() == 1) {
                                                if (!TextUtils.isEmpty(currentVid) &&
                                                        currentVid.equals(liveResult.getRetinfo
                                                                ().getVideos().get(i).getVid())) {
                                                    // position in the filtered list, not in the response
                                                    curIndex = videos.size();
                                                }
                                                videos.add(liveResult.getRetinfo().getVideos().get(i));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<VideoListResult> result) {
                                    super.onError(result);
                                    flipView.setFlipLocked(false);
                                }

                                @Override
                                public void onErrorInfo(String ret, String msg) {
                                    super.onErrorInfo(ret, msg);
                                    ToastUtils.show(context, msg);
                                }

                            });
                }
                break;
        }
    }


    /**
     * Steps the cursor back one unless a removal just happened, and wraps below zero to the last
     * item: with 3 items and curIndex 0 it returns index 2. On an empty list it reports count 0
     * and returns a new empty VideoEntity instead of null.
     */
    public VideoEntity previous() {
        if (videos != null && videos.size() > 0) {
            if (!removedCurrent) {
                curIndex--;
            }
            // Cleared on every call so a removal affects only one move.
            removedCurrent = false;
            if (curIndex < 0 || curIndex >= videos.size()) {
                curIndex = videos.size() - 1;
                VideoEntity video = videos.get(curIndex);
                showCover(video);
                currentVid = video.getVid();
                return video;
            }
            VideoEntity video = videos.get(curIndex);
            showCover(video);
            currentVid = video.getVid();
            return video;
        }
        if (countListener != null) {
            countListener.onCountChanged(0);
        }
        removedCurrent = false;
        return new VideoEntity();
    }


    /**
     * Only entry point for loading. The list is filled asynchronously, so moves made before the
     * response arrives still see the old list.
     */
    public void refresh() {
        loadVideos();
    }


    /**
     * Mirror of previous: steps forward and wraps past the end to 0, so with 3 items and curIndex
     * 2 it returns index 0. After removing the item at index 1 of [A, B, C], the list is [A, C]
     * and this returns C at index 1 without stepping.
     */
    public VideoEntity next() {
        if (videos != null && videos.size() > 0) {
            if (!removedCurrent) {
                curIndex++;
            }
            removedCurrent = false;
            if (curIndex < 0 || curIndex >= videos.size()) {
                curIndex = 0;
                VideoEntity video = videos.get(curIndex);
                showCover(video);
                currentVid = video.getVid();
                return video;
            }
            VideoEntity video = videos.get(curIndex);
            showCover(video);
            currentVid = video.getVid();
            return video;
        }
        if (countListener != null) {
            countListener.onCountChanged(0);
        }
        removedCurrent = false;
        return new VideoEntity();
    }

    /**
     * Removes the first entry whose vid matches and sets removedCurrent only when one was found.
     * The listener gets the new size even when nothing matched. An empty list reports 0, and an
     * empty vid returns without any report.
     */
    public void removeVideo(String vid) {
        if (videos.size() == 0) {
            if (countListener != null) {
                countListener.onCountChanged(0);
            }
            return;
        }
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        Iterator<VideoEntity> iterator = videos.iterator();
        while (iterator.hasNext()) {
            VideoEntity video = iterator.next();
            if (video != null && video.getVid().equals(vid)) {
                iterator.remove();
                removedCurrent = true;
                break;
            }
        }
        if (countListener != null) {
            countListener.onCountChanged(videos.size());
        }
    }

    /**
     * Loads the video's logo thumbnail as a 250 by 250 bitmap into the flip view's next image. The
     * loaded bitmap is passed through FilterRunner.applyWithRadius(2) and set by hand; returning
     * true from onResourceReady stops Glide from also setting the raw bitmap. A failed load
     * returns false, so Glide still applies the error drawable.
     */
    @SuppressLint("CheckResult")
    public void showCover(VideoEntity video) {
        if (context != null && video != null) {
            RequestBuilder<Bitmap> loader = Glide.with(context)
                    .asBitmap();
            loader.load(video.getLogo_thumb());
            loader = (RequestBuilder<Bitmap>) loader.override(250, 250).error(R.drawable.video_loading_bg);
            loader.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    flipView.getNextImageView().setImageResource(R.drawable.video_loading_bg);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    FilterRunner filterRunner = new FilterRunner(resource);
                    flipView.getNextImageView().setImageBitmap(filterRunner.applyWithRadius(2));
                    return true;
                }
            });
            loader.into(flipView.getNextImageView());
        } else {
            // With no context or no video, the loading placeholder is shown directly.
            flipView.getNextImageView().setImageResource(R.drawable.video_loading_bg);
        }
    }

    /**
     * Optional; without a listener, count changes are simply not reported.
     */
    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    /**
     * Receives the list size after removeVideo, or 0 when a move or a removal finds the list
     * empty; loads do not report a count.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}
