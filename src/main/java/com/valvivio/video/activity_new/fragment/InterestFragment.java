/*
 * Shows one recommend type's users in a pull-to-load list, loading pages of 20 from
 * ApiHelper.getRecommendHotUsers and handing them to YaomeiRecommendUserRvAdapter. The paging
 * state (pullLoadView, next) and the load callbacks come from BaseRvcFragment. onCreateView sets
 * pullLoadView, onViewCreated starts the first load, and each response either replaces or extends
 * the adapter's list. The type has to come from newInstance, because loadData reads it from the
 * arguments.
 */
package com.valvivio.video.activity_new.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter_new.YaomeiRecommendUserRvAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.AttentionEntityArray;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.net.ApiCallback;
import app.net.ApiHelper;

/**
 * One tab of InterestActivity: the users recommended for one recommend type (its id), 20 a page, each with a
 * follow button; a tap opens the user's page.
 */
public class InterestFragment extends BaseRvcFragment {
    private static final String KEY_TYPE = "extra_recommend_type";
    private YaomeiRecommendUserRvAdapter adapter;

    /**
     * loadData reads the type through getArguments(), so the fragment needs the arguments this
     * factory sets.
     */
    public static InterestFragment newInstance(String type) {
        InterestFragment fragment = new InterestFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_interest, container, false);
        // pullLoadView is the inherited field the base class works with, so it must be assigned
        // here before onViewCreated runs.
        pullLoadView = (PullToLoadView) root.findViewById(R.id.pull_load_view);
        pullLoadView.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        pullLoadView.getRecyclerView().setAdapter(adapter = new YaomeiRecommendUserRvAdapter(getActivity()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base class's initViews is called before initLoad triggers the first request.
        initViews();
        pullLoadView.initLoad();
    }

    @Override
    protected void loadData(final boolean loadMore) {
        super.loadData(loadMore);
        // A refresh always asks from offset 0; a load-more continues from next, the value the
        // server returned with the previous page.
        ApiHelper.getInstance(getActivity()).getRecommendHotUsers(loadMore ? next : 0, 20, getArguments().getString(KEY_TYPE),
                new ApiCallback<AttentionEntityArray>() {
                    @Override
                    public void onSuccess(AttentionEntityArray result) {
                        if (result != null && result.getList() != null) {
                            if (loadMore) {
                                adapter.addList(result.getList());
                            } else {
                                adapter.setList(result.getList());
                            }
                            // next moves only when a list came back, so a response without one
                            // keeps the old offset and the next load-more asks for the same page.
                            next = result.getNext();
                        }
                        // Called even when the result or its list is null, so the base class is
                        // told the load ended either way; 1 marks a load-more and 0 a refresh.
                        onDataLoaded(loadMore ? 1 : 0);
                    }

                    @Override
                    public void onFailure(String msg) {
                        onRequestFailed(msg);
                    }
                });
    }
}
