/*
 * Shows nearby live streams in a two-column grid, loaded in pages keyed by distance from the
 * device location. setupRecyclerView installs the adapter and spacing, then starts the first load.
 * Each loadPage sends the coordinates and a distance cursor, merges the reply into videos, drops
 * repeated names and hands the next cursor to updatePaging.
 */
package com.valvivio.video.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter_new.NearByLiveRvAdapter;
import com.valvivio.video.bean.VideoInfoEntity;
import com.valvivio.video.bean.VideosArrayEntity;
import com.valvivio.video.utils.LocationHelper;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.net.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.scwang.smart.refresh.layout.util.SmartUtil;
//附近直播
public class NearByLiveFragment extends BaseRefreshListFragment {

    private NearByLiveRvAdapter adapter;
    /**
     * Results accumulated across pages. A refresh clears the list before adding, load-more
     * appends, and the whole list goes to the adapter each time.
     */
    private List<VideoInfoEntity> videos = new ArrayList<>();
    private LocationHelper.LocationInfo location;

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new NearByLiveRvAdapter(mActivity);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // With two columns, even positions sit in the left column and get no left inset,
                // while odd positions get a 1 dp left gap. Every item gets 1 dp below, which
                // leaves thin dividers between columns and rows.
                int space = SmartUtil.dp2px(1f);
                int position = parent.getChildAdapterPosition(view);
                outRect.bottom = space;
                outRect.left = space;
                if (position % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // The first load starts only after the adapter exists, because onSuccess calls
        // adapter.setList.
        reload();
    }

    @Override
    protected void loadPage(boolean isLoadMore, int distance) {
        // The location is read again for every page, so a load-more after the device moves uses
        // the new coordinates.
        location = LocationHelper.getLocation();
        OkGoConfig.get(ApiUrls.NEARBY_LIVE_URL)
                .tag(mActivity)
                .params("live", "1")
                .params("gps_longitude", location.longitude)
                .params("gps_latitude", location.latitude)
                .params("mindistance", distance)
                .params("count", "20")
                .execute(new RetvalCallback<VideosArrayEntity>() {
                    @Override
                    public void onError(Response<VideosArrayEntity> response) {
                        super.onError(response);
                        setNetworkError(isLoadMore);
                    }

                    @Override
                    public void onErrorInfo(String errno, String errmsg) {
                        super.onErrorInfo(errno, errmsg);
                        setNetworkError(isLoadMore);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(isLoadMore);
                    }

                    @Override
                    public void onSuccess(Response<VideosArrayEntity> response) {
                        int startCount = 0;
                        int lastCount = 0;
                        VideosArrayEntity videosArrayEntity = response.body();

                        List<Integer> distanceList = new ArrayList<>();
                        // isAdded stops the list and adapter from being updated if the fragment
                        // was detached while the request was in flight.
                        if (videosArrayEntity != null && isAdded()) {
                            if (videosArrayEntity.getVideos() != null) {
                                if (!isLoadMore) {
                                    videos.clear();
                                }
                                startCount = videos.size();
                                videos.addAll(videosArrayEntity.getVideos());
                            }
                            // lastCount is the size before this page's items, and after dedupe
                            // startCount is the new size, so equal values mean nothing new
                            // arrived. Example: 20 shown and a page of 20 with 5 new names gives
                            // 20 against 25, so paging continues. If all 20 names repeat, 20
                            // equals 20 and paging gets 0, 0.
                            lastCount = startCount;
                            removeDuplicates(videos);
                            startCount = videos.size();
                            adapter.setList(videos);
                            if (videos != null && !videos.isEmpty()) {
                                for (int i = 0; i < videos.size(); i++) {
                                    distanceList.add(videos.get(i).getDistance());
                                }
                            }
                        }

                        if (distanceList.isEmpty() || lastCount == startCount) {
                            updatePaging(isLoadMore, 0, 0);
                        } else {
                            // This branch needs a non-empty distanceList, which only fills when
                            // videosArrayEntity is non-null, so getCount is never called on null.
                            // The cursor is the largest distance in the whole accumulated list.
                            updatePaging(isLoadMore, Collections.max(distanceList), videosArrayEntity.getCount());
                        }
                    }
                });
    }

    @Override
    protected void removeDuplicates(List list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                VideoInfoEntity later = ((VideoInfoEntity) list.get(j));
                VideoInfoEntity earlier = ((VideoInfoEntity) list.get(i));
                if (later.getName().equals(earlier.getName())) {
                    list.remove(j);
                }
            }
        }
    }
}
