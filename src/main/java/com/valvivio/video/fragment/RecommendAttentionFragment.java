/*
 * Loads type-1 package records through the same request as the package record list and shows them
 * in a three-column grid. The layout also holds a close view and an add button. onCreateView wires
 * the grid, adapter, empty view and both buttons. loadData asks for twenty per page and replaces
 * or extends records, taking page from each reply's next value. Button clicks arrive at this
 * fragment's onClick.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.PackageRecordAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.talteren.network.bean.PackageRecordEntity;
import com.valvivio.video.bean.PackageRecordEntityArray;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendAttentionFragment extends BaseRvcFragment implements View.OnClickListener {

    private View rootView;

    private PackageRecordAdapter adapter;
    private List<PackageRecordEntity> records;

    /**
     * Never reassigned, so both the adapter and every request use type 1.
     */
    private int recommendType = 1;

    private Button addButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_attention_list, container, false);
        initViews3();
        return rootView;
    }

    private void initViews3() {
        records = new ArrayList<>();

        // GridLayoutManager extends LinearLayoutManager, so it fits this variable and accepts
        // setOrientation. Items fill three to a row.
        LinearLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.attention_list);

        addButton = (Button) rootView.findViewById(R.id.attention_btn_add);
        // The close view and the add button share this fragment as their click listener, and
        // onClick dispatches on the view id.
        rootView.findViewById(R.id.attention_iv_close).setOnClickListener(this);
        addButton.setOnClickListener(this);

        pullLoadView.getRecyclerView().setLayoutManager(mLayoutManager);
        adapter = new PackageRecordAdapter(getActivity(), records, recommendType);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        initEmptyView();
        pullLoadView.initLoad();

        // The spinner starts at the action bar height and ends 200 px lower.
        pullLoadView.getSwipeRefreshLayout().setProgressViewOffset(false,
                getResources().getDimensionPixelSize(R.dimen.action_bar_height),
                getResources().getDimensionPixelSize(R.dimen.action_bar_height) + 200);

        pullLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    private void initEmptyView() {
        emptyView = pullLoadView.getEmptyView();
        emptyView.setSubTitle("");
        // The empty state shows a localized title and no subtitle.
        emptyView.setTitle(getString(R.string.not_recommend));

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoad also runs at the end of initViews3, so two loads start on first creation.
        pullLoadView.initLoad();
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // page is used only for load-more and only when it is positive; otherwise page 0 is
        // requested. Example: next 3 in the last reply makes load-more fetch page 3.
        ApiHelper.getInstance(getActivity()).getPackageRecords(loadMore && page > 0 ? page : 0, 20, recommendType, new ApiCallback<PackageRecordEntityArray>() {
            @Override
            public void onSuccess(PackageRecordEntityArray result) {
                if (result != null) {
                    if (!loadMore) {
                        records.clear();
                    }
                    records.addAll(result.getList());
                    adapter.notifyDataSetChanged();
                    page = result.getNext();
                }
                // A null result finishes the load as count 0 and leaves the grid untouched.
                onDataLoaded(result == null ? 0 : result.getCount());
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String e) {
                // Transport failures show a toast and go to onRequestFailed, while server errors
                // end the load as count 0.
                ToastUtil.show(e);
                onRequestFailed(e);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.attention_btn_add:
                break;
            case R.id.attention_iv_close:
                break;
        }
    }
}
