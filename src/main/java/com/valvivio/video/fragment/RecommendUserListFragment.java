/*
 * Shows recommended users in a single-column list, loaded page by page. onCreateView builds a
 * PullToLoadView whose adapter renders the shared users list, then starts a fresh load. loadData
 * asks ApiHelper for users, replaces or extends that list, stores the next cursor and reports the
 * page count to the base fragment.
 */
package com.valvivio.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.recycler.UserRcvAdapter;
import com.valvivio.video.base.BaseRvcFragment;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.bean.user.UserEntityArray;
import com.valvivio.video.view.recycler.PullToLoadView;

import app.net.ApiHelper;
import app.net.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐用户列表
 */
public class RecommendUserListFragment extends BaseRvcFragment {
    /**
     * lastId is the paging cursor: the server's next value of the last page, sent on an append;
     * a refresh sends 0.
     */
    private UserRcvAdapter adapter;
    /**
     * The adapter is built over this same list instance, so every change to it must be followed by
     * a notify call.
     */
    private List<UserEntity> users;
    private long lastId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_commen_recycler, container, false);
        users = new ArrayList<>();
        pullLoadView = (PullToLoadView) rootView.findViewById(R.id.pull_load_view);
        // A GridLayoutManager with span count 1 lays the rows out as one vertical column.
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 1);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new UserRcvAdapter(users, UserRcvAdapter.VIEW_TYPE_1005);
        pullLoadView.getRecyclerView().setLayoutManager(manager);
        pullLoadView.getRecyclerView().setAdapter(adapter);
        // The first load does not append, so it requests from cursor 0.
        loadData(false);
        return rootView;
    }

    @Override
    protected void loadData(final boolean append) {
        super.loadData(append);
        // For example, after a page whose next was 40, an append sends 40, while a refresh sends 0
        // and later clears the list.
        ApiHelper.getInstance(getContext()).getUsersByType(append ? lastId : 0, new ApiCallback<UserEntityArray>() {
            @Override
            public void onSuccess(UserEntityArray result) {
                // If the activity is gone or finishing, the result is dropped so no detached views
                // are touched.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A null result leaves the list, the cursor and the loading state as they were.
                if (result != null) {
                    if (!append) {
                        users.clear();
                    }
                    users.addAll(result.getUsers());
                    // The cursor is saved only after the page has been added, so the next append
                    // continues from this page.
                    lastId = result.getNext();
                    adapter.notifyDataSetChanged();
                    onDataLoaded(result.getCount());
                    pullLoadView.setLoading(false);
                }
            }

            @Override
            public void onError(String s) {
                super.onError(s);
                // A server-reported error counts as a page with no items.
                onDataLoaded(0);
            }

            @Override
            public void onFailure(String msg) {
                onRequestFailed(msg);
            }

        });
    }
}
