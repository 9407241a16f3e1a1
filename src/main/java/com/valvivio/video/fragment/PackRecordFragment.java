/*
 * Shows one kind of package record in a vertical pull-to-load list, with the kind taken from the
 * fragment's "type" argument. onCreateView inflates the layout and wires the list, adapter and
 * empty view. loadData overrides the base class hook and asks for twenty records per page. Each
 * reply either replaces or extends records, and page is taken from the reply's next value.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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

public class PackRecordFragment extends BaseRvcFragment {

    private View rootView;

    private PackageRecordAdapter adapter;
    /**
     * The adapter is given this list at construction. Only notifyDataSetChanged is called after
     * the list changes.
     */
    private List<PackageRecordEntity> records;

    /**
     * The default of 1 is overwritten in initViews2 from the arguments bundle, and a bundle
     * without "type" yields 0.
     */
    private int recordType = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        initViews2();
        return rootView;
    }

    private void initViews2() {
        records = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(mLayoutManager);
        // Arguments must be set before the view is created.
        recordType = getArguments().getInt("type");
        adapter = new PackageRecordAdapter(getActivity(), records, recordType);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        initEmptyView();
        pullLoadView.initLoad();

        // Places the refresh spinner below the action bar: it starts at the bar's height and
        // travels 200 px further.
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
        emptyView.setEmptyIcon(R.drawable.ic_record_no_data);

        if (recordType == 1) {
            emptyView.setTitle("");
        } else {
            emptyView.setTitle("");
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoad also runs at the end of initViews2, so it is invoked twice on first creation.
        pullLoadView.initLoad();
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // A fresh load always asks for page 0, while load-more asks for the stored page when it is
        // positive. Example: after a reply with next 2, load-more requests page 2 and a pull-down
        // refresh requests 0.
        ApiHelper.getInstance(getActivity()).getPackageRecords(loadMore && page > 0 ? page : 0, 20, recordType, new ApiCallback<PackageRecordEntityArray>() {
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
                // A null result still ends the load, reported as count 0.
                onDataLoaded(result == null ? 0 : result.getCount());
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Server-reported errors also end the load with count 0. Transport failures
                // instead show a toast and go to onRequestFailed.
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String e) {
                ToastUtil.show(e);
                onRequestFailed(e);
            }
        });
    }
}
