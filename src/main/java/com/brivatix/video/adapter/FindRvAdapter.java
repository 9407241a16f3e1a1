/*
 * Lists DiscoverEntity items through DiscoverItemBinder, giving each binder the context, the
 * shared TrendsViewModel, and the mode and autoPlay fixed at construction. When a row leaves the
 * window, onViewDetachedFromWindow resets its visuals so the row shows its cover again rather than
 * the player.
 */
package com.brivatix.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import b4.DiscoverItemBinder;

import com.lorvedor.module.livestudio.model.TrendsViewModel;
import com.brivatix.video.adapter.base_adapter.CommonBaseRVHolder;
import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.DiscoverEntity;
import com.prirara.renrovia.R;

import itembinder.ItemViewBinder;

public class FindRvAdapter extends CommonBaseRvAdapter<DiscoverEntity> {
    private boolean autoPlay;
    private int mode;
    private final TrendsViewModel trendsViewModel;

    public FindRvAdapter(Context context, TrendsViewModel trendsViewModel, int mode, boolean autoPlay) {
        super(context);
        this.mode = mode;
        this.autoPlay = autoPlay;
        this.trendsViewModel = trendsViewModel;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CommonBaseRVHolder<DiscoverEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        // The null check comes before the cast because the tag is unset on some rows. Once set,
        // the tag must be a Boolean.
        if (holder.itemView.getTag() != null && (Boolean) holder.itemView.getTag()){
            holder.findView(R.id.iv_thumb).setVisibility(View.VISIBLE);
            holder.findView(R.id.iv_video).setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the player's space in the layout, so the row does
            // not change size.
            holder.findView(R.id.ijk_player).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected ItemViewBinder<DiscoverEntity> createDelegate(int viewType) {
        return new DiscoverItemBinder(context,trendsViewModel, mode, autoPlay);
    }
}
