/*
 * Keeps a mutable list of entries and builds a CommonBaseRVHolder for each view type, with its
 * ItemViewBinder supplied by the subclass through createDelegate. By default getItemViewType
 * returns the position, so each index is its own type and gets its own delegate unless a subclass
 * overrides it. addData, clearData and replaceData change the list and then refresh every row with
 * notifyDataSetChanged. Row clicks reach OnRowClickListener when one is set at bind time.
 */
package com.brivatix.video.adapter.base_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import itembinder.ItemViewBinder;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseRvAdapter<T> extends RecyclerView.Adapter<CommonBaseRVHolder<T>> {

    protected Context context;
    /**
     * Public and mutable: callers that edit this list directly must call a notify method
     * themselves for the rows to update.
     */
    public final List<T> data = new ArrayList<>();
    private OnRowClickListener<T> listener;

    public CommonBaseRvAdapter(Context context) {
        this.context = context;
    }

    protected abstract ItemViewBinder<T> createDelegate(int itemType);

    public void addData(List<T> list) {
        // A null list is ignored and no refresh happens.
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseRVHolder<T> rootView, int position) {
        T t = data.get(position);
        if (listener != null) {
            // The listener is checked at bind time, and the lambda captures this bind's item and
            // position, so a listener set later only reaches rows bound after it is set.
            rootView.setOnItemClickListener(view -> onRowClicked(rootView, t, position, view));
        }
        rootView.getDelegate().bindData(rootView, t, position);
    }

    public List<T> getData() {
        return data;
    }

    public void clearData(){
        data.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnRowClickListener<T> listener) {
        this.listener = listener;
    }

    private void onRowClicked(CommonBaseRVHolder rootView, T t, int position, View view) {
        listener.onRowClick(rootView, t, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own type: with three entries the types are 0, 1 and 2, and
        // createDelegate is called once for each of them.
        return position;
    }

    @NonNull
    @Override
    public CommonBaseRVHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonBaseRVHolder<T>(context, parent, createDelegate(viewType));
    }

    public interface OnRowClickListener<T> {
        void onRowClick(CommonBaseRVHolder rootView, T t, int position);
    }

    public void replaceData(List<T> data) {
        this.data.clear();
        // A null list leaves the adapter empty but still refreshes.
        if (data != null) this.data.addAll(data);
        notifyDataSetChanged();
    }
}
