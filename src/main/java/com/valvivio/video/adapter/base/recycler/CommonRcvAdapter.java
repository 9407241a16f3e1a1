/*
 * Maps each entity to a type object through getItemViewType(T), and each distinct type object
 * becomes a small int id. getItemView supplies an ItemBinder for each holder created. Creation
 * inflates the binder's layout and calls onBindViews, then onSetViews, once; every bind then calls
 * onUpdateViews with the entity and position. Clicks and long clicks each go through one listener,
 * which reads the holder's position at tap time.
 */
package com.valvivio.video.adapter.base.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.adapter.item2.ItemBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter whose rows are drawn by ItemBinders. getItemViewType(entity) maps an entity to a type object (rows of
 * equal type objects share holders), getItemView gives the binder of a type.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<T> data;
    /**
     * Maps each type object to its id, and ids are indexes into types. The two must grow together,
     * and neither is cleared, not even by setList.
     */
    private final Map<Object, Integer> typeIds = new HashMap<>();
    /**
     * The index is the view type id given to RecyclerView; onCreateViewHolder reads it back to get
     * the type object.
     */
    private final List<Object> types = new ArrayList<Object>();
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    protected CommonRcvAdapter(List<T> data) {
        // A null list becomes an empty one, so counts and lookups never meet null.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** The type object of an entity; the default gives every row one type. */
    public Object getItemViewType(T entity) {
        // The same type for every entity, so all rows get id 0 and share holders.
        return -1;
    }

    @NonNull
    public abstract ItemBinder<T> getItemView(Object type);

    @Override
    public int getItemViewType(int position) {
        Object type = getItemViewType(data.get(position));
        Integer id = typeIds.get(type);
        // The first time a type object is seen, it gets the next id; e.g. types "text" then
        // "image" become 0 and 1. Type objects are matched by equals and hashCode.
        if (id == null) {
            id = types.size();
            types.add(type);
            typeIds.put(type, id);
        }
        return id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder keeps the binder returned here and uses it for all later binds of that row.
        ItemBinder<T> binder = getItemView(types.get(viewType));
        View itemView = LayoutInflater.from(parent.getContext()).inflate(binder.getLayoutResId(), parent, false);
        BinderHolder holder = new BinderHolder(itemView, binder);
        // Views are found before onSetViews, and both calls run once per holder, not once per
        // bind.
        binder.onBindViews(itemView);
        binder.onSetViews();
        itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        // Gives false when no long-click listener is set, so the long press is not consumed.
        itemView.setOnLongClickListener(v -> onItemLongClickListener != null
                && onItemLongClickListener.onItemLongClick(v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BinderHolder) holder).binder.onUpdateViews(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public List<T> getDataList() {
        return data;
    }

    public List<T> getList() {
        return data;
    }

    /** Shows the given list (kept by reference). */
    public void setList(List<T> data) {
        // A null list becomes empty, and the type ids found so far stay valid.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        setList(data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    private class BinderHolder extends RecyclerView.ViewHolder {
        private final ItemBinder<T> binder;

        BinderHolder(View itemView, ItemBinder<T> binder) {
            super(itemView);
            this.binder = binder;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }
}
