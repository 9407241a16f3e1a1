/*
 * Holds one CommonBaseRvAdapter row. It inflates the layout its AdapterItem names, lets that item
 * set the row up once on creation, and then caches views by id for later binds. Its setters and
 * image loaders skip ids the layout lacks and return the holder so calls chain, and images are
 * fetched by Glide with the holder's context.
 */
package com.valvivio.video.adapter.base_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Holder of a CommonBaseRvAdapter row: inflates the item's layout, keeps the views it looked up and offers
 * the small setters the items use.
 */
public class CommonBaseRVHolder<T> extends RecyclerView.ViewHolder {

    private final Context context;
    private final AdapterItem<T> adapterItem;
    /**
     * Filled lazily by getView and kept for the holder's life, since one holder is rebound to many
     * rows.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /**
     * Inflates with the parent's layout params but unattached, because RecyclerView attaches rows
     * itself; onBindView runs last, once per holder rather than once per bind.
     */
    public CommonBaseRVHolder(Context context, ViewGroup parent, @NonNull AdapterItem<T> adapterItem) {
        super(LayoutInflater.from(context).inflate(adapterItem.getLayoutRes(), parent, false));
        this.context = context;
        this.adapterItem = adapterItem;
        adapterItem.onBindView(this);
    }

    /**
     * The cast is unchecked, so a mismatched target type fails with ClassCastException at the
     * caller; an id missing from the layout gives null.
     */
    public <V extends View> V getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public <V extends View> V findView(@IdRes int viewId) {
        return getView(viewId);
    }

    public Context getContext() {
        return context;
    }

    public View getConvertView() {
        return itemView;
    }

    public AdapterItem<T> getAdapterItem() {
        return adapterItem;
    }

    /**
     * Returns the holder so binds chain, e.g. setText(a, name).setVisibility(b, View.GONE).
     */
    public CommonBaseRVHolder<T> setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    public CommonBaseRVHolder<T> setText(@IdRes int viewId, @StringRes int textRes) {
        return setText(viewId, context.getString(textRes));
    }

    public CommonBaseRVHolder<T> setTextValue(@IdRes int viewId, CharSequence text) {
        return setText(viewId, text);
    }

    public CommonBaseRVHolder<T> setVisibility(@IdRes int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public CommonBaseRVHolder<T> setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
        return this;
    }

    public CommonBaseRVHolder<T> setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    public void loadImage(@IdRes int viewId, String url) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * The placeholder also serves as the error image, so a failed load keeps the picture that was
     * shown while loading.
     */
    public void loadImage(@IdRes int viewId, String url, @DrawableRes int placeHolder) {
        ImageView imageView = getView(viewId);
        if (imageView != null) {
            Glide.with(context).load(url).placeholder(placeHolder).error(placeHolder).into(imageView);
        }
    }

    public void setImageUrl(@IdRes int viewId, String url) {
        loadImage(viewId, url);
    }

    public void setImageUrl(@IdRes int viewId, String url, @DrawableRes int placeHolder) {
        loadImage(viewId, url, placeHolder);
    }

    /** A click anywhere on the row. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        // CommonBaseRvAdapter's onBindViewHolder also sets itemView's click listener on every bind
        // when it has an OnItemClickListener, so whichever of the two calls runs later replaces
        // the other.
        itemView.setOnClickListener(listener);
    }
}
