/*
 * Builds a sectioned video discovery list from two request results held in fields. loadPage
 * ignores its arguments and always asks for recommended videos from start 0. On success it stores
 * them and calls loadLatestVideos, whose onFinish draws the list through refreshContent and ends
 * the refresh. refreshContent hands both stored lists to the adapter and gives it a short list of
 * marker entries that stand for sections.
 */
package com.valvivio.video.fragment.lorvedor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.lorvedor.LorveDorDiscoverAdapter;
import com.renrovia.network.bean.VideoEntity;
import com.renrovia.network.bean.VideoEntityArray;

import json.OkGoConfig;
import app.net.ApiUrls;
import json.callback.RetvalCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One refresh chains two requests: recommended videos (count 4), then, only if that succeeds,
 * latest videos (count 10). The list is drawn once, after the second request finishes, or after
 * the first request fails.
 */
public class LorveDorDiscoverFragment extends BaseRefreshListFragment {

    private LorveDorDiscoverAdapter adapter;
    /**
     * Both lists start null and keep their last value when a response body is null, so a failed or
     * empty reload can redraw older results.
     */
    private List<VideoEntity> recommendList;
    private List<VideoEntity> latestList;

    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    private void refreshContent() {
        // The empty view shows only when both lists are null or empty; one non-empty list is
        // enough to show the list.
        if (isListEmpty(recommendList) && isListEmpty(latestList)) {
            showEmptyView();
        } else {
            showList();
            adapter.setGridVideos(recommendList);
            adapter.setHorizontalVideos(latestList);

            // Marker entries carry only a title and a pinned code. For example, 4 recommended and
            // 0 latest videos give [header pinned 1, placeholder pinned 6], while 0 recommended
            // and 10 latest give [header pinned 2].
            List<VideoEntity> list = new ArrayList<>();
            if (recommendList != null && !recommendList.isEmpty()) {
                VideoEntity entity = new VideoEntity();
                entity.setTitle(getString(R.string.reasylive_ecommend));
                entity.setPinned(1);
                list.add(entity);
            }
            if (latestList != null && !latestList.isEmpty()) {
                VideoEntity entity = new VideoEntity();
                entity.setTitle(getString(R.string.reasylive_lasted));
                entity.setPinned(2);
                list.add(entity);
            } else {
                //占位布局
                VideoEntity entity = new VideoEntity();
                entity.setPinned(6);
                list.add(entity);
            }

            adapter.setList(list);
        }
    }

    private void loadLatestVideos() {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.LATEST_VIDEOS).tag(this))
                .params("start", "0"))
                .params("count", "10"))
                .execute(new RetvalCallback<VideoEntityArray>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        try {
                            if (isAdded()) {
                                refreshContent();
                                finishRefresh(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray videoEntityArray = response.body();
                        try {
                            if (isAdded()) {
                                if (videoEntityArray != null) {
                                    latestList = videoEntityArray.getVideos();
                                }
                                // updatePaging gets fixed arguments, since every load repeats the
                                // same two requests from start 0.
                                updatePaging(false, -1, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void loadPage(final boolean isRefresh, int page) {
        ((GetRequest) ((GetRequest) ((GetRequest) OkGoConfig.get(ApiUrls.RECOMMEND_VIDEOS).tag(this))
                .params("start", "0"))
                .params("count", "4"))
                .execute(new RetvalCallback<VideoEntityArray>() {
                    @Override
                    public void onError(Response<VideoEntityArray> response) {
                        // On failure the latest request is skipped, and refreshContent draws
                        // whatever the fields already hold.
                        super.onError(response);
                        try {
                            if (isAdded()) {
                                refreshContent();
                                finishRefresh(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(Response<VideoEntityArray> response) {
                        VideoEntityArray videoEntityArray = response.body();
                        try {
                            if (isAdded()) {
                                if (videoEntityArray != null) {
                                    recommendList = videoEntityArray.getVideos();
                                }
                                // The second request starts only from here, after recommendList is
                                // set, so refreshContent sees both results.
                                loadLatestVideos();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter = new LorveDorDiscoverAdapter(mActivity));
        // reload runs after the adapter is assigned, because refreshContent uses the adapter
        // field.
        reload();
    }
}
