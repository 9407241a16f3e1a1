/*
 * Wraps one RecyclerView row: it inflates the layout named by its ItemViewBinder, hands itself to
 * the binder's initViews, and caches child view lookups by id so binders can fetch the same views
 * repeatedly during binding without searching the view tree each time.
 */
package com.brivatix.video.adapter.base_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatix.ui.util.glide.GlideUtil;

import itembinder.ItemViewBinder;

public class CommonBaseRVHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;

    private ItemViewBinder<T> delegate;

    /**
     * Maps view id to the view found for it inside itemView.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    public CommonBaseRVHolder(Context context, ViewGroup parent, @NonNull ItemViewBinder<T> delegate) {
        super(LayoutInflater.from(context).inflate(delegate.getLayoutId(), parent, false));
        this.context = context;
        this.delegate = delegate;
        delegate.initViews(this);
    }

    public <TV extends View> TV findView(@IdRes int viewId) {
        View view = viewCache.get(viewId);
        // A missing id stores null, and since the lookup tests for null, that id is searched again
        // on every later call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or the
        // assignment at the call site throws ClassCastException.
        return (TV) view;
    }

    public void loadImage(@IdRes int viewId, String url, int placeHolder) {
        ImageView imageView = findView(viewId);
        // Does nothing when the id has no view in this row or no context was given; otherwise
        // loads the URL with corner radius 10 and the given placeholder.
        if (imageView == null || context == null) return;
        GlideUtil.INSTANCE.loadUrlWithRadiusAndPlaceholder(imageView, 10, url, placeHolder);
    }

    public Context getContext() {
        return context;
    }

    public ItemViewBinder<T> getDelegate() {
        return delegate;
    }

    public View getRootView() {
        return itemView;
    }

    /**
     * Replaces any earlier click listener on the whole row view.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        itemView.setOnClickListener(clickListener);
    }
}
