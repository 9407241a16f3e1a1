package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are drawn by AdapterItems: getAdaperItem gives the item of a view type, and a
 * click on a row reports the holder, its entity and position.
 */
public abstract class CommonBaseRvAdapter<T> extends RecyclerView.Adapter<CommonBaseRVHolder<T>> {

    protected Context mContext;
    protected final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public CommonBaseRvAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract AdapterItem<T> getAdaperItem(int viewType);

    @NonNull
    @Override
    public CommonBaseRVHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommonBaseRVHolder<>(mContext, parent, getAdaperItem(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseRVHolder<T> holder, int position) {
        T entity = data.get(position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder, entity, holder.getAdapterPosition()));
        }
        holder.getAdapterItem().onBindData(holder, entity, position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Replaces the rows; a null list empties the adapter. */
    public void setList(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setList(list);
    }

    /** Appends rows; a null list changes nothing. */
    public void addList(List<T> list) {
        if (list != null) {
            data.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addData(List<T> list) {
        addList(list);
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public List<T> getList() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(CommonBaseRVHolder holder, T entity, int position);
    }
}
