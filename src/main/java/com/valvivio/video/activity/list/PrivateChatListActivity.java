/*
 * Lists entries fetched by an OkGo GET to PRIVATE_CHAT_LIST with type "2", 20 per page starting at
 * nextPage. A refresh replaces the adapter's list, load-more appends to it, and a full page of 20
 * keeps load-more enabled. The adapter's pauseAll and resumeAll follow scrolling and the
 * lifecycle: it pauses while dragging, on pause and on destroy, and it resumes when scrolling
 * stops and on resume. Before destruction finishes, detachAll is called.
 */
package com.valvivio.video.activity.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.PrivateChatWaterfallRvAdapter;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.base.BaseRvcActivity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.solo.OneToOneResult;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import app.net.ApiUrls;

import java.util.List;

/**
 * 展示所有SOLO私密直播的主播的列表
 */

public class PrivateChatListActivity extends BaseRvcActivity {


    /**
     * Created in onCreate. The pause and resume helpers check for null so they do nothing if it is
     * not yet assigned.
     */
    private PrivateChatWaterfallRvAdapter chatAdapter;

    private void pauseLoading() {
        if (chatAdapter != null) {
            chatAdapter.pauseAll();
        }
    }

    private void resumeLoading() {
        if (chatAdapter != null) {
            chatAdapter.resumeAll();
        }
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        super.loadData(isLoadMore);
        // The request is tagged with this activity. The value of nextPage at call time is sent as
        // start for both refresh and load-more.
        GetRequest<OneToOneResult> getRequest =
                OkGoConfig.<OneToOneResult>get(ApiUrls.PRIVATE_CHAT_LIST)
                        .tag(this)
                        .params("type", "2")
                        .params("start", nextPage)
                        .params("count", 20);
        getRequest.execute(new JsonResultCallback<OneToOneResult>() {
            @Override
            public void onError(Response<OneToOneResult> response) {
                super.onError(response);
                // Reports a count of 0 so the base list can finish its loading state, but only
                // while the activity is not finishing.
                if (!isFinishing()) {
                    onDataLoaded(0);
                }
            }

            @Override
            public void onSuccess(Response<OneToOneResult> response) {
                OneToOneResult result = response.body();
                // A null body or null retinfo returns without calling onDataLoaded.
                if (null != result && !isFinishing()) {
                    if (result.getRetinfo() != null) {
                        List<OneToOneEntity> resultList = result.getRetinfo().getList();
                        nextPage = result.getRetinfo().getNext();
                        if (!isLoadMore) {
                            chatAdapter.setList(resultList);
                        } else {
                            chatAdapter.addList(resultList);
                        }
                        // A count of 20 or more keeps load-more on; for example 20 gives true and
                        // 7 gives false.
                        if (result.getRetinfo().getCount() >= 20) {
                            pullLoadView.setHasMore(true);
                        } else {
                            pullLoadView.setHasMore(false);
                        }
                        onDataLoaded(result.getRetinfo().getCount());
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler);
        setTitle(R.string.txt_private_chat);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        pullLoadView.getRecyclerView().setLayoutManager(linearLayoutManager);
        chatAdapter = new PrivateChatWaterfallRvAdapter(mActivity, pullLoadView.getRecyclerView());
        pullLoadView.getRecyclerView().setAdapter(chatAdapter);
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only IDLE and DRAGGING are handled, so a fling in the SETTLING state leaves the
                // adapter in whatever state dragging set.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resumeLoading();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pauseLoading();
                }
            }
        });
        pullLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 20dp is converted to pixels, for example 40px at density 2. The first item gets
                // 40 top and 20 bottom. The last item and the middle items both get 20 top and 40
                // bottom. A one-item list takes the first-item branch.
                int spanSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, mActivity.getResources().getDisplayMetrics());
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition == 0) {
                    outRect.top = spanSize;
                    outRect.bottom = spanSize / 2;
                } else if (adapterPosition == chatAdapter.getItemCount() - 1) {
                    outRect.top = spanSize / 2;
                    outRect.bottom = spanSize;
                } else {
                    outRect.top = spanSize / 2;
                    outRect.bottom = spanSize;
                }
            }
        });
        chatAdapter.setOnItemClickListener(new CommonBaseRvAdapter.OnItemClickListener<OneToOneEntity>() {
            @Override
            public void onItemClick(CommonBaseRVHolder holder, OneToOneEntity oneToOneEntity, int position) {
            }
        });
        // The first page is requested here directly, rather than through a pull refresh.
        loadData(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the adapter first, then detaches everything from it.
        pauseLoading();
        if (chatAdapter != null) {
            chatAdapter.detachAll();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeLoading();
    }
}
