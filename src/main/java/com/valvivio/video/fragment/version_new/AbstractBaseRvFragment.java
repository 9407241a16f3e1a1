/*
 * Shared base for list screens built on a PullToLoadView. It sets up the list, routes load-more,
 * refresh and empty-view taps to requestData, and shows an empty or network-error view when the
 * adapter has no rows. Subclasses override requestData, call super first so pageNumber and loading
 * are updated, then fetch. loading stays true, which blocks further load-more, until onDataLoaded
 * or onRequestError clears it and finishes the loader. Glide image requests are paused while the
 * user drags the list and resumed when it settles.
 */
package com.valvivio.video.fragment.version_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.bean.user.UserEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.view.EmptyView;
import com.valvivio.video.view.recycler.PullToLoadView;
import com.valvivio.video.view.recycler.PullCallback;

import java.util.List;

/**
 * 带RecyclerView的主页面的父类
 *
 */

public abstract class AbstractBaseRvFragment extends AbstractBaseFragment {
    @BindView(R.id.pull_load_view)
    protected PullToLoadView mPullToLoadView;


    /**
     * True only while a load-more is in flight; it is set in requestData, cleared by onDataLoaded
     * or onRequestError, and reported to the loader through isLoading.
     */
    protected boolean loading;
    /**
     * Reset to 0 on a non-paging request; this class never advances it, so paging forward is up to
     * subclasses.
     */
    protected int pageNumber;


    protected EmptyView emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.notice_fragment_commen_recycler;
    }

    @Override
    protected void initData() {
        requestData(false);
    }

    @CallSuper
    @Override
    protected void initView() {
        // The empty view comes from the loader and may be absent; when present, tapping it reloads
        // the first page.
        emptyView = mPullToLoadView.getEmptyView();

        if (emptyView != null) {
            emptyView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    requestData(false);
                }
            });
        }
        mPullToLoadView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide is paused while dragging and resumed at rest; the activity checks skip
                // Glide once the fragment is detached or the activity is finishing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (activity != null && !activity.isFinishing()) {
                        Glide.with(activity).resumeRequests();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (activity != null && !activity.isFinishing()) {
                        Glide.with(activity).pauseRequests();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mPullToLoadView.getRecyclerView().setItemAnimator(new DefaultItemAnimator());
        mPullToLoadView.getRecyclerView().setHasFixedSize(true);
        mPullToLoadView.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
        mPullToLoadView.setLoadMoreEnabled(true);
        mPullToLoadView.setLoadMoreOffset(4); //离底部剩余4个的时候开始加载
        mPullToLoadView.setPullCallback(new PullCallback() {
            @Override
            public void onLoadMore() {
                requestData(true);
            }

            // Lets the loader hold back onLoadMore while a page is already loading.
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public void onRefresh() {
                requestData(false);
            }

            // Tells the loader that pull-refresh is not allowed for these lists.
            @Override
            public boolean canPullRefresh() {
                return false;
            }
        });

        setLoadMoreEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Glide.with(this) is scoped to the fragment, so this pauses only the image requests tied
        // to it.
        Glide.with(this).pauseRequests();
    }

    /**
     * 请求首页数据
     *
     * @param isLoadMore true为分页拉取数据
     */
    @CallSuper
    protected void requestData(final boolean isLoadMore) {
        // Only load-more sets loading, so a second load-more while one is pending returns here. A
        // refresh resets pageNumber but leaves loading false. This return ends only this method,
        // so an overriding subclass carries on unless it checks loading itself.
        if (loading) return;
        if (!isLoadMore) {
            pageNumber = 0;
        } else {
            loading = true;
        }
    }

    protected boolean isListEmpty() {
        int size = 0;
        if (mPullToLoadView != null && mPullToLoadView.getRecyclerView() != null && mPullToLoadView.getRecyclerView().getAdapter() != null) {
            // Header rows are subtracted: one header and no items gives 1 - 1 = 0, which counts as
            // empty. A missing adapter also counts as empty.
            size = mPullToLoadView.getRecyclerView().getAdapter().getItemCount() - mPullToLoadView.getHeaderCount();
        }
        return size == 0;
    }

    /**
     * The parameter shadows the pageNumber field; callers pass the page that was just loaded.
     */
    protected void onDataLoaded(final int pageNumber) {
        // Returns once the fragment is detached, because getString needs a host context.
        if (!isAdded()) return;
        loading = false;
        if (mPullToLoadView != null) {
            mPullToLoadView.finishLoading();
            if (isListEmpty()) {
                showEmptyView(1, getString(R.string.empty_title));
            } else {
                hideEmptyView();
                // Only page 0 triggers onFirstPageLoaded; later pages just finish loading.
                if (pageNumber == 0) {
                    mPullToLoadView.onFirstPageLoaded();
                }
            }
        }
    }

    protected void setLoadMoreEnabled(boolean enabled) {
        if (mPullToLoadView != null) {
            mPullToLoadView.setLoadMoreEnabled(enabled);
        }
    }

    protected void onRequestError(String error) {
        if (!isAdded()) return;
        loading = false;
        if (mPullToLoadView != null) {
            mPullToLoadView.finishLoading();
        }
        // If rows are already shown, a failed request leaves them in place; only an empty list
        // switches to the network-error view.
        if (isListEmpty()) {
            showEmptyView(4, getString(R.string.msg_network_bad_check_click_retry));
        }
    }

    /**
     * @param type 1为空数据，4为网络错误
     */
    protected void showEmptyView(int type, String msg) {
        if (emptyView == null) return;
        // Type 1 shows the empty state, 2 a generic error and 4 a network error; any other value
        // changes nothing.
        switch (type) {
            case 1:
                emptyView.showEmpty();
                break;
            case 2:
                emptyView.showError();
                break;
            case 4:
                emptyView.showNetworkError();
                break;
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }

    /**
     * 去除重复的视频和用户
     *
     * @param msgs
     */
    protected void removeDuplicates(List msgs) {

        // For each i, j walks from the end down to i+1 and removes later entries that match entry
        // i. This keeps the first occurrence, and removals never shift indices j has yet to visit.
        // Videos match on a non-null equal vid, users on a non-null equal name. For example, [A
        // vid 1, B vid 2, C vid 1] at i=0 removes C, leaving [A, B]. msgs is changed in place, so
        // it must support remove.
        for (int i = 0; i < msgs.size() - 1; i++) {
            for (int j = msgs.size() - 1; j > i; j--) {
                if (msgs.get(j) instanceof VideoEntity) {
                    VideoEntity videoEntity2 = (VideoEntity) msgs.get(j);
                    VideoEntity videoEntity1 = (VideoEntity) msgs.get(i);

                    if (videoEntity2.getVid() != null && videoEntity1.getVid() != null && videoEntity2.getVid().equals(videoEntity1.getVid())) {

                        msgs.remove(j);
                    }
                } else if (msgs.get(j) instanceof UserEntity) {
                    UserEntity entity = (UserEntity) msgs.get(j);
                    UserEntity userEntity1 = (UserEntity) msgs.get(i);

                    if (entity.getName() != null && userEntity1.getName() != null && entity.getName().equals(userEntity1.getName())) {

                        msgs.remove(j);
                    }
                }
            }
        }
    }
}
