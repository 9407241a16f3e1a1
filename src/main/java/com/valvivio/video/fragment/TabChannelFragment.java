/*
 * Lists cooperation channels in a paged vertical list, where tapping an entry opens
 * CooperationDetailListActivity. onCreateView inflates the layout, and setupViews builds the list
 * over the shared cooperations list, adds a top-margin decoration and a scroll listener that
 * pauses Glide, then loads the first page. loadData pages with the base class's next cursor and
 * reports each page's count to the base fragment.
 */
package com.valvivio.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.CooperationDetailListActivity;
import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.recycler.CooperationRcvAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.CooperationEntity;
import com.valvivio.video.bean.CooperationEntityArray;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.net.ApiHelper;
import app.net.ApiCallback;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道界面
 */
public class TabChannelFragment extends BaseRvcFragment {

    private CooperationRcvAdapter adapter;
    private List<CooperationEntity> cooperations;
    /**
     * Kept as a field because setupViews looks views up through it after onCreateView assigns it.
     */
    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after setupViews has already called initLoad, so initLoad is invoked twice.
        pullLoadView.initLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews() {
        cooperations = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(manager);
        adapter = new CooperationRcvAdapter(getActivity(), cooperations);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        pullLoadView.initLoad();
        adapter.setOnItemClickListener(new CommonRcvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CooperationEntity entity = cooperations.get(position);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), CooperationDetailListActivity.class);
                    // The id is passed as a string, and the whole entity goes along as an extra,
                    // which putExtra accepts only for Serializable or Parcelable values.
                    intent.putExtra("extra_key_coid", "" + entity.getCoid());
                    intent.putExtra("extra_key_co_entity", entity);
                    context.startActivity(intent);
                }
            }
        });
        pullLoadView.getRecyclerView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the item at adapter position 0 gets a 10dp top offset, so the first card is
                // not flush with the top edge.
                int position = parent.getChildAdapterPosition(view);
                int margin = DensityUtil.dp2px(context, 10);
                if (position == 0) {
                    outRect.top = margin;
                }
            }
        });
        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image requests pause while the user drags and resume once scrolling is idle. The
                // settling state changes nothing. context is cast to Activity for Glide.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (context != null) {
                        Glide.with((Activity) context).pauseRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (context != null) {
                        Glide.with((Activity) context).resumeRequests();
                    }
                }
            }
        });
        loadData(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Adds nothing beyond the base behaviour.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void loadData(final boolean append) {
        super.loadData(append);
        // The start is 0 unless appending with a positive cursor. For example, an append with next
        // 20 sends 20, while next 0 or -1 sends 0.
        int start = 0;
        if (append && next > 0) {
            start = next;
        }
        // Requests pages of 20.
        ApiHelper.getInstance(getActivity()).getCooperationList(start, 20, new ApiCallback<CooperationEntityArray>() {
            @Override
            public void onSuccess(CooperationEntityArray result) {
                try {
                    if (result != null) {
                        if (!append) {
                            cooperations.clear();
                        }
                        cooperations.addAll(result.getCooperations());
                        adapter.notifyDataSetChanged();
                        next = result.getNext();
                    }
                    // A null result is reported as 0 items and leaves the list unchanged.
                    onDataLoaded(result == null ? 0 : result.getCount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure shows the message and hands it to the base failure handling.
                ToastUtil.show(msg);
                onRequestFailed(msg);
            }
        });
    }

}
