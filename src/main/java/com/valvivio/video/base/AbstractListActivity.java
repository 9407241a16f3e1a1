package com.valvivio.video.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.valvivio.video.view.EmptyView;

/**
 * Base of the older list screens: the loading flag, the empty view and the "back to top" button that a
 * touch on the list shows until the user scrolls back to the top.
 */
public abstract class AbstractListActivity extends BaseActivity {

    protected boolean loading;
    protected EmptyView emptyView;
    protected View tapTopView;
    protected boolean showTapTop;
    /** The paging cursor of the next request, as the server's last answer gave it. */
    protected int next;
    protected int nextPage;
    protected int start;

    @SuppressLint("ClickableViewAccessibility")
    protected final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_MOVE && tapTopView != null && showTapTop) {
            tapTopView.setVisibility(View.VISIBLE);
        }
        return false;
    };

    /** The list views are looked up as the layout is set (the subclasses use them right after setContentView). */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initRecyclerView();
    }

    public abstract void initRecyclerView();

    /** Loads the first page, or the next one when loadMore. */
    protected void loadData(boolean loadMore) {
    }

    protected abstract boolean isListEmpty();

    protected abstract void scrollToTop();

    /** Shows the empty view in the given state (4: network error) with the text as its title. */
    protected void showEmptyView(int type, String text) {
        if (emptyView == null) {
            return;
        }
        if (type == EmptyView.TYPE_NO_NETWORK) {
            emptyView.showNetworkError();
        } else {
            emptyView.showEmpty();
        }
        emptyView.setTitle(text);
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }
}
