package com.valvivio.video.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.valvivio.video.view.EmptyView;

/**
 * Base of the older list fragments: the loading flag, the empty view and the "back to top" button that a
 * touch on the list hides until the user scrolls back to the top.
 */
public abstract class AbstractListFragment extends BaseFragment {

    protected Activity activity;
    protected boolean loading;
    protected EmptyView emptyView;
    protected View tapTopView;
    protected boolean showTapTop;
    /** The paging cursor of the next request, as the server's last answer gave it. */
    protected int next;
    protected int page;

    @SuppressLint("ClickableViewAccessibility")
    protected final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_MOVE && tapTopView != null && showTapTop) {
            tapTopView.setVisibility(View.VISIBLE);
        }
        return false;
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = mActivity;
    }

    public abstract void initViews();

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
