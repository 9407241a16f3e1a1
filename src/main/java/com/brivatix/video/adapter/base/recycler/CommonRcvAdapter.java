/*
 * Adapts a list of entities to a RecyclerView by letting subclasses map each entity to a type
 * object and build an ItemBinder for that type. getItemViewType asks getItemType for the entity,
 * stores the result in pendingType and turns it into an int through ItemTypeUtil.
 * onCreateViewHolder then passes pendingType to createItemDelegate, so a new holder's binder is
 * built for whatever type the most recent getItemViewType call stored. Each ItemHolder inflates
 * its binder's layout and lets the binder find and set up its views once; onBindViewHolder then
 * hands each entity and position to that holder's binder.
 */
package com.brivatix.video.adapter.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvivio.video.adapter.item2.ItemBinder;
import itemtype.ItemTypeUtil;

import java.util.List;

public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter {
    private final boolean hasStableIds = false;
    private List<T> items;
    private ItemTypeUtil typeResolver = new ItemTypeUtil();
    private CommonRcvAdapter.OnItemClickListener itemClickListener;
    // Type computed in getItemViewType, consumed by the following onCreateViewHolder
    private Object pendingType;

    protected CommonRcvAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        this.pendingType = this.getItemType(this.items.get(position));
        return this.typeResolver.getIntType(this.pendingType);
    }

    /**
     * The default returns null for every entity, so a subclass that does not override this puts
     * all rows under one type object.
     */
    public Object getItemType(T entity) {
        return null;
    }

    @NonNull
    public abstract ItemBinder<T> createItemDelegate(Object type);

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the row position, not the entity, so an entity that moves to another index
        // gets a different id.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        T item = this.items.get(position);
        // This cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        ItemHolder itemHolder = (ItemHolder)holder;
        itemHolder.getDelegate().onUpdateViews(item, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(parent.getContext(), parent, this.createItemDelegate(this.pendingType));
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private ItemBinder<T> delegate;
        public boolean enabled = true;

        protected ItemHolder(Context context, ViewGroup parent, ItemBinder<T> delegate) {
            super(LayoutInflater.from(context).inflate(delegate.getLayoutResId(), parent, false));
            this.delegate = delegate;
            delegate.onBindViews(this.itemView);
            this.delegate.onSetViews();
            // The click handler is attached only if a listener is present when the holder is
            // built; the listener is checked again on each click.
            if (CommonRcvAdapter.this.itemClickListener != null) {
                this.itemView.setOnClickListener(v -> this.onItemClicked(v));
            }
        }

        private void onItemClicked(View v) {
            if (CommonRcvAdapter.this.itemClickListener != null) {
                // The position is read at click time from the current layout, not kept from when
                // the row was bound.
                CommonRcvAdapter.this.itemClickListener.onItemClick(v, this.getLayoutPosition());
            }
        }

        protected ItemBinder<T> getDelegate() {
            return this.delegate;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
