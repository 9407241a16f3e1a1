/*
 * Wraps a StickyHeaderAdapter in an inner SectionAdapter. SectionAdapter builds each list row as a
 * vertical LinearLayout holding the adapter's header view and item view. The header is visible
 * only on a row whose header id differs from the row before it. SectionAdapter observes the
 * wrapped adapter and passes its change events on to the list. Header clicks and reaching the
 * bottom are reported to the two optional listeners.
 */
package com.valvivio.video.view.stickylistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A list whose rows are grouped by the adapter's header ids: the first row of each group shows the group's
 * header view above it. A click on a header goes to the header listener; reaching the last row asks the
 * loading-more listener for more.
 */
public class StickyListHeadersListView extends ListView {

    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnLoadingMoreListener {
        void onLoadingMore();
    }

    private OnHeaderClickListener onHeaderClickListener;
    private OnLoadingMoreListener loadingMoreListener;
    private SectionAdapter sectionAdapter;

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This fires on every scroll callback while the last row is on screen, so the
                // listener may be called many times for one load and must ignore repeats. The
                // totalItemCount > 0 check keeps an empty list from asking.
                if (loadingMoreListener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadingMoreListener.onLoadingMore();
                }
            }
        });
    }

    public void setAdapter(StickyHeaderAdapter adapter) {
        // The previous wrapper's observer is removed first, so the old adapter no longer triggers
        // refreshes of this list.
        if (sectionAdapter != null) {
            sectionAdapter.delegate.unregisterDataSetObserver(sectionAdapter.delegateObserver);
        }
        // Passing null clears the list's adapter.
        sectionAdapter = adapter == null ? null : new SectionAdapter(adapter);
        super.setAdapter(sectionAdapter);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setLoadingMoreListener(OnLoadingMoreListener listener) {
        loadingMoreListener = listener;
    }

    /** Each row of the wrapped adapter, with its group's header above it when it starts a group. */
    private class SectionAdapter extends BaseAdapter {

        private final StickyHeaderAdapter delegate;
        private final DataSetObserver delegateObserver;

        SectionAdapter(StickyHeaderAdapter delegate) {
            this.delegate = delegate;
            // Forwards the wrapped adapter's change and invalidate events, so the list redraws
            // whenever the data behind it changes.
            delegateObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            delegate.registerDataSetObserver(delegateObserver);
        }

        @Override
        public int getCount() {
            return delegate.getCount();
        }

        @Override
        public Object getItem(int position) {
            return delegate.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return delegate.getItemId(position);
        }

        private boolean startsGroup(int position) {
            // A row starts a group when it is the first row or its header id differs from the
            // previous row's; with ids 5, 5, 7, rows 0 and 2 start groups.
            return position == 0 || delegate.getHeaderId(position) != delegate.getHeaderId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row;
            View oldHeader = null;
            View oldItem = null;
            // Only a two-child LinearLayout built here is reused. Its children are removed first
            // so that they can be handed back to the delegate as convert views and then added
            // again without already having a parent.
            if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
                row = (LinearLayout) convertView;
                oldHeader = row.getChildAt(0);
                oldItem = row.getChildAt(1);
                row.removeAllViews();
            } else {
                row = new LinearLayout(parent.getContext());
                row.setOrientation(LinearLayout.VERTICAL);
            }
            // The header is built for every row, even when it will be hidden, so every row keeps
            // the same header-then-item shape and can be recycled for any position.
            View header = delegate.getHeaderView(position, oldHeader, row);
            View item = delegate.getView(position, oldItem, row);
            row.addView(header);
            row.addView(item);
            boolean groupStart = startsGroup(position);
            // Rows that do not start a group keep their header but set it to GONE, so it takes no
            // space.
            header.setVisibility(groupStart ? VISIBLE : GONE);
            final long headerId = delegate.getHeaderId(position);
            header.setOnClickListener(v -> {
                if (onHeaderClickListener != null) {
                    // Reports the row's position and header id, and always passes false for
                    // currentlySticky.
                    onHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, position, headerId, false);
                }
            });
            return row;
        }
    }
}
