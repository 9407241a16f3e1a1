/*
 * Shows followed content in a four-column grid, paged from the follow-content endpoint.
 * setupRecyclerView creates the adapter and starts the first load through reload. loadPage
 * requests 20 items from a start offset and passes the returned next and count values to
 * updatePaging. finishRefresh runs from onFinish once the request ends. Hiding and showing the
 * fragment pauses and resumes the adapter's items.
 */
package com.valvivio.video.fragment.yaomei;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.YaomeiFollowsRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.MultiContentEntityArray;
import com.valvivio.video.bean.MultiTypeContentEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;

import json.OkGoConfig;
import json.callback.RetvalCallback;
import app.net.ApiUrls;

public class FollowsListFragment extends BaseRefreshListFragment {
    private YaomeiFollowsRvAdapter followsAdapter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            followsAdapter.pauseAll();
        } else {
            followsAdapter.resumeAll();
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        mEmptyLayout.showEmpty(R.drawable.icon_sister_follow_list_empty, getString(R.string.sister_follow_empty));
    }

    @Override
    protected void loadPage(final boolean isRefresh, int page) {
        // The page number is sent as start, with a fixed count of 20 and a fixed type of "2". The
        // request is tagged with the hosting activity.
        OkGoConfig.<MultiContentEntityArray>get(ApiUrls.FOLLOW_CONTENT_LIST)
                .params("start", String.valueOf(page), new boolean[0])
                .params("count", String.valueOf(20), new boolean[0])
                .params("type", "2", new boolean[0])
                .tag(getActivity())
                .execute(new RetvalCallback<MultiContentEntityArray>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<MultiContentEntityArray> response) {
                        MultiContentEntityArray entityArray = response.body();
                        // A null body counts as a network error. When the fragment is no longer
                        // added, the adapter is left untouched and the error path runs instead.
                        if (entityArray != null && isAdded()) {
                            // The adapter is emptied only when isRefresh is false; when it is
                            // true, the new objects are appended after the existing ones.
                            if (!isRefresh) {
                                followsAdapter.clearData();
                            }
                            followsAdapter.addList(entityArray.getObjects());
                            // The server's next and count values decide whether more pages can be
                            // loaded.
                            updatePaging(isRefresh, entityArray.getNext(), entityArray.getCount());
                        } else {
                            setNetworkError(isRefresh);
                        }
                    }

                    @Override
                    public void onErrorInfo(String retcode, String retinfo) {
                        super.onErrorInfo(retcode, retinfo);
                        setNetworkError(isRefresh);
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<MultiContentEntityArray> response) {
                        super.onError(response);
                        setNetworkError(isRefresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish follows both the success and the error callbacks, so the
                        // refresh state is closed whichever way the request ended.
                        finishRefresh(isRefresh);
                    }
                });

    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Four items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        followsAdapter = new YaomeiFollowsRvAdapter(mActivity);
        recyclerView.setAdapter(followsAdapter);
        followsAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<MultiTypeContentEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, MultiTypeContentEntity item, int position) {
                // While the application instance reports isForeground, a tap only shows a toast
                // and opens nothing.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()) {
                    ToastUtils.showToast(mActivity, R.string.solo_waiting_cant_watching);
                } else {
                    VideoEntity contentEntity = item.getContent();
                    // An item with no content or an empty vid reloads the whole list instead of
                    // opening a video.
                    if (contentEntity == null || TextUtils.isEmpty(contentEntity.getVid())) {
                        reload();
                    } else {
                        ShareUtils.openVideo(mActivity, contentEntity.getVideoEntity2());
                    }
                }
            }
        });
        // The first load starts only after the adapter is attached, because the callbacks write
        // into followsAdapter.
        reload();
    }

}
