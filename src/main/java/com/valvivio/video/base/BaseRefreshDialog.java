/*
 * Bottom-sheet dialog holding a refreshable list. The constructor sets the layout, binds the
 * views, places the window full width at the bottom and configures the refresh layout, which calls
 * setupList. A refresh resets the page to 0 and calls loadData(false, 0), while load-more calls
 * loadData(true, pageIndex). A subclass reports each result through setPageState, which stores the
 * next page and toggles load-more, and through finishRefresh, which stops the indicators and,
 * after a failure, chooses content, error or empty. Dismissing cancels the dialog's tagged network
 * requests and drops its EventBus subscription.
 */
package com.valvivio.video.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.scwang.smartrefresh.layout.old.SmartRefreshLayout;
import com.valvivio.video.view_new.EmptyLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
/**
 * Description: 底部弹出刷新 Dialog 的基类
 */

public abstract class BaseRefreshDialog extends Dialog implements OnRefreshListener, OnLoadMoreListener {

    /**
     * finishRefresh reads it to show the error view instead of the empty one; setPageState and
     * finishRefresh both clear it.
     */
    protected boolean loading;

    /**
     * Page requested by the next load-more. It is 0 after a refresh or resetPage, otherwise the
     * last non-negative value passed to setPageState.
     */
    protected int pageIndex;

    @BindView(R.id.rv_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_layout)
    public EmptyLayout mEmptyLayout;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    protected Context context;

    public BaseRefreshDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Anim_Slide);
        this.context = context;
        // The layout must be inflated before binding, and binding must finish before
        // initRefreshLayout uses mRefreshLayout. getLayoutId and setupList run inside this
        // constructor, before subclass field initializers, so overrides must not depend on
        // subclass fields.
        setContentView(getLayoutId());
        //绑定ButterKnife
        ButterKnife.bind(this);
        //初始化窗口相关属性
        initWindow();
        // 初始化列表相关设置
        initRefreshLayout();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(true, pageIndex);
    }

    /**
     * Called from a subclass's onError: the flag is set whatever the argument, so that
     * finishRefresh shows the error state, not the empty one, for a list left without items.
     */
    protected void setLoading(boolean loading) {
        this.loading = true;
    }

    protected void showContent() {
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.hide();
    }

    /***
     * 初始化刷新控件
     */
    protected void initRefreshLayout() {
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Load-more stays off until setPageState reports a page that has items.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener((OnRefreshListener) this);
        mRefreshLayout.setOnLoadMoreListener((OnLoadMoreListener) this);

        //设置List
        setupList(mRecyclerView);
    }

    @Override
    public void dismiss() {
        // Cancels OkGo requests tagged with this dialog so their callbacks do not reach it after
        // dismissal.
        com.lzy.okgo.OkGo.getInstance().cancelTag(this);
        //关闭订阅
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.dismiss();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 0;
        // 加载数据
        loadData(false, pageIndex);
    }

    /**
     * 初始化窗口相关属性
     */
    protected void initWindow() {

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    protected void resetPage() {
        pageIndex = 0;
        loadData(false, 0);
    }

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.dialog_refresh_list;
    }

    /***
     * 初始化列表
     *
     * @param mRecyclerView
     */
    protected abstract void setupList(RecyclerView mRecyclerView);

    /***
     * 加载数据
     *
     * @param isLoadMore 是否加载更多数据
     * @param pageIndex  页码
     */
    protected abstract void loadData(boolean isLoadMore, int pageIndex);

    protected void setPageState(boolean isRefresh, int nextPageIndex, int size) {
        loading = false;
        // For example, (true, 2, 20) sets page 2 and enables load-more. (false, -1, 0) keeps the
        // current page and disables load-more.
        if (nextPageIndex >= 0) {
            pageIndex = nextPageIndex;
        }
        if (size > 0 && nextPageIndex >= 0) {
            mRefreshLayout.setEnableLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }


    protected int getItemCount() {
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            return mRecyclerView.getAdapter().getItemCount();
        }
        return 0;
    }


    /***
     * 完成刷新
     *
     * @param success 是否刷新成功
     */
    protected void finishRefresh(boolean success) {
        // A dismissed dialog gets no view updates, and loading keeps its value.
        if (!isShowing()) {
            return;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        if (!success) {
            // Only a failed load changes the views. Existing items stay shown; otherwise the
            // loading flag chooses error over empty.
            if (getItemCount() > 0) {
                showContent();
            } else if (loading) {
                showError();
            } else {
                showEmpty();
            }
        }
        loading = false;
    }

    /***
     * 显示错误提示
     */
    protected abstract void showError();

    /***
     * 显示空内容
     */
    protected abstract void showEmpty();
}
