/*
 * Shows a list of header views above the rows of a wrapped RecyclerView adapter and maps positions
 * between the two. Positions below the header count are headers, and each header has its own
 * negative view type. Every later position is shifted down by the header count and handed to the
 * wrapped adapter. An observer on the wrapped adapter forwards its change events, shifted the same
 * way, so callers keep notifying the inner adapter and never this one.
 */
package com.valvivio.video.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a list adapter and shows header views above its rows (view types below zero are the headers).
 * The wrapped adapter's changes are passed on, shifted by the number of headers.
 */
public class RecyclerAdapterWithHF<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter<VH> adapter;
    private final List<View> headers = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerView.Adapter<VH> adapter) {
        this.adapter = adapter;
        // Range events are offset by the header count. A full change and a move are both reported
        // as a full refresh rather than translated.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // The new header's position is its index, which is just above the first row. Every row
        // below it moves down by one.
        notifyItemInserted(headers.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Header i gets type -1 - i, so header 0 is -1 and header 1 is -2. The wrapped
            // adapter's types must be zero or above so the two sets never collide.
            return -1 - position;
        }
        return adapter.getItemViewType(position - headers.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Reverses the mapping, so type -2 gives header index 1.
            View header = headers.get(-1 - viewType);
            // A header without layout params gets full-width, wrap-content params so the
            // RecyclerView can measure it.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Headers need no binding. With 2 headers, position 5 binds row 3 of the wrapped adapter.
        if (position >= headers.size()) {
            adapter.onBindViewHolder((VH) holder, position - headers.size());
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + adapter.getItemCount();
    }
}
