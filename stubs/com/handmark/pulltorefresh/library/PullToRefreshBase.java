// Stand-in for Android-PullToRefresh's PullToRefreshBase (com.handmark, not served): wraps a scrollable
// view; dragging down at its top starts a pull-down refresh, reaching its end (in BOTH/PULL_FROM_END mode)
// a pull-up load, until onRefreshComplete.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final FrameLayout wrapper;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(-1, -1));
        addView(wrapper, new LayoutParams(-1, -1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** whether the wrapped view shows its first row at the top */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public FrameLayout getRefreshableViewWrapper() {
        return wrapper;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }


    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /**
     * Only clears the busy flag in this stub; the library also hides its loading header or footer
     * and slides the content back.
     */
    public void onRefreshComplete() {
        refreshing = false;
    }

    protected void pullUp() {
        if (!refreshing && refreshListener != null && (mode == Mode.BOTH || mode == Mode.PULL_FROM_END)) {
            refreshing = true;
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The refresh starts once a drag passes a sixth of the view's height, and nothing
            // moves on screen; the library pulls the content down and shows a loading header.
            boolean pullDown = event.getY() - downY > getHeight() / 6f;
            if (pullDown && !refreshing && isReadyForPullStart() && refreshListener != null
                    && (mode == Mode.BOTH || mode == Mode.PULL_FROM_START)) {
                refreshing = true;
                refreshListener.onPullDownToRefresh(this);
            }
        }
        return false;
    }
}
