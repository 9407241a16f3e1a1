/*
 * Fragment version of the refresh-list base: ButterKnife binds the RecyclerView, refresh layout
 * and empty layout in onCreateView. The refresh layout is configured there, and then subclasses
 * set up the RecyclerView. Paging works as in the activity: refresh and reload start at page 0,
 * and load-more uses the stored page. finishRefresh picks the list, error or empty view.
 * onDestroyView cancels tagged requests, unregisters from EventBus and unbinds. The view fields
 * are then null, which the null checks and catches in the show methods tolerate.
 */
package com.valvivio.video.activity_new.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.base.BaseFragment;
import com.valvivio.video.bean.user.UserEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.view_new.EmptyLayout;

import json.OkGoConfig;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * 基类主要对工具类刷新的操作
 */
public abstract class BaseRefreshListFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    /**
     * Layout inflated by onCreateView through getLayoutId; it must contain the three bound ids.
     */
    int layoutId = R.layout.fragment_common_recycler_layout;
    /**
     * Next page for load-more; only updatePaging moves it, and refresh and reload set it to 0.
     */
    protected int page;
    protected boolean networkError;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    protected Unbinder unbinder;

    @Override
    public void onLoadMore(RefreshLayout layout) {
        loadPage(true, page);
    }

    protected abstract void loadPage(boolean auto, int page);

    /**
     * Same choice as in the activity: false ends the refresh and picks list, error or empty; true
     * only ends load-more. It returns early when the fragment is detached, and any exception is
     * printed instead of thrown, so a late callback cannot crash the host.
     */
    protected void finishRefresh(boolean success) {
        try {
            if (!isAdded()) {
                return;
            }
            if (!success) {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            } else {
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishLoadMore();
                }
            }
            if (!success) {
                if (getItemCount2() > 0) {
                    showList();
                } else {
                    if (networkError) {
                        showNetworkError();
                    } else {
                        showEmptyView();
                    }
                }
            }
            // Reset on every path that reaches here, so each load starts with the error flag
            // clear.
            networkError = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the current load as a network failure; finishRefresh consumes the flag.
     */
    protected void setNetworkError(boolean networkError) {
        this.networkError = true;
    }

    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Returns 0 before binding or after unbinding, since the RecyclerView field is null then.
     */
    protected int getItemCount2() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            return mRecyclerView.getAdapter().getItemCount();
        }
        return 0;
    }

    protected abstract void setupRecyclerView(RecyclerView recyclerView);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initRefreshLayout, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initRefreshLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests tagged with this fragment, so their callbacks stop after the view is
        // gone.
        OkGoConfig.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Guarded because onCreateView may not have run; after this the bound fields are null.
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        page = 0;
        loadPage(false, 0);
    }

    protected void showList() {
        try {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyLayout.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initRefreshLayout() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Unlike the activity, load-more starts disabled here; it turns on only when updatePaging
        // sees items and a non-negative page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        setupRecyclerView(mRecyclerView);
    }

    protected void showEmptyView() {
        try {
            mRecyclerView.setVisibility(View.GONE);
            mEmptyLayout.showEmpty(R.drawable.personal_empty, getString(R.string.empty_no_data_title));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showNetworkError() {
        try {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if (mEmptyLayout != null) {
                mEmptyLayout.showEmpty(R.drawable.personal_empty,
                        getString(R.string.Network_error));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as a pull-to-refresh, but callable from code without a gesture.
     */
    protected void reload() {
        page = 0;
        loadPage(false, 0);
    }

    /**
     * A negative page keeps the stored page and disables load-more; otherwise load-more is on only
     * when totalCount is above 0. Failures, such as an unbound layout, are printed and ignored.
     */
    protected void updatePaging(boolean hasNext, int page, int totalCount) {
        try {
            networkError = false;
            if (page >= 0) {
                this.page = page;
            }
            mRefreshLayout.setEnableLoadMore((totalCount > 0 && page >= 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes later entries whose vid (for VideoEntity) or name (for UserEntity) equals an earlier
     * entry's, keeping the first. j counts down from the end, so a removal never shifts an index
     * still to be checked. For example, [A, B, A] by vid becomes [A, B]. Entries with a null key
     * never match, and lists of size 0 or 1 are untouched.
     */
    protected void removeDuplicates(List data) {
        for (int i = 0; i < data.size() - 1; ++i) {
            for (int j = data.size() - 1; j > i; --j) {
                if (data.get(j) instanceof VideoEntity) {
                    VideoEntity videoEntity = (VideoEntity) data.get(j);
                    VideoEntity videoEntity2 = (VideoEntity) data.get(i);
                    // Two null vids do not count as duplicates; both entries stay.
                    if (videoEntity.getVid() != null && videoEntity2.getVid() != null) {
                        if (videoEntity.getVid().equals(videoEntity2.getVid())) {
                            data.remove(j);
                        }
                    }
                } else if (data.get(j) instanceof UserEntity) {
                    UserEntity enity = (UserEntity) data.get(j);
                    UserEntity enity2 = (UserEntity) data.get(i);
                    if (enity.getName() != null && enity2.getName() != null) {
                        if (enity.getName().equals(enity2.getName())) {
                            data.remove(j);
                        }
                    }

                }
            }
        }
    }
}
