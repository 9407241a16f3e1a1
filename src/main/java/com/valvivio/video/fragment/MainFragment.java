/*
 * Fills a two-column grid with solo entries fetched page by page, plugging into
 * BaseRefreshListFragment through loadPage, setupRecyclerView and getLayoutId. The base class
 * decides when to load; each load reports back through setNetworkError, finishRefresh and
 * updatePaging using the same refresh flag it received. Tapping an entry opens
 * LiveWaitingCallActivity with that entry, unless the application reports a call already waiting.
 */
package com.valvivio.video.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.HomeVideoRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo2.SoloArrayEntity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.List;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class MainFragment extends BaseRefreshListFragment {


    private HomeVideoRvAdapter adapter;

    @Override
    protected void loadPage(boolean refresh, int page) {
        // Requests 20 entries for the given page; both error callbacks mark a network error, and
        // onFinish ends the refresh state for that same request.
        ApiHelper.getSoloList(mActivity, page, 20, "1", new StatusCodeCallback<SoloArrayEntity>() {
            @Override
            public void onError(Response<SoloArrayEntity> response) {
                super.onError(response);
                setNetworkError(refresh);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refresh);
            }

            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                super.onLotusError(errorCode, errorMsg);
                setNetworkError(refresh);
            }

            @Override
            public void onSuccess(Response<SoloArrayEntity> response) {
                SoloArrayEntity networkData = response.body();
                try {
                    // isAdded() stops a late response from touching a fragment that has been
                    // detached; a null or empty room list leaves the adapter unchanged, but paging
                    // is still updated from next and count.
                    if (isAdded() && networkData != null) {
                        List<SoloEntity> rooms = networkData.getList();
                        if (rooms != null && !rooms.isEmpty()) {
                            if (!refresh) {
                                adapter.clearData();
                            }
                            adapter.addList(rooms);
                        }
                        updatePaging(refresh, networkData.getNext(), networkData.getCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        adapter = new HomeVideoRvAdapter(mActivity);
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even adapter positions are the left column and get a full outer margin with half
                // of it inwards; odd positions mirror this. With 6 dp, the two inner halves add up
                // to a 6 dp gutter, and the top and bottom halves give a 6 dp gap between rows.
                int dp2px = SmartUtil.dp2px(6.0f);
                int index = parent.getChildAdapterPosition(view);
                if (index % 2 == 0) {
                    outRect.left = dp2px;
                    outRect.right = dp2px / 2;
                } else {
                    outRect.left = dp2px / 2;
                    outRect.right = dp2px;
                }
                outRect.top = dp2px / 2;
                outRect.bottom = dp2px / 2;
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<SoloEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, SoloEntity item, int position) {
                // Only one waiting call at a time: while one is pending, the tap shows a toast
                // instead of opening a second one.
                if (!YZBApplication.getInstance().isWaitingCall()) {
                    Intent intent = new Intent(mActivity, LiveWaitingCallActivity.class);
                    intent.putExtra("data", item);
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.show(mActivity, R.string.is_waiting_cant_solo);
                }
            }
        });
        // Runs after the adapter is assigned, because the load callback writes into adapter.
        reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_layout;
    }
}
