/*
 * Shows PK videos in a two-column grid loaded page by page. loadPage posts the page value as start
 * with a count of 20 and fills or extends the adapter from the response. It then passes the
 * response's next value and count to updatePaging as the following key. A tap opens the video by
 * its id unless YZBApplication's isForeground() returns true.
 */
package com.valvivio.video.fragment.lorvedor;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter.lorvedor.LorveDorPKAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.pk.lorvedor.PkEntityArray;
import com.valvivio.video.bean.pk.lorvedor.PkVideoEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.ShareUtils;

import json.OkGoConfig;
import app.net.ApiUrls;
import json.callback.StatusCodeCallback;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class LorveDorPkFragment extends BaseRefreshListFragment {
    private LorveDorPKAdapter adapter;

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // All empty states here use the video icon and the generic no-data title.
        mEmptyLayout.setEmptyInfo(R.drawable.icon_empty_video, getString(R.string.empty_no_data_title));
    }

    @Override
    protected void loadPage(final boolean isRefresh, int page) {
        ((PostRequest) ((PostRequest) ((PostRequest) OkGoConfig.post(ApiUrls.PK_LIST).tag(this))
                .params("start", String.valueOf(page)))
                .params("count", 20))
                .executeLotus(new StatusCodeCallback<PkEntityArray>() {

                    @Override
                    public void onError(Response<PkEntityArray> response) {
                        super.onError(response);
                        setNetworkError(isRefresh);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finishRefresh(isRefresh);
                    }

                    @Override
                    public void onSuccess(Response<PkEntityArray> response) {
                        PkEntityArray array = response.body();
                        try {
                            if (isAdded() && array != null) {
                                if (array.getList() != null) {
                                    // When isRefresh is false the list is replaced; when it is
                                    // true the page is appended to what the adapter holds.
                                    if (!isRefresh) {
                                        adapter.setList(array.getList());
                                    } else {
                                        adapter.addList(array.getList());
                                    }
                                }
                                // Paging is updated even when getList() is null, as long as the
                                // body itself is non-null.
                                updatePaging(isRefresh, array.getNext(), array.getCount());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {

        // This runs before any request, so the screen starts in the empty state until data
        // arrives.
        showEmptyView();

        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets a 1 dp bottom gap, and only odd adapter positions, the right
                // column, get a 1 dp left gap. Example: position 0 has left 0 and position 1 has
                // left 1 dp, so the two columns are split by a single 1 dp line.
                int space = SmartUtil.dp2px(1.0F);
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = space;
                outRect.left = space;
                if (pos % 2 == 0) {
                    outRect.left = 0;
                }
            }
        });
        recyclerView.setAdapter(adapter = new LorveDorPKAdapter(mActivity));
        adapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<PkVideoEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, PkVideoEntity object, int position) {
                // When the application instance reports isForeground() as true, a toast is shown
                // and the video is not opened; a null instance skips this check.
                if (YZBApplication.getInstance() != null) {
                    if (YZBApplication.getInstance().isForeground()) {
                        ToastUtils.show(mActivity, R.string.solo_waiting_cant_watching);
                        return;
                    }
                }
                // Videos without an id are ignored.
                if (!TextUtils.isEmpty(object.getVid())) {
                    ShareUtils.openVideo(mActivity, object.getVid());
                }
            }
        });
        // reload runs last, after the adapter that the callbacks write to exists.
        reload();
    }


}
