/*
 * Binds VideoItem entries to rows of the item_teenager layout, showing each title and loading each
 * thumbnail with corners rounded to 10 dp. The constructor fixes the row layout, and the base
 * adapter calls convert once for each row it binds.
 */
package com.brivatix.video.mvp.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.ui.util.glide.GlideUtil;
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter;
import com.talteren.network.bean.VideoItem;
import com.prirara.renrovia.R;


import java.util.List;

import com.renrovia.common.util.DensityUtil;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
public class TeenagerListAdapter extends MyBaseQuickAdapter<VideoItem, BaseViewHolder> implements LoadMoreModule {

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        // Runs the base class binding first, then sets this row's own text and image.
        super.convert(helper, item);
        helper.setText(R.id.infoTv, item.getTitle());
        // The 10 dp radius is converted to pixels through the application context held by the
        // network client, so the rounding looks the same on screens of any density.
        GlideUtil.INSTANCE.loadUrlWithRadius(helper.getView(R.id.img), DensityUtil.dpToPx(EVBaseNetworkClient.applicationContext,10.0F),item.getThumbUrl());
    }

    public TeenagerListAdapter(@Nullable List<VideoItem> data) {
        super(R.layout.item_teenager, data);
    }

    @Override
    @NonNull
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        return null;
    }
}
