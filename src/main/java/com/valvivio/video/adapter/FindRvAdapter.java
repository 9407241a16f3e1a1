/*
 * Feed adapter whose rows are built by FindAdapterItem with the mode and autoPlay flag given at
 * construction. When a row leaves the window, the adapter resets that row's media views.
 */
package com.valvivio.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.item.FindAdapterItem;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.FindEntity;

public class FindRvAdapter extends CommonBaseRvAdapter<FindEntity> {

    private Context context;
    private int mode;
    private boolean autoPlay;

    public FindRvAdapter(Context context, int mode, boolean autoPlay) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CommonBaseRVHolder<FindEntity> holder) {
        super.onViewDetachedFromWindow(holder);
        // Only rows whose itemView tag is Boolean true are reset. The null check comes first
        // because unboxing a null tag would throw.
        if (holder.itemView.getTag() != null && (Boolean) holder.itemView.getTag()) {
            holder.getView(R.id.iv_thumb).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
            // The thumbnail and video icon come back, and the player view becomes INVISIBLE, which
            // keeps its layout space.
            holder.getView(R.id.ijk_player).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected AdapterItem<FindEntity> getAdaperItem(int viewType) {
        return new FindAdapterItem(context, mode, autoPlay);
    }
}
